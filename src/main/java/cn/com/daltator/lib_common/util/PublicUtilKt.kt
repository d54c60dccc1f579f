/*
 * Reads the app's own package info through the application context held by CommonInitProvider to
 * report its version code and name, logging any lookup failure. It also forwards the main-process
 * check for an Application to PublicUtil.
 */
package cn.com.daltator.lib_common.util

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

import cn.com.daltator.lib_common.init.CommonInitProvider
import cn.com.daltator.lib_common.util.log.loge

fun Application.isMainProcess():Boolean{
    return PublicUtil.isMainProcess(this)
}
fun getVersionCode(): Long {
    val context = CommonInitProvider.appContext
    // Before Android P only the int versionCode exists; from P on the long one is read, so both
    // paths return a Long.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return pInfo.versionCode.toLong()
        } catch (e: Exception) {
            loge(e)
        }
    } else {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return pInfo.longVersionCode
        } catch (e: Exception) {
            loge(e)
        }
    }
    // Reached only after a failed lookup.
    return 0
}
fun getVersionName(): String {
    val context = CommonInitProvider.appContext
    var tVersionName = ""
    try {
        val pinfo = context.packageManager.getPackageInfo(context.packageName, 0)
        tVersionName = pinfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        loge(e)
    }
    return tVersionName
}
