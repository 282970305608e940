/*
 * Loads street views once its view exists. addViewAction requests /api/streetscapes with a single
 * type parameter and puts the result list into the adapter of the list page. Subclasses change the
 * type by overriding getType.
 */
package com.valtetia.main.fragment;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.fragment.BaseListFragment;
import com.app.baseproduct.model.bean.StreetsCapeB;
import com.app.baseproduct.model.protocol.StreetsCapesP;
import com.valtetia.main.adapter.FreeVRAdapter;

import java.util.Collections;

import b.c.c.c.ApiManager;
import base.core.data.RequestDataCallback;

/**
 * The VR page's free tab: the street views that the server lists as "free".
 */
public class FreeVRFragment extends BaseListFragment<StreetsCapeB> {

    @Override
    protected BasicRecycleAdapter<StreetsCapeB> createAdapter() {
        return new FreeVRAdapter(getContext());
    }

    /**
     * Overriding this is the only change a subclass needs to list another type.
     */
    protected String getType() {
        return "free";
    }

    @Override
    public void addViewAction() {
        // Each time the view is created a new request is sent, and the callback writes into the
        // adapter field, which belongs to the current view.
        ApiManager.getInstance().get("/api/streetscapes", Collections.singletonMap("type", getType()), StreetsCapesP.class,
                new RequestDataCallback<StreetsCapesP>() {
                    @Override
                    public void dataCallback(StreetsCapesP obj) {
                        // A null or error answer leaves the adapter as it was, and no error is
                        // shown.
                        if (obj != null && obj.isErrorNone()) {
                            adapter.setData(obj.getList());
                        }
                    }
                });
    }
}
