package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * Stand-in for the bullet-comment library's draw handler.
 */
public class DrawHandler {
    /**
     * Stand-in for the draw handler's callback: prepared() when the view is prepared,
     * danmakuShown() when a comment is shown.
     */
    public interface Callback {
        void drawingFinished();

        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);
    }
}
