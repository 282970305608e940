package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the one-key login SDK's log reporter.
 */
public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean loggerEnable) {
        this.loggerEnable = loggerEnable;
    }
}
