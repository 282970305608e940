package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import d.a.a.d.b.s.b_2;

/**
 * Stand-in for the bullet-comment library's settings: speed, text scale, the cache stuffer and
 * its proxy, the most lines per type and which types may overlap.
 */
public class DanmakuContext {
    public final DanmakuFactory Q = new DanmakuFactory();
    public boolean duplicateMerging = true;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public b_2 cacheStuffer;
    public b_2.a_2 cacheStufferProxy;
    public Map<Integer, Integer> maxLines = new HashMap<>();
    public Map<Integer, Boolean> overlapping = new HashMap<>();

    public static DanmakuContext q() {
        return new DanmakuContext();
    }

    public DanmakuContext d(boolean duplicateMerging) {
        this.duplicateMerging = duplicateMerging;
        return this;
    }

    public DanmakuContext c(float scrollSpeedFactor) {
        this.scrollSpeedFactor = scrollSpeedFactor;
        return this;
    }

    public DanmakuContext b(float scaleTextSize) {
        this.scaleTextSize = scaleTextSize;
        return this;
    }

    public DanmakuContext a(b_2 cacheStuffer, b_2.a_2 proxy) {
        this.cacheStuffer = cacheStuffer;
        this.cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext b(Map<Integer, Integer> maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public DanmakuContext a(Map<Integer, Boolean> overlapping) {
        this.overlapping = overlapping;
        return this;
    }
}
