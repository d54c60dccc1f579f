/*
 * A Dagger module that builds the shared network setup: an interceptor list holding
 * CacheInterceptor, the base HttpUrl, and an OkHttp configuration. The configuration adds
 * ModuleInterceptor before RetrofitUrlManager's interceptor and ServerUrlInterceptor. Because
 * OkHttp runs interceptors in the order they are added, ModuleInterceptor sees each request before
 * its Domain-Name header switches the host.
 */
package cn.com.daltator.lib_module.di

import android.text.TextUtils
import cn.com.daltator.lib_common.di.net.NetModule
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.ConnectionPool
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
object NetConfigModule {
    @Provides
    @Singleton
    fun provideInterceptors(cacheList: ICacheList): MutableList<Interceptor> {
        return mutableListOf<Interceptor>(CacheInterceptor(cacheList))
    }

    @JvmStatic
    fun getUrl(oriUrl: String): String {
        val i = oriUrl.lastIndexOf("/")
        return when {
            i > -1 -> oriUrl.substring(0, i)
            else -> oriUrl
        }
    }

    @JvmStatic
    fun getUrlHost(oriUrl: String): String {
        return getUrl(oriUrl)
    }

    @Provides
    @Singleton
    fun provideHttpUrl(): HttpUrl {
        val baseUrl = getUrl("https://api.service.example/")
        if (TextUtils.isEmpty(baseUrl)) {
            throw NullPointerException("BaseUrl can not be empty")
        }
        // toHttpUrlOrNull gives null for a malformed URL, and the !! then throws during injection.
        return baseUrl.toHttpUrlOrNull()!!
    }

    @Provides
    @Singleton
    fun provideOkhttpConfiguration(): NetModule.OkhttpConfiguration {
        return object : NetModule.OkhttpConfiguration {
            override fun configOkhttp(builder: OkHttpClient.Builder) {

                //支持HTTPS
                builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory("TLS"),
                        SSLSocketClient.getTrustManager())
                        .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                // These 20 s timeouts apply to every call except the uploads that
                // ModuleInterceptor widens by ApiSign.
                builder.connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true) // 错误重连
                builder.addInterceptor(ModuleInterceptor())
                // Keeps up to 10 idle connections, each for at most 5 minutes.
                builder.connectionPool(ConnectionPool(10,
                        5, TimeUnit.MINUTES))
                val baseUrl = getUrl("https://api.service.example/")
                RetrofitUrlManager.getInstance().apply {
                    setDebug(false)
                    startAdvancedModel(baseUrl)
                    // Requests whose Domain-Name header is "angle" or "sso" are sent to these
                    // hosts instead of the base URL.
                    putDomain("angle", "https://portal.service.example/")
                    putDomain("sso", "https://login.service.example/")
                }.with(builder)
                builder.addInterceptor(ServerUrlInterceptor())
            }
        }
    }
}
