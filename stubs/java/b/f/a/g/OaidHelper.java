package b.f.a.g;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Stand-in for the OAID device-id SDK (not served): it answers this device's Android id.
 */
public class OaidHelper {
    private final Context context;

    public OaidHelper(Context context) {
        this.context = context;
    }

    public void getOaid(OaidCallback callback) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.OnIdsAvalid(id == null ? "" : id, id);
    }

    public interface OaidCallback {
        void OnIdsAvalid(@NonNull String ids, String oaid);
    }
}
