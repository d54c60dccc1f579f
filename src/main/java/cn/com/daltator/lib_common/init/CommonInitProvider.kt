/*
 * Startup provider that stores the application context. Only in the main process does it register
 * ActivityStack and the base lifecycle callbacks, then start FileUtil and LogUtils initialisation
 * on a background dispatcher.
 */
package cn.com.daltator.lib_common.init

import android.annotation.SuppressLint
import android.app.Application
import cn.com.daltator.lib_common.init.lifecycle.BaseActivityLifecycleCallbacksImpl
import cn.com.daltator.lib_common.util.FileUtil
import cn.com.daltator.lib_common.util.isMainProcess
import cn.com.daltator.lib_common.util.log.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class CommonInitProvider : DefaultProvider() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Application
    }

    override fun onCreate(): Boolean {
        appContext = context?.applicationContext as Application
        // Other processes keep appContext set but skip everything below.
        if (!appContext.isMainProcess()) {
            return true
        }
        appContext.registerActivityLifecycleCallbacks(ActivityStack)
        appContext.registerActivityLifecycleCallbacks(BaseActivityLifecycleCallbacksImpl)
        // onCreate returns before this work finishes, so early callers cannot assume logging or
        // files are ready.
        MainScope().launch(Dispatchers.Default) {
            FileUtil.init()
            LogUtils.init()
        }
        return true
    }
}
