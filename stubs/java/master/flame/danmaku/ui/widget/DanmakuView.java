/*
 * Draws on the UI thread each frame, not on a drawing thread of its own as the real library's view
 * does.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for the bullet-comment library's view (not served): it keeps the added comments,
 * measures each through the settings' cache stuffer, and draws them with it, scrolling from right
 * to left on lines of their own.
 */
public class DanmakuView extends View {
    private static final float SPEED_PX_PER_MS = 0.1f;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final AndroidDisplayer.DisplayerConfig displayerConfig = new AndroidDisplayer.DisplayerConfig();
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private IDanmakus danmakus = new Danmakus();
    private boolean started;
    private long startTime;
    private boolean drawingCache;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        danmakus = parser.parse();
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    /**
     * Kept but never read here, unlike the real view, where it switches the drawing caches on or
     * off.
     */
    public void enableDanmakuDrawingCache(boolean drawingCache) {
        this.drawingCache = drawingCache;
    }

    public void start() {
        started = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public boolean isStarted() {
        return started;
    }

    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (context != null && context.cacheStuffer != null) {
            context.cacheStuffer.measure(danmaku, paint, false);
        }
        danmakus.addItem(danmaku);
        // Fires as soon as a comment is added, not when it first shows on screen as in the real
        // library.
        if (callback != null) callback.danmakuShown(danmaku);
        invalidate();
    }

    public IDanmakus getDanmakus() {
        return danmakus;
    }

    public void release() {
        started = false;
        if (context != null && context.cacheStuffer != null) context.cacheStuffer.clearCaches();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || context == null || context.cacheStuffer == null) return;
        Integer lines = context.maxLines.get(1);
        int maxLines = lines == null ? 1 : lines;
        long now = getCurrentTime();
        int index = 0;
        for (BaseDanmaku item : danmakus.getCollection()) {
            float left = getWidth() - (now - item.time) * SPEED_PX_PER_MS * context.scrollSpeedFactor;
            if (left + item.paintWidth > 0 && left < getWidth()) {
                float top = (index % maxLines) * item.paintHeight * 1.5f;
                context.cacheStuffer.drawDanmaku(item, canvas, left, top, false, displayerConfig);
            }
            index++;
        }
        postInvalidateOnAnimation();
    }
}
