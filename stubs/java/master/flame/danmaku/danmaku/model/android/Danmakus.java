package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Stand-in for the bullet-comment library's list of comments, in the order they were added.
 */
public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public void addItem(BaseDanmaku danmaku) {
        items.add(danmaku);
    }

    @Override
    public List<BaseDanmaku> getCollection() {
        return items;
    }
}
