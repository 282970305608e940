/*
 * Builds and posts one notification per message intent, on IntentService's worker thread. On
 * Android O and later it first creates the message channel. It then wraps the message's url in a
 * broadcast limited to this package, whose action is the package name plus
 * ".action.NOTICE_MESSAGE".
 */
package com.app.msg;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.baseproduct.receiver.NoticeMessageReceiver;
import com.valtetia.main.R;

/**
 * Turns a message (extras title, content, url) into a notification; its tap sends the message's
 * url to the app's NoticeMessageReceiver.
 */
public class MsgIntentService extends IntentService {
    public static final String CHANNEL_ID = "message";

    public MsgIntentService() {
        super("MsgIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves its importance as it is, so repeating
            // this for each message is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent tap = new Intent(getPackageName() + ".action.NOTICE_MESSAGE");
        // Setting the package makes this implicit broadcast reach only this app's receivers.
        tap.setPackage(getPackageName());
        tap.putExtra(NoticeMessageReceiver.EXTRA_URL, intent.getStringExtra("url"));
        // Milliseconds cut to an int, used as both request code and notification id, so messages
        // handled in different milliseconds get separate notifications and PendingIntents instead
        // of replacing each other.
        int id = (int) System.currentTimeMillis();
        // FLAG_UPDATE_CURRENT replaces the extras if the same request code comes again;
        // FLAG_IMMUTABLE stops senders from changing them.
        PendingIntent pending = PendingIntent.getBroadcast(this, id, tap, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.img_default_place_holder)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
