/*
 * Builds and posts one notification through the system NotificationManager. create prepares an
 * instance with a channel id and a notification id. setContent or setViews must then build the
 * NotificationCompat.Builder before show or notifyNow post it; without a builder, show does
 * nothing. On API 26 and above each build registers its channel first, and init registers
 * "resident_notification_id" ahead of time, a channel that createChannel sets with no lights,
 * vibration or sound.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.raltania.mofang.R;

public class NotificationHelper {
    public String channelId;
    public Context context;
    public NotificationCompat.Builder builder;
    public NotificationManager manager;
    /**
     * Every post from this instance uses this id, so a later show or notifyNow replaces the
     * earlier notification instead of adding another.
     */
    public int notificationId;
    /**
     * Holds only the notification last built by show(true); the other paths leave it unchanged.
     */
    public Notification notification;

    public static NotificationHelper create(Context context, String channelId, int notificationId) {
        NotificationHelper notificationHelper = new NotificationHelper();
        // The manager comes from the application context, while the given context is kept for
        // builders and resource lookups.
        notificationHelper.manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationHelper.notificationId = notificationId;
        notificationHelper.context = context;
        notificationHelper.channelId = channelId;
        return notificationHelper;
    }

    /** Creates the channel of the resident notification. */
    public static void init(Context context) {
        // NotificationChannel exists only from API 26, which is why this call and every other
        // createChannel call sit behind the same version check.
        if (Build.VERSION.SDK_INT >= 26) {
            create(context, "resident_notification_id", 0).createChannel("resident_notification_id");
        }
    }

    public NotificationHelper setContent(String title, String text, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and above, a notification posted to a channel that was never created is
            // not displayed, so the channel is registered before every build.
            createChannel(channelId);
            builder = new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent);
        } else {
            // The pre-26 builder takes no channel and sets no large icon.
            builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent);
        }
        return this;
    }

    public void show(boolean ongoing) {
        if (builder != null && manager != null) {
            if (ongoing) {
                notification = builder.build();
                if (notification == null) {
                    return;
                }
                // FLAG_ONGOING_EVENT and FLAG_NO_CLEAR stop the user from swiping or clearing the
                // notification away.
                notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
                manager.notify(notificationId, notification);
                return;
            }
            notifyNow(builder.build());
        }
    }

    public final void notifyNow(Notification notification) {
        if (manager != null) {
            manager.notify(notificationId, notification);
        }
    }

    @SuppressLint("NewApi")
    public void createChannel(String id) {
        NotificationChannel notificationChannel = new NotificationChannel(id, "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
        if (id.equals("resident_notification_id")) {
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
        }
        notificationChannel.setDescription(id);
        manager.createNotificationChannel(notificationChannel);
    }


    public NotificationHelper setViews(PendingIntent pendingIntent, RemoteViews... remoteViews) {
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(channelId);
            builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent);
        } else {
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setVibrate(new long[]{0})
                    .setSound(null)
                    .setContentIntent(pendingIntent);
        }


        // remoteViews must hold at least two entries: index 0 is the collapsed layout and index 1
        // the expanded one. Either may be null to leave that layout unset.
        if (remoteViews[1] != null) {
            builder.setCustomBigContentView(remoteViews[1]);
        }

        if (remoteViews[0] != null) {
            builder.setCustomContentView(remoteViews[0]);
        }
        return this;
    }
}
