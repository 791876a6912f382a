package com.lechuan.midunovel.view;

import android.app.Application;

/**
 * Stand-in for the Fox ad SDK, which cannot be had here: it only records that it was started.
 */
public class FoxSDK {

    public static boolean initialised;

    public static void init(Application application) {
        initialised = true;
    }
}
