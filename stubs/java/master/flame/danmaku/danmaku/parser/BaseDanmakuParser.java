package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Stand-in for the bullet-comment library's parser: it gives the view its first comments.
 */
public abstract class BaseDanmakuParser {
    public abstract IDanmakus parse();
}
