/*
 * Tracks foreground and background state once register has added aCallback to the Application, by
 * counting resumed minus paused activities and noting stops. appStatusCallback gets false when the
 * app leaves the foreground and true on the next first resume, and currentActivity follows the
 * last resumed activity.
 */
package cn.com.daltator.sfa.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ObserveActivityUtil {
    companion object {
        private var currentInBackground = false

        /**
         * True only when no activity is resumed and a stop has happened since the last resume;
         * switching from A to B resumes B before A stops, so the count stays 1 and this stays
         * false.
         */
        val isAppInBackground: Boolean
            get() = onShowActivityCount <= 0 && hadStop

        private var onShowActivityCount: Int = 0

        private var hadStop: Boolean = false

        var appStatusCallback: ((appIsInBackground: Boolean, activity: Activity) -> Unit)? = null

        fun register(application: Application){
            application.registerActivityLifecycleCallbacks(aCallback)
        }

        fun unregister(application: Application){
            application.unregisterActivityLifecycleCallbacks(aCallback)
        }

        /**
         * Held weakly so it does not keep a finished activity alive; get() may return null.
         */
        var currentActivity : WeakReference<Activity>? = null

        private val aCallback = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val name = activity.javaClass.name
                if (name.contains("BMCameraActivity", true)) {
                    CustomCameraUtil.updateLocation()
                    if (!CustomCameraUtil.successGetNetworkTime) {
                        CustomCameraUtil.updateTimesWhenAppStart()
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
                onShowActivityCount++
                if (onShowActivityCount == 1) {
                    if (hadStop && currentInBackground) {
                        appStatusCallback?.invoke(true, activity)
                        currentInBackground = false
                    }
                }
                hadStop = false
            }

            override fun onActivityPaused(activity: Activity) {
                onShowActivityCount--
            }

            override fun onActivityStopped(activity: Activity) {
                hadStop = true
                // Pausing runs before stopping, so a zero count here means no activity took over;
                // the callback gets false and the flag arms the return report.
                if (onShowActivityCount == 0) {
                    appStatusCallback?.invoke(false, activity)
                    currentInBackground = true
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        }
    }
}
