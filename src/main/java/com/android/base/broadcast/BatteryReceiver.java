/*
 * Stores whether the device is charging and the battery percentage in static fields that any code
 * can read after a battery broadcast.
 */
package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the last battery state that the system broadcast.
 */
public class BatteryReceiver extends BroadcastReceiver {

    public static boolean isCharging;
    public static int batteryLevel;

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging.
        isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0 && scale > 0) {
            // Scales the raw level to a percentage with integer division: level 45 of scale 50
            // gives 90, and 1 of 3 gives 33. A missing level keeps the last value, and a missing
            // scale is taken as 100.
            batteryLevel = level * 100 / scale;
        }
    }
}
