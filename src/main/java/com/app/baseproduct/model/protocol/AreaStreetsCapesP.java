/*
 * Server answer listing an area's scenic spots; the error state comes from GeneralResultP, so
 * check isErrorNone before using the list.
 */
package com.app.baseproduct.model.protocol;

import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.app.model.protocol.GeneralResultP;

import java.util.List;

public class AreaStreetsCapesP extends GeneralResultP {
    private List<AreaStreetsCapesB> list;

    public List<AreaStreetsCapesB> getList() {
        return list;
    }
}
