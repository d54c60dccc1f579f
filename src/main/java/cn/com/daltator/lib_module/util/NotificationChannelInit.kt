/*
 * Registers one notification channel group and one default channel inside it, on Android 8.0 and
 * later. init runs its body at most once per process, because of the isFirst guard. It creates the
 * group, then builds the channel with createDefaultChannel and ties it to the group through the
 * shared id "blue_house_id".
 */
package cn.com.daltator.lib_module.util

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

@SuppressLint("NewApi")
object NotificationChannelInit {

    /**
     * Cleared on the first call even below Android 8.0, so later calls return at once and never
     * retry.
     */
    private var isFirst = true

    fun init(app: Application) {
        if (isFirst) {
            isFirst = false
        } else {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannelGroup = NotificationChannelGroup(
                    "blue_house_id",
                    "月亮小屋"
            )
            notificationManager.createNotificationChannelGroup(
                    notificationChannelGroup
            )

            val notificationChannelDefault = createDefaultChannel()
            // The group id has to be on the channel before createNotificationChannel, since the
            // channel is registered with the group it carries at that call.
            notificationChannelDefault.group = "blue_house_id"
            notificationManager.createNotificationChannel(notificationChannelDefault)
        }
    }

    private fun createDefaultChannel(): NotificationChannel {
        // IMPORTANCE_NONE = 0   IMPORTANCE_MIN = 1    IMPORTANCE_LOW = 2  IMPORTANCE_DEFAULT = 3    IMPORTANCE_HIGH = 4
        val notificationChannel = NotificationChannel("default_channel_id", "通知", NotificationManager.IMPORTANCE_HIGH)
        // 锁屏通知可见性
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        // channel的描述
        notificationChannel.description = "description of bluehouse"
        // channel的颜色
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.GREEN
        // 震动
        notificationChannel.enableVibration(true)
        // Values are milliseconds that alternate between wait and vibrate, starting with a 100 ms
        // wait, then 200 ms of vibration, and so on.
        notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        return notificationChannel
    }

}
