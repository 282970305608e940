/*
 * A top poster carrying only a text string, with a getter and no setter.
 */
package com.app.baseproduct.model.bean;

public class TopPosterB {
    private String text;

    public String getText() {
        return text;
    }
}
