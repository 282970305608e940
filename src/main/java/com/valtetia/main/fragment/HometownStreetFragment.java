/*
 * Loads the hometown street-view list with one GET and hands the rows to the adapter that
 * createAdapter builds. Subclasses swap the adapter and the path, as GlobalStreetFragment does,
 * and reuse the same request and response handling.
 */
package com.valtetia.main.fragment;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.fragment.BaseListFragment;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.app.baseproduct.model.protocol.AreaStreetsCapesP;
import com.valtetia.main.adapter.HometownAdapter;

import b.c.c.c.ApiManager;
import base.core.data.RequestDataCallback;

/**
 * The hometown street views that other users shared, as the server lists them.
 */
public class HometownStreetFragment extends BaseListFragment<AreaStreetsCapesB> {

    @Override
    protected BasicRecycleAdapter<AreaStreetsCapesB> createAdapter() {
        return new HometownAdapter(getContext());
    }

    /**
     * Overridden by subclasses to point the same request at another list.
     */
    protected String getPath() {
        return "/api/streetscapes/hometown";
    }

    @Override
    public void addViewAction() {
        ApiManager.getInstance().get(getPath(), null, AreaStreetsCapesP.class,
                new RequestDataCallback<AreaStreetsCapesP>() {
                    @Override
                    public void dataCallback(AreaStreetsCapesP obj) {
                        // A null response or one carrying an error leaves the adapter untouched,
                        // so the list keeps whatever it showed before.
                        if (obj != null && obj.isErrorNone()) {
                            adapter.setData(obj.getList());
                        }
                    }
                });
    }
}
