/*
 * Loads one streetscape's detail by id and reports the outcome to the screen. Each call ends in
 * exactly one of success or empty, followed by requestDataFinish.
 */
package b.f.a.f;

import com.app.baseproduct.model.protocol.HandpickDetailP;

import java.util.Collections;

import b.c.c.c.ApiManager;
import b.f.a.e.StreetScapeView;
import base.core.data.RequestDataCallback;
import base.core.presenter.BasePresenter;

public class VRDetailPresenter extends BasePresenter {
    private final StreetScapeView view;
    private boolean refresh;

    public VRDetailPresenter(StreetScapeView view) {
        this.view = view;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void requestDetail(String id) {
        ApiManager.getInstance().get("/api/streetscapes/detail", Collections.singletonMap("id", id), HandpickDetailP.class,
                new RequestDataCallback<HandpickDetailP>() {
                    @Override
                    public void dataCallback(HandpickDetailP obj) {
                        // A failed request (null) and a server error flag both count as empty.
                        if (obj != null && obj.isErrorNone()) {
                            view.getDateSuccess(obj);
                        } else {
                            view.getDateNull();
                        }
                        // It runs after either branch, so the screen can end its loading state
                        // every time.
                        view.requestDataFinish();
                    }
                });
    }
}
