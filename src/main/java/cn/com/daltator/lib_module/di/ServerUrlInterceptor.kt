/*
 * Rewrites request URLs to a server chosen at run time; the property is read on every request, and
 * a value OkHttp cannot parse is treated as unset.
 */
package cn.com.daltator.lib_module.di

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 系统属性 sfa.server.url 有值时（如 http://127.0.0.1:8080/），所有请求改发到该地址，路径和参数不变
 */
class ServerUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = System.getProperty("sfa.server.url")?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .encodedPath(base.encodedPath.trimEnd('/') + request.url.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
