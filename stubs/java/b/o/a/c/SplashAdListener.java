package b.o.a.c;

import b.b.d.b.AdInfo;

import com.ttad.main.mode.TopOnAdError;

/**
 * Stand-in for the ad wrapper's splash-ad listener.
 */
public interface SplashAdListener {
    void onAdFailed(TopOnAdError adError);

    void onAdShow(AdInfo adInfo);

    void onAdDismiss(AdInfo adInfo);

    void onAdClick(AdInfo adInfo);
}
