/*
 * Binds a list of SearchDate entries to single-text rows inflated from item_search_guess_words_tv,
 * showing each entry's name. A tap hands the row's position and entry to the listener inherited
 * from BasicRecycleAdapter, if one is set. View type and item count come unchanged from the base
 * class.
 */
package com.valtetia.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.model.bean.SearchDate;
import com.valtetia.main.R;

public class FlexSearchAdapter extends BasicRecycleAdapter<SearchDate> {
    public FlexSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_guess_words_tv, parent, false);
        return new SearchHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SearchHistoryViewHolder vh = (SearchHistoryViewHolder) holder;
        // The item and position are captured at bind time, so the click below reports the values
        // from this bind, not a later lookup.
        SearchDate item = getItem(position);
        vh.searchHistoryText.setText(item.name);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    public static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView searchHistoryText;

        public SearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on every bind.
            searchHistoryText = itemView.findViewById(R.id.tv_search_history);
        }
    }
}
