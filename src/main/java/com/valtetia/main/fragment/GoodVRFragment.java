package com.valtetia.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.baseproduct.fragment.BaseFragment;
import com.app.baseproduct.model.protocol.StreetsCapesP;
import com.valtetia.main.R;
import com.valtetia.main.adapter.GoodVRAdapter;

import java.util.Collections;

import b.c.c.c.ApiManager;
import base.core.data.RequestDataCallback;

/**
 * The VR page's "good" tab: the street views that the server lists for it.
 */
public class GoodVRFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public GoodVRAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recy_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodVRAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void addViewAction() {
        ApiManager.getInstance().get("/api/streetscapes", Collections.singletonMap("type", "good"), StreetsCapesP.class,
                new RequestDataCallback<StreetsCapesP>() {
                    @Override
                    public void dataCallback(StreetsCapesP obj) {
                        if (obj != null && obj.isErrorNone()) {
                            adapter.setData(obj.getList());
                        }
                    }
                });
    }
}
