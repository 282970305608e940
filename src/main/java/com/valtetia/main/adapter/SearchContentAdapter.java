/*
 * Lists search results, showing each SearchDate's name on one line and its district followed by
 * its address on the next. Each bind tags the container view with the row position. The adapter's
 * single onClick reads that tag back and forwards the position and item to the listener held by
 * BasicRecycleAdapter, so the screen using this adapter decides what a tap does.
 */
package com.valtetia.main.adapter;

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

public class SearchContentAdapter extends BasicRecycleAdapter<SearchDate> implements View.OnClickListener {

    public SearchContentAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_search_content, parent, false);
        return new SearchContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchContentViewHolder viewHolder = (SearchContentViewHolder) holder;
        // The tag is rewritten on every bind, so a recycled container always carries its current
        // position.
        SearchContentViewHolder.getContainer(viewHolder).setTag(position);
        SearchContentViewHolder.getContainer(viewHolder).setOnClickListener(this);
        SearchDate mData = getItem(position);
        SearchContentViewHolder.getAddressText(viewHolder).setText(mData.name);
        // District and address are joined with no separator, so "Haidian" and "No. 5 Road" give
        // "HaidianNo. 5 Road".
        SearchContentViewHolder.getProvinceText(viewHolder).setText(mData.district + mData.address);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_search_content) {
            int position = (int) v.getTag();
            SearchDate mData = getItem(position);
            // No callback is made when no listener has been set.
            if (listener != null) {
                listener.onItemClick(position, mData);
            }
        }
    }

    /**
     * Static holder that looks up the container and two text views once. The static getters return
     * those fields.
     */
    public static class SearchContentViewHolder extends RecyclerView.ViewHolder {

        public View container;

        public TextView addressText, provinceText;

        public SearchContentViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.view_search_content);
            addressText = itemView.findViewById(R.id.txt_search_content_address);
            provinceText = itemView.findViewById(R.id.txt_search_content_province);
        }

        public static View getContainer(SearchContentViewHolder holder) {
            return holder.container;
        }

        public static TextView getAddressText(SearchContentViewHolder holder) {
            return holder.addressText;
        }

        public static TextView getProvinceText(SearchContentViewHolder holder) {
            return holder.provinceText;
        }

    }
}
