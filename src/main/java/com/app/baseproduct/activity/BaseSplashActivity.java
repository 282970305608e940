package com.app.baseproduct.activity;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The start screen's flow: read what the launch hands on, ask for consent and permissions, then
 * start the app.
 */
public class BaseSplashActivity extends BaseActivity {
    public static final String BACK_LOCATION_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;
        processAndroidScheme();
        checkPermissions();
    }

    public void processAndroidScheme() {
    }

    public void checkPermissions() {
        appStart();
    }

    public void appStart() {
        startFinish(true);
    }

    public void startFinish(boolean ad) {
    }
}
