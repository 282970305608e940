/*
 * Fetches the posters for the VR page and passes them to its screen.
 */
package base.feature.main.presenter;

import com.app.baseproduct.model.protocol.HomePosterP;

import java.util.Collections;

import b.c.c.c.ApiManager;
import base.core.data.RequestDataCallback;
import base.core.presenter.BasePresenter;
import base.feature.main.view.VRView;

public class VRPresenter extends BasePresenter {
    private final VRView view;

    public VRPresenter(VRView view) {
        this.view = view;
    }

    public void getPosters() {
        // page=vr selects this screen's set on the same endpoint that the search screen calls with
        // page=search.
        ApiManager.getInstance().get("/api/posters", Collections.singletonMap("page", "vr"), HomePosterP.class,
                new RequestDataCallback<HomePosterP>() {
                    @Override
                    public void dataCallback(HomePosterP obj) {
                        // A failed request or a server error flag means no callback.
                        if (obj != null && obj.isErrorNone()) {
                            view.getPostersSuccess(obj);
                        }
                    }
                });
    }
}
