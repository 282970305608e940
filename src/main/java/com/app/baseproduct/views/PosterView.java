package com.app.baseproduct.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.baseproduct.model.bean.PosterB;
import com.valtetia.main.R;

import base.core.common.util.BaseUtils;
import base.core.common.util.ImageUtils;

/**
 * The small poster at the screen's side; a tap opens its url.
 */
public class PosterView extends AppCompatImageView {
    private PosterB poster;

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (poster != null) BaseUtils.openUrl(poster.getUrl());
        });
    }

    public void setData(PosterB poster) {
        this.poster = poster;
        ImageUtils.loadImage(getContext(), poster.getImage_url(), this, R.drawable.img_default_place_holder);
    }

    /**
     * Puts the poster on the left side of its frame instead of the right.
     */
    public void setLeft(boolean left) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_VERTICAL | (left ? Gravity.START : Gravity.END);
            setLayoutParams(params);
        }
    }
}
