/*
 * Describes one local image by path, name, modification time and size, and deletes it through
 * either the content resolver or the file system.
 */
package cn.com.valnelor.lib_picture.bean

import android.content.Context
import android.net.Uri
import java.io.File

class LibPicLocalMedia(
    val path: String,
    val displayName: String,
    val lastModifyTimeMills: Long,
    val length: Long
) {
    fun pathIsUri(): Boolean {
        // Any path not starting with "/" is handled as a content URI string.
        return !path.startsWith("/")
    }

    fun delete(context: Context): Boolean {
        return try {
            if (pathIsUri()) {
                context.contentResolver?.delete(Uri.parse(path), null, null)
            } else {
                val file = File(path)
                if (file.isDirectory) {
                    file.deleteRecursively()
                } else {
                    file.delete()
                }
            }
            // True only means no exception was thrown. A file delete that fails, or zero deleted
            // rows, still returns true.
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
