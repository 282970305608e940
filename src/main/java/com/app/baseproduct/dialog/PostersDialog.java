/*
 * Shows a single big poster taken from the poster answer. Both buttons go through select, which
 * closes the dialog and reports the action with the current poster.
 */
package com.app.baseproduct.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.app.baseproduct.model.bean.PosterB;
import com.app.baseproduct.model.protocol.HomePosterP;
import com.valtetia.main.R;

import base.core.common.util.BaseUtils;
import base.core.common.util.ImageUtils;
import lib.core.common.listener.OnSelectListener;

/**
 * The big poster: a tap opens its url and answers 1, closing answers 0.
 */
public class PostersDialog extends Dialog {
    private OnSelectListener listener;
    /**
     * Set by setPosterData and read by the tap handler and by select.
     */
    private PosterB poster;

    public PostersDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_poster);
        findViewById(R.id.image_poster_close).setOnClickListener(v -> select(0));
        findViewById(R.id.image_poster).setOnClickListener(v -> {
            // With no poster a tap opens nothing but still answers 1, with a null poster.
            if (poster != null) BaseUtils.openUrl(poster.getUrl());
            select(1);
        });
    }

    public void setPosterData(HomePosterP homePosterP) {
        // With no big poster the image view is left as it is.
        poster = homePosterP.getPoster_big();
        if (poster != null) {
            ImageUtils.loadImage(getContext(), poster.getImage_url(), (ImageView) findViewById(R.id.image_poster), R.drawable.img_default_place_holder);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void select(int type) {
        dismiss();
        // A close also passes the current poster, which may be null.
        if (listener != null) listener.onSelect(type, poster);
    }
}
