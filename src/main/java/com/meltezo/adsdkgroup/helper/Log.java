package com.meltezo.adsdkgroup.helper;

/**
 * Writes debug messages under the tag adSdk, and only while enableDebug is true.
 */
public class Log {

    public static boolean enableDebug;

    public static void d(String msg) {
        if (enableDebug) {
            android.util.Log.d("adSdk", msg);
        }
    }
}
