package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the one-key login SDK (a sign-in service that can't be had here): pre-login always
 * fails, so no number is ever fetched.
 */
public class PhoneNumberAuthHelper {
    private final PnsReporter reporter = new PnsReporter();
    private final TokenResultListener tokenListener;
    private String authSDKInfo;

    private PhoneNumberAuthHelper(TokenResultListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        listener.onTokenFailed("stand-in", "one-key login stand-in: no carrier gateway");
    }
}
