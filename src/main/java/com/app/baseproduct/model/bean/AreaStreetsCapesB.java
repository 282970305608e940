/*
 * One scenic spot in an area listing: name, text, address, distance, a small icon and a list of
 * images, all read-only. HotScenicSpotFragmentDialog opens its url for members.
 */
package com.app.baseproduct.model.bean;

import java.util.List;

public class AreaStreetsCapesB {
    private String name;
    private String url;
    private String icon_small_url;
    private String village;
    private String address;
    private String des;
    /**
     * Held as text, so no number or unit parsing happens here.
     */
    private String distance;
    private List<ImageListB> image_list;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon_small_url() {
        return icon_small_url;
    }

    public String getVillage() {
        return village;
    }

    public String getAddress() {
        return address;
    }

    public String getDes() {
        return des;
    }

    public String getDistance() {
        return distance;
    }

    public List<ImageListB> getImage_list() {
        return image_list;
    }
}
