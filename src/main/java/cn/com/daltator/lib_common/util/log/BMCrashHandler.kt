package cn.com.daltator.lib_common.util.log

import android.app.Application
import android.util.Log

import cn.com.daltator.lib_common.util.DateUtil

import java.io.File

/**
 * 崩溃日志：未捕获的异常写入崩溃日志目录（与FileUtil.pathCrash相同），再交给原来的默认处理器。
 */
object BMCrashHandler : Thread.UncaughtExceptionHandler {

    //默认异常处理器
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    //崩溃日志目录
    private var crashPath = ""

    /**
     * Called from attachBaseContext, before CommonInitProvider.appContext is set, so the
     * directory is taken from the given application.
     */
    @JvmStatic
    fun init(app: Application) {
        // With no external files directory the path becomes "/crash"; a failed write there is
        // caught in uncaughtException.
        crashPath = (app.getExternalFilesDir(null)?.absolutePath ?: "") + "/crash"
        // The previous default handler is saved first so it still runs after the log is written.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Call once per process: a second call would save this object as the previous handler.
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Written on the crashing thread, not through logCrash's IO coroutine, because the
        // default handler ends the process right after.
        try {
            File(crashPath).mkdirs()
            // Named like logCrash's files, so getLatestCrashFile finds the newest one.
            File(crashPath + "/" + DateUtil.getYMdHms() + ".txt").appendText(Log.getStackTraceString(e))
        } catch (ex: Exception) {
            // Any failure while writing is swallowed, so the previous handler still receives the
            // crash.
            ex.printStackTrace()
        }
        // With no previous handler, the crash is only written to the file.
        mDefaultHandler?.uncaughtException(t, e)
    }
}
