/*
 * Downloads one URL through the app's shared OkHttp client into a file under dir and reports the
 * outcome to an OnDownloadListener on the main thread. start builds the request, creates the
 * directory and enqueues the call. OkHttp's callback thread then streams the body to the file in
 * write and hands the outcome to finish, which chooses between cancel, error and completion.
 * cancel only sets a flag and cancels the call, so its outcome still arrives through finish. The
 * volatile downloading and canceled flags are shared between the caller's thread and the callback
 * thread.
 */
package cn.com.daltator.sfa.utils

import android.os.Handler
import android.os.Looper
import cn.com.daltator.lib_common.appOkhttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 文件下载：用应用的OkHttpClient下载到 dir/fileName，回调都在主线程
 */
class FileDownloadTask private constructor(
    private val url: String?,
    private val dir: File,
    private val fileName: String?,
    var mOnDownloadListener: OnDownloadListener?
) {

    companion object {
        fun newTask(url: String?, dir: File, fileName: String?, listener: OnDownloadListener?): FileDownloadTask {
            return FileDownloadTask(url, dir, fileName, listener)
        }
    }

    /**
     * Every listener call is posted through this main-looper handler, so the listener runs on the
     * main thread even though write and finish run on OkHttp's callback thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var call: Call? = null

    /**
     * Volatile because start and cancel run on the caller's thread while finish runs on the
     * callback thread.
     */
    @Volatile
    private var downloading = false

    @Volatile
    private var canceled = false

    fun isDownloading(): Boolean = downloading

    fun start() {
        val file = File(dir, fileName ?: "")
        // OkHttp's Request.Builder.url throws IllegalArgumentException for a string it cannot
        // parse as an HTTP(S) URL, and a null url becomes an empty string, so both end here as
        // onError without starting a call or changing the flags.
        val request = try {
            Request.Builder().url(url ?: "").build()
        } catch (e: IllegalArgumentException) {
            handler.post { mOnDownloadListener?.onError(e.message) }
            return
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Clearing the flag lets a task that was cancelled before run again without its new
        // outcome being reported as a cancel.
        canceled = false
        downloading = true
        call = appOkhttpClient.newCall(request).also {
            it.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    finish(file, e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        // The body is not read on a non-2xx status, so the response is closed
                        // here; the status code is still readable afterwards and becomes the error
                        // text, for example "HTTP 404".
                        response.close()
                        finish(file, "HTTP ${response.code}")
                        return
                    }
                    try {
                        write(response, file)
                        finish(file, null)
                    } catch (e: IOException) {
                        finish(file, e.message)
                    }
                }
            })
        }
    }

    /**
     * 取消下载，已下载的部分文件删除，回调onCancel
     */
    fun cancel() {
        // The flag is set before the call is cancelled, so the failure the cancel causes
        // (onFailure, or an IOException inside write) reaches finish with canceled already true
        // and is reported as onCancel.
        canceled = true
        call?.cancel()
    }

    private fun write(response: Response, file: File) {
        // With a null body nothing is written, no exception occurs, and the caller goes on to
        // report completion.
        response.body?.use { body ->
            val total = body.contentLength()
            var written = 0L
            var lastPercent = -1
            FileOutputStream(file).use { out ->
                val input = body.byteStream()
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    out.write(buffer, 0, read)
                    written += read
                    // contentLength is -1 when the length is unknown, and then no progress is
                    // posted at all.
                    if (total > 0) {
                        // Example: total 20000 bytes; after 8192 bytes the percentage is 40, after
                        // 16384 it is 81, and at 20000 it is 100.
                        val percent = (written * 100 / total).toInt()
                        // Only a changed percentage is posted, not every buffer.
                        if (percent != lastPercent) {
                            lastPercent = percent
                            handler.post { mOnDownloadListener?.onProgress(percent) }
                        }
                    }
                }
            }
        }
    }

    /**
     * @param error null为下载完成
     */
    private fun finish(file: File, error: String?) {
        downloading = false
        // The checks go in order, so a cancel wins over an error; in both of those cases the
        // partly written file is deleted. Only when neither applies is the absolute path reported
        // as complete.
        when {
            canceled -> {
                file.delete()
                handler.post { mOnDownloadListener?.onCancel() }
            }
            error != null -> {
                file.delete()
                handler.post { mOnDownloadListener?.onError(error) }
            }
            else -> handler.post { mOnDownloadListener?.onComplete(file.absolutePath) }
        }
    }

    /**
     * After start has enqueued a call, each run ends in one of onComplete, onCancel or onError,
     * all posted to the main thread. onProgress comes before these, with values from 0 to 100, and
     * only when the length is known.
     */
    interface OnDownloadListener {
        fun onComplete(path: String)

        fun onCancel()

        fun onError(msg: String?)

        fun onProgress(percentage: Int)
    }
}
