/*
 * Builds the query string appended to request URLs: platform, URL-encoded version, device cuid and
 * login token, and the current time in milliseconds, plus an MD5 sign over the encoded parameters
 * and the body JSON when a body is given. The timestamp is read on each call, so every result
 * differs.
 */
package cn.com.daltator.lib_module.di

import cn.com.daltator.lib_common.util.getVersionName
import cn.com.daltator.lib_common.util.md5
import cn.com.daltator.lib_module.ClientStateManager
import cn.com.daltator.lib_module.util.LocalCuidUtil
import java.net.URLEncoder
import kotlin.jvm.JvmStatic

/**
 * 请求公共参数：拼在请求地址后的查询串（平台、版本、设备cuid、token、时间戳，有请求体时加签名）和User-Agent
 */
object ApiClientHelper {

    private const val PLATFORM = "android"

    /**
     * 不带签名的公共参数，请求体不参与（如上传文件）
     */
    @JvmStatic
    fun getParamUrl(): String {
        return "?" + getCommonParams()
    }

    /**
     * 公共参数加签名，sign = md5(公共参数串 + 请求体json)
     */
    @JvmStatic
    fun getParamUrl(json: String): String {
        val params = getCommonParams()
        // The hash input is the encoded parameter string followed directly by the JSON, with no
        // separator: params "a=1" and body "{}" hash "a=1{}".
        return "?$params&sign=${md5(params + json)}"
    }

    @JvmStatic
    fun getParamUrlSZ(json: String): String {
        return getParamUrl(json)
    }

    @JvmStatic
    fun getParamUrlTC(json: String): String {
        return getParamUrl(json)
    }

    /**
     * 系统默认的User-Agent
     */
    @JvmStatic
    fun getUserAgent(): String {
        return System.getProperty("http.agent") ?: ""
    }

    private fun getCommonParams(): String {
        return "platform=$PLATFORM" +
                "&version=${encode(getVersionName())}" +
                "&cuid=${encode(LocalCuidUtil.cuid)}" +
                "&token=${encode(ClientStateManager.getLoginToken())}" +
                "&timestamp=${System.currentTimeMillis()}"
    }

    private fun encode(value: String): String {
        return URLEncoder.encode(value, "UTF-8")
    }
}
