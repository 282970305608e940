/*
 * One entry of a spot's image list: image address, caption and a url to open, all read-only.
 */
package com.app.baseproduct.model.bean;

public class ImageListB {
    private String image_url;
    private String title;
    private String url;

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
