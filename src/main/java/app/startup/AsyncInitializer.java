package app.startup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.common.LocationCache;
import app.device.DeviceInfo;

/**
 * The start-up work done off the main thread: the device's id, the install channel (the
 * manifest's CHANNEL meta-data) and the last known location.
 */
public class AsyncInitializer {

    public static void init(Context context) {
        DeviceInfo.deviceId(context);
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            DeviceInfo.channel = info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            DeviceInfo.channel = "";
        }
        LocationCache.update(context);
    }
}
