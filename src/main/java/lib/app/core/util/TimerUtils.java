/*
 * Cancels a CountDownTimer and ignores null, so callers need no null check.
 */
package lib.app.core.util;

import android.os.CountDownTimer;

public class TimerUtils {

    public static void cancel(CountDownTimer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }
}
