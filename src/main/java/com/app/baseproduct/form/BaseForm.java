/*
 * Serializable holder of a url; MainActivity reads one as its start parameter and opens its url.
 */
package com.app.baseproduct.form;

import java.io.Serializable;

public class BaseForm implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
