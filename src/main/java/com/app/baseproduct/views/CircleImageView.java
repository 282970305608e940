/*
 * An image view that clips its drawing to a rounded rectangle. setRound converts the radii to
 * pixels and redraws, and onDraw clips before the image is drawn.
 */
package com.app.baseproduct.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import base.core.common.util.BaseUtils;

/**
 * An image clipped to a rounded rectangle whose corner radii are given in dp.
 */
public class CircleImageView extends AppCompatImageView {
    private float roundX;
    private float roundY;
    private final Path path = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRound(int x, int y) {
        // Stored in pixels, so onDraw needs no conversion.
        roundX = BaseUtils.dp2px(getContext(), x);
        roundY = BaseUtils.dp2px(getContext(), y);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With both radii at 0, the default, there is no clip and the view draws as a plain image.
        if (roundX > 0 || roundY > 0) {
            path.reset();
            // The rectangle covers the whole view, padding included; for example, a 100x50 px view
            // with radii 8,8 has each corner rounded by 8 px.
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundX, roundY, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
