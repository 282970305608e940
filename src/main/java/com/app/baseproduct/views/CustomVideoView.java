/*
 * A VideoView whose size can be fixed. setMeasure stores a size in pixels and requests a new
 * layout, and onMeasure then uses that size instead of the normal measurement.
 */
package com.app.baseproduct.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view of a size set in pixels.
 */
public class CustomVideoView extends VideoView {
    private int measureWidth;
    private int measureHeight;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasure(int width, int height) {
        measureWidth = width;
        measureHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values must be positive; setMeasure(1080, 0), for example, leaves sizing to
        // VideoView. A fixed size ignores the parent's measure specs.
        if (measureWidth > 0 && measureHeight > 0) {
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
