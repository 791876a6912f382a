/*
 * Static view helpers. show and hide take any number of views and skip the null ones. The dp and
 * screen-size helpers read display metrics: dpToPx and the screen sizes use the system resources,
 * while pxToDp and statusBarHeight use the resources passed in.
 */
package lib.base.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.android.base.application.BaseApp;

/**
 * Showing and hiding views, and converting between dp and pixels on this screen.
 */
public class AdViewUtils {

    public static void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void clear(ViewGroup group) {
        if (group != null) {
            group.removeAllViews();
        }
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(Resources resources, int px) {
        // Integer pixels are divided by a float density, then rounded: 28 px at density 2.75 is
        // about 10.18, which gives 10 dp.
        return Math.round(px / resources.getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int statusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Opens the keyboard for the view that has the focus. */
    public static void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) BaseApp.instance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles, so a call while the keyboard is already open closes it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
