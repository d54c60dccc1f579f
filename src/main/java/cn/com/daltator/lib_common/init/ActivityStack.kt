/*
 * Tracks live activities on a stack by being registered as lifecycle callbacks. Creation pushes an
 * activity, and destruction removes it wherever it sits. The top is the newest surviving activity,
 * and the finishing helpers pop downward from it.
 */
package cn.com.daltator.lib_common.init

import android.app.Activity
import android.os.Bundle
import cn.com.daltator.lib_common.init.lifecycle.DefaultActivityLifecycleCallbacks
import java.util.Stack
import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

/**
 * @desc: 活动栈生命周期自定义管理
 */
object ActivityStack : DefaultActivityLifecycleCallbacks {

    private val activityStack = Stack<Activity>()


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.push(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activityStack.size > 0) {
            // Uses remove rather than pop, because an activity below the top may be destroyed
            // first.
            activityStack.remove(activity)
        }
    }

    @get:JvmStatic
    val isEmpty: Boolean
        get() = activityStack.isEmpty()

    @JvmStatic
    fun isNotEmpty(): Boolean = !isEmpty

    @JvmStatic
    fun getCurrentActivity(): Activity? = if (isNotEmpty()) activityStack.peek() else null

    /**
     * 层层出栈 直至栈空 然后结束进程
     */
    @JvmStatic
    fun finishAllActivity() {
        // Entries are popped before their destruction callbacks arrive, so those callbacks find
        // nothing left to remove.
        while (!activityStack.empty()) {
            activityStack.pop().finish()
        }
        exitProcess(0)
    }

    /**
     * 保留栈顶 其余均出栈销毁
     */
    @JvmStatic
    fun popToTop() {
        if (activityStack.isEmpty()) return
        // The top is held aside so only the activities beneath it are finished. For example, stack
        // A, B, C ends holding just C.
        val currentActivity = activityStack.pop()
        while (!activityStack.empty()) {
            activityStack.pop().finish()
        }
        activityStack.push(currentActivity)
    }
}
