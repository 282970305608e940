package com.app.baseproduct.model.bean;

/**
 * A place picked in the hometown search.
 */
public class SearchDate {
    public String name;
    public String district;
    public String address;
    public double lat;
    public double lon;
}
