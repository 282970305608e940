/*
 * Receives the VR page's posters on the main thread.
 */
package base.feature.main.view;

import com.app.baseproduct.model.protocol.HomePosterP;

public interface VRView {
    void getPostersSuccess(HomePosterP homePosterP);
}
