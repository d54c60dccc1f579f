/*
 * Turns a throwable into a small XML report with the time, package name and version, device brand
 * and model, SDK level, thread name, the throwable's toString and its full stack trace.
 * getExceptionXml writes the elements in that fixed order, appendNode escapes each value and
 * writes one element per line, and getVersionName reads the version from the package manager.
 */
package cn.com.daltator.sfa.utils.exception

import android.content.Context
import android.os.Build
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 异常信息：把崩溃时间、应用版本、设备信息和异常堆栈拼成xml */
object ExceptionData {

    /**
     * 生成异常xml，异常为空时返回null
     * @param context 用于读取应用版本，可为空
     * @param throwable 异常
     */
    fun getExceptionXml(context: Context?, throwable: Throwable?): String? {
        // No report is built without a throwable; the caller gets null.
        if (throwable == null) return null
        val sb = StringBuilder()
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        sb.append("<exception>\n")
        // The time is the moment the report is built, in the default time zone and locale, not
        // when the throwable was created.
        appendNode(sb, "time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
        appendNode(sb, "packageName", context?.packageName)
        appendNode(sb, "versionName", getVersionName(context))
        appendNode(sb, "brand", Build.BRAND)
        appendNode(sb, "model", Build.MODEL)
        appendNode(sb, "sdkInt", Build.VERSION.SDK_INT.toString())
        // This is the thread that calls getExceptionXml, which may differ from the thread that
        // threw.
        appendNode(sb, "thread", Thread.currentThread().name)
        appendNode(sb, "message", throwable.toString())
        val writer = StringWriter()
        // printStackTrace also writes any "Caused by" chain, so the stackTrace element covers
        // nested causes.
        throwable.printStackTrace(PrintWriter(writer))
        appendNode(sb, "stackTrace", writer.toString())
        sb.append("</exception>\n")
        return sb.toString()
    }

    private fun getVersionName(context: Context?): String? {
        return try {
            // A null context, or any failure reading the package, gives null, which appendNode
            // writes as an empty element.
            context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
        } catch (e: Exception) {
            null
        }
    }

    /** 节点内容按xml转义 */
    private fun appendNode(sb: StringBuilder, name: String, value: String?) {
        // The ampersand is replaced first so the entities added afterwards are not escaped again:
        // a<b&c becomes a&lt;b&amp;c.
        val text = (value ?: "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        sb.append("  <").append(name).append(">").append(text).append("</").append(name).append(">\n")
    }
}
