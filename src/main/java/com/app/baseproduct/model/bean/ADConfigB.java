/*
 * Ad configuration holding one read-only open-screen string; CardRuntimeData keeps it.
 */
package com.app.baseproduct.model.bean;

public class ADConfigB {
    private String open_screen;

    public String getOpen_screen() {
        return open_screen;
    }
}
