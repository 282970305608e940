/*
 * Renders AreaStreetsCapesB entries as scenic-spot rows from itemt_hot_scenic, showing a rounded
 * icon, name, distance and description. Binding stores each row's position as the view's tag and
 * registers the adapter as the shared click listener. onClick maps the tag back to an entry and
 * forwards it to the listener inherited from BasicRecycleAdapter, if one is set.
 */
package com.valtetia.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.core.common.util.ImageUtils;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.valtetia.main.R;

public class HotScenicSpotAdapter extends BasicRecycleAdapter<AreaStreetsCapesB> implements View.OnClickListener {
    public HotScenicSpotAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_hot_scenic, parent, false);
        return new HotScenicSpotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        AreaStreetsCapesB bean = getItem(position);
        HotScenicSpotViewHolder vh = (HotScenicSpotViewHolder) holder;
        if (!TextUtils.isEmpty(bean.getIcon_small_url())) {
            // The icon is loaded with a corner radius of 11 passed to loadRoundImage; when the URL
            // is empty no load is started.
            ImageUtils.loadRoundImage(mContext, bean.getIcon_small_url(), vh.image_hot_scenic_av, R.drawable.img_default_place_holder, 11);
        }
        vh.hot_scenic_name.setText(bean.getName());
        vh.hot_scenic_distance.setText(bean.getDistance());
        vh.hot_scenic_describe.setText(bean.getDes());
        // The tag is read back as an Integer in onClick to recover the entry.
        vh.view_hot_scenic.setTag(position);
        vh.view_hot_scenic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Integer tag;
        if (v.getId() == R.id.view_hot_scenic) {
            tag = (Integer) (v.getTag());
            AreaStreetsCapesB bean = getItem(tag);
            // The listener receives 0 as its position argument, so the bean is what identifies the
            // tapped row. With no listener set, the tap does nothing.
            if (listener != null)
                listener.onItemClick(0, bean);
        }

    }

    public class HotScenicSpotViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_hot_scenic_av;
        public TextView hot_scenic_name;
        public TextView hot_scenic_distance;
        public TextView hot_scenic_describe;
        public View view_hot_scenic;

        public HotScenicSpotViewHolder(View itemView) {
            super(itemView);
            image_hot_scenic_av = itemView.findViewById(R.id.image_hot_scenic_av);
            hot_scenic_name = itemView.findViewById(R.id.hot_scenic_name);
            hot_scenic_distance = itemView.findViewById(R.id.hot_scenic_distance);
            hot_scenic_describe = itemView.findViewById(R.id.hot_scenic_describe);
            // Views are looked up once per holder; no rounding is set here because the icon's
            // rounding comes from loadRoundImage.
            view_hot_scenic = itemView.findViewById(R.id.view_hot_scenic);
        }
    }
}
