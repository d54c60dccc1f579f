/*
 * Registers, once per process, a notification channel group and a high-importance default channel
 * placed in that group. The enum's single constant holds the isFirst flag. The first init call
 * clears that flag, and any later call only logs an error. Below API 26 init returns after
 * clearing the flag, so no channel is made and later calls are still refused.
 */
package cn.com.daltator.sfa.init;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public enum NotificationChannelInit {

    singleton;
    /**
     * Init是否是第一次初始化
     */
    boolean isFirst = true;

    /**
     * 初始化通知渠道
     */
    public void init(Application application) {
        if (!isFirst) {
            //只允许初始化一次
            Log.e("NotificationChannelInit", "NotificationChannelInit#init() can only be called once");
            return;
        }
        isFirst = false;
        int sdkVersion = Build.VERSION.SDK_INT;
        // Notification channels exist only from API 26 (O), so older devices need nothing here.
        if(sdkVersion < Build.VERSION_CODES.O) {
            return;
        }
        //在api >= 26的版本上创建"默认"的NotificationChannel
        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannelGroup blueMoonGroup =
                new NotificationChannelGroup("moon_angel_id", "月亮天使");      // group info
        // The group is registered before the channel that refers to it by id.
        notificationManager.createNotificationChannelGroup(blueMoonGroup);
        NotificationChannel notificationChannel = createDefaultChannel();
        notificationChannel.setGroup(blueMoonGroup.getId());
        // Once a channel id exists on a device, Android keeps its user-facing behaviour such as
        // importance, lights and vibration. Changes made in createDefaultChannel may therefore not
        // reach devices that already have "default_channel_id".
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * 创建一个优先级为[android.app.NotificationManager]#IMPORTANCE_HIGH的默认Channel
     *
     * @return NotificationChannel
     */
    private NotificationChannel createDefaultChannel() {
        String defaultChannelId = "default_channel_id";
        String defaultChannelDescription = "通知";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel defaultChannel = new NotificationChannel(
                defaultChannelId,
                defaultChannelDescription,
                importance);
        // VISIBILITY_SECRET keeps these notifications off the secure lock screen.
        defaultChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        defaultChannel.setDescription("description of blue plus");
        // 设置是否应在该频道上的通知出现时亮灯
        defaultChannel.enableLights(true);
        //设置亮灯时使用的颜色，如果设备具备LED功能
        defaultChannel.setLightColor(Color.GREEN);
        //设置该频道上的通知是否应产生振动
        defaultChannel.enableVibration(true);
        // The values alternate between waiting and vibrating, in milliseconds: wait 100, vibrate
        // 200, wait 300, vibrate 400, and so on through the last value of 400.
        defaultChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        return defaultChannel;
    }
}
