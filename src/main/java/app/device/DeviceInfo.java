package app.device;

import android.content.Context;
import android.provider.Settings;

/**
 * What the device reports about itself: the install channel, its id and the risk-control token
 * ("black box") that the backend asks for on login.
 */
public class DeviceInfo {
    public static String channel = "";
    public static String deviceId = "";
    public static String blackBox = "";

    /** The device's id (its ANDROID_ID), read once. */
    public static String deviceId(Context context) {
        if (deviceId.isEmpty()) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = androidId == null ? "" : androidId;
        }
        return deviceId;
    }
}
