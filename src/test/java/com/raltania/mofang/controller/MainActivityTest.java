/*
 * Starts the main activity under Robolectric with the TestBackend rule's server and checks what
 * start-up does. A fresh start must register a user, hand its access key to the ad SDK, bind push
 * for that user and device, and land on Login. A saved login must pass through the splash to the
 * main screen, whether or not the splash position loads anything. Further tests cover the double
 * back press and a tapped push message opening the browser screen. They also cover the resident
 * notification service, whose status text follows the rewarded flag and whose tap leads back to
 * the task tab.
 */
package com.raltania.mofang.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltezo.adsdkgroup.AdSDK;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.controller.home.HomeTask;
import com.raltania.mofang.controller.user.Login;
import com.raltania.mofang.service.NotificationService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.device.DeviceInfo;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void firstStartRegistersTheDeviceStartsTheSdksAndShowsLogin() {
        // Resets the cached device id and puts "device-7" in as the ANDROID_ID; both push calls
        // below must carry that value.
        DeviceInfo.deviceId = "";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        MainActivity activity = TestBackend.startMain();
        assertTrue(activity.navigator.getCurrentFragment() instanceof Login);

        // The start registered a new user on the server, and its key is the one now held both by
        // App's current user and by the ad SDK.
        String key = App.getCurrentUser().accessKey;
        Map<String, Object> user = backend.server.usersByKey.get(key);
        assertNotNull(user);
        assertEquals(key, AdSDK.instance().getAccessKey());
        // The nickname and user id come later than the key and must match the server's user
        // record, so the test waits before comparing them.
        TestBackend.await(() -> App.getCurrentUser().nickName != null);
        assertEquals(user.get("nickName"), App.getCurrentUser().nickName);
        assertEquals(user.get("userId"), App.getCurrentUser().getUserId());
        // Push bind uses the user id as its alias; the two push calls are awaited separately
        // before their parameters are read.
        TestBackend.await(() -> !backend.server.calls("push/bind").isEmpty());
        assertEquals(user.get("userId"), backend.server.calls("push/bind").get(0).params.get("alias"));
        TestBackend.await(() -> !backend.server.calls("push/register").isEmpty());
        assertEquals("device-7", backend.server.calls("push/register").get(0).params.get("deviceId"));
        assertEquals("device-7", backend.server.calls("push/bind").get(0).params.get("deviceId"));
    }

    @Test
    public void aSavedLoginGoesThroughTheSplashToTheMainScreen() {
        // Saves a login for a user the server already knows, so the start skips Login and goes
        // through the splash instead.
        App.getCurrentUser().setAccessKey(backend.server.newUser().get("accessKey").toString()).setWxCode("code").saveToPref();
        MainActivity activity = TestBackend.startMain();
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof MainFragment);
        // The splash must ask the ad config for the splash position code, passed as a string in
        // posId.
        assertEquals(String.valueOf(c.m.a.n.env.EnvFlags.splashAdCode), backend.server.calls("ad/config").get(0).params.get("posId"));
        ViewGroup tabBar = activity.findViewById(R.id.tab_bar);
        assertEquals(5, tabBar.getChildCount());
        // Only the pre-made user exists, so a start with a saved login must not register another
        // one.
        assertTrue(backend.server.usersByKey.size() == 1);
    }

    @Test
    public void aSplashPositionThatLoadsNothingStillLeadsToTheMainScreen() {
        // Maps the splash position to type 28 on the server, the case this test treats as a
        // position that loads nothing.
        backend.server.adTypes.put(c.m.a.n.env.EnvFlags.splashAdCode, 28);
        App.getCurrentUser().setAccessKey(backend.server.newUser().get("accessKey").toString()).setWxCode("code").saveToPref();
        MainActivity activity = TestBackend.startMain();
        TestBackend.await(() -> !backend.server.calls("ad/config").isEmpty());
        // Advancing the main looper by the splash's full wait must be enough to reach the main
        // screen without any ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SplashAd.WAIT_SECONDS));
        assertTrue(activity.navigator.getCurrentFragment() instanceof MainFragment);
    }

    @Test
    public void backTwiceWithinASecondLeavesTheApp() {
        MainActivity activity = TestBackend.startMain();
        // The first back only shows the exit toast; a second one right after it finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTappedPushMessageOpensItsPage() {
        MainActivity activity = TestBackend.startMain();
        // A push_url extra on a new intent must start BrowserActivity with that URL under
        // EXTRA_URL.
        activity.onNewIntent(new Intent().putExtra("push_url", "http://127.0.0.1:1/news"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/news", started.getStringExtra(BrowserActivity.EXTRA_URL));
    }

    /**
     * Inflates the notification's big RemoteViews into real views and reads the status text, since
     * the RemoteViews themselves expose no text.
     */
    private static String status(Context context, Notification notification) {
        TextView status = notification.bigContentView.apply(context, null).findViewById(R.id.notice_status_text);
        return status.getText().toString();
    }

    @Test
    public void theResidentNotificationShowsItsRewardAndATapOpensTheTasks() {
        App.getCurrentUser().setAccessKey(backend.server.newUser().get("accessKey").toString()).setWxCode("code").saveToPref();
        MainActivity activity = TestBackend.startMain();
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof MainFragment);
        // Start-up starts more than one service, so this pops started intents until it reaches the
        // NotificationService one, which is reused below.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        while (!NotificationService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(activity.getApplication()).getNextStartedService();
        }

        // Runs the service by hand with start id 1. Without the rewarded extra, it must post a
        // notification with the custom layout, the first status text and FLAG_NO_CLEAR.
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.layout.layout_notification, notification.contentView.getLayoutId());
        assertEquals("待领取", status(activity, notification));
        assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);

        // The same intent with EXTRA_REWARDED set to true, sent as start id 2, must change the
        // status text of the first posted notification.
        Robolectric.buildService(NotificationService.class,
                new Intent(service).putExtra(NotificationService.EXTRA_REWARDED, true)).create().startCommand(0, 2);
        notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("去领钱", status(activity, notification));

        // Passing the notification's saved content intent to onNewIntent must put a fresh
        // MainFragment on top, not the one from before, with the HomeTask page as its visible
        // child.
        Fragment before = activity.navigator.getCurrentFragment();
        activity.onNewIntent(shadowOf(notification.contentIntent).getSavedIntent());
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof MainFragment
                && activity.navigator.getCurrentFragment() != before);
        boolean taskShown = false;
        for (Fragment page : activity.navigator.getCurrentFragment().getChildFragmentManager().getFragments()) {
            taskShown |= page instanceof HomeTask && !page.isHidden();
        }
        assertTrue(taskShown);
    }
}
