/*
 * Runs after a refreshing page load, scrolls the pager back to its first item and starts playing
 * it through selectPage.
 */
package com.raltania.mofang.controller.video;

public class RestoreScrollRunnable implements Runnable {
    public final PageLoadCallback callback;

    public RestoreScrollRunnable(PageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // While the fragment is flagged resumed, only list type 1000 restores, and it clears the
        // flag so later restores take the second branch.
        if (PlayFragment.isResumed(callback.fragment)) {
            if (callback.type == 1000) {

                callback.fragment.scrollToSavedPosition(0);
                PlayFragment.selectPage(callback.fragment, 0, PlayFragment.layoutManagerOf(callback.fragment)
                        .findViewByPosition(0));
                PlayFragment.setResumed(callback.fragment, false);
                return;
            }
        }
        // Once the flag is cleared, every restore goes to the top and plays item 0.
        if (!PlayFragment.isResumed(callback.fragment)) {

            callback.fragment.scrollToSavedPosition(0);
            PlayFragment.selectPage(callback.fragment, 0, PlayFragment.layoutManagerOf(callback.fragment)
                    .findViewByPosition(0));
        }
    }
}
