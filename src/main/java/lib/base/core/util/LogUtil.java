/*
 * Logs every message at debug level; the forms without a tag use "mofang", and debug and print are
 * other names for log.
 */
package lib.base.core.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "mofang";

    public static void log(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void print(String msg) {
        log(TAG, msg);
    }
}
