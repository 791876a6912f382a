/*
 * Shapes and fills a tab's badge from a count: zero or below shows a small dot, 1 to 9 a fixed
 * round badge, 10 to 99 a pill that widens to fit, and larger counts a capped label. Sizes are
 * given in dp and converted with the screen density.
 */
package ui.tab.badge;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class BadgeViewHelper {
    public static void setBadgeCount(MsgView badgeView, int count) {
        if (badgeView == null) {
            return;
        }
        // The badge must sit in a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams badgeLayoutParams = (RelativeLayout.LayoutParams) badgeView.getLayoutParams();
        DisplayMetrics dm = badgeView.getResources().getDisplayMetrics();
        // Every non-null call makes the badge visible, including for a count of 0, so hiding it is
        // left to the caller.
        badgeView.setVisibility(View.VISIBLE);
        if (count <= 0) {
            // 无数字时显示为小圆点
            badgeView.setStrokeWidth(0);
            badgeView.setText("");
            // Example: at density 3.0 the dot is 15 by 15 pixels; at 2.75 it is 13.75, truncated
            // to 13.
            badgeLayoutParams.width = (int) (5 * dm.density);
            badgeLayoutParams.height = (int) (5 * dm.density);
            badgeView.setLayoutParams(badgeLayoutParams);
        } else {
            // All numeric badges are 18 dp tall; only the width changes with the digit count.
            badgeLayoutParams.height = (int) (18 * dm.density);
            if (count > 0 && count < 10) {
                // Single digits drop the padding that an earlier two-digit count set.
                badgeLayoutParams.width = (int) (18 * dm.density);
                badgeView.setPadding(0, 0, 0, 0);
                badgeView.setText(count + "");
            } else if (count > 9 && count < 100) {
                badgeLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                badgeView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                badgeView.setText(count + "");
            } else {
                badgeLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                badgeView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                badgeView.setText("99+");
            }
            badgeView.setLayoutParams(badgeLayoutParams);
        }
    }
}
