/*
 * Gives the app one place for file work: paths under its external files directory, setting up and
 * trimming those folders, recursive delete and size totals, size text, digest checks, starting an
 * APK install, and saving a video's frame as a PNG. Every path field comes from pathMain, which is
 * read once from CommonInitProvider.appContext when the object is first touched, so that context
 * must be ready by then. If the external directory is unavailable, pathMain is empty and each
 * derived path starts at the filesystem root, such as "/images". The helpers that write files do
 * not create their folders, so they rely on init() having built them.
 */
package cn.com.daltator.lib_common.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.core.content.FileProvider

import cn.com.daltator.lib_common.init.CommonInitProvider
import cn.com.daltator.lib_common.util.log.LogUtils
import cn.com.daltator.lib_common.util.log.logd
import cn.com.daltator.lib_common.util.log.loge

import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.log10
import kotlin.math.pow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FileUtil {

    /**
     * Chooses the algorithm for validateFile; getFileSignature maps each constant to its
     * MessageDigest name, such as SHA1 to "SHA-1".
     */
    enum class TypeEnum{
        MD5,
        SHA1,
        SHA256,
    }

    private const val TAG = "FileUtil"

    //应用资源根目录
    @JvmStatic
    val pathMain: String = CommonInitProvider.appContext.getExternalFilesDir(null)?.absolutePath ?: ""

    //照片目录
    @JvmStatic
    val pathPhoto = "$pathMain/images"

    //日志目录
    @JvmStatic
    val pathLog = "$pathMain/log"

    //崩溃日志目录
    @JvmStatic
    val pathCrash = "$pathMain/crash"

    //临时文件目录
    @JvmStatic
    val pathTemp = "$pathMain/temp"

    //缓存目录
    @JvmStatic
    val pathCache = "$pathMain/cache"

    //Glide图片缓存目录
    @JvmStatic
    val pathGlideImgCache = "$pathMain/glide"

    //视频缓存目录
    @JvmStatic
    val pathVideoCache = "$pathCache/video"

    //下载目录
    @JvmStatic
    val pathDown = "$pathMain/download"


    //初始化目录
    @JvmStatic
    fun init() {
        File(pathPhoto).mkdirs()
        // mkdirs returns false when the folder already exists, so an existing temp folder has its
        // contents cleared on each init while the folder itself stays; files that saveBitmap put
        // there earlier are gone after the next init.
        if (!File(pathTemp).mkdirs()) {
            deleteFolderFile(pathTemp, false)
        }
        File(pathCache).mkdirs()
        File(pathCrash).mkdirs()
        File(pathVideoCache).mkdirs()
        File(pathGlideImgCache).mkdirs()
        File(pathLog).mkdirs()
        File(pathDown).mkdirs()
        // 500 * 1024 * 1024L is 524,288,000 bytes; once the log folder passes that, all of its
        // contents are deleted rather than just the oldest files.
        if (getFolderSize(pathLog) > 500 * 1024 * 1024L) {
            deleteFolderFile(pathLog, false)
        }
        if (getFolderSize(pathCrash) > 500 * 1024 * 1024L) {
            deleteFolderFile(pathCrash, false)
        }
    }

    /**
     * 删除目录下的文件
     *
     * @param filePath         文件路径
     * @param deleteThisPath   是否删除该目录
     */
    @JvmStatic
    fun deleteFolderFile(filePath: String?, deleteThisPath: Boolean = false) {
        // A null or empty path does nothing.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                val file = File(filePath!!)
                // Children are always deleted with deleteThisPath true, so the whole subtree goes;
                // the flag only decides whether the top folder or file is removed as well.
                if (file.isDirectory) {// 如果下面还有文件
                    file.listFiles()?.forEach { file1 ->
                        deleteFolderFile(file1.absolutePath, true)
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory) {// 如果是文件删除
                        file.delete()
                    } else {// 目录
                        // A folder is removed only if it is now empty, so one child that failed to
                        // delete keeps every parent folder above it; a null listing is treated as
                        // empty.
                        val files = file.listFiles()
                        if (files == null || files.isEmpty()) {//目录已为空
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed, so a delete can stop partway and leave some
                // files behind.
                loge(e)
            }
        }
    }

    /**
     * 获取最新的崩溃信息文件
     */
    @JvmStatic
    fun getLatestCrashFile(): File? {
        // The chosen file is the one whose name is greatest by String comparison, character by
        // character, so "crash_9" ranks above "crash_10"; it returns null when the folder is
        // missing or empty.
        var newFile: File? = null
        val file = File(pathCrash)
        if (file.isDirectory) {
            val files = file.listFiles()
            if (!files.isNullOrEmpty()) {
                var endFileName: String
                var tempFileName: String?
                newFile = files[0]
                endFileName = newFile.name ?: ""
                for (i in 1..files.lastIndex) {
                    if (endFileName < files[i].name!!.also { tempFileName = it }) {
                        newFile = files[i]
                        endFileName = tempFileName ?: ""
                    }
                }
            }
        }
        return newFile
    }

    /**
     * 复制文件
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(source: File, dest: File) {
        // FileOutputStream creates or truncates dest, and transferFrom copies source.size() bytes
        // starting at position 0; IO errors reach the caller after both channels are closed.
        var inputChannel: FileChannel? = null
        var outputChannel: FileChannel? = null
        try {
            inputChannel = FileInputStream(source).channel
            outputChannel = FileOutputStream(dest).channel
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size())
        } finally {
            inputChannel?.close()
            outputChannel?.close()
        }
    }

    /**
     * 获取文件大小
     */
    @JvmStatic
    fun getReadableFileSize(size: Long): String {
        // digitGroups is the whole part of log base 1024 of size; for 1,500,000 that is 2, and
        // 1,500,000 / 1,048,576 ≈ 1.43 formats as "1.4 MB".
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return (DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " "
                + units[digitGroups])
    }

    @JvmStatic
    fun getStackTrace(t: Throwable): String {
        // printStackTrace also writes any chained causes into the text, which is read before the
        // writers are closed.
        var result = ""
        val info = StringWriter()
        val printWriter = PrintWriter(info)
        t.printStackTrace(printWriter)
        result = info.toString()
        try {
            printWriter.close()
            info.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 获取文件大小
     *
     * @param file
     * @return
     */
    @JvmStatic
    fun getFileSize(file: File?): String {
        // A null or missing file gives "0kb", while an existing empty file gives "0" from
        // getReadableFileSize.
        return file?.let { if (it.exists()) getReadableFileSize(it.length()) else "0kb" } ?: "0kb"
    }


    /**
     * 获取文件大小
     *
     * @param filePath
     * @return
     */
    @JvmStatic
    fun getFileSize(filePath: String): Long {
        // A missing path returns 0 rather than throwing.
        return File(filePath).run { if (exists()) length() else 0 }
    }

    @JvmStatic
    fun getFileSize(size: Long): String {
        // Only K and M are produced: 1536 bytes gives "1.5K", 5,242,880 gives "5M", and 2 GiB
        // shows as "2048M".
        if (size <= 0) return "0"
        val df = DecimalFormat("##.##")
        val fileSize = size.toFloat() / 1024
        return if (fileSize >= 1024) {
            df.format(fileSize / 1024.toDouble()) + "M"
        } else {
            df.format(fileSize.toDouble()) + "K"
        }
    }

    /**
     * 获得文件后缀名
     *
     * @param fileName 文件名
     * @return 文件后缀名，没有后缀名或不合法（空等）则返回空字符串
     */
    @JvmStatic
    public fun getFileFormat(fileName: String): String {
        if (TextUtils.isEmpty(fileName)) return ""
        // With no dot, lastIndexOf gives -1 and substring(0) returns the whole name, so "README"
        // comes back unchanged; "a.tar.gz" gives "gz".
        val point = fileName.lastIndexOf('.')
        return fileName.substring(point + 1)
    }

    /**
     * 根据传入的文件路径获取MIME数据类型
     *
     * @param file 文件路径
     * @return MIME类型
     */
    @JvmStatic
    fun getMIMEType(file: File): String {
        var type = "*/*"
        val name = file.name
        val dotIndex = name.lastIndexOf(".")
        if (dotIndex < 0) return type
        // The extension keeps its dot, so "Report.PDF" yields ".pdf" after lowercasing, and it
        // matches only rows whose first column holds that same dotted form.
        val extensionName = name.substring(dotIndex, name.length)
        val mimeMapTable = MIME.getMIME_MapTable()
        if ("" === extensionName.lowercase(Locale.getDefault())) return "*/*"
        // 若有多项匹配，取最后一项
        for (element in mimeMapTable) {
            if (extensionName.lowercase(Locale.getDefault()) == element[0]) {
                type = element[1]
            }
        }
        return type
    }

    /**
     * 获取目录文件大小
     *
     * @param dir
     * @return
     */
    @JvmStatic
    fun getFolderSize(dir: File?): Long {
        // Adds file lengths recursively; a null or missing folder, or one that cannot be listed,
        // counts as 0.
        var size: Long = 0
        if (dir == null) {
            return 0
        }
        if (!dir.exists()) {
            return size
        }
        val files = dir.listFiles() ?: return 0
        for (file in files) {
            size += if (file.isDirectory) {
                getFolderSize(file)
            } else {
                file.length()
            }
        }
        return size
    }

    /**
     * 获取目录文件大小
     *
     * @param file
     * @return
     */
    @JvmStatic
    fun getFolderSize(file: String): Long {
        return getFolderSize(File(file))
    }

    /**
     * 追加写文件
     *
     * @param file    文件路径
     * @param content 写入内容
     */
    @JvmStatic
    fun appendFile(file: String?, content: String?) {
        var bw: BufferedWriter? = null
        try {
            // Append mode creates the file if it is absent but needs its parent folder; all
            // errors, including a null content, are only printed.
            bw = BufferedWriter(OutputStreamWriter(FileOutputStream(file, true)))
            bw.write(content)
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            if (bw != null) {
                try {
                    // Closing flushes the buffer, so text is not on disk until this runs.
                    bw.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 创建目录、文件
     *
     * @param folderPath 目录路径
     * @return 创建后的文件
     */
    @JvmStatic
    fun createFile(folderPath: String, fileName: String): File? {
        // Only the folder is created; the returned File is never null, and the file itself is not
        // created on disk.
        val dir = File(folderPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(folderPath, fileName)
    }

    /**
     * 根据文件路径安装apk
     *
     * @param filePath
     * @return
     */
    @JvmStatic
    fun installApkX(context: Context,filePath: String, packageName: String): Boolean {
        return installApkX(context,File(filePath), packageName)
    }

    private fun installApkX(context: Context,file: File?, packageName: String): Boolean {
        if (file != null && file.exists()) {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果 SDK 版本>=24，即：Build.VERSION.SDK_INT >= 24
                val contentUri: Uri =
                    FileProvider.getUriForFile(context, "$packageName.fileprovider", file)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(
                    Uri.parse("file://$file"),
                    "application/vnd.android.package-archive"
                )
            }
            return installApkForIntentX(context,intent)
        } else {
            // A missing file shows a message and makes the method return false.
            toast("APP安装文件不存在或已损坏")
        }
        return false
    }

    /**
     * 安装apk
     *
     * @param context
     * @param intent
     */
    private fun installApkForIntentX(context: Context ,intent: Intent?): Boolean {
        // Returns true only once startActivity has returned; if no app handles the intent, the
        // exception is caught and false is returned.
        try {
            context.startActivity(intent)
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            toast("没有找到打开此类文件的程序")
            return false
        }
    }

    /**
     * 校验文件
     * @param standardStr 标准字符串
     * @param fileToCheck 检验的文件
     * @return Boolean 是否一致
     */
    fun validateFile(
        typeEnum: TypeEnum,
        standardStr: String?,
        fileToCheck: File?
    ): Boolean {
        // A null or empty expected digest or a null file counts as a mismatch.
        if (TextUtils.isEmpty(standardStr) || fileToCheck == null) {
            logd("MD5 string empty or updateFile null",TAG)
            return false
        }
        val calculatedDigest = fileToCheck.getFileSignature(typeEnum)
        if (TextUtils.isEmpty(calculatedDigest)) {
            logd("calculatedDigest null",TAG)
            return false
        }
        // Hex digits are compared ignoring case, so "ABC1" matches "abc1".
        return calculatedDigest?.equals(standardStr, true)?:false
    }

    /**
     * 获取文件的摘要字符串，
     * @param typeEnum 摘要算法
     * @return String?
     */
    private fun File.getFileSignature(typeEnum: TypeEnum): String? {
        val type = when(typeEnum){
            TypeEnum.MD5 -> "MD5"
            TypeEnum.SHA1 -> "SHA-1"
            TypeEnum.SHA256 -> "SHA-256"
        }
        if (TextUtils.isEmpty(type)) {
            logd("type undefined",TAG)
            return null
        }

        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance(type)
        } catch (e1: NoSuchAlgorithmException) {
            e1.printStackTrace()
            return null
        }

        var fis: InputStream? = null
        try {
            fis = FileInputStream(this)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }

        val buffer = ByteArray(8192)
        var len: Int
        try {
            // read returns -1 at end of file, which ends the loop; each chunk of up to 8192 bytes
            // feeds the digest.
            while (fis!!.read(buffer).also { len = it } > 0) {
                digest!!.update(buffer, 0, len)
            }
            val signatureBytes = digest!!.digest()
            // The signum 1 makes the value positive, so toString(16) has no minus sign but drops
            // leading zero digits, which the padding below restores.
            val bigInt = BigInteger(1, signatureBytes)
            // The result is left-padded with zeros to two hex characters per digest byte, which
            // matches the full length of MD5, SHA-1 and SHA-256 hex.
            return String.format("%${signatureBytes.size * 2}s", bigInt.toString(16)).replace(' ', '0')
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fis!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // An IO error while reading returns null once the stream is closed.
        return null
    }

    /**
     * 获取应用相关的总缓存大小
     */
    @JvmStatic
    fun getCacheSize(): String {
        // Adds the internal cache folder, the app's "webview" folder (getDir creates it if
        // absent), temp, the custom cache and the Glide folder; the video cache sits inside
        // pathCache and so is included.
        return formatSize((getFolderSize(CommonInitProvider.appContext.cacheDir)
                + getFolderSize(CommonInitProvider.appContext.getDir("webview", 0))
                + getFolderSize(pathTemp)
                + getFolderSize(pathCache)
                + getFolderSize(pathGlideImgCache)).toDouble())
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    @JvmStatic
    fun formatSize(size: Double): String {
        // Under 1024 the raw Double is returned, so 512.0 gives "512.0B"; above that the value is
        // rounded half up to two places, so 1536 gives "1.50KB".
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return size.toString() + "B"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return (BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB")
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return (BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB")
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return (BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB")
        }
        return (BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB")
    }


    /**
     * 清除应用缓存
     */
    @JvmStatic
    fun clearBlueMoonCacheSize() {
        // Runs on the IO dispatcher and returns at once, so getCacheSize called right afterwards
        // may still count files not yet deleted. The top folders stay, but pathVideoCache lies
        // inside pathCache and is removed entirely until init creates it again.
        GlobalScope.launch(Dispatchers.IO) {
            //应用缓存目录
            deleteFolderFile(CommonInitProvider.appContext.cacheDir.absolutePath, false)
            //临时文件
            deleteFolderFile(pathTemp, false)
            //自定义缓存
            deleteFolderFile(pathCache, false)
            //GLide图片缓存
            deleteFolderFile(pathGlideImgCache, false)
            //WebView缓存
            deleteFolderFile(
                CommonInitProvider.appContext.getDir("webview", 0)
                    .absolutePath, false
            )
        }
    }

    /**
     * 获取视频第一帧图
     * @param videoUrl
     * @return
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getVideoThumbnail(videoUrl: String): String? {
        val retriever = MediaMetadataRetriever()
        try {
            // The String form takes a local file path; getFrameAtTime() with no time lets the
            // retriever choose the frame, and a null frame returns null.
            retriever.setDataSource(videoUrl)
            val bitmap = retriever.getFrameAtTime() ?: return null
            //保存图片
            return saveBitmap(bitmap)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } finally {
            try {
                // release runs whether or not a frame was saved, and any runtime error raised
                // along the way leaves null as the result.
                retriever.release()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * 保存图片
     * @param bm
     * @return
     */
    @JvmStatic
    fun saveBitmap(bm: Bitmap): String? {
        // The name has one-second resolution, so two saves in the same second reuse one name and
        // the older file is deleted first.
        val f = File(pathTemp, "image_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + ".png")
        if (f.exists()) {
            f.delete()
        }
        try {
            val out = FileOutputStream(f)
            // PNG is lossless, so the quality value 90 does not change the output; if pathTemp is
            // missing, opening the stream fails and null is returned.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.flush()
            out.close()
            return f.absolutePath
        } catch (e: FileNotFoundException) {
            LogUtils.e("file not found")
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

}
