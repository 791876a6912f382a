/*
 * Tests ReadTaskActivity's read-to-earn flow against the TestBackend server. Each test makes a new
 * server user, signs the app in with its access key and registers a TaskCallBack in RAMModels that
 * records each reward. It then opens the activity with a ReadTask. With openType 1 the reward
 * comes after the read time alone; with openType 2 it also needs a further page. Back before the
 * reward warns or asks, and back after it finishes the activity.
 */
package com.meltezo.adsdkgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.meltezo.adsdkgroup.callback.TaskCallBack;
import com.meltezo.adsdkgroup.helper.RAMModels;
import com.meltezo.adsdkgroup.model.task.ReadTask;
import com.raltania.mofang.application.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ReadTaskActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private final List<Integer> completed = new ArrayList<>();
    private Map<String, Object> user;

    private ReadTaskActivity open(int openType) {
        user = backend.server.newUser();
        App.getCurrentUser().setAccessKey(user.get("accessKey").toString()).saveToPref();
        // Registered under readTaskCall; completed then receives the gold each finished task pays,
        // 50 here.
        RAMModels.getInstance().putValue("readTaskCall", (TaskCallBack) completed::add);
        ReadTask task = new ReadTask();
        task.adId = 7;
        // The news address is only a value to load: page completion is signalled by calling
        // onPageFinished directly.
        task.clkUrl = "http://127.0.0.1:1/news";
        task.openType = openType;
        task.clickEarnType = 2;
        // jumpTimes 1 and readTime 3: with openType 2 the reward needs one page beyond the first
        // and 3 seconds of reading.
        task.jumpTimes = 1;
        task.readTime = 3;
        task.rewardGold = 50;
        task.creditName = "金币";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadTaskActivity.class).putExtra("data", task);
        return Robolectric.buildActivity(ReadTaskActivity.class, intent).setup().get();
    }

    private static void back(ReadTaskActivity activity) {
        // Sends the back key through onKeyDown, where the activity chooses to warn, ask or finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aStayOfTheReadTimePaysOnceAndLeavingEarlyWarnsFirst() {
        ReadTaskActivity activity = open(1);
        back(activity);
        assertEquals("继续阅读就可以获得50金币", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Three seconds of main-looper time match readTime and complete the task; await then waits
        // for the reward request to come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestBackend.await(() -> activity.isTaskFinish);
        assertEquals(50, user.get("gold"));
        // The reward request carries the task's adId 7 as a string parameter.
        assertEquals("7", backend.server.calls("ad/readTask/reward").get(0).params.get("adId"));
        assertEquals(Integer.valueOf(50), completed.get(0));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theProgressBarPaysOnlyWhenTheTimeAndThePagesAreRead() {
        ReadTaskActivity activity = open(2);
        // The first page finishing starts the timer. Four seconds then pass, more than readTime,
        // yet no reward is requested because no second page has been read.
        activity.onPageFinished(activity.webView, activity.url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(backend.server.calls("ad/readTask/reward").isEmpty());
        back(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());

        // Loading and finishing a second page meets jumpTimes, so the reward request follows.
        activity.webView.loadUrl("http://127.0.0.1:1/news/2");
        activity.onPageFinished(activity.webView, "http://127.0.0.1:1/news/2");
        TestBackend.await(() -> activity.isTaskFinish);
        assertEquals(50, user.get("gold"));
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
