package com.raltania.mofang.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.AdSDK;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.controller.user.Login;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void firstStartRegistersTheDeviceStartsTheSdksAndShowsLogin() {
        MainActivity activity = TestBackend.startMain();
        assertTrue(activity.navigator.getCurrentFragment() instanceof Login);

        String key = App.getCurrentUser().accessKey;
        Map<String, Object> user = backend.server.usersByKey.get(key);
        assertNotNull(user);
        assertEquals(key, AdSDK.instance().getAccessKey());
        TestBackend.await(() -> App.getCurrentUser().nickName != null);
        assertEquals(user.get("nickName"), App.getCurrentUser().nickName);
        assertEquals(user.get("userId"), App.getCurrentUser().userId());
        TestBackend.await(() -> !backend.server.calls("push/bind").isEmpty());
        assertEquals(user.get("userId"), backend.server.calls("push/bind").get(0).params.get("alias"));
        assertFalse(backend.server.calls("push/register").isEmpty());
    }

    @Test
    public void aSavedLoginGoesThroughTheSplashToTheMainScreen() {
        App.getCurrentUser().setAccessKey(backend.server.newUser().get("accessKey").toString()).setToken("code").save();
        MainActivity activity = TestBackend.startMain();
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof MainFragment);
        assertEquals(String.valueOf(c.m.a.n.env.EnvFlags.primaryCode), backend.server.calls("ad/config").get(0).params.get("posId"));
        ViewGroup tabBar = activity.findViewById(R.id.tab_bar);
        assertEquals(5, tabBar.getChildCount());
        assertTrue(backend.server.usersByKey.size() == 1);
    }

    @Test
    public void backTwiceWithinASecondLeavesTheApp() {
        MainActivity activity = TestBackend.startMain();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTappedPushMessageOpensItsPage() {
        MainActivity activity = TestBackend.startMain();
        activity.onNewIntent(new Intent().putExtra("push_url", "http://127.0.0.1:1/news"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/news", started.getStringExtra(BrowserActivity.EXTRA_URL));
    }
}
