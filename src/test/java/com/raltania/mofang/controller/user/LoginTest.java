/*
 * Tests the login page that TestBackend.startMain opens, and what happens after login.
 * deliverFromWeChat copies the way WeChat answers an auth request: it builds an intent for
 * WXEntryActivity and starts that activity. The tests cover logging out, the visitor button and
 * the tab bar, the agreement and privacy links, the toast shown when WeChat is not installed, a
 * successful WeChat login, and a refused code followed by a retry that works.
 */
package com.raltania.mofang.controller.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.MainFragment;
import com.raltania.mofang.controller.browser.BrowserActivity;
import com.raltania.mofang.overlay.ReLoginDialog;
import com.raltania.mofang.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lib.module.app.wechat.WeChatManager;
import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;

    @Before
    public void start() {
        activity = TestBackend.startMain();
    }

    /** Delivers a login answer to the app the way WeChat does: an intent to its WXEntryActivity. */
    private static void deliverFromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The answer carries the same state value that the app's WeChat manager uses for its auth
        // requests.
        resp.state = WeChatManager.AUTH_STATE;
        Bundle bundle = new Bundle();
        // The auth response writes its code and state into the bundle, which goes into the
        // intent's extras.
        resp.toBundle(bundle);
        // The app id in the message content is taken from the manager's hashCode, and the checksum
        // below is built from the same content.
        String content = "weixin://sendresp?appid=" + WeChatManager.getInstance().hashCode();
        // The checksum is computed from the same content, SDK version number and package that are
        // put into the extras.
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 638058496)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
        // setup runs the activity's creation, which handles the intent and passes the code on to
        // the login flow.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void afterALogoutTheAppAnswersForAnEmptyUser() {
        App.instance().onLogout();
        assertNull(App.getCurrentUserId());
        // After logout, both the user id and the WeChat code are empty.
        assertTrue(App.hasNoWxCode());
    }

    @Test
    public void visitorLoginShowsTheTabBar() {
        activity.findViewById(R.id.btn_visitor_login).performClick();
        assertTrue(activity.navigator.getCurrentFragment() instanceof MainFragment);
        ViewGroup tabBar = activity.findViewById(R.id.tab_bar);
        // The tab bar has five tabs, the first one starts selected, and selecting tab 2 clears the
        // first.
        assertEquals(5, tabBar.getChildCount());
        assertTrue(tabBar.getChildAt(0).isSelected());
        tabBar.getChildAt(2).performClick();
        assertTrue(tabBar.getChildAt(2).isSelected());
        assertTrue(!tabBar.getChildAt(0).isSelected());
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        activity.findViewById(R.id.btn_agreement).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(backend.server.baseUrl + "h5/agreement.html", agreement.getStringExtra(BrowserActivity.EXTRA_URL));
        activity.findViewById(R.id.btn_privacy).performClick();
        assertEquals(backend.server.baseUrl + "h5/privacy.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra(BrowserActivity.EXTRA_URL));
    }

    @Test
    public void weChatLoginWithoutWeChatToasts() {
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btn_wechat_login).performClick();
        // Robolectric has no WeChat installed, so the button shows exactly one toast instead of
        // starting a login.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void weChatAnswerLogsInAndOpensTheMainScreen() {
        // The access key is saved first: the login keeps the same key, and the user id is the part
        // after "_" in it.
        String accessKey = App.getCurrentUser().accessKey;
        deliverFromWeChat("wx-code-1");
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof MainFragment);
        assertEquals("wx-code-1", App.getCurrentUser().getToken());
        assertEquals(accessKey, App.getCurrentUser().getAccessKey());
        assertEquals(accessKey.split("_")[1], App.getCurrentUser().getUserId());
        assertEquals("wx-code-1", backend.server.usersByKey.get(accessKey).get("wechatCode"));
    }

    @Test
    public void refusedBindShowsTheServersMessageAndALaterCodeLogsIn() {
        // An empty code is refused by the server, whose message is shown in a ReLoginDialog while
        // the login page is hidden.
        deliverFromWeChat("");
        Login login = (Login) activity.navigator.getCurrentFragment();
        TestBackend.await(() -> login.getChildFragmentManager().findFragmentByTag("ReLoginDialog") != null);
        ReLoginDialog dialog = (ReLoginDialog) login.getChildFragmentManager().findFragmentByTag("ReLoginDialog");
        assertNotNull(dialog);
        assertEquals("无效的授权码", dialog.getArguments().getString("message"));
        assertEquals(View.GONE, login.getPage().getVisibility());

        int toasts = ShadowToast.shownToastCount();
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The retry is handled on the main looper, so the looper is run before the toast count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // the WeChat login again, without WeChat here
        deliverFromWeChat("wx-code-2");
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof MainFragment);
        // Both codes reach the bind endpoint, the refused one and the one that is accepted.
        assertEquals(2, backend.server.calls("bp/user/bindOrLoginByWechat").size());
        assertEquals("wx-code-2", App.getCurrentUser().getToken());
    }
}
