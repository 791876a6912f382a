package com.raltania.mofang.controller.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.android.base.jsbridge.origin.BridgeWebViewNative;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.InstallWin;
import com.raltania.mofang.controller.MainActivity;
import com.raltania.mofang.controller.home.HomeTask;
import com.raltania.mofang.controller.user.Login;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;


import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private static void send(BridgeWebViewNative webView, String func) {
        webView.getBridge().postMessage("{\"func\":\"" + func + "\"}", "cb1");
    }

    @Test
    public void theBrowserScreenShowsThePageTitleAndItsBridgeOpensLoginThereAlone() {
        MainActivity main = TestBackend.startAsVisitor();
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(1).performClick(); // the game tab's page lives too
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra(BrowserActivity.EXTRA_URL, backend.server.baseUrl + "h5/mall.html")
                        .putExtra(BrowserActivity.EXTRA_TITLE, "金币商城")).setup();
        BrowserActivity activity = controller.get();
        TXBrowser browser = (TXBrowser) activity.navigator.getCurrentFragment();
        assertEquals("金币商城", ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString());
        assertEquals(backend.server.baseUrl + "h5/mall.html", browser.url);

        browser.webView.getBridge().postMessage("{\"func\":\"openLogin\"}", "cb1");
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof Login);
        assertFalse(main.navigator.getCurrentFragment() instanceof Login);

        activity.onBackPressed();
        // a link to an app is downloaded, whatever page it is on
        android.webkit.WebView page = (android.webkit.WebView) browser.webView.getView();
        shadowOf(page).getDownloadListener().onDownloadStart(backend.server.baseUrl + "media/mofang-x.apk",
                "", "", "application/vnd.android.package-archive", 10);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_title_left).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theTaskTabShowsTheTaskPageForTheUserAndReloadsAfterLogin() {
        MainActivity activity = TestBackend.startAsVisitor();
        ((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(2).performClick();
        HomeTask task = (HomeTask) activity.navigator.getCurrentFragment().getChildFragmentManager().getFragments().get(1);
        assertEquals(backend.server.baseUrl + "h5/task.html", shadowOf(task.webView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(backend.server.baseUrl).contains("accessKey=" + App.getCurrentUser().accessKey));

        EventBus.getDefault().post("updatevm");
        assertEquals("javascript:window.vm.updateHallData();", shadowOf(task.webView).getLastLoadedUrl());
        EventBus.getDefault().post("loginback");
        assertEquals(backend.server.baseUrl + "h5/task.html", shadowOf(task.webView).getLastLoadedUrl());
        EventBus.getDefault().post("updatevm");
        assertEquals("javascript:window.vm.updateHallData();", shadowOf(task.webView).getLastLoadedUrl());

        send(task.webView, "backLastPage");
        TestBackend.await(() -> "backLastPage".equals(task.functionName));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theGameTabLoadsItsAdWindowsAndItsBridgeOpensLogin() {
        MainActivity activity = TestBackend.startAsVisitor();
        ((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        InstallWin game = (InstallWin) activity.navigator.getCurrentFragment().getChildFragmentManager().getFragments().get(1);
        assertEquals(backend.server.baseUrl + "h5/game.html", shadowOf(game.webView).getLastLoadedUrl());
        game.showTopWindow();
        TestBackend.await(() -> game.topContainer.getVisibility() == View.VISIBLE);
        TextView title = game.topContainer.findViewById(R.id.ad_title);
        assertEquals("广告 slot1000113", title.getText().toString());

        game.webView.getBridge().postMessage("{\"func\":\"openLogin\"}", "cb9");
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof Login);
    }

    @Test
    public void aNativeBridgePageShowsItsTitleAndClosesOnBack() {
        MainActivity activity = TestBackend.startMain();
        JsBridgeBrowserNative page = new JsBridgeBrowserNative();
        page.url = backend.server.baseUrl + "h5/help.html";
        page.title = "帮助";
        activity.navigator.startForResult(page, activity.getNavContainer());
        assertEquals("帮助", ((TextView) page.findView(R.id.tv_title_text)).getText().toString());
        assertEquals(page.url, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.findView(R.id.titleRightText).getVisibility());
        activity.onBackPressed();
        assertFalse(page.isAdded());
    }
}
