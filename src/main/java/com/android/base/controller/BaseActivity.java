/*
 * Activity that hosts pages in one container. It makes a Navigator over its fragment manager
 * before setting its layout and calling onInit. On back it lets the top page handle the key, then
 * pops one page, and it closes as usual only when no page is left above the root.
 */
package com.android.base.controller;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.android.base.R;

/**
 * An activity whose screens are pages in one container, shown through {@link #navigator}.
 */
public class BaseActivity extends FragmentActivity {

    public Context context;
    public Navigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        navigator = new Navigator(getSupportFragmentManager());
        // An override of layoutId must still hold a view with getNavContainer's id, since pages
        // are added there.
        setContentView(layoutId());
        onInit();
    }

    public int layoutId() {
        return R.layout.base_activity;
    }

    public int getNavContainer() {
        return R.id.nav_container;
    }

    public void onInit() {
    }

    @Override
    public void onBackPressed() {
        Fragment top = navigator.getCurrentFragment();
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) {
            return;
        }
        if (!navigator.pop(null)) {
            super.onBackPressed();
        }
    }
}
