/*
 * Shows StreetsCapeB entries as rows from item_layout_good_vr with a title, the entry's label and
 * the first of its images. A tap builds a CoordinateForm from the entry's id and title and hands
 * it to ActivityRouter to start StreetScapeActivity. During binding the holder is reached only
 * through its static accessors.
 */
package com.valtetia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.core.common.util.ImageUtils;
import core.base.route.ActivityRouter;

import com.app.baseproduct.adapter.BasicRecycleAdapter;
import com.app.baseproduct.form.CoordinateForm;
import com.app.baseproduct.model.bean.StreetsCapeB;
import com.app.baseproduct.views.CircleImageView;
import com.valtetia.main.R;
import com.valtetia.main.activity.StreetScapeActivity;

import java.util.List;

public class GoodVRAdapter extends BasicRecycleAdapter<StreetsCapeB> {

    public GoodVRAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_good_vr, parent, false);
        return new GoodVRViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        GoodVRViewHolder vh = (GoodVRViewHolder) holder;
        StreetsCapeB item = getItem(position);
        GoodVRViewHolder.getName(vh).setText(item.getTitle());
        // The label text fills the view held in peopleNum.
        GoodVRViewHolder.getPeopleNum(vh).setText(item.getLabel());
        List<String> images = item.getImage_list();
        // Only the first image is used; a null or empty list skips the load entirely.
        if (images != null && images.size() > 0)
            ImageUtils.loadImage(mContext,images.get(0),GoodVRViewHolder.getImage(vh),R.drawable.img_default_place_holder);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh form is built on every tap from the item captured at bind time, so the
                // opened screen gets that entry's id and title.
                CoordinateForm form = new CoordinateForm();
                form.setId(item.getId());
                form.setTitle(item.getTitle());
                ActivityRouter.getInstance().startActivity(StreetScapeActivity.class,form);
            }
        });
    }

    public static class GoodVRViewHolder extends RecyclerView.ViewHolder {

        public TextView name, peopleNum;
        public CircleImageView image;

        public GoodVRViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_good_vr_item_name);
            peopleNum = itemView.findViewById(R.id.tv_good_vr_item_people_num);
            image = itemView.findViewById(R.id.iv_good_vr_item_one);
            // The corner radius is set once per holder at creation.
            image.setRound(12, 12);
        }

        /**
         * The accessors return the public fields as they are; binding goes through them rather
         * than the fields.
         */
        public static TextView getName(@NonNull GoodVRViewHolder holder) {
            return holder.name;
        }

        public static TextView getPeopleNum(@NonNull GoodVRViewHolder holder) {
            return holder.peopleNum;
        }

        public static CircleImageView getImage(@NonNull GoodVRViewHolder holder) {
            return holder.image;
        }
    }
}
