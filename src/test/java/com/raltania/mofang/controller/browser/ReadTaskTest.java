/*
 * Tests the in-app article reading task against the TestBackend rule's server. The setup starts
 * the main activity, keeps the server's record for the current user and pushes a read task built
 * by createReadTask. The tests then feed page-load and scroll events, advance the main looper and
 * watch three things: the progress hint, the user's gold and the recorded finish calls. A variant
 * of the task opens H5TaskActivity instead and must report its end once its reading time has
 * passed.
 */
package com.raltania.mofang.controller.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import com.meltezo.adsdkgroup.activity.H5TaskActivity;
import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ReadTaskTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;
    private BrowserReadTask task;
    private Map<String, Object> user;

    @Before
    public void open() {
        activity = TestBackend.startMain();
        user = backend.server.usersByKey.get(App.getCurrentUser().accessKey);
        // Asks for 100 gold for one page; with the last argument "3" the task reads in its own
        // WebView, while the H5 test below passes "5" and gets an activity.
        task = BrowserReadTask.createReadTask(backend.server.baseUrl + "h5/news.html", "token", "100", "阅读",
                1, "阅读新闻", 10, "5_7", "3");
        activity.navigator.startForResult(task, activity.getNavContainer());
    }

    @Test
    public void readingAndScrollingCountsDownToTheRewardAskedOnce() {
        TextView hint = activity.findViewById(R.id.g_hint_text_view);
        // The hint counts pages read against the one required, so it shows "0/1" until the first
        // onPageFinished.
        assertEquals("0/1", hint.getText().toString());
        // the article loads: one page read before the time is up
        android.webkit.WebView page = (android.webkit.WebView) task.webView.getView();
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.server.baseUrl + "h5/news.html");
        assertEquals("1/1", hint.getText().toString());
        // the reader scrolls the page now and then, as a person reads
        TestBackend.await(() -> {
            // Each round scrolls 40 pixels and advances half a second, so reading time passes only
            // alongside scrolling; the loop ends once the server lists the read finish as done.
            task.webView.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return Rewards.finished(user);
        });
        // The reward equals the "100" passed at creation, and half a second more must not send a
        // second finish call.
        assertEquals(100, user.get("gold"));
        assertEquals("1/1", hint.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, backend.server.calls("shua-video/task/finish/read").size());
    }

    @Test
    public void anH5ReadTaskTellsItsEndAfterItsReadingTime() {
        BrowserReadTask h5 = BrowserReadTask.createReadTask(backend.server.baseUrl + "h5/news.html", "token", "100",
                "阅读", 1, "阅读新闻", 10, "5_7", "5");
        activity.navigator.startForResult(h5, activity.getNavContainer());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5TaskActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<H5TaskActivity> page = Robolectric.buildActivity(H5TaskActivity.class, started).setup();
        // Advancing the looper by READ_SECONDS must be enough for the completion toast; the
        // activity is then taken through the rest of its lifecycle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(H5TaskActivity.READ_SECONDS));
        assertTrue(ShadowToast.showedToast("阅读任务完成"));
        page.pause().stop().destroy();
    }

    @Test
    public void leavingEarlyAsksToKeepReading() {
        // Back before the task is finished opens a dialog asking the reader to keep going and
        // leaves the task attached.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("再坚持一下", shadowTitle(dialog));
        assertTrue(task.isAdded());
    }

    private static String shadowTitle(AlertDialog dialog) {
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getTitle());
    }

    /** Reads the backend's record of finished tasks. */
    static class Rewards {
        /**
         * Reads the "finished" entry as a set of endpoint paths; a user without the entry has
         * finished nothing.
         */
        static boolean finished(Map<String, Object> user) {
            Object done = user.get("finished");
            return done != null && ((java.util.Set<?>) done).contains("shua-video/task/finish/read");
        }
    }
}
