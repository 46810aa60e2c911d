/*
 * Holds a picture's address and name in immutable fields, set once in the constructor and exposed
 * only through getters.
 */
package com.ci.dsyspider.http.bean;

/**
 * One picture of a sniffed album.
 */
public class PictureInfo {
    private final String picUrl;
    private final String picName;

    public PictureInfo(String picUrl, String picName) {
        this.picUrl = picUrl;
        this.picName = picName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicName() {
        return picName;
    }
}
