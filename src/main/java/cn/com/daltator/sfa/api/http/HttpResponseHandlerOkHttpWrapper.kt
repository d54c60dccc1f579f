/*
 * Adapts OkHttp results to a WithContextTextHttpResponseHandler by posting each callback to the
 * main looper through one Handler. response hands the body to onSuccess and failure reports status
 * -1 to onFailure, and both end with onFinish. With the no-arg constructor the delegate stays
 * null, so every delegate call is skipped.
 */
package cn.com.daltator.sfa.api.http

import android.os.Handler
import android.os.Looper
import cn.com.daltator.sfa.utils.ViewUtil
import java.io.IOException
import okhttp3.Response

/**
 * des:okhttpwrapper 不保存response 策略的时候
 */
class HttpResponseHandlerOkHttpWrapper() {

    private val handler = Handler(Looper.getMainLooper())

    private var delegate: WithContextTextHttpResponseHandler? = null

    /**
     * Only this constructor sets the delegate.
     */
    constructor(delegate: WithContextTextHttpResponseHandler):this(){
        this.delegate = delegate
    }

    /**
     * The body is read on the calling thread and the callbacks run on the main thread; onFinish
     * always runs, even after a read failure.
     */
    fun response(response: Response){
        // runCatching holds a read error until getOrThrow rethrows it inside the posted block,
        // where only an IOException leads to the toast.
        val body = runCatching { response.body?.string() }
        handler.post {
            try {
                val string = body.getOrThrow()
                delegate?.onSuccess(response.code,string)
            } catch (e: IOException) {
                ViewUtil.longToast("系统配置发生变化，请重新启动应用。")
            }finally {
                delegate?.onFinish()
            }
        }
    }

    fun failure(e : Exception){
        handler.post {
            try {
                // The status is always -1 here because no HTTP response exists.
                delegate?.onFailure(-1,e.message,e)
            } catch (e: Exception) {
                ViewUtil.longToast("系统配置发生变化，请重新启动应用。")
            } finally {
                delegate?.onFinish()
            }
        }
    }

    class CacheRequest(val url: String,val params:Map<String,Any>) {

    }

    /**
     * 缓存策略的情况
     */
    var cacheRequest: CacheRequest? = null

}
