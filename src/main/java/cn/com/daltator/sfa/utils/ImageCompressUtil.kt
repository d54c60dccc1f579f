/*
 * Compresses a list of images, given as absolute paths or content URIs, and hands the resulting
 * paths to a callback on the main thread in input order. Each image above minSize, or of unknown
 * size, is first decoded with a power-of-two inSampleSize. It is then saved as a temporary JPEG,
 * re-encoded by Compressor at the requested quality into compress_result, and given the original's
 * EXIF tags. Two coroutines share the object's flags: a compress job and a watcher that polls
 * cancelJob. A main-thread Handler sets cancelJob and cancels the job when one image takes longer
 * than COMPRESS_TIME_OUT, and the watcher then returns the original paths.
 */
package cn.com.daltator.sfa.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.quality
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 图片压缩工具，尽量使其质量较低
 *
 *      当原文件大小大于minSize，但是在COMPRESS_TIME_OUT时间内，未返回目标大小时，改为回调原文件
 */
object ImageCompressUtil {

    /**
     * Job of the most recent compressPic call; the timeout handler cancels it if it has not
     * completed.
     */
    private var compressJob: Job? = null

    private const val MSG_CANCEL_JOB = 101
    /**
     * The timeout is per image, in milliseconds: each loop iteration posts MSG_CANCEL_JOB with
     * this delay and removes it in finally, so only a single image running past 20000 ms trips it.
     */
    private const val COMPRESS_TIME_OUT = 20000L

    // Set on the main and IO threads and read by the watcher, so both are volatile.
    @Volatile
    private var cancelJob = false   // 是否取消job协程
    @Volatile
    private var successCompress = false  // 是否成功压缩
    /**
     * Cleared on the first compress run, so compress_result is emptied only once per process and
     * later runs keep earlier results.
     */
    private var needCleanCacheFiles = true  // 是否需要清除缓存目录的文件

    /**
     * Runs on the main looper. Setting cancelJob ends the watcher's polling and stops the compress
     * job from delivering its own result; the job is then cancelled only if still running.
     */
    private val timeHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == MSG_CANCEL_JOB) {
            cancelJob = true
            compressJob?.run {
                if (!isCompleted) {
                    cancel()    // 协程中，调用cancel默认抛出一个cancellationException异常
                }
            }
        }
        false
    })

    /**
     * 获取缓存路径
     */
    private fun getCachePath(context: Context): String {
        // externalCacheDir can be null when external storage is unavailable, hence the fallback to
        // the internal cache directory.
        val externalFilePath = context.externalCacheDir?.path
        if (externalFilePath != null) {
            return externalFilePath
        }
        return context.cacheDir.path // cache可能是指data/data/包名/cache的文件夹
    }

    /**
     * 获取压缩结果文件路径的目录
     */
    private fun getCompressResultPath(context: Context): String {
        // The directory is created on demand so that Compressor's destination and the first-run
        // cleanup both find an existing folder.
        val compressResultPath = StringBuilder(getCachePath(context)).append(File.separator).append("compress_result").toString()
        val compressFile = File(compressResultPath)
        if (!compressFile.exists()) {
            compressFile.mkdirs()
        }
        return compressResultPath
    }

    /**
     * 取图片缩放的倍率，取2的X次方
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 源图片的宽高
        val width = options.outWidth
        val height = options.outHeight
        // Example: a 4000x3000 source with a 1024x768 target gives halves of 2000x1500; at 1, both
        // halves are at least the target, so the ratio becomes 2; at 2, 1000 < 1024, so the result
        // is 2. Each decoded side stays at least the requested size.
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            // 取实际宽高的一半
            val heightRatio = height / 2
            val widthRatio = width / 2
            // 在宽高的一半仍不小于目标宽高时，倍率翻倍
            while (heightRatio / inSampleSize >= reqHeight && widthRatio / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * @param context           上下文
     * @param filePaths         文件路径
     * @param minSize           默认200KB
     * @param compressQuality   压缩质量，默认25
     * @param isCustomCameraCompress 是否是自定义相机压缩
     * @param callback          回调，result按原顺序返回，为[filePaths]与其按顺序一一对应
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun compressPic(
        context: Context,
        filePaths: ArrayList<String>?,
        minSize: Long = 200 * 1024L,
        compressQuality: Int = 25,
        isCustomCameraCompress: Boolean = false,
        callback: CompressCallback
    ) {

        // Copies the caller's list so that the results and the timeout fallback are not affected
        // by later changes to it.
        val originFilePaths = ArrayList<String>()

        // For null or empty input the callback runs synchronously on the caller's thread with an
        // empty list, and no coroutine is started.
        if (filePaths.isNullOrEmpty()) {
            callback.onResult(originFilePaths)      // 提前返回空结果
            return
        }

        originFilePaths.addAll(filePaths)

        // 开启一个协程，判断是否中断
        cancelJob = false
        successCompress = false

        // Watcher: it polls every 200 ms until cancelJob is set, either by the timeout handler or
        // by the compress job when it finishes. It delivers the original paths only when
        // successCompress is still false.
        GlobalScope.launch(Dispatchers.IO) {
            while (!cancelJob) {
                delay(200)
            }
            // 返回false，则超时中断等异常
            if (!successCompress) {
                withContext(Dispatchers.Main) {
                    callback.onResult(originFilePaths)
                }
            }
        }

        compressJob = GlobalScope.launch(Dispatchers.IO) {

            // 首次进入时，清空compress_result目录下的文件
            if (needCleanCacheFiles) {
                // The flag is cleared before deleting, so a second call that starts during the
                // cleanup does not repeat it.
                needCleanCacheFiles = false
                val compressResultPath = getCompressResultPath(context)
                if (compressResultPath.isNotEmpty()) {
                    val compressFile = File(compressResultPath)
                    compressFile.listFiles()?.forEach {
                        it.delete()
                    }
                }
            }

            // 缩放后的临时文件目录
            val compressPathFile = File(StringBuilder(getCachePath(context)).append(File.separator).append("compress").toString())
            if (!compressPathFile.exists()) {
                compressPathFile.mkdirs()
            }
            val result = ArrayList<String>()
            for (filePathIndex in originFilePaths.indices) {
                // 遍历图片集合
                val filePath = originFilePaths[filePathIndex]
                try {
                    // Arms the timeout for this image only; the finally block disarms it.
                    timeHandler.sendEmptyMessageDelayed(MSG_CANCEL_JOB, COMPRESS_TIME_OUT)
                    var descriptor: ParcelFileDescriptor? = null
                    // Paths not starting with "/" are treated as content URIs and opened through
                    // the ContentResolver.
                    val fileInputStream = if (!filePath.startsWith("/")) {
                        descriptor = context.contentResolver.openFileDescriptor(Uri.parse(filePath), "r")
                        FileInputStream(descriptor?.fileDescriptor)
                    } else {
                        FileInputStream(File(filePath))
                    }

                    // The channel can report 0 for some descriptors, so available() serves as a
                    // fallback estimate.
                    var fileSize = fileInputStream.channel.size()
                    if (fileSize == 0L) {
                        // 取不到大小时，改用available
                        fileSize = fileInputStream.available().toLong()
                    }

                    // With the default minSize of 204800 bytes, a 150 KB file is returned
                    // unchanged and a 300 KB file is compressed; a size of 0 or less is also
                    // compressed.
                    if (fileSize <= 0L || fileSize > minSize) {
                        val originByteArray = fileInputStream.readBytes()
                        // 先按尺寸缩放一次
                        val options = BitmapFactory.Options()
                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels, which calculateInSampleSize needs.
                        options.inJustDecodeBounds = true   // BitmapFactory#decodeXXX时，设置这个选项为true，可以取到图片的原始宽高值
                        BitmapFactory.decodeByteArray(originByteArray, 0, originByteArray.size, options)
                        var reqWidth = 1024
                        var reqHeight = 768
                        if (isCustomCameraCompress) {       // 自定义相机，可更清晰
                            reqWidth = 1920
                            reqHeight = 1080
                        }
                        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
                        options.inJustDecodeBounds = false
                        fileInputStream.close()
                        descriptor?.close()
                        val reopenedInputStream = if (!filePath.startsWith("/")) {
                            descriptor = context.contentResolver.openFileDescriptor(Uri.parse(filePath), "r")
                            FileInputStream(descriptor?.fileDescriptor)
                        } else {
                            FileInputStream(File(filePath))
                        }
                        // Decodes from the bytes already read, at the chosen sample size; it
                        // returns null when the bytes are not a decodable image.
                        val tempBitmap = BitmapFactory.decodeByteArray(originByteArray, 0, originByteArray.size, options)
                        if (tempBitmap != null) {
                            // 保存缩放结果
                            val saveFile = File(StringBuilder(compressPathFile.path)
                                .append(File.separator)
                                .append("temp_")
                                .append(filePathIndex)
                                .append("_")
                                .append(System.currentTimeMillis())
                                .append(".jpg")
                                .toString())
                            val fileOutputStream = FileOutputStream(saveFile)
                            // The intermediate file is written at quality 100; the real quality
                            // reduction is applied by Compressor.
                            tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                            fileOutputStream.flush()
                            fileOutputStream.close()
                            reopenedInputStream.close()
                            descriptor?.close()
                            tempBitmap.recycle()
                            // A suspend call on this job's coroutine; a timeout cancel during it
                            // surfaces as an exception in the catch below.
                            val compressFile = Compressor.compress(context,saveFile){
                                quality(compressQuality)
                                destination(File(StringBuilder(getCompressResultPath(context))
                                    .append(File.separator)
                                    .append("compress_")
                                    .append(System.currentTimeMillis())
                                    .append(".jpg")
                                    .toString()))
                            }
                            val temp = compressFile.path
                            saveFile.delete()
                            result.add(temp)
                            // Bitmap.compress writes no EXIF, so orientation and other tags are
                            // copied from the source.
                            if (temp != filePath) {
                                // 复制exif信息
                                copyExif(context, filePath, temp)
                            }
                        } else {
                            // 无法解析得到图片的，只能用原图了
                            result.add(filePath)
                        }
                    } else {
                        result.add(filePath)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A cancel from the timeout handler is recognised by its message; the loop
                    // stops without a result because cancelJob is already true and the watcher
                    // returns the originals. Any other failure keeps the original path for that
                    // slot.
                    if (e.message?.contains("StandaloneCoroutine was cancelled", true) == true) {
                        // 中间状态去取消了
                        break
                    }
                    result.add(filePath)
                } finally {
                    // Removing the pending message gives the next image a fresh 20-second window.
                    timeHandler.removeMessages(MSG_CANCEL_JOB)
                }
            }
            // successCompress is set before cancelJob so that, when the watcher sees cancelJob, it
            // already finds success and does not deliver the originals as well.
            if (!cancelJob) {
                // 超时已回调原图时，不再回调
                successCompress = true
                cancelJob = true
                withContext(Dispatchers.Main) {
                    callback.onResult(result)
                }
            }

        }
    }

    /**
     * 复制exif信息到新文件中
     * @param originPath 原图片路径
     * @param newPath   新文件路径
     */
    private fun copyExif(context: Context, originPath: String, newPath: String) {
        try {
            val oldExif: ExifInterface
            var descriptor: ParcelFileDescriptor? = null
            if (originPath.startsWith("/")) {
                oldExif = ExifInterface(originPath)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 内容URI需要通过FileDescriptor读取exif，使用ExifInterface(FileDescriptor)构造器
                descriptor = context.contentResolver.openFileDescriptor(Uri.parse(originPath), "r")
                // ExifInterface(FileDescriptor) exists from API 24 (N), which is why content URIs
                // take this branch only there.
                oldExif = ExifInterface(descriptor?.fileDescriptor!!)
            } else {
                // Below API 24 the URI string is passed as a filename; any exception from this is
                // caught below, leaving the new file without copied tags.
                oldExif = ExifInterface(originPath)
            }

            val newExif = ExifInterface(newPath)

            // Reads the TAG_ String constants of ExifInterface by reflection and copies each tag's
            // value; saveAttributes is called after every tag, so the file is rewritten once per
            // tag.
            val fields = oldExif.javaClass.declaredFields
            for (field in fields) {
                field.let {
                    it.isAccessible = true
                    val value = it.get(oldExif)
                    val key = it.name
                    if (key.startsWith("TAG_") && value is String) {
                        newExif.setAttribute(value, oldExif.getAttribute(value))

                        newExif.saveAttributes()
                    }
                }
            }

            descriptor?.close()
        } catch (e: Exception) {
            // A failure here only skips the EXIF copy; the compressed path is still returned.
            e.printStackTrace()
        }
    }

}
