/*
 * Fixed tabs of the main screen. Each tab has a numeric id, a label and a selector drawable for
 * its icon, and ids run from 1 to 5 in declaration order.
 */
package app.ui.feed;

import com.raltania.mofang.R;

public enum MainTab {
    HOME(1, "", R.drawable.selector_home_video),
    GAME(2, "", R.drawable.selector_home_game),
    TASK(3, "", R.drawable.selector_home_task),
    MESSAGE(4, "", R.drawable.selector_home_message),
    PROFILE(5, "", R.drawable.selector_home_mine);

    public int resId;
    public int id;
    public String label;

    MainTab(int id, String label, int resId) {
        this.id = id;
        this.label = label;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
