/*
 * Server answer for /api/streetscapes; FreeVRFragment shows its list only when isErrorNone is
 * true.
 */
package com.app.baseproduct.model.protocol;

import com.app.baseproduct.model.bean.StreetsCapeB;
import com.app.model.protocol.GeneralResultP;

import java.util.List;

public class StreetsCapesP extends GeneralResultP {
    private List<StreetsCapeB> list;

    public List<StreetsCapeB> getList() {
        return list;
    }
}
