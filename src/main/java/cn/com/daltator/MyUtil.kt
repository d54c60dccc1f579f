package cn.com.daltator

import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.IOException

fun copyFileToDownloadDir(
    context: Context,
    oldPath: String,
    targetDirName: String
): Uri? {
    try {
        val file = File(oldPath)
        val values = ContentValues()
        values.put(MediaStore.Downloads.DESCRIPTION, "This is a file.")
        values.put(MediaStore.Downloads.DISPLAY_NAME, file.name)
        values.put(MediaStore.Downloads.TITLE, file.name)
        values.put(MediaStore.Downloads.MIME_TYPE, getMimeType(oldPath))
        // RELATIVE_PATH places the file under Downloads: for a targetDirName of "logs" it becomes
        // "Download/logs".
        values.put(
            MediaStore.Downloads.RELATIVE_PATH,
            Environment.DIRECTORY_DOWNLOADS + File.separator + targetDirName
        )

        val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI

        val resolver = context.contentResolver
        val insertUri = resolver.insert(uri, values)

        // If the insert Uri or the output stream is null, the copy is skipped and the function
        // returns null.
        if (insertUri != null) {
            val outputStream = resolver.openOutputStream(insertUri)
            if (outputStream != null) {
                val inputStream = file.inputStream()
                inputStream.copyTo(outputStream)
                inputStream.close()
                outputStream.close()
                return insertUri
            }
        }
    } catch (e: Exception) {
        // Any exception, including a missing source file, is printed here and ends in a null
        // return.
        e.printStackTrace()
    }

    return null
}

@Throws(IOException::class)
fun getMimeType(path: String?): String {
    if (path == null)
        return "*/*"
    var type = "*/*"
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(path)
        type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: type
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        retriever.release()
    }
    return type
}
