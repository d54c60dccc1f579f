/*
 * Serves and stores JSON responses on disk for request paths that match an entry of
 * cacheList.cacheList, keyed by the MD5 of the matched entry. intercept picks the first matching
 * entry. A "readCache: 1" header answers from the file with no network call, while "saveCache: 1"
 * sends the request and writes a copy of a successful body. Files live under
 * lootDir/environment/userId, so nothing is read or written while userId is empty, and cacheList
 * must be filled in before requests run.
 */
package cn.com.daltator.lib_module.di

import cn.com.daltator.lib_common.util.md5
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

class CacheInterceptor @Inject constructor(val cacheList: ICacheList) : Interceptor {
    companion object {
        val JSON_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Paths that match no entry pass straight through, and neither header is looked at.
        val key = hasUrl(request.url.encodedPath, cacheList.cacheList)
        if (key.isNullOrEmpty()) return chain.proceed(chain.request())
        val readCache = request.headers[ICacheList.READ_KEY] == "1"
        val saveCache = request.headers[ICacheList.SAVE_KEY] == "1"
        // Read wins over save when both headers are "1"; any other value, including "true", counts
        // as off.
        return when {
            readCache -> restructCacheResponse(request, key)
            else -> {
                val response = chain.proceed(chain.request())
                when {
                    saveCache -> saveCache(response, key)
                }
                response
            }
        }
    }

    /**
     * The first entry contained anywhere in the path wins, so list order matters: "/api/user/info"
     * against ["user", "info"] returns "user". An empty entry matches every path.
     */
    private fun hasUrl(url: String, list: List<String>): String? {
        for (item in list) {
            if (url.contains(item)) {
                return item
            }
        }
        return null
    }

    /**
     * Always builds a 200 response. A missing cache file yields a JSON body with responseCode
     * NO_CACHE_CODE, so callers tell an empty cache from data by that code, not by status.
     */
    private fun restructCacheResponse(request: Request, apiName: String): Response {
        val builder = Response.Builder()
        builder.protocol(Protocol.HTTP_1_1)
        builder.request(request)
        builder.code(200)
        builder.message("success")//随便设
        val data = readCache(md5(apiName))
        when {
            data.isEmpty() -> {
                val msg = JSONObject()
                msg.put("isSuccess", true)
                msg.put("responseCode", ICacheList.NO_CACHE_CODE)
                msg.put("responseMsg", "没有缓存")
                builder.body(msg.toString().toResponseBody(JSON_TYPE))
            }
            else -> builder.body(data.toResponseBody(JSON_TYPE))
        }
        return builder.build()
    }

    @Throws(IOException::class)
    private fun readCache(cacheName: String): String {
        if (cacheList.userId.isEmpty()) return ""

        var jsonStr = ""
        val sb = StringBuilder()
        sb.append(cacheList.lootDir)
        sb.append("/").append(cacheList.environment)
        sb.append("/").append(cacheList.userId)
        val dir = File(sb.toString())
        // The directory is created even on a read, so a first read leaves an empty folder behind.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        sb.append("/$cacheName.json")
        val path = sb.toString()
        // A missing or unreadable file is logged and turns into "", which restructCacheResponse
        // treats as no cache.
        try {
            val fileInputStream = FileInputStream(path)
            val bytes = fileInputStream.use { it.readBytes() }
            jsonStr = String(bytes)
        } catch (e: Exception) {
            println("lgh error ${e.message}")
            e.printStackTrace()
        }
        return jsonStr
    }

    private fun saveCache(response: Response, cacheName: String) {
        val build = response.newBuilder().build()
        val body = build.body
        val source = body?.source()
        // Buffers the whole body; reading from a clone of that buffer leaves the original response
        // body unread for the caller.
        source?.request(Long.MAX_VALUE)
        var charset = Charset.forName("UTF-8")
        val contentType = body?.contentType()
        contentType?.let {
            charset = it.charset(charset) ?: charset
        }
        val buffer = source?.buffer?.clone()
        buffer?.let {
            val bu = it.readString(charset)
            when {
                // Only bodies whose responseCode equals successCode are stored; non-JSON text or a
                // missing responseCode throws JSONException and is treated as not cacheable.
                bu.isNotEmpty() && try { JSONObject(bu).getInt("responseCode") == cacheList.successCode } catch (e: JSONException) { false } -> saveToFile(bu, md5(cacheName))
            }
        }
    }

    private fun saveToFile(jsonStr: String, cacheName: String) {
        if (cacheList.userId.isEmpty()) return

        val sb = StringBuilder()
        sb.append(cacheList.lootDir)
        sb.append("/").append(cacheList.environment)
        sb.append("/").append(cacheList.userId)
        val dir = File(sb.toString())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        sb.append("/$cacheName.json")
        val path = sb.toString()
        try {
            // Overwrites any earlier file for the same key; write errors are only printed, so a
            // failed save is not reported to the caller.
            val fos = FileOutputStream(path)
            fos.write(jsonStr.toByteArray())
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class, JSONException::class)
    private fun isCache(request: Request, key: String): Boolean {
        val region = Buffer()
        request.body?.writeTo(region)
        val bufferClone = region.clone()
        val charset = Charset.forName("UTF-8")
        val bu = bufferClone.readString(charset)
        val jsonObject = JSONObject(bu)
        return jsonObject.getBoolean(key)
    }
}
