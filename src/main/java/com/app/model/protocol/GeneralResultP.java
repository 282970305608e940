package com.app.model.protocol;

/**
 * Every answer of the API server carries an error code (0: none) and its reason.
 */
public class GeneralResultP {
    private int error;
    private String error_reason;

    public boolean isErrorNone() {
        return error == 0;
    }
}
