/*
 * Handles broadcasts with action "click_action" by reading the "view" and "url" extras and opening
 * an activity with them. MainActivity is opened only when the app is running and a login token is
 * stored; otherwise AppStartActivity is opened.
 */
package cn.com.daltator.sfa.utils.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.com.daltator.liblog.LogUtils
import cn.com.daltator.sfa.AppStartActivity
import cn.com.daltator.sfa.MainActivity
import cn.com.daltator.sfa.utils.PublicUtil
import cn.com.daltator.sfa.utils.manager.ClientStateManager

/**
 * <pre>
 *     desc  : 接收通知启动应用
</pre> *
 */
class BMNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "click_action") {
            val view = intent.getStringExtra("view")
            val url = intent.getStringExtra("url")
            LogUtils.d("click view===>$view\nurl==>$url")
            val token = ClientStateManager.getLoginToken()
            var intent: Intent
            val appRunning = PublicUtil.isAppRunning(context)
            // Both conditions must hold. For example, if the app is running but the token is
            // empty, the user goes through AppStartActivity.
            if (appRunning && !TextUtils.isEmpty(token)) {
                intent = MainActivity.getStartIntent(context)
            } else {
                intent = AppStartActivity.getStartIntent(context)
            }
            // The context here belongs to a receiver, not an Activity, so starting an activity
            // from it needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The view and url are forwarded unchanged, and may be null, so the opened activity
            // can route to the clicked content.
            intent.putExtra("view", view).putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
