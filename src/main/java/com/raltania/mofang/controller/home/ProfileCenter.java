package com.raltania.mofang.controller.home;

/**
 * The user's profile opened from the "me" page: the profile page as a page of its own, which
 * back closes.
 */
public class ProfileCenter extends HomeProfile {

    public static ProfileCenter newInstance() {
        return new ProfileCenter();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
