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
import com.app.baseproduct.model.protocol.AreaStreetsCapesP;
import com.valtetia.main.R;
import com.valtetia.main.adapter.HometownAdapter;

import b.c.c.c.ApiManager;
import base.core.data.RequestDataCallback;

/**
 * The hometown street views that other users shared, as the server lists them.
 */
public class HometownStreetFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public HometownAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recy_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HometownAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void addViewAction() {
        ApiManager.getInstance().get("/api/streetscapes/hometown", null, AreaStreetsCapesP.class,
                new RequestDataCallback<AreaStreetsCapesP>() {
                    @Override
                    public void dataCallback(AreaStreetsCapesP obj) {
                        if (obj != null && obj.isErrorNone()) {
                            adapter.setData(obj.getList());
                        }
                    }
                });
    }
}
