package com.ttad.main.mode;

/**
 * Stand-in for the ad wrapper's load error: a code and a description.
 */
public class TopOnAdError {
    private final String code;
    private final String desc;

    public TopOnAdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
