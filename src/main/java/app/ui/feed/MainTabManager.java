/*
 * Keeps the ordered list of tabs for the main screen; the constructor fills it once.
 */
package app.ui.feed;

import java.util.ArrayList;
import java.util.List;

public class MainTabManager {

    public List<MainTab> tabs = new ArrayList<>();

    public MainTabManager() {
        resetTabs(false);
    }

    public List<MainTab> getTabs() {
        return tabs;
    }

    public synchronized boolean resetTabs(boolean reset) {
        // A true argument returns false and leaves the list as it is. False clears the list,
        // rebuilds it in a fixed order and returns true. The method is synchronized so two
        // rebuilds cannot interleave their clear and add calls.
        if (reset) return false;
        prepare();
        tabs.clear();
        tabs.add(MainTab.HOME);
        tabs.add(MainTab.GAME);
        tabs.add(MainTab.TASK);
        tabs.add(MainTab.MESSAGE);
        tabs.add(MainTab.PROFILE);
        return true;
    }

    public final void prepare() {

    }
}
