/*
 * Receives the hot streetscape list on the main thread.
 */
package base.feature.main.view;

import com.app.baseproduct.model.bean.AreaStreetsCapesB;

import java.util.List;

public interface PopularAttractionsView {
    void getStreetsCapesHotSuccess(List<AreaStreetsCapesB> data);
}
