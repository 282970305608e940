/*
 * Runs the launch screen: it gets privacy consent and permissions, starts the SDKs, and may show
 * an open-screen ad before it leaves for the next screen. checkPermissions shows the privacy
 * dialog until the user agrees, and then appStart runs, either directly or after the permission
 * request with code 20 returns. startFinish(ad) starts the OAID, ad, one-key-login and analytics
 * SDKs, and then either leaves at once or takes the ad path. On the ad path, the presenter loads
 * the ad config, getAdConfig stores it, and showAd picks a loader, while a 10-second timer acts as
 * a fallback exit. Every exit goes through gotoMan, which carries the baseForm built from a
 * clientUrl extra.
 */
package com.valtetia.main.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import b.b.d.b.AdInfo;
import b.b.d.b.InitCallback;
import b.c.c.c.ApiManager;
import b.c.c.f.DialogResultListener;
import b.c.n.CacheManager;
import b.f.a.d.LogConfig;
import b.f.a.e.SplashView;
import b.f.a.f.SplashPresenter;
import b.f.a.g.OaidHelper;
import b.o.a.b.SdkInitializer;
import b.o.a.c.SplashAdListener;
import b.o.a.d.SplashAdManager;
import base.core.data.RequestDataCallback;
import base.core.presenter.BasePresenter;
import lib.core.tools.LogUtils;

import com.app.baseproduct.activity.BaseSplashActivity;
import com.app.baseproduct.dialog.PrivacyPolicyDialog;
import com.app.baseproduct.form.BaseForm;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.ADConfigB;
import com.app.model.RuntimeData;
import com.app.model.protocol.GeneralResultP;
import com.valtetia.main.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.ttad.main.mode.AdFirstLoadB;
import com.ttad.main.mode.TopOnAdError;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseSplashActivity implements SplashView, OaidHelper.OaidCallback {
    public PhoneNumberAuthHelper authHelper;
    public SplashPresenter presenter;
    public SplashAdManager splashAdManager;
    public ViewGroup view_splash_ad;
    public CountDownTimer timer;
    public BaseForm baseForm=null;
    /**
     * Requested only after the user agrees to the privacy policy, and only on API 23 and above.
     */
    public String[] needPermissions = {"android.permission.READ_PHONE_STATE",
            BACK_LOCATION_PERMISSION};


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 20 matches the request made in checkPermissions. grantResults is never inspected,
        // so the app starts whether or not the permissions were granted.
        switch (requestCode) {
            case 20:
                appStart();
                break;
            default:
                break;
        }
    }

    @Override
    public void checkPermissions() {
        boolean privacy = RuntimeData.getInstance().isAgreePrivacy();
        if (!privacy) {
            PrivacyPolicyDialog dlg = new PrivacyPolicyDialog(this);
            dlg.show();
            dlg.setDialogResultListener(new DialogResultListener() {
                @Override
                public void onResult(int action, Object data) {
                    // An action of 0 closes the splash screen, which ends the launch. Any other
                    // value counts as consent.
                    if (action == 0) {
                        finish();
                    } else {
                        // Consent is saved before the permission request, so the dialog is skipped
                        // on later launches even if the user leaves during the permission prompt.
                        RuntimeData.getInstance().setAgreePrivacy(true);
                        // Runtime permission requests exist only from API 23. Older devices start
                        // at once.
                        if (Build.VERSION.SDK_INT >= 23) {
                            requestPermissions(needPermissions, 20);
                        } else {
                            appStart();
                        }
                    }
                }
            });

        } else {
            appStart();
        }
    }

    @Override
    public void processAndroidScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // A clientUrl extra that is missing or empty leaves baseForm null, and gotoMan then
            // forwards null. ThirdSplashActivity can pass an empty value here when its link
            // payload is rejected.
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("clientUrl"))) {
                baseForm=new BaseForm();
                baseForm.setUrl(bundle.getString("clientUrl"));
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        // A launch intent with FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought
        // forward. This splash instance closes before it looks up the ad container, so
        // view_splash_ad stays unset.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        view_splash_ad = findViewById(R.id.view_splash_ad);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily and cached, so later calls and showAds share one presenter instance.
        if (presenter == null) {
            presenter = new SplashPresenter(this);
        }
        return presenter;
    }

    @Override
    public void startFinish(boolean ad) {
        // The OAID lookup is asynchronous, and its result arrives later in OnIdsAvalid.
        getOAId();
        SdkInitializer.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY", new InitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String s) {

            }
        });

        initOneKeyLogin();
        UMConfigure.init(getApplicationContext(), RuntimeData.getInstance().getAppConfig().umengKey, RuntimeData.getInstance().getAppConfig().channel,  UMConfigure.DEVICE_TYPE_PHONE, "");
        // When ad is false, the ad config is never requested and navigation happens at once.
        if (!ad) {
            gotoMan();
        } else {
            showAds();
        }
    }

    private void initOneKeyLogin() {
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                LogUtils.log("init", "onTokenSuccess: " + s);
            }

            @Override
            public void onTokenFailed(String s) {
                LogUtils.log("init", "onTokenFailed: " + s);
            }
        });
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        authHelper.getReporter().setLoggerEnable(LogConfig.loggerEnable);
        // Pre-fetches the number for the login page with a 3000 ms timeout. The results are only
        // logged.
        accelerateLoginPage(3000);
    }

    public void accelerateLoginPage(int timeout) {
        authHelper.accelerateLoginPage(timeout, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                LogUtils.log("jt", "获取预约号成功: " + vendor);
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                LogUtils.log("jt", "预取号失败：, " + ret);
            }
        });
    }

    private void showAds() {
        splashAdManager = new SplashAdManager(view_splash_ad, this);
        // The timer starts right after the config request. If the response is slow or missing, the
        // screen still leaves after 10 seconds unless an ad is shown first.
        presenter.loadSplashAd();
        countTimer();
    }

    public void countTimer() {
        // The total is 10000 ms with 1000 ms ticks, and the ticks do nothing. Only onFinish acts,
        // by calling gotoMan. onAdShow and onAdClick cancel it, so a visible ad is not cut off.
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                gotoMan();
            }
        };
        timer.start();
    }

    private void gotoMan() {
        // The presence of the "transition" key marks a launch that already happened. The first
        // launch writes the key and shows the intro pager, and every later launch goes straight to
        // MainActivity.
        if(CacheManager.getInstance().contains("transition")){
            //不是第一次进来
            goTo(MainActivity.class,baseForm);
        }else{
            CacheManager.getInstance().put("transition",true);
            goTo(TransitionActivity.class,baseForm);
        }
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }

    private void showAd(ADConfigB adConfigB) {
        // An empty open_screen id skips the ad and leaves at once. The timer started in showAds
        // still runs until onDestroy cancels it.
        if (!TextUtils.isEmpty(adConfigB.getOpen_screen())) {
            SplashAdManager splashAdManager = new SplashAdManager(view_splash_ad, this);
            // A cached value of 0 selects loadFirstAd with a fixed model. Any other value loads
            // the open_screen id from the config.
            if (CacheManager.getInstance().getInt("firstLoadSplashAD") == 0) {
                AdFirstLoadB model = new AdFirstLoadB();
                model.setAd_app_id("YOUR_AD_APP_ID");
                model.setAd_slot_id("YOUR_AD_SLOT_ID");
                model.setTop_on_slot_id("YOUR_AD_SLOT_ID");
                model.setTop_on_source_id("YOUR_TOP_ON_SOURCE_ID");
                splashAdManager.loadFirstAd(model);
            } else {
                splashAdManager.loadAd(adConfigB.getOpen_screen());
            }
            // Every callback reports under the "open_screen_ad" type with the configured
            // open_screen id.
            splashAdManager.setAdListener(new SplashAdListener() {
                @Override
                public void onAdFailed(TopOnAdError adError) {
                    showToast("广告失败，请稍后再尝试");
                    // On failure, the error code and description are reported and then gotoMan
                    // runs. The timer is not cancelled here, so it keeps running until onDestroy.
                    ApiManager.getInstance().reportAdError("open_screen_ad", adConfigB.getOpen_screen(), adError.getCode(), adError.getDesc(), new RequestDataCallback<GeneralResultP>());
                    gotoMan();
                }

                @Override
                public void onAdShow(AdInfo adInfo) {
                    // Cancelled so the 10-second fallback cannot navigate away while the ad is on
                    // screen.
                    if (timer != null) {
                        timer.cancel();
                    }
                    ApiManager.getInstance().reportAdShow("open_screen_ad", adConfigB.getOpen_screen(), new RequestDataCallback<GeneralResultP>());
                }

                @Override
                public void onAdDismiss(AdInfo adInfo) {
                    // Dismissal is the normal exit after an ad has been shown.
                    gotoMan();
                }

                @Override
                public void onAdClick(AdInfo adInfo) {

                    if (timer != null) {
                        timer.cancel();
                    }
                    ApiManager.getInstance().reportAdClick("open_screen_ad", adConfigB.getOpen_screen(), new RequestDataCallback<GeneralResultP>());
                }
            });
        } else {
            gotoMan();
        }
    }


    @Override
    public void getAdConfig(ADConfigB adConfigB) {
        // Stored in the shared runtime data before the ad is shown, so other screens can read the
        // same config.
        CardRuntimeData.getInstance().setAdConfigB(adConfigB);
        showAd(adConfigB);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer here stops a pending onFinish from calling gotoMan
        // after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void appStart() {
        super.appStart();
    }


    private void getOAId() {
        OaidHelper helper = new OaidHelper(this);
        helper.getOaid(this);
    }

    @Override
    public void OnIdsAvalid(@NonNull String ids, String oaid) {
        // Only a non-empty OAID is stored and reported. The ids argument is not used.
        if (!TextUtils.isEmpty(oaid)) {
            CardRuntimeData.getInstance().setOaid(oaid);
            ApiManager.getInstance().reportOaid(oaid, new RequestDataCallback<GeneralResultP>());
        }
    }
}
