/*
 * The detail presenter calls success or empty, then finish, in that order.
 */
package b.f.a.e;

import com.app.baseproduct.model.protocol.HandpickDetailP;

public interface StreetScapeView {
    void getDateSuccess(HandpickDetailP result);

    void getDateNull();

    void requestDataFinish();
}
