package b.f.a.e;

import com.app.baseproduct.model.bean.ADConfigB;

/**
 * Hands the splash screen the ad config that its presenter fetched.
 */
public interface SplashView {
    void getAdConfig(ADConfigB adConfigB);
}
