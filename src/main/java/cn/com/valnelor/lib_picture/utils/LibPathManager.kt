/*
 * Locates the picture cache directory, names saved pictures by encrypting a fixed prefix plus the
 * current time, and later recognizes them by decrypting the name and checking the EXIF UserComment
 * against a fixed code or an MD5 of file length and name. Listing and counting split on the
 * configured save path: a private path reads the cache subdirectory directly, and any other path
 * goes to LibPicFileUtil. getAllFileCount works on a background thread, reports on the UI thread,
 * and uses a companion flag so only one count runs at a time.
 */
package cn.com.valnelor.lib_picture.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.exifinterface.media.ExifInterface
import cn.com.valnelor.lib_picture.bean.LibPicConfig
import cn.com.valnelor.lib_picture.bean.LibPicLocalMedia
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Locale

class LibPathManager {
    companion object {
        private const val PIC_NAME_PRIVATE_KEY_V2 = "img"
        private const val PIC_NAME_PRIVATE_KEY = "jkgoi"

        /**
         * Prefers the external cache, falls back to the internal cache when it is null, and
         * creates the named subdirectory if missing; listing and counting both read the path
         * returned here.
         */
        fun getPicFileSavePathDir(context: Context, dirName: String): String {
            val picDirectory = context.externalCacheDir?.path ?: context.cacheDir.path
            val outputDir = File("${picDirectory}${File.separator}$dirName")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            return outputDir.path
        }

        /**
         * 生成图片名称,使用固定+系统时间(毫秒),然后加密
         * */
        fun generatePicFileName(): String {
            // The plaintext is "img_" plus the millisecond clock, which is the prefix
            // checkPicFileName looks for after decryption.
            return LibPicAESCrypt.encrypt("${PIC_NAME_PRIVATE_KEY_V2}_${System.currentTimeMillis()}")
        }

        fun generatePicWasterMaskerText(): String {
            val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.ENGLISH)
            return try {
                // Formats the shared LibPicTimeUtil.picTimeMills as year, month and day text; any
                // formatting exception yields an empty string.
                sdf.format(LibPicTimeUtil.picTimeMills)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        fun checkPicFileName(context: Context, picFile: LibPicLocalMedia): Boolean {
            try {
                // A name that fails to decrypt throws, lands in the catch and gives false.
                val decryptName = LibPicAESCrypt.decrypt(picFile.displayName)
                if (decryptName.startsWith(PIC_NAME_PRIVATE_KEY_V2) || decryptName.startsWith(
                        PIC_NAME_PRIVATE_KEY)) {
                    val exif: ExifInterface
                    var pfd: ParcelFileDescriptor? = null
                    var fileInputStream: FileInputStream? = null
                    // Content URIs need a file descriptor from the resolver; plain paths are
                    // opened by ExifInterface directly.
                    if (picFile.pathIsUri()) {
                        pfd = context.contentResolver?.openFileDescriptor(Uri.parse(picFile.path), "r")
                        fileInputStream = FileInputStream(pfd?.fileDescriptor)
                        exif = ExifInterface(fileInputStream)
                    } else {
                        exif = ExifInterface(picFile.path)
                    }
                    //UserComment为固定标识码,或文件长度与文件名的MD5
                    val userComment = exif.getAttribute(ExifInterface.TAG_USER_COMMENT)
                    // Example: length 2048 and name abc.jpg compare against the MD5 of "2048_abc";
                    // both extensions are removed wherever they appear in the name.
                    val ret =
                        (userComment == LibPicConstant.IMAGE_IDENTIFY_CODE || userComment == LibPicMd5Util.md5(
                            "${picFile.length}_${
                                picFile.displayName.replace(".jpg", "").replace(".png", "")
                            }"))
                    pfd?.close()
                    fileInputStream?.close()
                    return ret
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        fun getImageFiles(context: Context, picConfig: LibPicConfig, pageIndex: Int, pageSize: Int): ArrayList<LibPicLocalMedia>? {

            return try {
                // The private branch ignores pageIndex and pageSize and returns every directory
                // entry at once, empty when listFiles returns null; any exception returns null.
                if (picConfig.fileSavePath.isPrivatePath()) {
                    val arrayList = arrayListOf<LibPicLocalMedia>()
                    val picDir = getPicFileSavePathDir(context, picConfig.fileSavePath.dirName)
                    val filesArr = File(picDir).listFiles()
                    filesArr?.forEach { file ->
                        arrayList.add(LibPicLocalMedia(file.path, file.name, file.lastModified(), file.length()))
                    }
                    return arrayList
                } else {
                    return LibPicFileUtil.getPublicFiles(
                        context,
                        picConfig.fileSavePath.pathType,
                        picConfig.fileSavePath.dirName,
                        pageIndex,
                        pageSize)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        }

        private var gettingFileCount = false

        fun getAllFileCount(activity: Activity, picConfig: LibPicConfig, callback: ((count: Int) -> Unit)) {
            // A call made while a count is running is dropped, and its callback never fires.
            if (gettingFileCount) return
            gettingFileCount = true
            val getFileCountThread = Thread {
                try {
                    if (activity.isFinishing || activity.isDestroyed) {
                        // The early return and the catch also clear the flag, so later calls are
                        // not blocked.
                        gettingFileCount = false
                        return@Thread
                    }

                    var fileCount = 0
                    //查询文件总数,如果失败不抛异常
                    if (picConfig.fileSavePath.isPrivatePath()) {
                        val picDir = getPicFileSavePathDir(activity, picConfig.fileSavePath.dirName)
                        val filesArr = File(picDir).listFiles()
                        fileCount = filesArr?.size ?: 0
                    } else {//公共目录
                        fileCount = LibPicFileUtil.getAllFileCount(activity, picConfig)
                    }
                    activity.runOnUiThread {
                        callback.invoke(fileCount)
                        // The flag clears only after the callback has run on the UI thread.
                        gettingFileCount = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    gettingFileCount = false
                }
            }
            getFileCountThread.start()
        }
    }
}
