/*
 * Lists AreaStreetsCapesB entries as detailed cards from itemt_main_hometown, each with an icon,
 * name, village, address, description and up to three images. Binding fills the views, putting
 * images and the description back to defaults where the entry has no value so recycled holders
 * show nothing stale. It also stores the position as the card's tag. The adapter is the shared
 * click listener and resolves a tap back to its entry through that tag, then opens the entry's URL
 * with BaseUtils.openUrl. Unlike GlobalStreetAdapter, no VIP check is made.
 */
package com.valtetia.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.core.common.util.BaseUtils;
import base.core.common.util.ImageUtils;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.app.baseproduct.model.bean.ImageListB;
import com.app.baseproduct.views.CircleImageView;
import com.valtetia.main.R;

import java.util.List;

public class HometownAdapter extends BasicRecycleAdapter<AreaStreetsCapesB> implements View.OnClickListener {
    public HometownAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.itemt_main_hometown, parent, false);
        return new HometownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        HometownViewHolder vh = (HometownViewHolder) holder;
        AreaStreetsCapesB bean = getItem(position);
        // If the icon URL is missing, no load is started and the placeholder shows.
        if (!TextUtils.isEmpty(bean.getIcon_small_url())) {
            ImageUtils.loadImage(mContext, bean.getIcon_small_url(), vh.circle_user_av, R.drawable.img_default_place_holder);
        } else {
            // Setting the placeholder explicitly matters because a recycled holder's avatar would
            // otherwise still show the previous entry's icon.
            vh.circle_user_av.setImageResource(R.drawable.img_default_place_holder);
        }
        vh.circle_user_name.setText(bean.getName());
        vh.circle_user_dress.setText(bean.getVillage());
        vh.txt_specific_address.setText(bean.getAddress());
        // getImage_list may be null; each slot check below tests for that before reading.
        List<ImageListB> imageList = bean.getImage_list();
        // Slots fill in list order. A null entry or an empty URL leaves only that slot on the
        // placeholder, and entries after the third are never shown.
        vh.image_hometown_one.setImageResource(R.drawable.img_default_place_holder);
        vh.image_hometown_two.setImageResource(R.drawable.img_default_place_holder);
        vh.image_hometown_three.setImageResource(R.drawable.img_default_place_holder);
        // Example: a list of two entries with a null second one loads only slot one; slots two and
        // three stay on the placeholder set above.
        if (imageList != null && imageList.size() >= 1) {
            ImageListB item = imageList.get(0);
            if (item != null && !TextUtils.isEmpty(item.getImage_url()))
                ImageUtils.loadImage(mContext, item.getImage_url(), vh.image_hometown_one, R.drawable.img_default_place_holder);
        }

        if (imageList != null && imageList.size() >= 2) {
            ImageListB item = imageList.get(1);
            if (item != null && !TextUtils.isEmpty(item.getImage_url()))
                ImageUtils.loadImage(mContext, item.getImage_url(), vh.image_hometown_two, R.drawable.img_default_place_holder);
        }

        if (imageList != null && imageList.size() >= 3) {
            ImageListB item = imageList.get(2);
            if (item != null && !TextUtils.isEmpty(item.getImage_url()))
                ImageUtils.loadImage(mContext, item.getImage_url(), vh.image_hometown_three, R.drawable.img_default_place_holder);
        }
        // An empty description empties the text view.
        if (!TextUtils.isEmpty(bean.getDes())) {
            vh.txt_specific_content.setText(bean.getDes());
        } else {
            // The empty string is set explicitly so a recycled holder does not keep the previous
            // entry's description.
            vh.txt_specific_content.setText("");
        }
        // The tag is the bind-time position. onClick casts it back to Integer to find the entry,
        // so any other tag type on this view would fail the cast.
        vh.view_item_hometown.setTag(position);
        vh.view_item_hometown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Integer tag;
        // Clicks from any other view id fall through without action.
        if (v.getId() == R.id.view_item_hometown) {
            tag = (Integer) (v.getTag());
            AreaStreetsCapesB bean = getItem(tag);
            BaseUtils.openUrl(bean.getUrl());
        }

    }

    /**
     * The holder looks up every view once and rounds the three image corners at creation, so binds
     * only set content.
     */
    public class HometownViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView circle_user_av;
        public TextView circle_user_name;
        public TextView circle_user_dress;
        public CircleImageView image_hometown_one;
        public CircleImageView image_hometown_two;
        public CircleImageView image_hometown_three;
        public TextView txt_specific_content;
        public TextView txt_specific_address;
        public View view_item_hometown;

        public HometownViewHolder(View itemView) {
            super(itemView);
            circle_user_av = itemView.findViewById(R.id.circle_user_av);
            circle_user_name = itemView.findViewById(R.id.circle_user_name);
            circle_user_dress = itemView.findViewById(R.id.circle_user_dress);
            image_hometown_one = itemView.findViewById(R.id.image_hometown_one);
            image_hometown_two = itemView.findViewById(R.id.image_hometown_two);
            image_hometown_three = itemView.findViewById(R.id.image_hometown_three);
            txt_specific_content = itemView.findViewById(R.id.txt_specific_content);
            txt_specific_address = itemView.findViewById(R.id.txt_specific_address);
            view_item_hometown = itemView.findViewById(R.id.view_item_hometown);

            image_hometown_one.setRound(10, 10);
            image_hometown_two.setRound(10, 10);
            image_hometown_three.setRound(10, 10);
        }
    }
}
