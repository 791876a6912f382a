/*
 * Describes one tab through its title and two drawable resources, one for the normal icon and one
 * for the selected icon.
 */
package ui.tab.api;

import android.support.annotation.DrawableRes;

public interface TabItemInfo {
    String getTitle();

    @DrawableRes
    int getIconResId();

    @DrawableRes
    int getSelectedIconResId();
}
