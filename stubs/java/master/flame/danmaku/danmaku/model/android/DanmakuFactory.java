package master.flame.danmaku.danmaku.model.android;

import d.a.a.d.b.d_2;

/**
 * Stand-in for the bullet-comment library's comment factory.
 */
public class DanmakuFactory {
    public d_2 a(int type) {
        return new d_2(type);
    }
}
