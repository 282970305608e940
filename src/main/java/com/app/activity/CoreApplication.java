/*
 * Keeps the running application in a static field so that helpers without a context can reach it.
 */
package com.app.activity;

import android.app.Application;

public class CoreApplication extends Application {
    private static CoreApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        // getApplication returns null until this line has run.
        application = this;
    }

    public static CoreApplication getApplication() {
        return application;
    }
}
