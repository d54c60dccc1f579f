/*
 * Supplies CacheInterceptor with its cached path list, success code, file directory parts and
 * header names.
 */
package cn.com.daltator.lib_module.di

interface ICacheList {
    companion object {
        const val NO_CACHE_CODE = -100
        const val READ_KEY = "readCache"
        const val SAVE_KEY = "saveCache"
    }

    var successCode: Int
    var userId: String
    var lootDir: String
    var environment: String
    val cacheList: List<String>
}
