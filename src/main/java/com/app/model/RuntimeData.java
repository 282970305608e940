/*
 * A process-wide singleton for two things. Privacy consent lives in CacheManager, and the app
 * config is built lazily from string resources.
 */
package com.app.model;

import com.app.activity.CoreApplication;
import com.valtetia.main.R;

import b.c.n.CacheManager;

/**
 * The user's consent and the app's own configuration.
 */
public class RuntimeData {
    private static final RuntimeData instance = new RuntimeData();
    private AppConfig appConfig;

    public static RuntimeData getInstance() {
        return instance;
    }

    public boolean isAgreePrivacy() {
        // Checks only that the key exists, not its value; refusing removes the key, so its
        // presence means the user agreed.
        return CacheManager.getInstance().contains("agree_privacy");
    }

    public void setAgreePrivacy(boolean agree) {
        if (agree) {
            CacheManager.getInstance().put("agree_privacy", true);
        } else {
            CacheManager.getInstance().remove("agree_privacy");
        }
    }

    public AppConfig getAppConfig() {
        // Built on the first call; later calls return the same object, so the resources are read
        // once.
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.umengKey = CoreApplication.getApplication().getString(R.string.umeng_key);
            appConfig.channel = CoreApplication.getApplication().getString(R.string.channel);
        }
        return appConfig;
    }

    public static class AppConfig {
        public String umengKey;
        public String channel;
    }
}
