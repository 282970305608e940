/*
 * Displays StreetsCapeB entries as rows inflated from item_layout_free_vr, each with a title, star
 * rating and rounded image held by FreeVRViewHolder. onBindViewHolder fills the holder through the
 * holder's static accessors and attaches a per-row click handler. No listener from the base class
 * is used here, so taps go straight to BaseUtils.openUrl.
 */
package com.valtetia.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import base.core.common.util.BaseUtils;
import base.core.common.util.ImageUtils;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.model.bean.StreetsCapeB;
import com.app.baseproduct.views.CircleImageView;
import com.valtetia.main.R;

/**
 * Each row shows a StreetsCapeB's title, star rating and image. Tapping a row opens the item's URL
 * through BaseUtils.openUrl.
 */
public class FreeVRAdapter extends BasicRecycleAdapter<StreetsCapeB> {

    public FreeVRAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_free_vr, parent, false);
        return new FreeVRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FreeVRViewHolder vh = (FreeVRViewHolder) holder;
        StreetsCapeB item = getItem(position);
        FreeVRViewHolder.getName(vh).setText(item.getTitle());
        // The star value is passed to setRating without conversion.
        FreeVRViewHolder.getRatingBar(vh).setRating(item.getStar());
        // When the image URL is empty, no load is started and the placeholder shows.
        if (!TextUtils.isEmpty(item.getImage_url())){
            ImageUtils.loadImage(mContext,item.getImage_url(),FreeVRViewHolder.getImage(vh),R.drawable.img_default_place_holder);
        } else {
            // The explicit reset is needed because holders are recycled; without it a row with no
            // URL could keep the previous row's image.
            FreeVRViewHolder.getImage(vh).setImageResource(R.drawable.img_default_place_holder);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler closes over this bind's item, so each rebind replaces it with
                    // one pointing at the new item's URL.
                    BaseUtils.openUrl(item.getUrl());
                }
            });

    }

    public static class FreeVRViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public AppCompatRatingBar ratingBar;
        public CircleImageView image;

        public FreeVRViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_free_vr_name);
            ratingBar = itemView.findViewById(R.id.rating_bar_free_vr);
            image = itemView.findViewById(R.id.iv_free_vr_img);
            // Corner rounding is set once when the holder is created, not on each bind.
            image.setRound(12,12);
        }

        /**
         * These static accessors take the holder explicitly and return its public fields
         * unchanged; the fields can also be read directly.
         */
        public static TextView getName(@NonNull FreeVRViewHolder holder) {
            return holder.name;
        }

        public static AppCompatRatingBar getRatingBar(@NonNull FreeVRViewHolder holder) {
            return holder.ratingBar;
        }

        public static CircleImageView getImage(@NonNull FreeVRViewHolder holder) {
            return holder.image;
        }
    }
}
