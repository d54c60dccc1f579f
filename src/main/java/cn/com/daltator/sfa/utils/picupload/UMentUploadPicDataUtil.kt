/*
 * Reports picture-upload statistics to UmentEventTools for three cases: one picture succeeded, one
 * picture failed, or a whole batch finished. Each public method measures file sizes with
 * getFileSize, formats them with LibCacheUtil.formatSize, subtracts the start time from the end
 * time, and passes the uuid through MD5Util.getMessageDigest before sending the event. Every
 * public method catches Exception and only prints the stack trace, so a reporting failure does not
 * reach the upload code that calls it.
 */
package cn.com.daltator.sfa.utils.picupload

import android.content.Context
import android.net.Uri

import cn.com.daltator.sfa.utils.MD5Util
import cn.com.daltator.sfa.utils.UmentEventTools

import com.daltator.lib_sdk.utils.LibCacheUtil

import java.io.File
import java.io.FileInputStream

class UMentUploadPicDataUtil {
    companion object {
        @JvmStatic
        fun allPicUploadCompleted(
            context: Context,
            uuid: String,
            localPaths: List<String>,
            urls: List<String>,
            startTimeMill: Long,
            endTimeMills: Long
        ) {
            try {
                var allFileSize: Long = 0
                // Sizes of all local files are summed in bytes. A file that is gone adds 0, so a
                // 100000-byte file and a deleted file total 100000.
                for (item in localPaths) {
                    val size = getFileSize(context, item)
                    allFileSize += size
                }
                val allFileSizeFormatStr = LibCacheUtil.formatSize(allFileSize)
                // The count comes from urls, not localPaths, so it reflects how many URLs the
                // caller passes in.
                val allUploadCount: Int = urls.size
                // Elapsed time is end minus start: 1000 and 4500 give 3500 ms, and reversed
                // arguments give a negative duration.
                val allUseTimeMills = endTimeMills - startTimeMill
                allPicUploadSuccess(context, uuid, allUseTimeMills, allUploadCount, allFileSize, allFileSizeFormatStr, urls, localPaths)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @JvmStatic
        fun singlePicUploadCompleted(offline: Boolean, context: Context, uuid: String, localPaths: List<String>, url: String, startTimeMill: Long, endTimeMills: Long, currentIndex: Int) {
            try {
                // currentIndex is a zero-based index into localPaths. An index out of range throws
                // inside the try, and no event is sent.
                val fileSize = getFileSize(context, localPaths[currentIndex])
                val fileSizeFormatStr = LibCacheUtil.formatSize(fileSize)
                val allUploadCount: Int = localPaths.size
                val useTimeMills = endTimeMills - startTimeMill
                // The event gets a one-based position: currentIndex 0 with three paths reports
                // picture 1 of 3.
                singlePicUploadSuccess(offline, context, uuid, useTimeMills, allUploadCount, currentIndex + 1, fileSize, fileSizeFormatStr, url, localPaths[currentIndex])
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @JvmStatic
        fun singlePicUploadFailException(offline: Boolean, context: Context, uuid: String, localPaths: List<String>, startTimeMill: Long, endTimeMills: Long, currentIndex: Int, errorMsg: String) {
            try {
                val fileSize = getFileSize(context, localPaths[currentIndex])
                val fileSizeFormatStr = LibCacheUtil.formatSize(fileSize)
                val allUploadCount: Int = localPaths.size
                val useTimeMills = endTimeMills - startTimeMill

                // Uses the same measurements as a success, with the caller's errorMsg passed
                // through unchanged.
                singlePicUploadFail(offline, context, uuid, useTimeMills, allUploadCount, currentIndex + 1, localPaths[currentIndex], fileSize, fileSizeFormatStr, errorMsg)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        private fun singlePicUploadSuccess(
            offline: Boolean,
            context: Context,
            uuid: String,
            useTimeMills: Long,
            allUploadCount: Int,
            currentUploadIndex: Int,
            fileSize: Long,
            fileSizeFormatStr: String,
            url: String,
            localPath: String
        ) {
            // The uuid is sent as MD5Util.getMessageDigest of its UTF-8 bytes rather than as the
            // raw string.
            UmentEventTools.getInstance(context).singlePicUploadSuccess(offline, MD5Util.getMessageDigest(uuid.toByteArray()), useTimeMills, allUploadCount, currentUploadIndex, fileSizeFormatStr)
        }

        private fun singlePicUploadFail(
            offline: Boolean,
            context: Context,
            uuid: String,
            useTimeMills: Long,
            allUploadCount: Int,
            currentUploadIndex: Int,
            localPath: String,
            fileSize: Long,
            fileSizeFormatStr: String,
            errorMsg: String
        ) {
            UmentEventTools.getInstance(context).singlePicUploadFail(offline, MD5Util.getMessageDigest(uuid.toByteArray()), useTimeMills, allUploadCount, currentUploadIndex, fileSizeFormatStr, errorMsg)
        }

        private fun allPicUploadSuccess(
            context: Context,
            uuid: String,
            allUseTimeMills: Long,
            allUploadCount: Int,
            allFileSize: Long,
            allFileSizeFormatStr: String,
            urls: List<String>,
            localPaths: List<String>,
        ) {
            UmentEventTools.getInstance(context).allPicUploadSuccess(MD5Util.getMessageDigest(uuid.toByteArray()), allUseTimeMills, allUploadCount, allFileSizeFormatStr)
        }

        // 如果文件已删除(已转移到其它地方或已删除)，返回zero，这里可以防止抛出文件找不到的异常
        fun getFileSize(context: Context, localPath: String): Long {
            // Paths starting with / are measured with File.length, which returns 0 for a missing
            // file. Anything else is parsed as a content Uri and read through its file descriptor.
            try {
                var fileSize = 0L
                var fis: FileInputStream? = null
                if (localPath.startsWith("/")){
                    return File(localPath).length()
                }else{
                    // If the resolver returns no descriptor, fileSize stays 0.
                    context.contentResolver.openFileDescriptor(Uri.parse(localPath), "r")?.let {
                        val stream = FileInputStream(it.fileDescriptor)
                        fis = stream
                        fileSize = stream.channel.size()
                        // When the channel reports 0 bytes, available() on the stream is tried as
                        // a second estimate.
                        if (fileSize == 0L) {
                            //赋值一个防止错误
                            fileSize = stream.available().toLong()
                        }
                    }
                }
                // Negative sizes are clamped to 0, so callers that sum sizes get no negative term.
                if (fileSize < 0) {
                    fileSize = 0
                }
                fis?.close()
                return fileSize
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Any exception thrown while opening or reading ends here and yields 0.
            return 0
        }
    }
}
