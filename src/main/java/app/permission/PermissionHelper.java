/*
 * Requests whichever of three runtime permissions are not yet granted. A preference remembers that
 * it asked, so later calls do nothing unless forced.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.android.base.helper.Pref;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the app uses (device state, storage for downloads, location
 * for ads): once, unless forced.
 */
public class PermissionHelper {

    static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static void request(Activity activity, boolean force) {
        if (!force && Pref.getBoolean("permissionsRequested")) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // The flag is written before the system prompt answers, and even when nothing is missing.
        // A denied prompt therefore still counts as asked, and later calls return early unless
        // force is true.
        Pref.putBoolean("permissionsRequested", true);
        if (!missing.isEmpty()) {
            // Request code 1 is the code the activity's permission-result callback receives.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }
}
