package lib.feature.main.presenter;

import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.protocol.HomePosterP;

import java.util.LinkedHashMap;
import java.util.Map;

import b.c.c.c.ApiManager;
import base.core.data.RequestDataCallback;
import base.core.presenter.BasePresenter;
import lib.core.location.LocationHelper;
import lib.feature.main.contract.MapViewContract;

public class MapPresenter extends BasePresenter {
    private final MapViewContract view;

    public MapPresenter(MapViewContract view) {
        this.view = view;
    }

    /**
     * Asks the server for the map's posters of a stage ("0": the first load, "1": the big poster);
     * nothing is asked once posters were turned off.
     */
    public void loadPosters(String state) {
        if (!LocationHelper.getInstance().isPosterEnabled()) return;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "map");
        params.put("state", state);
        ApiManager.getInstance().get("/api/posters", params, HomePosterP.class, new RequestDataCallback<HomePosterP>() {
            @Override
            public void dataCallback(HomePosterP obj) {
                if (obj != null && obj.isErrorNone()) {
                    view.getPostersSuccess(obj, state);
                }
            }
        });
    }

    /**
     * Street views are open to members, as the app stores the membership.
     */
    public boolean canOpenStreetVr() {
        return CardRuntimeData.getInstance().getIsVip();
    }
}
