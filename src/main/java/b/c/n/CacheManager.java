/*
 * Wraps the application's private "cache" SharedPreferences, which is looked up on each call, so
 * the application must already be created. Writes use apply, which returns before the value
 * reaches disk.
 */
package b.c.n;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.activity.CoreApplication;

/**
 * Small values kept across starts of the app.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return CoreApplication.getApplication().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences().contains(key);
    }

    /**
     * Booleans and Integers keep their type; any other value, such as a Long or a JSON string, is
     * stored as its String.valueOf text and must be read with getString.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public String getString(String key) {
        // A missing key reads as null.
        return preferences().getString(key, null);
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
