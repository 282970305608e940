package master.flame.danmaku.danmaku.model.android;

/**
 * Stand-in for the bullet-comment library's displayer.
 */
public class AndroidDisplayer {
    /**
     * Stand-in for the displayer's drawing config.
     */
    public static class DisplayerConfig {
    }
}
