package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import d.a.a.c.c_2;
import d.a.a.d.b.d_2;
import d.a.a.d.b.m;
import d.a.a.d.b.s.a_2;
import d.a.a.d.b.s.e_2;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Stand-in for the bullet-comment library's view (not served): it keeps the added comments,
 * measures each through the settings' cache stuffer, and draws them with it, scrolling from right
 * to left on lines of their own.
 */
public class DanmakuView extends View {
    private static final float SPEED_PX_PER_MS = 0.1f;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final a_2.a_3 displayerConfig = new a_2.a_3();
    private c_2.d_2 callback;
    private DanmakuContext context;
    private m danmakus = new e_2();
    private boolean started;
    private long startTime;
    private boolean drawingCache;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(c_2.d_2 callback) {
        this.callback = callback;
    }

    public void a(d.a.a.d.c.a_2 parser, DanmakuContext context) {
        this.context = context;
        danmakus = parser.e();
        post(() -> {
            if (callback != null) callback.k();
        });
    }

    public void c(boolean drawingCache) {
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

    public void a(d_2 danmaku) {
        if (context != null && context.cacheStuffer != null) {
            context.cacheStuffer.a(danmaku, paint, false);
        }
        danmakus.a(danmaku);
        if (callback != null) callback.b(danmaku);
        invalidate();
    }

    public m getDanmakus() {
        return danmakus;
    }

    public void release() {
        started = false;
        if (context != null && context.cacheStuffer != null) context.cacheStuffer.a();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || context == null || context.cacheStuffer == null) return;
        Integer lines = context.maxLines.get(1);
        int maxLines = lines == null ? 1 : lines;
        long now = getCurrentTime();
        int index = 0;
        for (d_2 item : danmakus.b()) {
            float left = getWidth() - (now - item.time) * SPEED_PX_PER_MS * context.scrollSpeedFactor;
            if (left + item.p > 0 && left < getWidth()) {
                float top = (index % maxLines) * item.q * 1.5f;
                context.cacheStuffer.a(item, canvas, left, top, false, displayerConfig);
            }
            index++;
        }
        postInvalidateOnAnimation();
    }
}
