package com.app.baseproduct.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service: it keeps running once started and binds to nothing.
 */
public class YYService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
