package com.elrador.independenceday.photo.frames.gallery;

import java.io.Serializable;

/**
 * Holds one quote text, used as a button label in CategoryAdapter. The text stays null until
 * setText is called. Serializable, so a CategoryFragment's list outlives its re-creation.
 */
public class CategoryItem implements Serializable {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
