/*
 * Hosts the app's navigator and starts the first page. On init it requests permissions, starts
 * push, and registers for navigation events. It also makes sure an access key exists, registering
 * a user when it is missing, before initialising the ad and push SDKs and opening either SplashAd
 * or Login. Navigation requests arrive through EventBus and either launch an activity or start a
 * page. Back at the root needs two presses within one second. The time between onResume and
 * onPause is reported as app use.
 */
package com.raltania.mofang.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.device.DeviceInfo;
import app.analytics.event.EventTracker;
import app.analytics.ActivityLauncher;
import app.main.core.common.AppSettings;
import app.analytics.NavigationEvents;
import app.util.NotificationHelper;
import app.config.ConfigHolder;
import app.config.DefaultAppConfig;
import app.navigation.Page;
import app.permission.PermissionHelper;
import app.push.PushIntentHandler;
import app.remote.api.UserApi;
import lib.app.core.remote.callback.ApiCallback;
import lib.base.core.net.error.ApiError;
import app.startup.AsyncInitializer;
import app.common.LocationCache;
import lib.base.core.util.ToastUtils;
import app.util.NetworkUtils;
import c.m.a.o.ui.RewardNotification;

import com.android.base.application.BaseApp;
import com.android.base.controller.BaseActivity;
import com.android.base.controller.BaseFragment;
import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.pushsdk.core.PushManager;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.remote.model.VmAccessKey;
import com.raltania.mofang.remote.model.VmUserInfo;
import com.raltania.mofang.service.NotificationService;
import com.raltania.mofang.video.widget.FloatingDragger;
import com.tencent.mm.opensdk.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Static, so the double-press window is shared by all instances in the process.
     */
    public static long lastBackPressTime;
    /**
     * Holds the dragger created by the most recent setContentView call.
     */
    public static FloatingDragger floatingDragger;
    /**
     * Set in onResume and read in onPause to compute the visible duration.
     */
    public long resumeTime;
    public View contentView;
    public SplashAd splashAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views created there use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInit() {
        super.onInit();
        Log.e("activity", "activity");
        PermissionHelper.request(this, false);
        PushManager.initPush(BaseApp.instance(), getPackageName(), "com.boda.cvideo.push.CHReceiver");
        // 初始化事件监听
        NavigationEvents.register(this);
        // Without an access key, a user is registered first; both outcomes of that call end in
        // initSdks, so the first page is started either way.
        if (NetworkUtils.isEmpty(App.getCurrentUser().getAccessKey())) {
            fetchAccessKey();
        } else {
            initSdks();
        }
        // The notification service and helper run only when the noticeBoard setting is on.
        if (AppSettings.get().noticeBoard) {
            NotificationService.start(this);
            NotificationHelper.init(this);
        }
        // 子线程初始化
        new InitThread().start();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The push payload is handled first, then the resident-notification flag.
        PushIntentHandler.handle(context, intent);
        handleNotificationIntent(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Wraps the requested layout in a FloatingDragger and installs the dragger's view as the
        // real content.
        floatingDragger = new FloatingDragger(this, layoutResID);
        contentView = floatingDragger.getView();
        super.setContentView(contentView);
    }

    /**
     * Runs AsyncInitializer off the main thread; it is started at the end of onInit.
     */
    public class InitThread extends Thread {
        @Override
        public void run() {
            super.run();
            AsyncInitializer.init(BaseApp.instance());
        }
    }

    public final void fetchAccessKey() {
        UserApi.getInstance()
                .registerUser()
                .subscribe(new ApiCallback<VmAccessKey>(context) {
                    @Override
                    public void onSuccess(VmAccessKey vmAccessKey) {
                        // The key is stored first so that initSdks reads it from the current user.
                        // loadUserInfo is asynchronous and may finish after initSdks has run.
                        App.getCurrentUser().setAccessKey(vmAccessKey.accessKey);
                        loadUserInfo(vmAccessKey.accessKey);
                        initSdks();
                    }

                    @Override
                    public void onFailure(ApiError exp) {
                        super.onFailure(exp);
                        initSdks();
                    }
                });
    }

    /**
     * Casts the navigator's current fragment, so it throws ClassCastException if that fragment is
     * not a Page.
     */
    public Page getRootPage() {
        return (Page) navigator.getCurrentFragment();
    }

    public final void loadUserInfo(final String accessKey) {
        UserApi.getInstance()
                .getUserInfo()
                .subscribe(new ApiCallback<VmUserInfo>(context) {
                    @Override
                    public void onSuccess(VmUserInfo vmUserInfo) {
                        // Saves the login under the access key passed in, together with the
                        // fetched profile fields, and then pushes the user id to the ad SDK.
                        App.getCurrentUser().saveLogin(accessKey,
                                vmUserInfo.mobile,
                                vmUserInfo.photoUrl,
                                vmUserInfo.nickName,
                                vmUserInfo.createTime);
                        updateUserProperty();
                    }
                });
    }

    public final void initSdks() {
        try {
            initAdSdk();
            PushManager.bindAll(BaseApp.instance(), App.getCurrentUser().getUserId(), "1.0.0");
            // A stored token opens SplashAd; without one, Login is started with -1.
            if (NetworkUtils.isNotEmpty(App.getCurrentUser().getToken())) {
                splashAd = SplashAd.newInstance();
                navigator.startForResult(splashAd, getNavContainer());
            } else {
                navigator.startForResult(Login.newInstance(-1), getNavContainer());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAdSdk() {
        try {
            // appId is parsed as an int. A non-numeric value throws, which is caught below and
            // skips the remaining setup, including updateUserProperty.
            AdSDK.instance().init(BaseApp.instance(),
                    App.getCurrentUser().getAccessKey(),
                    Integer.parseInt(BaseApp.instance().appId()),
                    getAppLabel(BaseApp.instance()));
            UserProperty userProperty = new UserProperty.Builder()
                    .setAppid(Integer.parseInt(BaseApp.instance().appId()))
                    .setActiveChannel(DeviceInfo.channel)
                    .setAnonymous(App.hasNoWxCode())
                    .setFilterRegion(false)
                    .setLocation(new Double[]{LocationCache.latitude(), LocationCache.longitude()})
                    .setVestPackge("com.raltania.mofang")
                    .setProduct(ConfigHolder.getConfig().product())
                    .build();
            AdSDK.instance().upDateUserProperty(userProperty);
            AdSDK.instance().setEnableDebug(false);
            AdSDK.instance().setKsAppId(DefaultAppConfig.ksAppId());
            AdSDK.instance().setTopOnAppId(ConfigHolder.getConfig().topOnAppId(),
                    ConfigHolder.getConfig().topOnAppKey());
            AdSDK.instance().setZzAppId(ConfigHolder.getConfig().zzAppId(), "com.raltania.mofang");
            AdSDK.instance().setOneWayAppId(ConfigHolder.getConfig().oneWayAppId());
            AdSDK.instance().setTtAppId(DefaultAppConfig.ttAppId());
            updateUserProperty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the navigator has no top fragment does back go through the exit confirmation;
        // otherwise the default handling runs.
        if (navigator != null && navigator.topFragment() == null) {
            handleBackExit();
        } else {
            super.onBackPressed();
        }
    }

    public void handleBackExit() {
        long now = System.currentTimeMillis();
        // Example: a press at t=5000 ms shows the toast, and a press at t=5800 ms is 800 ms later,
        // which is within 1000, so the activity finishes. Every press resets lastBackPressTime, so
        // each press starts a new window.
        if (now - lastBackPressTime <= 1000) {
            finish();
        } else {
            ToastUtils.show("再按一次返回退出应用");
        }
        lastBackPressTime = now;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered avoids EventBus complaining about an unknown
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        App.releaseSdks();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the start, end and duration of the period since the last onResume.
        EventTracker.trackAppUse(resumeTime,
                System.currentTimeMillis(),
                System.currentTimeMillis() - resumeTime);
    }

    /**
     * Delivered on the main thread. Names that ActivityLauncher recognises are launched from the
     * top fragment; anything else is started as a page in the nav container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventArrive(NavigationEvents.NavigateEvent navigation) {
        Page page = navigation.getPage();
        String activityClassName = navigation.getActivityName();
        try {
            if (ActivityLauncher.isActivity(activityClassName)) {
                ActivityLauncher.launch((BaseFragment) navigator.topFragment(), activityClassName, true);
            } else {
                navigator.startForResult(page, getNavContainer());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postPageEvent(Page page) {
        // Static, so any code can request navigation; the event reaches onEventArrive of a
        // registered activity.
        EventBus.getDefault().post(new NavigationEvents.NavigateEvent(page));
    }

    public final void updateUserProperty() {
        try {
            // The user id falls back to 0 when none is stored; a non-numeric id throws and is
            // caught below.
            long userId = NetworkUtils.isNotEmpty(App.getCurrentUser().getUserId()) ? Long.parseLong(App.getCurrentUserId()) : 0;

            // 连续刷不要重新new, 只更新userId
            UserProperty userProperty = AdSDK.instance().getUserProperty();
            // Reusing the SDK's existing property keeps fields set in initAdSdk, such as location,
            // and changes only the user id. The builder path runs only when none exists and sets
            // no location.
            if (userProperty != null) {
                userProperty.setUserid(userId);
            } else {
                userProperty = new UserProperty.Builder()
                        .setAppid(Integer.parseInt(BaseApp.instance().appId()))
                        .setActiveChannel(DeviceInfo.channel)
                        .setAnonymous(App.hasNoWxCode())
                        .setFilterRegion(false)
                        .setVestPackge("com.raltania.mofang")
                        .setUserid(userId)
                        .setProduct(ConfigHolder.getConfig().product())
                        .build();
            }
            AdSDK.instance().upDateUserProperty(userProperty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理通知
    public final void handleNotificationIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only intents whose NOTIFICATION_FLAG extra equals the resident notification id are acted
        // on; other intents are ignored.
        String notificationFlag = intent.getStringExtra("NOTIFICATION_FLAG");
        if (NetworkUtils.isEqual(notificationFlag,
                "resident_notification_id")) {
            EventTracker.trackClick("", "");
            Bundle bundle = new Bundle();
            // Passes along whether the reward notification currently holds a reward, so the opened
            // page can react to it.
            bundle.putBoolean(MainFragment.ARG_NOTIFY_REWARD, RewardNotification.Holder.getInstance().hasReward());
            Page page = SplashAd.fromBundle(bundle);
            // Posted through EventBus, so onEventArrive starts the page in the nav container.
            postPageEvent(page);
        }
    }

    public static synchronized String getAppLabel(Context context) {
        // Returns null on any failure, for example when labelRes is 0 because the label is not a
        // string resource, which makes getString throw.
        int labelRes = 0;
        try {
            labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
