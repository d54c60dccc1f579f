package cn.com.daltator.lib_common

import cn.com.daltator.lib_common.di.net.INetRepositoryManager
import cn.com.daltator.lib_common.init.CommonInitProvider

import com.google.gson.Gson

import dagger.hilt.android.EntryPointAccessors

import okhttp3.OkHttpClient

/**
 * Resolved from the singleton Hilt component on each call; CommonInitProvider.appContext must
 * already be set by then.
 */
fun getNetRepo(): INetRepositoryManager {
    val app = CommonInitProvider.appContext.applicationContext
    return EntryPointAccessors.fromApplication(app, IAppHiltEntry::class.java).netRepo()
}

/**
 * Resolved once, on first access, from the singleton Hilt component, returning the shared Gson
 * instance.
 */
val appGson: Gson by lazy {
    val app = CommonInitProvider.appContext.applicationContext
    EntryPointAccessors.fromApplication(app, IAppHiltEntry::class.java).gson()
}

val appOkhttpClient: OkHttpClient by lazy {
    val app = CommonInitProvider.appContext.applicationContext
    EntryPointAccessors.fromApplication(app, IAppHiltEntry::class.java).okHttpClient()
}
