package d.a.a.d.b.s;

import android.graphics.Canvas;
import android.text.TextPaint;

import d.a.a.d.b.d_2;

/**
 * Stand-in for the bullet-comment library's cache stuffer: it measures a comment and draws it.
 */
public abstract class b_2 {
    public abstract void a(d_2 danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void a(d_2 danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, d.a.a.d.b.s.a_2.a_3 displayerConfig);

    public abstract void a();

    /**
     * Stand-in for the stuffer's proxy, told when a comment's cache is prepared or released.
     */
    public abstract static class a_2 {
        public abstract void a(d_2 danmaku, boolean fromWorkerThread);

        public abstract void a(d_2 danmaku);
    }
}
