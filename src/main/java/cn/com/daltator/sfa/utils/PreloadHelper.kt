/*
 * Starts a background thread that gets the NetService Retrofit service and enqueues preLoad twice
 * and angelPreLoad once, sharing one callback.
 */
package cn.com.daltator.sfa.utils

import cn.com.daltator.lib_common.getNetRepo
import cn.com.daltator.sfa.repo.remote.prelink.NetService
import kotlin.concurrent.thread

object PreloadHelper {

    @JvmStatic
    fun preLoadHost() {
        thread {
            val service = getNetRepo().obtainRetrofitService(NetService::class.java)
            // Exceptions from getting the callback or enqueuing are swallowed.
            try {
                val callback = PublicUtil.getCb()
                service.preLoad().enqueue(callback)
                service.preLoad().enqueue(callback)
                service.angelPreLoad().enqueue(callback)
            } catch (e: Exception) {
            }
        }
    }

}
