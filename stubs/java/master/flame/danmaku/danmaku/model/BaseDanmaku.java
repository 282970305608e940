package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for the bullet-comment library's comment (not served): its text, colours, size as the
 * cache stuffer measured it, and the time it was added.
 */
public class BaseDanmaku {
    public final int type;
    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public float textSize;
    public int padding;
    public byte priority;
    public float paintWidth;
    public float paintHeight;
    public boolean isLive;
    public long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
