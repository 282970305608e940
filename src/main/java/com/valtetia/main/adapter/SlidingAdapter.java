/*
 * Shows ImageListB entries as cards with a rounded image and a title, inflated from
 * layout_main_map_sliding. Only the view_all view inside each card is clickable. Each bind tags it
 * with the row position and sets the adapter as its listener, and onClick reads the tag back and
 * opens that entry's URL. Unlike the adapters that check VIP state, this one makes no membership
 * check.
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

import base.core.common.util.BaseUtils;
import base.core.common.util.ImageUtils;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.model.bean.ImageListB;
import com.valtetia.main.R;

public class SlidingAdapter extends BasicRecycleAdapter<ImageListB> implements View.OnClickListener {

    public SlidingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_main_map_sliding, parent, false);
        return new SlidingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SlidingViewHolder viewHolder = (SlidingViewHolder) holder;

        // Only moreView gets the listener, so this adapter handles no taps elsewhere on the card.
        SlidingViewHolder.getMoreView(viewHolder).setTag(position);
        SlidingViewHolder.getMoreView(viewHolder).setOnClickListener(this);

        ImageListB imageListB = getItem(position);

        // An empty URL skips loading and shows the placeholder. The radius 10 and the four flags
        // are passed straight to ImageUtils.loadRoundedImage.
        if (!TextUtils.isEmpty(imageListB.getImage_url())) {
            ImageUtils.loadRoundedImage(mContext, imageListB.getImage_url(),
                    SlidingViewHolder.getSliderImage(viewHolder), R.drawable.img_default_place_holder, 10, true, true, false, false);
        } else {
            // Setting the placeholder explicitly matters for reused holders, which would otherwise
            // keep the previous row's image.
            SlidingViewHolder.getSliderImage(viewHolder).setImageResource(R.drawable.img_default_place_holder);
        }
        SlidingViewHolder.getTitleText(viewHolder).setText(imageListB.getTitle());
    }

    @Override
    public void onClick(View v) {

        // The id check limits the handler to the view_all view, the only view given this listener.
        if (v.getId() == R.id.view_all) {
            // The tag is the position written at bind time. It is unboxed from Integer and passed
            // to getItem.
            ImageListB imageListB = getItem((Integer) v.getTag());

            BaseUtils.openUrl(imageListB.getUrl());
        }
    }

    /**
     * Static holder that finds the image, title and view_all views once. The static getters return
     * them.
     */
    public static class SlidingViewHolder extends RecyclerView.ViewHolder {

        public ImageView sliderImage;

        public TextView titleText;

        public View moreView;

        public SlidingViewHolder(View itemView) {
            super(itemView);

            sliderImage = itemView.findViewById(R.id.image_map_sliding);

            titleText = itemView.findViewById(R.id.txt_map_sliding);

            moreView = itemView.findViewById(R.id.view_all);
        }

        public static View getMoreView(SlidingViewHolder holder) {
            return holder.moreView;
        }

        public static ImageView getSliderImage(SlidingViewHolder holder) {
            return holder.sliderImage;
        }

        public static TextView getTitleText(SlidingViewHolder holder) {
            return holder.titleText;
        }
    }
}
