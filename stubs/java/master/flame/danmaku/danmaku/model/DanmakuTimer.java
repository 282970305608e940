package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for the bullet-comment library's timer: the time the view has been running, in ms.
 */
public class DanmakuTimer {
    public long currMillisecond;
}
