/*
 * A broadcast receiver that only forwards to NoticeMessageReceiver and adds no behavior of its
 * own.
 */
package com.valtetia.main.receiver;

import android.content.Context;
import android.content.Intent;

import com.app.baseproduct.receiver.NoticeMessageReceiver;

public class CardReceiver extends NoticeMessageReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
