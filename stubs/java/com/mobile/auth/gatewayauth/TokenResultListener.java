package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the one-key login SDK's token listener.
 */
public interface TokenResultListener {
    void onTokenSuccess(String s);

    void onTokenFailed(String s);
}
