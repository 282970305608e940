/*
 * Fetches the hot streetscapes and passes only the list to the screen.
 */
package base.feature.main.presenter;

import com.app.baseproduct.model.protocol.AreaStreetsCapesP;

import b.c.c.c.ApiManager;
import base.core.data.RequestDataCallback;
import base.core.presenter.BasePresenter;
import base.feature.main.view.PopularAttractionsView;

public class PopularAttractionsPresenter extends BasePresenter {
    private final PopularAttractionsView view;

    public PopularAttractionsPresenter(PopularAttractionsView view) {
        this.view = view;
    }

    public void getStreetsCapesHot() {
        ApiManager.getInstance().get("/api/streetscapes/hot", null, AreaStreetsCapesP.class,
                new RequestDataCallback<AreaStreetsCapesP>() {
                    @Override
                    public void dataCallback(AreaStreetsCapesP obj) {
                        // A failed request (null) or a server error flag leaves the screen
                        // unchanged, with no callback.
                        if (obj != null && obj.isErrorNone()) {
                            view.getStreetsCapesHotSuccess(obj.getList());
                        }
                    }
                });
    }
}
