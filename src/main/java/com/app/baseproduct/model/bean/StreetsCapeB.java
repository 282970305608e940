/*
 * One street view from the StreetsCapesP list that FreeVRFragment shows: id, title, star rating,
 * cover image, url, label and more image addresses.
 */
package com.app.baseproduct.model.bean;

import java.util.List;

public class StreetsCapeB {
    private String id;
    private String title;
    /**
     * A float, so fractional ratings such as 4.5 fit.
     */
    private float star;
    private String image_url;
    private String url;
    private String label;
    /**
     * Plain address strings, unlike AreaStreetsCapesB, whose images are ImageListB objects.
     */
    private List<String> image_list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getStar() {
        return star;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getImage_list() {
        return image_list;
    }
}
