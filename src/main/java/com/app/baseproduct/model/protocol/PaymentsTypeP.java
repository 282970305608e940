/*
 * Server answer carrying one url plus GeneralResultP's error state.
 */
package com.app.baseproduct.model.protocol;

import com.app.model.protocol.GeneralResultP;

public class PaymentsTypeP extends GeneralResultP {
    private String url;

    public String getUrl() {
        return url;
    }
}
