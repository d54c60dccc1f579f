/*
 * Caches Retrofit service proxies keyed by class canonical name, so repeated lookups reuse one
 * proxy. mRetrofit must be field-injected before the first call.
 */
package cn.com.daltator.lib_common.di.net

import androidx.collection.LruCache
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit

@Suppress("UNCHECKED_CAST")
@Singleton
class NetRepositoryManager @Inject constructor() : INetRepositoryManager {

    @Inject
    lateinit var mRetrofit: Retrofit

    //处理后的缓存map
    val mRetrofitServiceCache = LruCache<String, Any>(10)

    /**
     * Synchronized so two threads cannot both miss and create separate proxies.
     */
    @Synchronized
    override fun <T> obtainRetrofitService(service: Class<T>): T {
        var retorfitService = mRetrofitServiceCache[service.canonicalName!!]
        if (retorfitService == null) {
            retorfitService = mRetrofit.create(service)
            mRetrofitServiceCache.put(service.canonicalName!!, retorfitService!!)
        }
        return retorfitService!! as T
    }
}
