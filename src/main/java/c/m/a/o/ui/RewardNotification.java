/*
 * Builds and posts a resident notification whose collapsed and expanded RemoteViews show a coin
 * amount, the task text and a status label; tapping it opens MainActivity. Holder keeps a single
 * instance. The first show runs init, which prepares the PendingIntent and calls update; later
 * shows call update, which rebuilds both views through buildViews and reposts them via
 * NotificationHelper. The awarded flag set on each update is what Holder.hasReward reports.
 */
package c.m.a.o.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.widget.RemoteViews;

import lib.base.app.ui.TextStyler;
import com.android.base.helper.BundleCreator;
import app.main.core.common.AppSettings;
import app.util.NotificationHelper;

import com.raltania.mofang.R;
import com.raltania.mofang.controller.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;

public class RewardNotification {

    /**
     * Stored by init and passed as the flag argument of show. The coin text comes from update's
     * reward argument instead.
     */
    public int reward;
    public Context context;
    public RemoteViews collapsedView;
    public RemoteViews expandedView;
    public PendingIntent pendingIntent;

    public boolean awarded;

    /**
     * Ignores the bundle and returns an uninitialised instance; its null context makes update
     * build views without posting them.
     */
    public static BundleCreator<RewardNotification> CREATOR = new BundleCreator<RewardNotification>() {
        @Override
        public RewardNotification create(Bundle bundle) {
            return new RewardNotification();
        }
    };

    public RewardNotification() { }

    public void init(Context context, int reward, String taskType, boolean isCompleted) {
        this.context = context;
        this.reward  = reward;
        this.awarded = isCompleted;
        collapsedView   = new RemoteViews("com.raltania.mofang", R.layout.layout_notification);
        expandedView    = new RemoteViews("com.raltania.mofang", R.layout.layout_notification_expanded);
        Intent receiver = new Intent(context, MainActivity.class);
        receiver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A time-based action makes this Intent differ, under Intent.filterEquals, from those of
        // earlier init calls, so getActivity yields a new PendingIntent rather than updating an
        // older one.
        receiver.setAction(String.valueOf(System.currentTimeMillis()));
        receiver.putExtra("NOTIFICATION_FLAG", "resident_notification_id");
        pendingIntent = PendingIntent.getActivity(context, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT);
        // The coin amount shown comes from AppSettings noticeAward, not from the reward argument.
        update(AppSettings.get().noticeAward ,taskType, isCompleted);
    }

    /**
     * isUpdate is the completed state and becomes awarded. The views are rebuilt on every call and
     * posted only when context is set.
     */
    public synchronized void update(int reward, String taskType, boolean isUpdate) {
        awarded = isUpdate;
        buildViews(reward, taskType, isUpdate);
        if (context != null) {
            show(context, "resident_notification_id", this.reward);
        }
    }

    public final void show(Context context, String id, int flag) {
        NotificationHelper helper = NotificationHelper.create(context, id, flag);
        helper.setViews(pendingIntent, collapsedView, expandedView);
        helper.show(true);
    }

    public final void buildViews(int reward, String taskType, boolean isCompleted) {
        try {
            // Fresh RemoteViews are made each time because a RemoteViews keeps every queued
            // action, so reusing one would let old actions pile up.
            collapsedView   = new RemoteViews("com.raltania.mofang", R.layout.layout_notification);
            expandedView    = new RemoteViews("com.raltania.mofang", R.layout.layout_notification_expanded);
            String coins    = reward + "金币";
            // The range covers the last two characters, the 金币 suffix: "50金币" gives 2 to 4.
            SpannableString coinText = TextStyler.with(coins).textSize(16, coins.length() - 2, coins.length()).build();
            expandedView    .setTextViewText(R.id.coin_text_view,  coinText);
            collapsedView   .setTextViewText(R.id.task_text_view,  taskType);
            expandedView    .setTextViewText(R.id.task_text_view,  taskType);
            if (isCompleted) {
                collapsedView.setTextViewText(R.id.notice_status_text,  "去领钱");
                expandedView .setTextViewText(R.id.notice_status_text,  "去领钱");
                // setInt calls the named View method, here setting the status background: btn_bg_3
                // when completed and btn_bg_2 when pending.
                collapsedView.setInt(R.id.notice_status_text, "setBackgroundResource", R.drawable.btn_bg_3);
                expandedView .setInt(R.id.notice_status_text, "setBackgroundResource", R.drawable.btn_bg_3);
            } else {
                collapsedView.setTextViewText(R.id.notice_status_text,  "待领取");
                expandedView.setTextViewText(R.id.notice_status_text,  "待领取");
                collapsedView.setInt(R.id.notice_status_text, "setBackgroundResource", R.drawable.btn_bg_2);
                expandedView.setInt(R.id.notice_status_text, "setBackgroundResource", R.drawable.btn_bg_2);
            }
        } catch (IndexOutOfBoundsException e) {
            // The error is reported to Bugly, and update still posts the partly built views.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public boolean isAwarded() {
        return awarded;
    }

    /**
     * Holds the app's one resident notification.
     */
    public static class Holder {
        private static final Holder INSTANCE = new Holder();
        private RewardNotification notification;

        public static Holder getInstance() {
            return INSTANCE;
        }

        /** Shows the resident notification, or updates it when it is up already. */
        public synchronized RewardNotification show(Context context, String taskType, boolean rewarded) {
            if (notification == null) {
                notification = new RewardNotification();
                // Only the first call uses its context; later calls update the existing instance.
                notification.init(context, AppSettings.get().noticeAward, taskType, rewarded);
            } else {
                notification.update(AppSettings.get().noticeAward, taskType, rewarded);
            }
            return notification;
        }

        /** Whether the notification offers a reward to collect. */
        public synchronized boolean hasReward() {
            // False until the first show.
            return notification != null && notification.isAwarded();
        }
    }
}
