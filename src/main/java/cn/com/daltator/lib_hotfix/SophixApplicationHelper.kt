/*
 * Forwards each setting to the ISophixApplication held in ctx and falls back to fixed defaults
 * while ctx is null, and checks whether the current process is the app's main process.
 */
package cn.com.daltator.lib_hotfix

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import kotlin.jvm.JvmStatic

/**
 * Sophix関連の設定へのエントリで、すべてISophixApplicationに委譲されます。
 */
object SophixApplicationHelper {
    const val TAG = "SophixStubApplication"

    /**
     * Must be set before the lifecycle callbacks and patch checks run, or they see only the
     * defaults below.
     */
    var ctx: ISophixApplication? = null

    @JvmStatic
    fun isTopMainActivityI(): Boolean {
        return ctx?.isTopMainActivity() ?: false
    }

    @JvmStatic
    fun finishAllActivityI() {
        ctx?.finishAllActivity()
    }

    @JvmStatic
    fun getNotCheckActivityI(): List<String>? {
        return ctx?.getNotCheckActivity()
    }

    @JvmStatic
    fun buildTypeI(): String {
        return ctx?.buildType() ?: "debug"
    }

    @JvmStatic
    fun getVersionNameI(): String {
        // Returns the versionName, which becomes part of the preference key.
        return ctx?.versionName() ?: ""
    }

    @JvmStatic
    fun timeIntevalI(): Long {
        // Milliseconds, compared with differences of System.currentTimeMillis in
        // SophixQueryAdnLoadManager.
        return ctx?.timeInteval() ?: 7200000
    }

    @JvmStatic
    fun isMainProcess(app: Application): Boolean {
        //実行中のプロセス情報を取得し、一致があるかどうかを確認します。
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        //メインプロセス名は、パッケージ名と同じです
        val mainProcessName = app.packageName
        val myPid = Process.myPid()
        var isMainProcess = false
        for (info in processInfos) {
            // Both the pid and the process name must match, so a process of this app running under
            // a different process name returns false.
            if (info.pid == myPid && mainProcessName == info.processName) {
                isMainProcess = true
                break
            }
        }
        return isMainProcess
    }
}
