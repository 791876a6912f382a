/*
 * Application base that records itself as the static instance, starts listening for battery
 * changes, then runs two overridable start-up hooks, environment before app. The config getters
 * return defaults for subclasses to override. appId and getAppId both end in getConfigId, and
 * getWechatId reads the manifest's meta-data.
 */
package com.android.base.application;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.base.broadcast.BatteryReceiver;

/**
 * The application base: sets the environment, then lets the app initialise itself, and gives
 * every part of the program the application context.
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp instance() {
        return instance;
    }

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the receiver, both hooks and anything they call can reach the
        // application through instance().
        instance = this;
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state right
        // after registering, and each change after that.
        registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        initEnvironment();
        initApp();
    }

    public void initEnvironment() {
    }

    public void initApp() {
    }

    public String getConfigId() {
        return "0";
    }

    public String getConfigName() {
        return "";
    }

    public String getAppPackage() {
        return getPackageName();
    }

    public String getConfigCode() {
        return "";
    }

    public void onLogout() {
    }

    public boolean isDebug() {
        return false;
    }

    /**
     * Overriding getConfigId alone also changes appId and getAppId, which both default to "0".
     */
    public String appId() {
        return getConfigId();
    }

    public String getAppId() {
        return appId();
    }

    /** The WeChat app id, from the manifest's WECHAT_APP_ID meta-data. */
    public String getWechatId() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data block or key gives an empty string, as does a failed package
            // lookup below.
            return info.metaData == null ? "" : info.metaData.getString("WECHAT_APP_ID", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
