package b.o.a.b;

import android.content.Context;

import b.b.d.b.InitCallback;

/**
 * Stand-in for the app's ad SDK start-up: there is no ad SDK here, so the start-up fails.
 */
public class SdkInitializer {
    public static void init(Context context, String appId, String appKey, InitCallback callback) {
        callback.onFail("ad SDK stand-in: no ad SDK in this build");
    }
}
