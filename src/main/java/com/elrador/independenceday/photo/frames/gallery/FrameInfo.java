/*
 * Holds one image's path, a display name and a tag; the tag can be set but has no getter here.
 */
package com.elrador.independenceday.photo.frames.gallery;

public class FrameInfo {
    String path;
    String folderName;
    String tag;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
