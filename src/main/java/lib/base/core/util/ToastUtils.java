/*
 * Shows toasts through the application context, short by default and long through showLong.
 * Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package lib.base.core.util;

import android.widget.Toast;

import com.android.base.application.BaseApp;

public class ToastUtils {

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        // Looks the string up first, so an unknown id throws Resources.NotFoundException.
        show(BaseApp.instance().getString(resId));
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        Toast.makeText(BaseApp.instance(), text, duration).show();
    }
}
