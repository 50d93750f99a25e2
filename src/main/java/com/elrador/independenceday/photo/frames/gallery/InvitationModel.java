/*
 * Stores an id, title, image and category given at construction; only the image has a getter, and
 * nothing changes them afterwards.
 */
package com.elrador.independenceday.photo.frames.gallery;

public class InvitationModel {
    private String title;
    private String id;
    private String image;
    private String category;

    public InvitationModel(String id, String title, String image, String category) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.category = category;
    }


    public String getImage() {
        return image;
    }
}
