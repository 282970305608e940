package master.flame.danmaku.danmaku.model;

import java.util.List;

/**
 * Stand-in for the bullet-comment library's collection of comments.
 */
public interface IDanmakus {
    void addItem(BaseDanmaku danmaku);

    List<BaseDanmaku> getCollection();
}
