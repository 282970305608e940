/*
 * Callbacks through which the map presenter returns data to its view; MapPresenter calls
 * getPostersSuccess with the response and the poster stage it requested.
 */
package lib.feature.main.contract;

import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.app.baseproduct.model.bean.ImageListB;
import com.app.baseproduct.model.protocol.HomePosterP;

import java.util.List;

public interface MapViewContract {
    void getStreetsCapesHotSuccess(List<AreaStreetsCapesB> areaData);

    void getStreetCapesArea(List<AreaStreetsCapesB> areaData);

    void getMapSlidingScu(List<ImageListB> list);

    void getPostersSuccess(HomePosterP homePosterP, String state);
}
