/*
 * Thin wrappers that write a tagged message to the Android log at debug or info level.
 */
package lib.core.tools;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
