package com.android.base.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.navigation.Page;

/**
 * Shows pages in one container of a fragment manager: the first page is the root, each later one
 * goes on top of the back stack and hides the page below it.
 */
public class Navigator {

    private final FragmentManager fragmentManager;

    public Navigator(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void startForResult(Page page, int containerId) {
        Fragment fragment = (Fragment) page;
        Fragment current = getCurrentFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current == null) {
            transaction.add(containerId, fragment);
        } else {
            transaction.add(containerId, fragment).hide(current).addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /** Puts the page in place of the current one, clearing the back stack. */
    public void replace(Page page, int containerId) {
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(containerId, (Fragment) page).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /** The page opened last above the root, or null when only the root is shown. */
    public Fragment topFragment() {
        return fragmentManager.getBackStackEntryCount() == 0 ? null : getCurrentFragment();
    }

    /** The page on screen (headless fragments, such as an image loader's, are no pages; nor is one whose parent page is hidden). */
    public Fragment getCurrentFragment() {
        for (int i = fragmentManager.getFragments().size() - 1; i >= 0; i--) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            Fragment parent = fragment.getParentFragment();
            if (fragment instanceof Page && fragment.isAdded() && !fragment.isHidden()
                    && (parent == null || !parent.isHidden())) {
                return fragment;
            }
        }
        return null;
    }

    /** Closes the given page, or the top one when it is null; false when only the root is left. */
    public boolean pop(Fragment fragment) {
        if (fragmentManager.getBackStackEntryCount() == 0 || (fragment != null && fragment != topFragment())) {
            return false;
        }
        return fragmentManager.popBackStackImmediate();
    }
}
