/*
 * Runs the action only when the app context reports a network connection. Otherwise it shows a
 * toast instead.
 */
package cn.com.daltator.lib_common.aspectj

import cn.com.daltator.lib_common.init.CommonInitProvider
import cn.com.daltator.lib_common.util.NetWorkUtil
import cn.com.daltator.lib_common.util.toast

fun checkNetWork(f: () -> Unit) {
    if (!NetWorkUtil.isNetworkConnected(CommonInitProvider.appContext)) {
        toast("网络连接不可用，请检查")
    } else {
        f()
    }
}
