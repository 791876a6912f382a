package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known position of the device, for ad targeting; 0 where none is known.
 */
public class LocationCache {

    private static double latitude;
    private static double longitude;

    /** Takes the newest position that any provider knows; needs the location permission. */
    @SuppressLint("MissingPermission")
    public static void update(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                return;
            }
        }
        if (best != null) {
            latitude = best.getLatitude();
            longitude = best.getLongitude();
        }
    }

    public static Double latitude() {
        return latitude;
    }

    public static Double longitude() {
        return longitude;
    }
}
