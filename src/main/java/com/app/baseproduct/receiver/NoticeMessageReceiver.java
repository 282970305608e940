package com.app.baseproduct.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import base.core.common.util.BaseUtils;

/**
 * Receives the tap on a message's notification and opens the message's url.
 */
public class NoticeMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_URL = "url";

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseUtils.openUrl(intent.getStringExtra(EXTRA_URL));
    }
}
