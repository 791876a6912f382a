/*
 * Drives the scratch-card page inside a Robolectric main activity against the TestBackend rule's
 * server. Each test builds the page through open, which seeds its card data and waits for the nine
 * cards. It then feeds the page synthetic finger drags through scratch and touch. The checks read
 * both the page's own fields and views and the server's records, which hold the user's gold and
 * the recorded calls with their parameters. A full scratch must award the gold once, an accepted
 * extra video must add the same gold again, and a partial scratch must send no award at all.
 */
package com.raltania.mofang.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.raltania.mofang.R;
import com.raltania.mofang.application.App;
import com.raltania.mofang.model.VmLuckyIndex;
import com.raltania.mofang.view.ScratchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.ui.feed.VideoCard;
import standin.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LuckyTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private MainActivity activity;

    /**
     * Starts as a visitor and pushes a Lucky page whose data asks for the given gold at index 4,
     * so the award call must later carry "4" back. It returns only once the page holds nine cards,
     * so every test may read lucky.items straight away.
     */
    private Lucky open(boolean firstTime, int gold) {
        activity = TestBackend.startAsVisitor();
        Lucky lucky = new Lucky();
        lucky.isFirstTime = firstTime;
        lucky.luckyData = new VmLuckyIndex.VmLucky();
        lucky.luckyData.gold = gold;
        lucky.luckyData.index = 4;
        lucky.luckyData.desc = "最高" + gold;
        activity.navigator.startForResult(lucky, activity.getNavContainer());
        TestBackend.await(() -> lucky.items != null && lucky.items.size() == 9);
        return lucky;
    }

    private static void touch(View view, int action, float x, float y) {
        // One timestamp serves as both down time and event time, with no meta state; each call is
        // a separate event, so a drag is a run of these calls.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags a finger over the card row by row, as far down as the given share of its height. */
    private static void scratch(ScratchView view, float share) {
        // Zigzags down from the top left: each row moves to the right edge at y and back to the
        // left edge at y + 10, in steps of 20. With a height of 200 and a share of 0.3, the rows
        // are y = 0, 20, 40 and 60, so the drag stops at 70 of 200; a share of 1 runs to y = 200
        // and reaches 210.
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        for (float y = 0; y <= view.getHeight() * share; y += 20) {
            touch(view, MotionEvent.ACTION_MOVE, view.getWidth(), y);
            touch(view, MotionEvent.ACTION_MOVE, 0, y + 10);
        }
        touch(view, MotionEvent.ACTION_UP, 0, 0);
    }

    @Test
    public void aScratchedWinningCardAwardsItsGoldOnce() {
        Lucky lucky = open(true, 300);
        // Counts the cards of type 1; this winning card must hold exactly three of them among its
        // nine.
        int same = 0;
        for (VideoCard card : lucky.items) {
            same += card.type == 1 ? 1 : 0;
        }
        assertEquals(3, same);
        TestBackend.await(() -> lucky.revealedViews.size() == 3);
        assertTrue(lucky.revealedViews.get(0).getDrawable() != null);
        // The scratch view must be laid out, because with zero width and height the drag in
        // scratch would collapse to the single row y = 0 at x = 0.
        assertTrue(lucky.scratchView.getWidth() > 0);

        scratch(lucky.scratchView, 1f);
        assertEquals(View.GONE, lucky.maskView.getVisibility());
        TestBackend.await(() -> "300".contentEquals(lucky.totalText.getText()));
        Map<String, Object> user = backend.server.usersByKey.get(App.getCurrentUser().accessKey);
        assertEquals(300, user.get("gold"));
        assertEquals("1", backend.server.calls("shua-video/scratchCard/award/message").get(0).params.get("type"));
        assertEquals("4", backend.server.calls("shua-video/scratchCard/award").get(0).params.get("index"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The result dialog is closed first, so that the click on the page's back view reaches the
        // page, which must then stop being the navigator's current fragment.
        ShadowDialog.getLatestDialog().dismiss();
        lucky.findView(R.id.back).performClick();
        TestBackend.await(() -> activity.navigator.getCurrentFragment() != lucky);
    }

    @Test
    public void anExtraRewardVideoPaysTheGoldAgainAndASecondAwardIsRefused() {
        // Makes the server offer the extra reward, which the page shows as an alert dialog after a
        // full scratch.
        backend.server.showExtraReward = true;
        Lucky lucky = open(true, 300);
        scratch(lucky.scratchView, 1f);
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Accepting the offer and draining the main looper lets the page open the reward video as
        // a dialog that is not an AlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof AlertDialog)); // the video, full-screen
        // Eleven seconds of looper time let the video run to its end, after which the server's
        // gold must go from 300 to 600: the award plus an equal extra sent with rewardType "0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // it plays to its end
        Map<String, Object> user = backend.server.usersByKey.get(App.getCurrentUser().accessKey);
        TestBackend.await(() -> Integer.valueOf(600).equals(user.get("gold")));
        assertEquals("0", backend.server.calls("shua-video/adReward/addGold").get(0).params.get("rewardType"));

        // A second request on the same card must be refused with a toast, and the shown total must
        // stay at the single award of 300.
        lucky.requestReward();
        TestBackend.await(() -> "这张卡已经刮过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("300", lucky.totalText.getText().toString());
    }

    @Test
    public void aHalfScratchedCardKeepsThePageAndHelpExplainsTheRule() {
        // This is not a first visit, and the drag covers only about a third of the height (rows
        // down to 0.3 × height, plus 10), so no award call may be sent.
        Lucky lucky = open(false, 300);
        scratch(lucky.scratchView, 0.3f);
        assertTrue(backend.server.calls("shua-video/scratchCard/award").isEmpty());

        // Back on a half-scratched card raises a dialog instead of leaving, so the Lucky page
        // stays current.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(lucky, activity.navigator.getCurrentFragment());

        // The help view shows the rule as an alert title, and the cards must still count as
        // unfinished.
        lucky.findView(R.id.help).performClick();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        assertEquals("刮中3个相同图案即可中奖", shadowOf(tip).getTitle().toString());
        assertFalse(lucky.cardsFinished);
    }
}
