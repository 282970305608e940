/*
 * A poster image and the url it opens; PosterView shows it. collection_list holds further posters
 * of the same type, so posters can nest.
 */
package com.app.baseproduct.model.bean;

import java.util.List;

public class PosterB {
    private String image_url;
    private String url;
    private List<PosterB> collection_list;

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }

    public List<PosterB> getCollection_list() {
        return collection_list;
    }
}
