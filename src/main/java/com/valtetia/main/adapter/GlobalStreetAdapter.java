/*
 * Renders a ranked list of AreaStreetsCapesB entries, each row showing a name, a TOP-n badge and
 * up to three images sized to a third of the screen width. The constructor computes itemWith once.
 * The inner holder is non-static so it can call calculateItemWithAndHeight, and it applies that
 * size to all three images when created. Binding fills the text, badge and images, then stores the
 * position as the row view's tag. The adapter itself is the click listener: it reads that tag back
 * to pick the entry, then opens either the entry's URL or, for non-VIP users per CardRuntimeData,
 * a fixed products route.
 */
package com.valtetia.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class GlobalStreetAdapter extends BasicRecycleAdapter<AreaStreetsCapesB> implements View.OnClickListener {

    /**
     * Pixel width of one image slot, shared by all holders.
     */
    public int itemWith;

    public GlobalStreetAdapter(Context context) {
        super(context);
        // 44dp is subtracted before splitting the screen into three. For example, on a 1080px
        // screen where dp2px returns 132, itemWith is (1080 - 132) / 3 = 316.
        itemWith = (BaseUtils.getScreenWidth() - BaseUtils.dp2px(context, 44f)) / 3;
    }

    // Sizes an image to a third of the row with a 110:77 aspect ratio.
    private void calculateItemWithAndHeight(ImageView imageView) {
        // The cast requires the image's parent to be a LinearLayout. Multiplying before dividing
        // keeps precision: 316 * 77 / 110 gives 221, whereas 77 / 110 alone would be 0 in integer
        // math.
        LinearLayout.LayoutParams hsaLp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        hsaLp.width = itemWith;
        hsaLp.height = itemWith * 77 / 110;
        imageView.setLayoutParams(hsaLp);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_global_street, parent, false);
        return new HometownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        HometownViewHolder vh = (HometownViewHolder) holder;
        AreaStreetsCapesB bean = getItem(position);
        vh.circle_user_name.setText(bean.getName());
        List<ImageListB> imageList = bean.getImage_list();

        // The first three ranks get their own badge backgrounds and every later rank shares one.
        // The text numbers from 1, so position 4 shows TOP5 on the shared background.
        if (position == 0) {
            vh.tv_global_street_tag.setBackgroundResource(R.drawable.img_global_street_top_1);
        } else if (position == 1) {
            vh.tv_global_street_tag.setBackgroundResource(R.drawable.img_global_street_top_2);
        } else if (position == 2) {
            vh.tv_global_street_tag.setBackgroundResource(R.drawable.img_global_street_top_3);
        } else {
            vh.tv_global_street_tag.setBackgroundResource(R.drawable.img_global_street_top_other);
        }
        vh.tv_global_street_tag.setText("TOP" + (position + 1));

        // A slot is filled only if the list has that many entries and the entry has a non-empty
        // URL; the others show the placeholder. Entries past the third are ignored.
        vh.image_hometown_one.setImageResource(R.drawable.img_default_place_holder);
        vh.image_hometown_two.setImageResource(R.drawable.img_default_place_holder);
        vh.image_hometown_three.setImageResource(R.drawable.img_default_place_holder);
        // All three slots are reset to the placeholder first because holders are recycled;
        // otherwise a slot this entry leaves empty would keep the image from a previously bound
        // row.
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


        // The tag carries the position to onClick, which is shared by every row.
        vh.view_item_hometown.setTag(position);
        vh.view_item_hometown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Integer tag;
        // The id check limits handling to the row view that bind registered.
        if (v.getId() == R.id.view_item_hometown) {
            tag = (Integer) (v.getTag());
            AreaStreetsCapesB bean = getItem(tag);
            // Only VIP users reach the entry's own URL; others are sent to the fixed products
            // route instead.
            if (!CardRuntimeData.getInstance().getIsVip()) {
                BaseUtils.openUrl("url://m/products/index");
            } else {
                BaseUtils.openUrl(bean.getUrl());
            }
        }

    }

    public class HometownViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView image_hometown_one;
        public CircleImageView image_hometown_two;
        public CircleImageView image_hometown_three;

        public TextView circle_user_name;
        public TextView tv_global_street_tag;

        public View view_item_hometown;

        public HometownViewHolder(View itemView) {
            super(itemView);
            circle_user_name = itemView.findViewById(R.id.circle_user_name);
            image_hometown_one = itemView.findViewById(R.id.image_hometown_one);
            image_hometown_two = itemView.findViewById(R.id.image_hometown_two);
            image_hometown_three = itemView.findViewById(R.id.image_hometown_three);
            view_item_hometown = itemView.findViewById(R.id.view_item_hometown);
            tv_global_street_tag = itemView.findViewById(R.id.tv_global_street_tag);
            calculateItemWithAndHeight(image_hometown_one);
            calculateItemWithAndHeight(image_hometown_two);
            calculateItemWithAndHeight(image_hometown_three);

            image_hometown_one.setRound(10, 10);
            image_hometown_two.setRound(10, 10);
            image_hometown_three.setRound(10, 10);
        }
    }
}
