/*
 * Tells whether a class name denotes an Activity, and starts such a class by name from a page,
 * optionally in a new task.
 */
package app.analytics;

import android.app.Activity;
import android.content.Intent;

import com.android.base.controller.BaseFragment;

/**
 * Starts a screen that is an activity rather than a page.
 */
public class ActivityLauncher {

    /**
     * A null or unknown name gives false instead of throwing, so callers can test any name before
     * calling launch.
     */
    public static boolean isActivity(String className) {
        try {
            return className != null && Activity.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void launch(BaseFragment from, String className, boolean newTask) throws ClassNotFoundException {
        Intent intent = new Intent(from.getActivity(), Class.forName(className));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
