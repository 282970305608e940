/*
 * Draws danmaku items for the DanmakuFlameMaster library as text inside a light-blue pill-shaped
 * box. The constructor converts fixed dp sizes to pixels once. measure reports each item's size to
 * the library, and drawDanmaku paints the box and then the text with the class's own Paint rather
 * than the paint the library passes in.
 */
package com.valtetia.main.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import base.core.common.util.BaseUtils;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

public class MyCacheStuffer extends BaseCacheStuffer {
    public Paint paint;
    public float paddingLeft;
    public float paddingRight;
    /**
     * In pixels; also the corner diameter that makes both box ends fully round.
     */
    public float boxHeight;
    public float textSize;
    public int reserved;

    public MyCacheStuffer(Context context) {
        // At density 2 this gives 26px padding on each side, a 46px box and 28px text.
        paddingLeft = BaseUtils.dp2px(context, 13.0F);
        paddingRight = BaseUtils.dp2px(context, 13.0F);
        boxHeight = BaseUtils.dp2px(context, 23.0F);
        textSize = BaseUtils.dp2px(context, 14.0F);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        // 计算文字的大小
        if (danmaku != null && !TextUtils.isEmpty(danmaku.text)) {
            // The library's paint gets the same text size as the drawing paint, so measured and
            // drawn text widths agree.
            paint.setTextSize(textSize);
            float textWidth = paint.measureText(danmaku.text.toString());
            // The reported width is one box height wider than the drawn box. For 100px of text at
            // density 2: 100 + 46 + 26 + 26 = 198px reported, while drawDanmaku draws a box 152px
            // wide.
            danmaku.paintWidth = textWidth + boxHeight + paddingLeft + paddingRight;
            danmaku.paintHeight = boxHeight;
        }
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        if (danmaku != null && !TextUtils.isEmpty(danmaku.text)) {
            if (paint == null) {
                return;
            }
            int textWidth = (int) paint.measureText(danmaku.text.toString());
            // The box color is set on every call because the previous call left the paint in the
            // last item's text color.
            paint.setColor(Color.parseColor("#D0E4FF"));

            RectF rectF = new RectF(left, top, textWidth + left + paddingLeft + paddingRight, boxHeight + top);
            // A corner radius of half the box height rounds each end into a semicircle.
            canvas.drawRoundRect(rectF, boxHeight / 2, boxHeight / 2, paint);

            paint.setColor(danmaku.textColor);

            float textLeft = left;
            textLeft = textLeft + paddingLeft;
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // vertically centre the text inside the rounded box
            int baseLine = (int) (top + boxHeight / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);
            canvas.drawText(danmaku.text.toString(), textLeft, baseLine, paint);
        }
    }

    /**
     * No cache is kept, so there is nothing to clear.
     */
    @Override
    public void clearCaches() {
    }
}
