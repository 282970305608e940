/*
 * A menu entry with a title, an icon address and a url; it has only getters.
 */
package com.app.baseproduct.model.bean;

public class MenuB {
    private String title;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
