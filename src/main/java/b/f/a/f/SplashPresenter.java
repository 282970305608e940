package b.f.a.f;

import com.app.baseproduct.model.bean.ADConfigB;

import b.c.c.c.ApiManager;
import b.f.a.e.SplashView;
import base.core.data.RequestDataCallback;
import base.core.presenter.BasePresenter;

public class SplashPresenter extends BasePresenter {
    private final SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    /**
     * Asks the server for the splash-ad config; without an answer the start screen's timer goes on.
     */
    public void loadSplashAd() {
        ApiManager.getInstance().get("/api/ads/config", null, ADConfigB.class, new RequestDataCallback<ADConfigB>() {
            @Override
            public void dataCallback(ADConfigB obj) {
                if (obj != null) {
                    view.getAdConfig(obj);
                }
            }
        });
    }
}
