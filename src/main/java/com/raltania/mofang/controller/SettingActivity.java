package com.raltania.mofang.controller;

import android.app.Activity;
import android.content.Intent;

import com.android.base.controller.BaseActivity;
import com.raltania.mofang.controller.settings.Settings;

import org.greenrobot.eventbus.EventBus;

/**
 * The settings screen.
 */
public class SettingActivity extends BaseActivity {

    /** Set while a forced update holds the screen: finishing the screen then leaves the app. */
    public boolean leaveAppOnFinish;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public void onInit() {
        super.onInit();
        navigator.startForResult(new Settings(), getNavContainer());
    }

    @Override
    public void finish() {
        if (leaveAppOnFinish) {
            EventBus.getDefault().post("finishActivity"); // the main screen closes too
        }
        super.finish();
    }
}
