/*
 * Ties EventBus registration to page lifecycles: an activity, or a fragment inside a
 * FragmentActivity, that implements the base page interface and returns true from useEventBus() is
 * registered when created and unregistered when destroyed, but only while
 * Platform.DEPENDENCY_EVENTBUS is true. Creating an activity attaches the shared fragment
 * callbacks to its support fragment manager, and destroying it detaches them, so fragment handling
 * depends on the activity callbacks. Nothing runs until the object is registered as the
 * application's activity lifecycle callbacks.
 */
package cn.com.daltator.lib_common.init.lifecycle

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.com.daltator.lib_common.base.IBaseActivity
import cn.com.daltator.lib_common.base.IBaseFragment
import cn.com.daltator.lib_common.init.Platform

import org.greenrobot.eventbus.EventBus

/**
 * 页面基础功能的统一处理：IBaseActivity / IBaseFragment 中 useEventBus() 为 true 的页面，
 * 创建时注册 EventBus，销毁时注销。
 */
object BaseActivityLifecycleCallbacksImpl : DefaultActivityLifecycleCallbacks {

    /**
     * One stateless callbacks instance is shared by every activity's fragment manager, and the
     * same reference is what gets unregistered.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            if (Platform.DEPENDENCY_EVENTBUS && f is IBaseFragment && f.useEventBus()) {
                EventBus.getDefault().register(f)
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (Platform.DEPENDENCY_EVENTBUS && f is IBaseFragment && f.useEventBus()) {
                EventBus.getDefault().unregister(f)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (Platform.DEPENDENCY_EVENTBUS && activity is IBaseActivity && activity.useEventBus()) {
            EventBus.getDefault().register(activity)
        }
        // Registered recursively, so fragments nested in fragments are handled too.
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (Platform.DEPENDENCY_EVENTBUS && activity is IBaseActivity && activity.useEventBus()) {
            EventBus.getDefault().unregister(activity)
        }
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        }
    }
}
