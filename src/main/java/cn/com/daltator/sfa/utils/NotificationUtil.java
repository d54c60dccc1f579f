/*
 * Builds and posts status-bar notifications on the channel named by Constants.DEFAULT_CHANNEL_ID.
 * getBuilder supplies the shared icon, title, text, time and auto-cancel. getClickNotify attaches
 * a broadcast to BMNotificationReceiver carrying view and url and returns the notification
 * unposted. showSimpleNotify attaches an activity launch and posts the notification at once
 * through showNotification.
 */
package cn.com.daltator.sfa.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import cn.com.daltator.sfa.R;

/**
 * 通知栏通知，使用默认渠道（Constants.DEFAULT_CHANNEL_ID）
 */
public class NotificationUtil {

    /**
     * 显示通知，每条通知用不同的id，不会互相覆盖；notification为null时不显示
     */
    public static void showNotification(Context context, Notification notification) {
        if (notification == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the current time in milliseconds cut to an int. Two notifications posted in
        // the same millisecond get the same id, and the later one replaces the earlier.
        manager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * 推送通知：点击时广播 click_action 给 BMNotificationReceiver，带上跳转页面 view 和链接 url
     */
    public static Notification getClickNotify(Context context, String title, String text, String view, String url) {
        Intent intent = new Intent("click_action");
        // Naming the receiver class makes the broadcast explicit, so it is delivered to that
        // component in this app only.
        intent.setClassName(context, "cn.com.daltator.sfa.utils.service.BMNotificationReceiver");
        intent.putExtra(Constants.PUSH_VIEW, view);
        intent.putExtra(Constants.PUSH_URL, url);
        // PendingIntents with the same action and the same request code are treated as one, and
        // FLAG_UPDATE_CURRENT would then overwrite the earlier extras. A time-based request code
        // keeps each notification's own view and url. FLAG_IMMUTABLE is required when targeting
        // Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return getBuilder(context, title, text).setContentIntent(pendingIntent).build();
    }

    /**
     * 显示一条简单通知，点击打开intent对应的页面
     */
    public static void showSimpleNotify(Context context, String title, String text, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        showNotification(context, getBuilder(context, title, text).setContentIntent(pendingIntent).build());
    }

    private static NotificationCompat.Builder getBuilder(Context context, String title, String text) {
        // setAutoCancel removes the notification once the user taps it.
        return new NotificationCompat.Builder(context, Constants.DEFAULT_CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
    }
}
