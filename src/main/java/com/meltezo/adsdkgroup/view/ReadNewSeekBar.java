/*
 * Adds a bar at the bottom of a page that counts whole seconds up to readTime and pages up to
 * jumpTimes. A one-second tick posted on a Handler drives the count: start begins it, scroll
 * records the latest scroll time and restarts a stopped bar, and setPage counts pages. Every
 * change goes through update, which redraws the text and fires the finished listener, and exit
 * removes the tick before handing control to a TaskCheckListener.
 */
package com.meltezo.adsdkgroup.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The progress bar of a read task at the foot of its page: it fills over the read time while the
 * user reads on, counts the pages read, and asks once for the reward when both are done.
 */
public class ReadNewSeekBar {

    public interface FinishedListener {
        void notifyAddReward();
    }

    public interface TaskCheckListener {
        void finished();

        void unfinished();
    }

    /** Without a scroll for this long, a bar that can stop waits for the next one. */
    private static final long IDLE_MILLIS = 4000;

    private final Activity activity;
    private final ProgressBar progressBar;
    private final TextView text;
    /**
     * Bound to the Looper of the thread that builds the bar, so the bar must be built on a looper
     * thread such as the main one, and the tick runs there.
     */
    private final Handler handler = new Handler();
    private final int jumpTimes;
    private final int gold;
    private final int readTime;
    private int seconds;
    private int pages;
    private boolean running;
    private boolean canStop = true;
    private boolean rewarded;
    private long lastScroll;
    private String creditName = "";
    private FinishedListener finishedListener;

    /**
     * With canStop set and no scroll for over IDLE_MILLIS it stops without counting; otherwise it
     * adds a second and reposts itself until seconds reaches readTime, so seconds never exceeds
     * readTime.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (canStop && System.currentTimeMillis() - lastScroll > IDLE_MILLIS) {
                running = false;
                return;
            }
            seconds++;
            update();
            if (seconds < readTime) {
                handler.postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    /**
     * gold is unboxed here, so a null Integer throws NullPointerException; body must be a
     * ViewGroup or the cast fails.
     */
    public static ReadNewSeekBar instance(Activity activity, View body, int jumpTimes, Integer gold, int readTime) {
        return new ReadNewSeekBar(activity, (ViewGroup) body, jumpTimes, gold, readTime);
    }

    private ReadNewSeekBar(Activity activity, ViewGroup body, int jumpTimes, int gold, int readTime) {
        this.activity = activity;
        this.jumpTimes = jumpTimes;
        this.gold = gold;
        this.readTime = readTime;
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(0xCC000000);
        text = new TextView(activity);
        text.setTextColor(0xFFFFFFFF);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(readTime);
        bar.addView(text);
        bar.addView(progressBar);
        body.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        update();
    }

    public void setFinishedListener(FinishedListener listener) {
        finishedListener = listener;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
        update();
    }

    public void setCanStop(boolean canStop) {
        this.canStop = canStop;
    }

    /** Starts filling the bar. */
    public void start() {
        lastScroll = System.currentTimeMillis();
        // lastScroll is reset first so the first tick, 1000 ms later, does not read the bar as
        // idle; the running guard prevents a second tick loop, which would count two seconds per
        // second, and a finished count is never restarted.
        if (!running && seconds < readTime) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    /** The user read on at this time: a bar that waits goes on. */
    public void scroll(long time) {
        lastScroll = time;
        // Restarts only a bar that has already counted; before the first second, a scroll just
        // records the time and start must begin the count.
        if (!running && seconds > 0) {
            start();
        }
    }

    /** One more page read. */
    public void setPage() {
        pages++;
        update();
    }

    public boolean isFinished() {
        return seconds >= readTime && pages >= jumpTimes;
    }

    private void update() {
        progressBar.setProgress(seconds);
        if (isFinished()) {
            text.setText("已完成，获得" + gold + creditName);
            // rewarded makes the reward fire once; if the targets are met before a listener is
            // set, the next update after one arrives fires it.
            if (!rewarded && finishedListener != null) {
                rewarded = true;
                finishedListener.notifyAddReward();
            }
        } else {
            // Example: readTime 30, jumpTimes 3, seconds 12, pages 1 shows 18 seconds and 2 pages
            // left; Math.max keeps the page figure at 0 once extra pages are read.
            text.setText("再读" + (readTime - seconds) + "秒、" + Math.max(0, jumpTimes - pages)
                    + "篇，可得" + gold + creditName);
        }
    }

    /** Leaving: a finished task leaves at once, an unfinished one asks first when askFirst. */
    public void exit(final TaskCheckListener listener, boolean askFirst) {
        // Each branch that leaves removes the pending tick before calling the listener, so the bar
        // stops counting.
        if (isFinished()) {
            handler.removeCallbacks(tick);
            listener.finished();
        } else if (!askFirst) {
            handler.removeCallbacks(tick);
            listener.unfinished();
        } else {
            // The dialog repeats the current remaining text; the continue button has no handler,
            // so it only closes the dialog and a running tick goes on.
            new AlertDialog.Builder(activity)
                    .setTitle("任务还没完成")
                    .setMessage(text.getText())
                    .setPositiveButton("继续阅读", null)
                    .setNegativeButton("离开", (dialog, which) -> {
                        handler.removeCallbacks(tick);
                        listener.unfinished();
                    })
                    .show();
        }
    }
}
