/*
 * Reads and writes the step count and its date in the private preferences file step_counter.
 */
package app.step;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The day's step total and the day it belongs to, kept across restarts.
 */
public class StepPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("step_counter", Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when nothing has been saved yet.
     */
    public static int getSavedStepCount(Context context) {
        return prefs(context).getInt("step_count", 0);
    }

    /**
     * Returns an empty string when nothing has been saved yet.
     */
    public static String getSavedDate(Context context) {
        return prefs(context).getString("step_date", "");
    }

    /**
     * Count and date are saved by separate apply calls, so they are written independently and
     * asynchronously.
     */
    public static void saveStepCount(Context context, int count) {
        prefs(context).edit().putInt("step_count", count).apply();
    }

    public static void saveDate(Context context, String date) {
        prefs(context).edit().putString("step_date", date).apply();
    }
}
