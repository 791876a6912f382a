/*
 * Drives a timed reading task: a countdown shown on the task button, a read-pages counter in the
 * hint view, and completion once the time has run out and the required page count is reached.
 * create sets the fields, binds the views and builds the timer without starting it. The host
 * reports progress through onTimeElapsed and onPageRead. The timer, the Handler's delayed
 * reminders and the paused, remainingSeconds and lastReadTime fields are shared by these paths,
 * and clearCallbacks tears them down.
 */
package c.m.a.o.ui;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.base.core.util.ToastUtils;
import base.callback.NavigationCallback;
import c.m.a.h.DialogHelper;

import com.android.base.controller.BaseFragment;
import com.android.base.view.DrawableTextView;
import com.raltania.mofang.R;
import com.raltania.mofang.controller.browser.BrowserReadTask;

/**
 * 阅读任务的各种视图的管理器
 */
public class ReadTaskController {

    /**
     * Called by finishTaskIfReady once the completed state is shown, with no null check, so it
     * must be set before the task can finish.
     */
    public interface RewardListener {
        void notifyAddReward();
    }

    public interface ReadTaskCallback {
        void finished();
        void unfinished();
    }

    /**
     * Pages required. onPageRead caps readCount at this value, and 0 means a time-only task with
     * no count shown.
     */
    public int totalCount;
    public int readCount;
    public int initialSeconds;
    public int remainingSeconds;

    public String taskType;
    public int  rewardCoins;
    public BaseFragment fragment;

    public TextView hintView;
    public DrawableTextView taskButton;
    public RewardListener rewardListener;
    public CountDownTimer countDownTimer;

    /**
     * True after stopTimer and false after resumeCountDown; onTimeElapsed acts only while it is
     * true.
     */
    public boolean paused = false;
    public boolean showDetail;
    /**
     * Compared with System.currentTimeMillis in the timer and in both reminders, so onTimeElapsed
     * must be given a wall-clock time in milliseconds.
     */
    public long lastReadTime;
    public Runnable idleCheckTask;
    public Runnable scrollCheckTask;
    public Handler handler;

    /**
     * The fields are assigned before bindViews because updateButtonText reads totalCount,
     * showDetail, taskType and remainingSeconds. The timer is built here but not started.
     */
    public static ReadTaskController create(
            BrowserReadTask browser, ViewGroup rootView, int pages, int rewardCoins,
            boolean showNotify, int initialSeconds, String taskType, String key) {
        ReadTaskController controller = new ReadTaskController();
        controller.fragment = browser;
        controller.totalCount = pages;
        controller.initialSeconds = initialSeconds;
        controller.remainingSeconds = controller.initialSeconds;
        controller.rewardCoins = rewardCoins;
        controller.showDetail = showNotify;
        controller.taskType = taskType;
        controller.bindViews(rootView);
        controller.createCountDown(controller.initialSeconds);
        return controller;
    }

    public final void bindViews(ViewGroup rootView) {
        taskButton = rootView.findViewById(R.id.full_screen_task_button);
        hintView = rootView.findViewById(R.id.g_hint_text_view);

        updateButtonText();
        updateReadCount();

        // Created last, on the calling thread's Looper. The no-argument Handler constructor needs
        // that thread to have a Looper, and the reminders run on it.
        handler = new Handler();
    }

    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public final CountDownTimer createCountDown(int remainingSeconds) {
        countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ReadTaskController.this.remainingSeconds = (int) (millisUntilFinished / 1000);
                updateButtonText();
                // For task type "3", the countdown runs only while reading continues: more than 4
                // s since lastReadTime pauses it and schedules the idle reminder.
                if (taskType.equals("3")) {
                    if (System.currentTimeMillis() - lastReadTime > 4000) {
                        stopTimer(countDownTimer);
                        scheduleIdleCheck();
                    }
                }
            }

            @Override
            public void onFinish() {
                ReadTaskController.this.remainingSeconds = 0;
                updateButtonText();
                // The expired timer counts as one page read, which finishes the task (once) when
                // the pages are done; otherwise the check reminds the user to read on.
                onPageRead();
                if (readCount < totalCount) {
                    scheduleFinishCheck();
                }
            }
        };
        return countDownTimer;
    }

    /**
     * Records the latest reading time and resumes when paused. Example: paused with 12 s left
     * builds and starts a new 12 s timer; paused at 0 s goes to the finish check.
     */
    public void onTimeElapsed(long elapsedTime) {
        lastReadTime = elapsedTime;
        if (paused && remainingSeconds != 0) {
            createCountDown(remainingSeconds);
            resumeCountDown();
        } else if (paused && remainingSeconds == 0) {
            scheduleFinishCheck();
        }
    }

    /**
     * 延时10秒检查，若超过14秒没有更新阅读时间，则提示一下用户
     */
    public void scheduleIdleCheck() {
        // The reminder fires only if no reading update arrived during the 10 s delay after the
        // pause.
        idleCheckTask = new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                long interval = currentTime - lastReadTime;
                if (interval > 14000) {
                    ToastUtils.show("向上滑动屏幕继续计时");
                }
                if (handler != null && idleCheckTask != null) {
                    handler.removeCallbacks(idleCheckTask);
                }
            }
        };

        if (this.handler != null) {
            handler.postDelayed(idleCheckTask, 10000);
        }
    }

    /**
     * 计时结束后检查阅读篇数，未达标时延时提示用户
     */
    public final void scheduleFinishCheck() {
        // With the pages done, the task finishes at once; otherwise a single reminder is posted.
        if (readCount == totalCount) {
            finishTaskIfReady();
        } else {
            scrollCheckTask = new Runnable() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    long interval = currentTime - lastReadTime;
                    if (readCount < totalCount) {
                        if (interval > 9000) {
                            // Pushing lastReadTime forward 10 s keeps the gap to it small, so a
                            // check posted again shortly afterwards stays quiet.
                            lastReadTime += 10000;
                            String text = "需要点击阅读" + totalCount + "篇才能完成任务哦~";
                            ToastUtils.show(text);
                        }
                    }
                }
            };

            if (this.handler != null) {
                handler.postDelayed(scrollCheckTask, 10000);
            }
        }
    }


    /**
     * 完成任务
     */
    public final void finishTaskIfReady() {
        // Acts only while the fragment is attached with a host activity, so a late timer or
        // reminder leaves a gone UI alone. Both branches set the same text; without showDetail, a
        // check icon is also drawn at its intrinsic size on the left.
        if (fragment.isAdded() && !fragment.isDetached() && fragment.getHostActivity() != null) {
            if (showDetail) {
                taskButton.setText("恭喜，已完成任务！");
            } else {
                taskButton.setText("恭喜，已完成任务！");
                Drawable drawable = fragment.getResources().getDrawable(R.mipmap.ic_check);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                taskButton.setCompoundDrawablePadding(10);
                taskButton.setCompoundDrawables(drawable, null, null, null);
            }
            taskButton.setGravity(Gravity.CENTER);
            hintView.setVisibility(View.GONE);
            rewardListener.notifyAddReward();
        }
    }

    /**
     * Nulling handler makes later scheduleIdleCheck and scheduleFinishCheck calls post nothing.
     * stopTimer then leaves paused true.
     */
    public final void clearCallbacks() {
        // 清理延时操作和定时任务
        if (handler != null && scrollCheckTask != null) {
            handler.removeCallbacks(scrollCheckTask);
            scrollCheckTask = null;
        }
        if (handler != null && idleCheckTask != null) {
            handler.removeCallbacks(idleCheckTask);
            idleCheckTask = null;
        }
        handler = null;
        stopTimer(countDownTimer);
    }


    /**
     * CountDownTimer.start runs from the full duration the timer was built with, which is why
     * onTimeElapsed builds a new timer from remainingSeconds first.
     */
    public void resumeCountDown() {
        if (countDownTimer != null) {
            paused = false;
            countDownTimer.start();
        }
    }

    public final void stopTimer(CountDownTimer countDownTimer) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        paused = true;
    }

    // 每进读一篇，就更新ui
    public void onPageRead() {
        if (readCount < totalCount) {
            readCount += 1;
            updateReadCount();
        }
        if (readCount == totalCount
                && remainingSeconds == 0) {
            finishTaskIfReady();
        }

    }

    public final void updateButtonText() {
        if (taskButton != null) {
            boolean canFinish;
            // A positive page count adds the count to the text, and both showDetail branches
            // produce the same text. With no page count, the wording differs only slightly for
            // task type "3".
            canFinish = totalCount > 0;
            if (canFinish) {
                if (showDetail) {
                    taskButton.setText(Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">"
                            + remainingSeconds + "</font>秒并打开<font color = \"#F9ECC7\">"
                            + totalCount + "</font>个内容即可获得奖励"));
                } else {
                    taskButton.setText(Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">"
                            + remainingSeconds + "</font>秒并打开<font color = \"#F9ECC7\">"
                            + totalCount + "</font>个内容即可获得奖励"));
                }
            } else {
                if (taskType.equals("3")) {
                    taskButton.setText(Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">"
                            + remainingSeconds + "</font>秒获得奖励"));
                } else {
                    taskButton.setText(Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">"
                            + remainingSeconds + "</font>秒可获得奖励"));
                }
            }
        }
    }

    public final void updateReadCount() {
        if (hintView != null) {
            // A time-only task leaves the hint text unchanged; otherwise it reads, for example,
            // 1/3 with the read count coloured.
            if (totalCount == 0) {
                return;
            }
            hintView.setText(Html.fromHtml("<font color = \"#F9ECC7\">"
                    + readCount + "</font>/" + totalCount));
        }
    }


    /**
     * When both goals are met, the callback reports finished and the timer and reminders are
     * cleared. Otherwise a dialog offers the reward coins: the first NavigationCallback reports
     * unfinished and clears, and the second does nothing, leaving the task running. Nothing is
     * cleared when callback is null.
     */
    public void tryFinish(final ReadTaskCallback callback, boolean removeRootView) {
        if (readCount >= totalCount && remainingSeconds <= 0) {
            if (callback != null) {
                callback.finished();
                clearCallbacks();
            }
        } else {
            String hint = "即可获得<font color = \"#693DE1\">" + rewardCoins + "金币</font>";
            DialogHelper.show(fragment, "再坚持一下", hint, "继续阅读", "残忍放弃", true
                    , new NavigationCallback() {
                        @Override
                        public void back() {
                            if (callback != null) {
                                callback.unfinished();
                                clearCallbacks();
                            }
                        }
                    }, new NavigationCallback() {
                        @Override
                        public void back() {
                        }
                    });
        }
    }

}
