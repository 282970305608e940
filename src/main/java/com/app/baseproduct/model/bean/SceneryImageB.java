/*
 * One scenery image of HandpickDetailP: a title, an image address and a url to open.
 */
package com.app.baseproduct.model.bean;

public class SceneryImageB {
    private String title;
    private String image_url;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}
