/*
 * Shows hometown entries as cards in a RecyclerView, each with an avatar, a name, a village line,
 * an address and up to three photos. onCreateViewHolder inflates item_map_hometown into a
 * HometownViewHolder, and onBindViewHolder fills it from getItem(position) and tags the clickable
 * view with that position. One adapter-wide click handler reads the tag back to find the entry,
 * then checks the VIP flag in CardRuntimeData. Non-VIP users are sent to a fixed route, and VIP
 * users to the entry's own URL. Holders are reused across rows, so each bind overwrites every view
 * it fills.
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
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.AreaStreetsCapesB;
import com.app.baseproduct.model.bean.ImageListB;
import com.app.baseproduct.views.CircleImageView;
import com.valtetia.main.R;

import java.util.List;

/**
 * The adapter itself is the click listener for every row. The row is found from the position
 * stored in the clicked view's tag, not from a per-row listener.
 */
public class MapHomeTownAdapter extends BasicRecycleAdapter<AreaStreetsCapesB> implements View.OnClickListener {

    public MapHomeTownAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_map_hometown, parent, false);
        return new HometownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HometownViewHolder hometownViewHolder = (HometownViewHolder) holder;
        AreaStreetsCapesB mData = getItem(position);

        // The avatar is loaded only when the small icon URL is non-empty. The placeholder shows
        // while the image loads, and in place of a missing one.
        if (!TextUtils.isEmpty(mData.getIcon_small_url())) {
            ImageUtils.loadImage(mContext, mData.getIcon_small_url(),
                    hometownViewHolder.circle_user_av, R.drawable.img_default_place_holder);
        } else {
            hometownViewHolder.circle_user_av.setImageResource(R.drawable.img_default_place_holder);
        }
        // The trailing " >" is appended to the name, so a name of "Oakville" shows as "Oakville
        // >".
        hometownViewHolder.circle_user_name.setText(mData.getName() + " >");
        hometownViewHolder.circle_user_dress.setText(mData.getVillage());
        hometownViewHolder.txt_specific_address.setText(mData.getAddress());

        List<ImageListB> image_list = mData.getImage_list();

        // Image slots one to three take entries 0, 1 and 2, each only when the list is long
        // enough. Null entries and empty URLs leave that slot on the placeholder. Entries after
        // the third are never shown.
        hometownViewHolder.image_hometown_one.setImageResource(R.drawable.img_default_place_holder);
        hometownViewHolder.image_hometown_two.setImageResource(R.drawable.img_default_place_holder);
        hometownViewHolder.image_hometown_three.setImageResource(R.drawable.img_default_place_holder);
        if (image_list != null && image_list.size() >= 1) {
            ImageListB imageListB = image_list.get(0);
            if (imageListB != null && !TextUtils.isEmpty(imageListB.getImage_url())) {
                ImageUtils.loadImage(mContext, imageListB.getImage_url(),
                        hometownViewHolder.image_hometown_one, R.drawable.img_default_place_holder);
            }
        }

        if (image_list != null && image_list.size() >= 2) {
            ImageListB imageListB = image_list.get(1);
            if (imageListB != null && !TextUtils.isEmpty(imageListB.getImage_url())) {
                ImageUtils.loadImage(mContext, imageListB.getImage_url(),
                        hometownViewHolder.image_hometown_two, R.drawable.img_default_place_holder);
            }
        }

        if (image_list != null && image_list.size() >= 3) {
            ImageListB imageListB = image_list.get(2);
            if (imageListB != null && !TextUtils.isEmpty(imageListB.getImage_url())) {
                ImageUtils.loadImage(mContext, imageListB.getImage_url(),
                        hometownViewHolder.image_hometown_three, R.drawable.img_default_place_holder);
            }
        }

        // The position stored here is the one at bind time. onClick casts it back to Integer and
        // passes it to getItem.
        hometownViewHolder.view_item_hometown.setTag(position);
        hometownViewHolder.view_item_hometown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_item_hometown) {
            AreaStreetsCapesB bean = getItem((Integer) v.getTag());
            // The flag is read at click time, not bind time, so a change in VIP state also applies
            // to rows already on screen.
            Boolean user_vip = CardRuntimeData.getInstance().getIsVip();
            if (!user_vip) {
                // For non-VIP users the fixed route opens and the method returns, so the entry's
                // own URL is not opened.
                BaseUtils.openUrl("url://m/products/index");
                return;
            }
            BaseUtils.openUrl(bean.getUrl());
        }
    }

    /**
     * Inner holder that looks up all eight views once per inflated item, so each bind only sets
     * content.
     */
    public class HometownViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView circle_user_av,
                image_hometown_one, image_hometown_two, image_hometown_three;
        public TextView circle_user_name, circle_user_dress, txt_specific_address;
        public View view_item_hometown;

        public HometownViewHolder(View itemView) {
            super(itemView);

            circle_user_av = itemView.findViewById(R.id.circle_user_av);

            circle_user_name = itemView.findViewById(R.id.circle_user_name);
            circle_user_dress = itemView.findViewById(R.id.circle_user_dress);

            image_hometown_one = itemView.findViewById(R.id.image_hometown_one);
            image_hometown_two = itemView.findViewById(R.id.image_hometown_two);
            image_hometown_three = itemView.findViewById(R.id.image_hometown_three);

            txt_specific_address = itemView.findViewById(R.id.txt_specific_address);

            view_item_hometown = itemView.findViewById(R.id.view_item_hometown);

            // The three photo views get setRound(10, 10) here, once per holder, so rebinding does
            // not repeat it. The avatar is left as the layout defines it.
            image_hometown_one.setRound(10, 10);
            image_hometown_two.setRound(10, 10);
            image_hometown_three.setRound(10, 10);

        }
    }
}
