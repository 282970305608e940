/*
 * Holds one process-wide listener that asks every enabled provider for updates and forwards each
 * fix to the latest caller's callback until stopLocation clears it. A known last fix is replayed
 * at once. posterEnabled is a separate shared flag that MapPresenter reads before asking for
 * posters.
 */
package lib.core.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.app.activity.CoreApplication;

import base.core.data.RequestDataCallback;

/**
 * The device's position through Android's LocationManager, answered as {latitude, longitude},
 * and whether posters may still be shown.
 */
public class LocationHelper implements LocationListener {
    private static final LocationHelper instance = new LocationHelper();
    private RequestDataCallback<double[]> callback;
    private boolean posterEnabled = true;

    public static LocationHelper getInstance() {
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(RequestDataCallback<double[]> callback) {
        // A new request replaces the previous callback, so the earlier caller gets no further
        // fixes.
        this.callback = callback;
        LocationManager lm = (LocationManager) CoreApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are listed; when none is enabled nothing is registered and
            // the callback is never called.
            for (String provider : lm.getProviders(true)) {
                // If the callback ended location from inside a replayed fix, stopLocation has
                // nulled the field and removed the registrations, so no further provider is
                // registered.
                if (this.callback == null) {
                    break;
                }
                // Registering before reading the last fix means that a stopLocation called from
                // that fix also removes this registration.
                lm.requestLocationUpdates(provider, 1000L, 0f, this, Looper.getMainLooper());
                Location last = lm.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
            }
        } catch (SecurityException e) {
            // Without the permission no fix comes; the map stays where it is.
            callback.dataCallback(null);
        }
    }

    public void stopLocation() {
        callback = null;
        LocationManager lm = (LocationManager) CoreApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Drops every registration of this listener across all providers.
        lm.removeUpdates(this);
    }

    public boolean isPosterEnabled() {
        return posterEnabled;
    }

    public void setPosterEnabled(boolean posterEnabled) {
        this.posterEnabled = posterEnabled;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes that arrive after stopLocation are ignored here.
        if (callback != null) {
            callback.dataCallback(new double[]{location.getLatitude(), location.getLongitude()});
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
