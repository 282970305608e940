/*
 * Shows a list of area scenic spots in a dialog. The caller hands in the list before showing it.
 * onCreateView builds a vertical list, gives the adapter that list and decides on each tap by
 * reading the stored membership flag.
 */
package com.valtetia.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.valtetia.main.R;
import com.valtetia.main.adapter.HotScenicSpotAdapter;

import java.util.List;

import base.core.common.util.BaseUtils;

/**
 * The hot scenic spots over the map; a tap opens the spot for members, the products page for
 * everyone else.
 */
public class HotScenicSpotFragmentDialog extends DialogFragment {
    /**
     * Not saved with the dialog's state, so it is null if the system recreates the dialog.
     */
    public List<AreaStreetsCapesB> streetCapesHot;

    public void setStreetCapesHot(List<AreaStreetsCapesB> streetCapesHot) {
        this.streetCapesHot = streetCapesHot;
    }

    public void show(FragmentManager manager) {
        show(manager, "hot_scenic_spot");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hot_scenic_spot, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recy_hot_scenic);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HotScenicSpotAdapter adapter = new HotScenicSpotAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The list is passed as it is, including null if setStreetCapesHot was not called.
        adapter.setData(streetCapesHot);
        adapter.setOnItemClickListener((position, item) -> {
            // Membership is read on every tap, so a change to is_vip while the dialog is open
            // takes effect on the next tap.
            if (!CardRuntimeData.getInstance().getIsVip()) {
                // A fixed app route, not the spot's url.
                BaseUtils.openUrl("url://m/products/index");
            } else {
                // The cast assumes the adapter hands back AreaStreetsCapesB items, which matches
                // the list it was given.
                BaseUtils.openUrl(((AreaStreetsCapesB) item).getUrl());
            }
        });
        return view;
    }
}
