/*
 * Sends step-counter log lines through LogUtil under a tag the caller gives.
 */
package app.step;

import lib.base.core.util.LogUtil;

public class StepLog {
    public static void log(String tag, String msg) {
        LogUtil.log(tag, msg);
    }
}
