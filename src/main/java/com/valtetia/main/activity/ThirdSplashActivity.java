package com.valtetia.main.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import base.core.common.util.BaseUtils;

import com.app.baseproduct.activity.BaseActivity;
import com.valtetia.main.R;

import java.util.List;

public class ThirdSplashActivity extends BaseActivity {


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_third);

        processAndroidScheme();
    }


    public void processAndroidScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getScheme();
            String other = intent.getDataString();
            // Only intents with both a scheme and a data string are handled. Anything else leaves
            // this activity open.
            if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(other)) {
                if (TextUtils.equals(action, "diqiusku")) {
                    String p = other.replace("diqiusku://", "");
                    if (!TextUtils.isEmpty(p)) {
                        String url;
                        try {
                            // Malformed Base64 throws IllegalArgumentException, which is caught
                            // and turned into an empty URL.
                            url = new String(Base64.decode(p.getBytes(), Base64.DEFAULT));
                        } catch (IllegalArgumentException e) {
                            url = "";
                        }
                        // A link from outside may only lead to the app's own pages.
                        if (!url.startsWith("url://")) {
                            url = "";
                        }
                        // When the app is not already running, the link goes through the full
                        // splash flow, and SplashActivity ignores an empty clientUrl.
                        if (!isOtherUIExisting(getApplicationContext())) {
                            Intent mIntent=new Intent();
                            Bundle mBundle=new Bundle();
                            mBundle.putString("clientUrl",url);
                            mIntent.putExtras(mBundle);
                            mIntent.setClass(this,SplashActivity.class);
                            startActivity(mIntent);
                        }else{
                            BaseUtils.openUrl(url);
                        }
                    } else {
                        // With an empty payload, the splash starts only if the app is not already
                        // running. Otherwise the activity just finishes.
                        if (!isOtherUIExisting(getApplicationContext())) {
                            goTo(SplashActivity.class);
                        }
                    }
                    finish();
                }
            }
        }
    }

    /**
     * Checks at most 10 running tasks and skips any whose base activity is this class. It returns
     * true at the first remaining task from this package. Any exception is printed and the method
     * returns false.
     */
    private boolean isOtherUIExisting(Context context) {
        boolean isExist = false;
        try {
            String mActivityName = getClass().getName();
            String mPackageName = getPackageName();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo task : runningTaskInfos) {
                if (task.baseActivity.getClassName().equals(mActivityName)) {
                    continue;
                }
                if (task.baseActivity.getPackageName().equals(mPackageName)) {
                    isExist = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }
}
