package com.valtetia.main.fragment;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.valtetia.main.adapter.GlobalStreetAdapter;

/**
 * The street views recommended from around the world, ranked as the server lists them.
 */
public class GlobalStreetFragment extends HometownStreetFragment {

    @Override
    protected BasicRecycleAdapter<AreaStreetsCapesB> createAdapter() {
        return new GlobalStreetAdapter(getContext());
    }

    @Override
    protected String getPath() {
        return "/api/streetscapes/global";
    }
}
