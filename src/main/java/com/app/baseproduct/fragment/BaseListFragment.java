/*
 * A page holding one list. onCreateView inflates the list layout, gives the RecyclerView a
 * vertical LinearLayoutManager and attaches the adapter that the subclass creates. Subclasses fill
 * that adapter later, as FreeVRFragment does from addViewAction.
 */
package com.app.baseproduct.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.valtetia.main.R;

/**
 * A page that is one vertical list; a subclass gives its adapter and loads its rows.
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    public RecyclerView recyclerView;
    public BasicRecycleAdapter<T> adapter;

    protected abstract BasicRecycleAdapter<T> createAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recy_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is created each time the view is created, and this field then points to
        // the adapter of the current view.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }
}
