package cn.com.daltator.lib_common.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object PublicUtil {

    /**
     * 是否主进程：当前进程名与包名相同
     */
    @JvmStatic
    fun isMainProcess(app: Application): Boolean {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The pid check picks this process's own entry out of the app's processes; false when no
        // entry matches both.
        val myPid = Process.myPid()
        // Secondary processes carry a suffixed name, so only the entry named after the package is
        // the main process.
        return am.runningAppProcesses.any { it.pid == myPid && it.processName == app.packageName }
    }
}
