/*
 * Reports whether the active network is connected through the deprecated NetworkInfo API; no
 * active network counts as not connected.
 */
package cn.com.daltator.lib_common.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态工具
 */
object NetWorkUtil {

    /**
     * 是否有已连接的网络
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }
}
