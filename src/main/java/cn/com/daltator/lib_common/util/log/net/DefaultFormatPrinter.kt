/*
 * Formats HTTP traffic into LogUtils' network log under one tag: the request's full URL, path and
 * body, then a success entry or an error entry built from the status line, or an error entry when
 * the call throws. The uuid argument ties each request to its outcome.
 */
package cn.com.daltator.lib_common.util.log.net

import cn.com.daltator.lib_common.util.log.LogUtils

import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * 网络日志的默认格式：请求、响应写入LogUtils的网络日志
 */
class DefaultFormatPrinter {

    fun printRequest(uuid: String, request: Request) {
        LogUtils.dNetRequest(TAG, uuid, request.url.toString(), request.url.encodedPath, bodyString(request))
    }

    fun printResponse(uuid: String, response: Response) {
        // peekBody leaves the body unread for the caller.
        val body = response.peekBody(Long.MAX_VALUE).string()
        if (response.isSuccessful) {
            LogUtils.dNetResponse(TAG, uuid, System.currentTimeMillis(), body)
        } else {
            LogUtils.eNetResponse(TAG, uuid, System.currentTimeMillis(), body, Exception("HTTP ${response.code} ${response.message}"))
        }
    }

    fun printError(uuid: String, request: Request, e: Throwable) {
        LogUtils.eNetResponse(TAG, uuid, System.currentTimeMillis(), request.url.toString(), e)
    }

    /**
     * A null body yields an empty string; other non-multipart bodies are copied in full into an
     * in-memory buffer and read back as UTF-8 text.
     */
    private fun bodyString(request: Request): String {
        val body = request.body ?: return ""
        // File uploads are not copied into the log.
        if (body is MultipartBody) return "multipart"
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    companion object {
        private const val TAG = "HTTP_LOG"
    }
}
