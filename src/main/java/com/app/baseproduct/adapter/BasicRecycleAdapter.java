/*
 * Holds its own copy of the items, which setData replaces in full and redraws. Subclasses create
 * and bind the rows, read items by position and call the shared click listener.
 */
package com.app.baseproduct.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import base.core.common.listener.OnItemClickListener;

/**
 * A list of items of one type; a subclass binds them to rows.
 */
public abstract class BasicRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * Protected so that subclasses can call it from their rows; it may be null.
     */
    protected OnItemClickListener listener;
    private final List<T> data = new ArrayList<>();

    public BasicRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> list) {
        // The old items are cleared first, so a null list empties the adapter.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Redraws every row, since any item may have changed.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException.
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
