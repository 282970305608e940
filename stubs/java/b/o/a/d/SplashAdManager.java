package b.o.a.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ttad.main.mode.AdFirstLoadB;
import com.ttad.main.mode.TopOnAdError;

import b.o.a.c.SplashAdListener;

/**
 * Stand-in for the ad wrapper's splash ad: there is no ad network here, so every load fails with
 * a code and a description, reported to the listener once it is set.
 */
public class SplashAdManager {
    public static final String CODE_NO_AD_SDK = "4001";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TopOnAdError error;
    private SplashAdListener listener;

    public SplashAdManager(ViewGroup container, Activity activity) {
    }

    public void loadAd(String slotId) {
        fail("no ad SDK for slot " + slotId);
    }

    public void loadFirstAd(AdFirstLoadB model) {
        fail("no ad SDK for slot " + model.getAd_slot_id());
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
        report();
    }

    private void fail(String desc) {
        error = new TopOnAdError(CODE_NO_AD_SDK, desc);
        report();
    }

    private void report() {
        if (error != null && listener != null) {
            TopOnAdError e = error;
            SplashAdListener l = listener;
            error = null;
            handler.post(() -> l.onAdFailed(e));
        }
    }
}
