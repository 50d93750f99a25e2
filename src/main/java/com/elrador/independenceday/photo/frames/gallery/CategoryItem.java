package com.elrador.independenceday.photo.frames.gallery;

/**
 * Holds one quote text, used as a button label in CategoryAdapter. The text stays null until
 * setText is called.
 */
public class CategoryItem {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
