package com.valtetia.main.fragment;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.model.bean.StreetsCapeB;
import com.valtetia.main.adapter.GoodVRAdapter;

/**
 * The VR page's handpicked tab: the street views that the server lists as "good".
 */
public class GoodVRFragment extends FreeVRFragment {

    @Override
    protected BasicRecycleAdapter<StreetsCapeB> createAdapter() {
        return new GoodVRAdapter(getContext());
    }

    @Override
    protected String getType() {
        return "good";
    }
}
