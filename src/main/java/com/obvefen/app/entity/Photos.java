/*
 * Pairs a file path with a photo URI string, with no checks on either.
 */
package com.obvefen.app.entity;

public class Photos {

    private String Path;
    private String photoUri;

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
