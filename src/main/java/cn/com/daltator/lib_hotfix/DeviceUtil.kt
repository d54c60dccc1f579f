/*
 * Decides whether the device carries a marker file by reading one fixed-name file from the
 * notifications directory of shared storage and comparing its whole text with a fixed string.
 * getDeviceTag is the entry point. getInsideFile reads the file by direct path before Android 10;
 * from Android 10 on it opens it through a URI that getBmInsideFileUri finds in the MediaStore
 * audio collection by display name. Any exception along the way, such as missing storage
 * permission, yields "Outside".
 */
package cn.com.daltator.lib_hotfix

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log

import java.io.File
import java.io.FileReader
import java.io.InputStream

object DeviceUtil {


    private const val INSIDE: String = "Inside"
    private const val OUTSIDE: String = "Outside"
    private const val TAG = "DeviceUtil"

    private const val FILENAME = "bmInside.ogg" //内部标志文件
    private val DIRECTORY =
        Environment.DIRECTORY_NOTIFICATIONS // 例如，DIRECTORY_DOWNLOADS、DIRECTORY_DOCUMENTS 等

    /**
     * Returns INSIDE only when the file exists and its text matches; a missing file gives null,
     * which never matches, so the result stays OUTSIDE.
     */
    fun getDeviceTag(context: Context): String {
        var deviceTag = OUTSIDE
        try {
            val content = getInsideFile(context)
            // The comparison is exact with no trimming, so a trailing newline or extra whitespace
            // in the file makes it fail.
            if (content == "qiowejiwljkslajddkjnvuipaowef65345364*&))__)sad,mf,sdm12321l;k554321?><'asdas';l;'8888---***565") {
                deviceTag = INSIDE
            }
        } catch (t: Throwable) {
            Log.e(TAG, "没有存储权限，跳过检查内部标记，返回Outside")
        }
        return deviceTag
    }

    private fun getInsideFile(context: Context): String? {


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 在Android 10之前，直接获取外部存储目录
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            // Built as storage root, then the notifications directory, then the file name, joined
            // by the platform separator.
            val filePath =
                "${externalStorageDirectory.path}${File.separator}${DIRECTORY}${File.separator}${FILENAME}"

            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
            val fileReader = FileReader(file)
            val content = fileReader.readText()
            fileReader.close()
            return content
        } else {
            // 在Android 10及以上版本，使用MediaStore
            val uri = getBmInsideFileUri(context)
            // A null URI, meaning no matching media entry, gives null content.
            return uri?.let {
                val inputStream: InputStream? = context.contentResolver.openInputStream(it)
                val content = inputStream?.bufferedReader()?.readText()
                inputStream?.close()
                content
            }
        }

    }

    /**
     * Returns the content URI of the first audio row whose DISPLAY_NAME equals FILENAME, or null
     * when there is no match or when running below Android 10.
     */
    private fun getBmInsideFileUri(context: Context): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null // Android 10 之前不适用
        }

        var contentUri: Uri? = null
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val selection = "${MediaStore.Audio.Media.DISPLAY_NAME}=?"
        val selectionArgs = arrayOf(FILENAME)

        val cursor = context
            .applicationContext
            .contentResolver
            .query(
                collection,
                null,
                selection,
                selectionArgs,
                null
            )

        cursor?.let {
            // Only the first matching row is used; for example, an _ID of 42 gives
            // EXTERNAL_CONTENT_URI with "/42" appended.
            if (it.moveToNext()) {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val id = it.getLong(idColumn)
                contentUri = collection.buildUpon().appendPath(id.toString()).build()
            }
            it.close()
        }

        return contentUri
    }
}
