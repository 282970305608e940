package com.app.baseproduct.model.bean;

import java.util.List;

/**
 * Input tips in the format of AMap's web service: location is "longitude,latitude".
 */
public class GdInputTipP {
    private int status;
    private List<Tip> tips;

    public int getStatus() {
        return status;
    }

    public List<Tip> getTips() {
        return tips;
    }

    public static class Tip {
        public String name;
        public String district;
        public String address;
        public String location;
    }
}
