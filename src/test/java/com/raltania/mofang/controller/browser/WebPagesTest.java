/*
 * Exercises the app's web pages, all served from the TestBackend rule's server: the standalone
 * browser activity, the task and game tabs of the main screen, the read task and a native bridge
 * page. Pages are driven through their WebView clients and download listeners, through JSON
 * messages posted to the JS bridge, and through EventBus strings. The checks cover which page may
 * open Login over the bridge and what the task page reloads on each event. They also cover how app
 * links and downloads are handled on every kind of page, along with titles and back navigation.
 */
package com.raltania.mofang.controller.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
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


import java.util.HashMap;
import java.util.Map;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private static void send(BridgeWebViewNative webView, String func) {
        // Builds the bridge message for a function name with no arguments, always under the
        // callback id "cb1".
        webView.getBridge().postMessage("{\"func\":\"" + func + "\"}", "cb1");
    }

    @Test
    public void theBrowserScreenShowsThePageTitleAndItsBridgeOpensLoginThereAlone() {
        // Opening the game tab first keeps a second bridge page alive in the main activity, so the
        // check below can show that Login opens only in the activity the message came from.
        MainActivity main = TestBackend.startAsVisitor();
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(1).performClick(); // the game tab's page lives too
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra(BrowserActivity.EXTRA_URL, backend.server.baseUrl + "h5/mall.html")
                        .putExtra(BrowserActivity.EXTRA_TITLE, "金币商城")).setup();
        BrowserActivity activity = controller.get();
        TXBrowser browser = (TXBrowser) activity.navigator.getCurrentFragment();
        assertEquals("金币商城", ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString());
        // The title extra fills the title bar, and the URL extra becomes the browser's url.
        assertEquals(backend.server.baseUrl + "h5/mall.html", browser.url);

        // a page that a link led away from the app's server calls nothing
        browser.webView.loadUrl("http://127.0.0.1:1/elsewhere.html");
        // While the page sits on another origin, openLogin must do nothing; after the app's own
        // URL is reloaded, the same call opens Login in the browser activity and not in the main
        // one.
        browser.webView.getBridge().postMessage("{\"func\":\"openLogin\"}", "cb0");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.navigator.getCurrentFragment() instanceof Login);
        browser.webView.loadUrl(browser.url);
        browser.webView.getBridge().postMessage("{\"func\":\"openLogin\"}", "cb1");
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof Login);
        assertFalse(main.navigator.getCurrentFragment() instanceof Login);

        // Back is pressed on the Login page before the download check.
        activity.onBackPressed();
        // a link to an app is downloaded, whatever page it is on
        android.webkit.WebView page = (android.webkit.WebView) browser.webView.getView();
        // A package-archive MIME type must bring the download toast; the left title icon then
        // finishes the activity, and the controller runs the rest of its lifecycle.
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
        // After the tab click, the task page is the second child fragment of the main fragment.
        HomeTask task = (HomeTask) activity.navigator.getCurrentFragment().getChildFragmentManager().getFragments().get(1);
        assertEquals(backend.server.baseUrl + "h5/task.html", shadowOf(task.webView).getLastLoadedUrl());
        // The visitor's access key must be in the cookies for the server URL, so the task page's
        // requests carry that user's key.
        assertTrue(CookieManager.getInstance().getCookie(backend.server.baseUrl).contains("accessKey=" + App.getCurrentUser().accessKey));

        // "updatevm" runs the page's updateHallData script, while "loginback" reloads the task
        // URL. Both still work after backLastPage, which on this tab is recorded as the function
        // name and leaves the activity running.
        EventBus.getDefault().post("updatevm");
        assertEquals("javascript:window.vm.updateHallData();", shadowOf(task.webView).getLastLoadedUrl());
        EventBus.getDefault().post("loginback");
        assertEquals(backend.server.baseUrl + "h5/task.html", shadowOf(task.webView).getLastLoadedUrl());
        send(task.webView, "backLastPage");
        TestBackend.await(() -> "backLastPage".equals(task.functionName));
        assertFalse(activity.isFinishing());
        EventBus.getDefault().post("updatevm");
        assertEquals("javascript:window.vm.updateHallData();", shadowOf(task.webView).getLastLoadedUrl());
    }

    @Test
    public void theGameTabLoadsItsAdWindowsAndItsBridgeOpensLogin() {
        MainActivity activity = TestBackend.startAsVisitor();
        ((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        InstallWin game = (InstallWin) activity.navigator.getCurrentFragment().getChildFragmentManager().getFragments().get(1);
        assertEquals(backend.server.baseUrl + "h5/game.html", shadowOf(game.webView).getLastLoadedUrl());
        // The top ad window must become visible and title its ad with the slot the server returns.
        game.showTopWindow();
        TestBackend.await(() -> game.topContainer.getVisibility() == View.VISIBLE);
        TextView title = game.topContainer.findViewById(R.id.ad_title);
        assertEquals("广告 slot1000113", title.getText().toString());

        // Unlike a page on another origin, the game page's openLogin reaches the navigator.
        game.webView.getBridge().postMessage("{\"func\":\"openLogin\"}", "cb9");
        TestBackend.await(() -> activity.navigator.getCurrentFragment() instanceof Login);
    }

    private static WebResourceRequest link(String url) {
        // A main-frame GET link with a user gesture and no headers, as a tap on a link would give.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void aLinkToAnAppGoesToTheAppAndAFileThatNoAppViewsLeavesEachPageAsItWas() {
        MainActivity activity = TestBackend.startAsVisitor();
        ((ViewGroup) activity.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        InstallWin game = (InstallWin) activity.navigator.getCurrentFragment().getChildFragmentManager().getFragments().get(1);
        // The same read task as in ReadTaskTest, pushed so that its WebView exists; the browser
        // activity supplies a third kind of page.
        BrowserReadTask read = BrowserReadTask.createReadTask(backend.server.baseUrl + "h5/news.html", "token", "100",
                "阅读", 1, "阅读新闻", 10, "5_7", "3");
        activity.navigator.startForResult(read, activity.getNavContainer());
        TXBrowser browser = (TXBrowser) Robolectric.buildActivity(BrowserActivity.class, new Intent()
                .putExtra(BrowserActivity.EXTRA_URL, backend.server.baseUrl + "h5/mall.html")).setup().get()
                .navigator.getCurrentFragment();
        for (android.webkit.WebView page : new android.webkit.WebView[]{game.webView,
                (android.webkit.WebView) read.webView.getView(), (android.webkit.WebView) browser.webView.getView()}) {
            // Every page must take over a market link and start an activity with that link as its
            // data.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link("market://details?id=x")));
            assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
            // With activity checks on, starting an activity that nothing resolves throws, so the
            // PDF download must not let such a failure escape. The checks are turned off again for
            // the next page's market link.
            shadowOf(activity.getApplication()).checkActivities(true);
            shadowOf(page).getDownloadListener().onDownloadStart(backend.server.baseUrl + "media/report.pdf",
                    "", "", "application/pdf", 10);
            shadowOf(activity.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void aNativeBridgePageShowsItsTitleAndClosesOnBack() {
        MainActivity activity = TestBackend.startMain();
        // Title and URL are set as fields before the page is pushed; the page must hide its
        // right-hand title text, and back must remove it.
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
