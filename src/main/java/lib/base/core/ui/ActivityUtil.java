package lib.base.core.ui;

import android.support.v4.app.Fragment;

public class ActivityUtil {

    /** Whether the page is still on a living screen. */
    public static boolean isAlive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing();
    }

    public static boolean isFragmentInvalid(Fragment fragment) {
        return !isAlive(fragment);
    }
}
