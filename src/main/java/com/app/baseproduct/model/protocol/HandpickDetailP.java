/*
 * Server answer for a handpicked detail page: title, description, background image and the scenery
 * images. The error fields come from GeneralResultP, and each field stays null until it is filled.
 */
package com.app.baseproduct.model.protocol;

import com.app.baseproduct.model.bean.SceneryImageB;
import com.app.model.protocol.GeneralResultP;

import java.util.List;

public class HandpickDetailP extends GeneralResultP {
    private String title;
    private String describe;
    private String background_url;
    private List<SceneryImageB> scenery_images;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getBackground_url() {
        return background_url;
    }

    public List<SceneryImageB> getScenery_images() {
        return scenery_images;
    }
}
