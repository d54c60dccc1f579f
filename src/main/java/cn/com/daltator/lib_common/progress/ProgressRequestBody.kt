/*
 * Wraps a request body so that writing it reports upload progress: writeTo places a counting sink
 * between the wrapped body and the real sink, and each chunk passing through adds its size and
 * calls onProgress with the running total and contentLength().
 */
package cn.com.daltator.lib_common.progress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * 带上传进度的请求体：包装原请求体，写出时回调已写出的字节数和总长度
 */
class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val onProgress: (bytesWritten: Long, contentLength: Long) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // Read once before writing; an unknown length of -1 is passed to onProgress as is.
        val contentLength = contentLength()
        val countingSink = object : ForwardingSink(sink) {
            var bytesWritten = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                onProgress(bytesWritten, contentLength)
            }
        }.buffer()
        requestBody.writeTo(countingSink)
        // The wrapping buffer holds the last bytes until flushed into the real sink.
        countingSink.flush()
    }
}
