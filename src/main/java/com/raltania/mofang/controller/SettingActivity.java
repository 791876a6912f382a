package com.raltania.mofang.controller;

import android.app.Activity;
import android.content.Intent;

import com.android.base.controller.BaseActivity;
import com.raltania.mofang.controller.settings.Settings;

/**
 * The settings screen.
 */
public class SettingActivity extends BaseActivity {

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public void onInit() {
        super.onInit();
        navigator.startForResult(new Settings(), getNavContainer());
    }
}
