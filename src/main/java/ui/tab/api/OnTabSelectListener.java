/*
 * Callback for tab taps: onTabSelect reports a newly chosen tab, and onTabReselect reports a tap
 * on the tab that is already current. Both receive the tab's index.
 */
package ui.tab.api;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    /**
     * 重复点击事件
     */
    void onTabReselect(int position);
}
