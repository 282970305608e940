/*
 * Builds one image row per poster, each loading its picture and, when tapped, opening the poster's
 * url. Every exit goes through select, which closes the dialog and then tells the listener which
 * action it was.
 */
package com.app.baseproduct.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.baseproduct.model.bean.PosterB;
import com.valtetia.main.R;

import java.util.List;

import base.core.common.util.BaseUtils;
import base.core.common.util.ImageUtils;
import lib.core.common.listener.OnSelectListener;

/**
 * The new user's collection of posters: a tap on one opens its url and answers 1, closing
 * answers 0.
 */
public class NewUserDialog extends Dialog {
    private OnSelectListener listener;

    public NewUserDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_new_user);
        // Closing answers 0 with no poster.
        findViewById(R.id.image_new_user_close).setOnClickListener(v -> select(0, null));
    }

    public void setCollectionList(List<PosterB> list) {
        LinearLayout container = findViewById(R.id.view_new_user_list);
        // Old rows are removed, so calling it again doesn't stack them.
        container.removeAllViews();
        for (PosterB poster : list) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            // The placeholder shows until the image arrives.
            ImageUtils.loadImage(getContext(), poster.getImage_url(), imageView, R.drawable.img_default_place_holder);
            imageView.setOnClickListener(v -> {
                // An empty url or one that openUrl doesn't accept opens nothing, but the tap is
                // still reported.
                BaseUtils.openUrl(poster.getUrl());
                select(1, poster);
            });
            // Each row fills the width and is 80 dp tall.
            container.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BaseUtils.dp2px(getContext(), 80)));
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void select(int type, PosterB poster) {
        // It closes before the listener runs, so the listener can safely open another dialog.
        dismiss();
        if (listener != null) listener.onSelect(type, poster);
    }
}
