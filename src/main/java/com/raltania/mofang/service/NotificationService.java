/*
 * A started service that clients never bind to. Each start command shows the reward notification
 * through RewardNotification's holder, passing a task text and a rewarded flag taken from the
 * intent.
 */
package com.raltania.mofang.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import c.m.a.o.ui.RewardNotification;

/**
 * Keeps the resident reward notification up while the app runs.
 */
public class NotificationService extends Service {

    public static final String EXTRA_TASK = "task";
    public static final String EXTRA_REWARDED = "rewarded";

    public static void start(Context context) {
        context.startService(new Intent(context, NotificationService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a sticky restart the intent can be null. The text then falls back to the default,
        // and rewarded is false.
        String task = intent == null ? null : intent.getStringExtra(EXTRA_TASK);
        boolean rewarded = intent != null && intent.getBooleanExtra(EXTRA_REWARDED, false);
        RewardNotification.Holder.getInstance().show(this, task == null ? "看视频赚金币" : task, rewarded);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
