/*
 * Shows scenery entries as cards of a computed size, each with a rounded image and a title. Every
 * bind sizes the card from itemWidth and fills the image and text. It also installs a click
 * listener that opens the entry's URL for VIP users and a fixed route for everyone else, judged by
 * CardRuntimeData at click time.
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
import com.app.baseproduct.model.bean.SceneryImageB;
import com.app.baseproduct.views.CircleImageView;
import com.valtetia.main.R;

public class VRDetailAdapter extends BasicRecycleAdapter<SceneryImageB> {

    /**
     * Computed once in the constructor as (screen width − 32dp in px) / 2. With a 1080 px screen
     * where 32dp gives 96 px, this is (1080 − 96) / 2 = 492.
     */
    public final int itemWidth;

    public VRDetailAdapter(Context context) {
        super(context);
        itemWidth = (BaseUtils.getScreenWidth() - BaseUtils.dp2px(context, 32.0F)) / 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_vr_detail, parent, false);
        return new VRDetailViewHolder(view);
    }

    private void setItemWidth(View item) {
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        layoutParams.width = itemWidth;
        // Height keeps a 160:105 ratio in integer math: 492 * 105 / 160 = 322, with the fraction
        // dropped.
        layoutParams.height = itemWidth * 105 / 160;
        item.setLayoutParams(layoutParams);
    }

    public class VRDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public CircleImageView ivFreeVR;

        public VRDetailViewHolder(View view) {
            super(view);
            tvName = itemView.findViewById(R.id.tv_free_vr_name);
            ivFreeVR = itemView.findViewById(R.id.iv_free_vr_img);

            ivFreeVR.setRound(12, 12);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VRDetailViewHolder viewHolder = (VRDetailViewHolder) holder;

        SceneryImageB sceneryImageB = getItem(position);

        viewHolder.tvName.setText(sceneryImageB.getTitle());

        // Sizing on each bind overrides the width set in the layout file. It relies on the item
        // having layout params, which inflating against the parent supplies.
        setItemWidth(viewHolder.itemView);

        if (!TextUtils.isEmpty(sceneryImageB.getImage_url())) {
            ImageUtils.loadImage(mContext, sceneryImageB.getImage_url(),
                    viewHolder.ivFreeVR, R.drawable.img_default_place_holder);
        } else {
            viewHolder.ivFreeVR.setImageResource(R.drawable.img_default_place_holder);
        }

        // The listener captures this bind's entry and is replaced on each rebind, so a recycled
        // card opens the URL of the entry it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean user_vip = CardRuntimeData.getInstance().getIsVip();
                if (!user_vip) {
                    BaseUtils.openUrl("url://m/products/index");
                    return;
                }

                BaseUtils.openUrl(sceneryImageB.getUrl());

            }
        });
    }
}
