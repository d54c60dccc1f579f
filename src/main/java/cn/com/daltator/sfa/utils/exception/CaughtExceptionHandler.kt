/*
 * Installs itself as the JVM-wide default uncaught-exception handler, writing each crash as XML
 * from ExceptionData to an err.log file before passing the crash to whichever handler was
 * installed earlier.
 */
package cn.com.daltator.sfa.utils.exception

import android.content.Context
import cn.com.daltator.sfa.utils.FileUtil
import java.io.File

/** 捕获异常工具类 */
class CaughtExceptionHandler : Thread.UncaughtExceptionHandler {
    var mContext: Context? = null
    var mDefaultHandler //默认异常处理器
            : Thread.UncaughtExceptionHandler? = null

    fun init(context: Context) {
        mContext = context
        // Capture the previous handler before replacing it, otherwise it could not be chained and
        // would be lost.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        println(e?.message)
        handleException(e) //将错误写到文件
        // Delegating keeps the earlier handler's behavior.
        if (mDefaultHandler != null) {
            mDefaultHandler!!.uncaughtException(t, e)
        }
    }

    /**
     * 处理异常
     * @param throwable
     */
    fun handleException(throwable: Throwable?): Boolean {
        val xmlData = ExceptionData.getExceptionXml(mContext, throwable)
        var handled = false
        // Handled stays false when ExceptionData yields null, since nothing is written.
        if (xmlData != null) if (saveFile(xmlData.toByteArray(Charsets.UTF_8)) != null) handled = true
        return handled
    }

    val LOG_PATH: String = "error_log"

    /**
     * 保存到文件
     */
    fun saveFile(xmlData: ByteArray): Boolean? {
        return FileUtil.saveFile(
            FileUtil.getMainPath() + File.separator + ("err" +
                    ".log"), xmlData
        )
    }
}
