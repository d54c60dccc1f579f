/*
 * Rewrites every outgoing request before it is sent. It appends a string built by ApiClientHelper
 * to the URL, sets the Accept-Language, User-Agent and Connection headers, and widens timeouts for
 * uploads. The Domain-Name and ApiSign headers decide which ApiClientHelper method runs and
 * whether the request body is read as text for it.
 */
package cn.com.daltator.lib_module.di

import cn.com.daltator.lib_common.progress.ProgressRequestBody
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class ModuleInterceptor : Interceptor {

    /**
     * Returns "" for a null request, for a multipart body with a ProgressRequestBody part, or on
     * an IOException, so the helper then receives an empty string.
     */
    private fun getJsonString(request: Request?): String {
        try {
            val copy = request?.newBuilder()?.build() ?: return ""
            val body = copy.body
            if (body is MultipartBody) {
                var hasProgressRequestBody = false
                body.parts.iterator().forEach {
                    when (it.body) {
                        is ProgressRequestBody -> {
                            hasProgressRequestBody = true
                        }
                    }
                }
                if (hasProgressRequestBody)
                    return ""
            }
            val requestBuffer = Buffer()
            // The body is written into a separate buffer and decoded with the content type's
            // charset, falling back to UTF-8.
            body?.writeTo(requestBuffer)
            val UTF8 = Charset.forName("UTF-8")
            var charset = UTF8
            val contentType = body?.contentType()
            contentType?.let {
                val c = it.charset(UTF8)
                if (c != null) {
                    charset = c
                }
            }
            return requestBuffer.readString(charset)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // "sz" and "sz2" share one helper and "track" adds nothing to the URL. "address", and an
        // ApiSign of "uploadVideo", call the no-argument helper, so their bodies are never read.
        val paramUrl = when (request.header("Domain-Name")) {
            "sz" -> ApiClientHelper.getParamUrlSZ(getJsonString(request))
            "sz2" -> ApiClientHelper.getParamUrlSZ(getJsonString(request))
            "tc" -> ApiClientHelper.getParamUrlTC(getJsonString(request))
            "address" -> ApiClientHelper.getParamUrl()
            "track" -> ""
            "sso" -> ApiClientHelper.getParamUrl(getJsonString(request))
            "angle" -> ApiClientHelper.getParamUrl(getJsonString(request))
            else -> {
                val requestKey = request.header("ApiSign")
                when (requestKey) {
                    "uploadVideo" -> ApiClientHelper.getParamUrl()
                    else -> ApiClientHelper.getParamUrl(getJsonString(request))
                }
            }
        }
        val builder = request.newBuilder()
                .url("${request.url}$paramUrl")
        val localeLanguage = Locale.getDefault()
        // Locale.toString gives forms like "en_US", with an underscore rather than a hyphen.
        builder.header("Accept-Language", localeLanguage.toString())

        //设置UA
        builder.header("User-Agent", ApiClientHelper.getUserAgent())
                .header("Connection", "Keep-Alive")

        // Uploads get 300 s (video) or 90 s (picture) read and write timeouts for this call only;
        // every other request keeps the client's timeouts.
        return when (request.header("ApiSign")) {
            "uploadVideo" -> {
                chain.withReadTimeout(300, TimeUnit.SECONDS)
                        .withWriteTimeout(300, TimeUnit.SECONDS)
                        .proceed(builder.build())
            }
            "uploadPicture" -> {
                chain.withReadTimeout(90, TimeUnit.SECONDS)
                        .withWriteTimeout(90, TimeUnit.SECONDS)
                        .proceed(builder.build())
            }
            else -> {
                chain.proceed(builder.build())
            }
        }
    }
}
