/*
 * Static helpers for routing urls to a view intent, converting units and reading the screen size
 * and status-bar size.
 */
package base.core.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.app.activity.CoreApplication;

import java.util.List;

import b.c.c.c.ApiManager;

public class BaseUtils {
    private static final String APP_URL = "url://";

    /**
     * The app's one router: url://m/... opens the API server's web page for that path, http(s)
     * urls open as they are, both as a view intent from the application context.
     */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        String target = url;
        if (url.startsWith(APP_URL)) {
            target = ApiManager.getInstance().getBaseUrl() + "/" + url.substring(APP_URL.length());
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // Any other scheme, or a bare path, is ignored silently.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        // The intent is started from the application context, not an activity, so it needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CoreApplication.getApplication().startActivity(intent);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // The system resources give the full display width, whatever the context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
