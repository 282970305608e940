/*
 * Callbacks through which the street-search presenter hands results to its screen. The shown
 * presenter calls three of them, always on the main thread.
 */
package app.main.street.iview;

import com.app.baseproduct.model.bean.GdInputTipP;
import com.app.baseproduct.model.bean.TopPosterB;
import com.app.baseproduct.model.protocol.AreaStreetsCapesP;
import com.app.baseproduct.model.protocol.HomePosterP;

public interface StreetSearchView {
    void assistantInputtipsSuccess(GdInputTipP gdInputTipP);

    void getPostersSuccess(HomePosterP p);

    void setTopPoster(TopPosterB p);

    void getStreetCapesArea(AreaStreetsCapesP p);
}
