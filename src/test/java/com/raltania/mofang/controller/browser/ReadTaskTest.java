package com.raltania.mofang.controller.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
        task = BrowserReadTask.createReadTask(backend.server.baseUrl + "h5/news.html", "token", "100", "阅读",
                1, "阅读新闻", 10, "5_7", "3");
        activity.navigator.startForResult(task, activity.getNavContainer());
    }

    @Test
    public void readingAndScrollingCountsDownToTheReward() {
        TextView hint = activity.findViewById(R.id.g_hint_text_view);
        assertEquals("0/1", hint.getText().toString());
        // the reader scrolls the page now and then, as a person reads
        TestBackend.await(() -> {
            task.webView.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return Rewards.finished(user);
        });
        assertEquals(100, user.get("gold"));
        assertEquals("1/1", hint.getText().toString());
    }

    @Test
    public void leavingEarlyAsksToKeepReading() {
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
        static boolean finished(Map<String, Object> user) {
            Object done = user.get("finished");
            return done != null && ((java.util.Set<?>) done).contains("shua-video/task/finish/read");
        }
    }
}
