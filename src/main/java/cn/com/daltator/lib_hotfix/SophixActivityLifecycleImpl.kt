/*
 * Counts started activities to tell when the app is in the background, and on each start, and on
 * the stop that leaves none started, asks SophixQueryAdnLoadManager for a throttled patch query.
 * After loadRelaunch, those queries stop. Instead, while no activity is started, SophixHandler
 * polls every TIME ms, and after MAX_TIME ms with the main activity on top it finishes all
 * activities and kills the process.
 */
package cn.com.daltator.lib_hotfix

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import com.taobao.sophix.SophixManager
import kotlin.jvm.JvmStatic

object SophixActivityLifecycleImpl : Application.ActivityLifecycleCallbacks {
    const val TIME = 500
    const val MAX_TIME = 5000
    /**
     * Changed before the applicationContext check, so starts and stops are counted even when the
     * rest of the callback returns early.
     */
    private var activityCount = 0
    private var isLoadRelaunch = false

    const val WHAT = 0x456
    private val handler: SophixHandler by lazy {
        SophixHandler()
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        activity.apply {
            if (applicationContext == null) {
                return
            }
            val activityName = this.javaClass.canonicalName ?: ""
            if (!isLoadRelaunch) {
                val filter = SophixApplicationHelper.getNotCheckActivityI()
                if (filter == null || !filter.contains(activityName)) {
                    Log.d(SophixApplicationHelper.TAG, "onActivityStarted尝试检查热更新（不一定发起请求）：" + this.javaClass.simpleName + "-" + "activityCount=" + activityCount)
                    SophixQueryAdnLoadManager.queryAndLoadNewPatchExamine(this)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        activity.apply {
            if (applicationContext == null) {
                return
            }
            // Zero means the last started activity has just stopped, so the app is now in the
            // background.
            if (activityCount == 0) {
                if (isLoadRelaunch) {
                    //延时等待重启情况
                    handler.sendEmptyMessageDelayed(WHAT, TIME.toLong())
                } else {
                    Log.d(SophixApplicationHelper.TAG, "onActivityStopped尝试检查热更新（不一定发起请求）：" + this.javaClass.simpleName + "-" + "activityCount=" + activityCount)
                    SophixQueryAdnLoadManager.queryAndLoadNewPatchExamine(this)
                }
            }
        }
    }

    /**
     * num holds the milliseconds counted so far; any message whose check fails sets it back to 0,
     * so coming back to the foreground restarts the full count.
     */
    class SophixHandler : Handler() {
        var num = 0
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (SophixApplicationHelper.isTopMainActivityI() && activityCount == 0) {
                // Starting at 0, each message adds 500, so messages see 0, 500 and so on up to
                // 5000; the kill happens on the eleventh, about 5500 ms after the first was
                // queued.
                if (num >= MAX_TIME) {//连续5s都是在后台，尝试杀进程
                    Log.d(SophixApplicationHelper.TAG, "MainTabActivity连续5s都是在后台，尝试杀进程")
                    SophixApplicationHelper.finishAllActivityI()
                    SophixManager.getInstance().killProcessSafely()
                } else {
                    num += TIME
                    sendEmptyMessageDelayed(WHAT, TIME.toLong())
                }
            } else {
                num = 0
            }
        }
    }

    /**
     * 标记由重启程序引起的所有生命周期变换，不做热更新拉取
     */
    @JvmStatic
    fun loadRelaunch() {
        // Nothing in this object clears the flag, so the callbacks make no more queries for the
        // rest of the process.
        isLoadRelaunch = true
        // If the app is already in the background, polling starts now; otherwise onActivityStopped
        // starts it once the count reaches 0.
        if (activityCount == 0) {
            //延时等待重启情况
            handler.sendEmptyMessageDelayed(WHAT, TIME.toLong())
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
