/*
 * Copies a local image into the shared Pictures collection and reads images back from one named
 * bucket, page by page. On Android Q and later the copy inserts a MediaStore row with a relative
 * path and streams the file into the returned content Uri. On older releases it copies into a
 * folder under external storage and asks the media scanner to index the new file. getPublicFiles
 * pages through rows newest-modified first and keeps its position in
 * LibPicDataHolder.currentOffset, so a listing must start with pageIndex 0 and then call in order.
 * Both path helpers map every PathType to Pictures and the images collection.
 */
package cn.com.valnelor.lib_picture.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import cn.com.valnelor.lib_picture.bean.LibPicConfig
import cn.com.valnelor.lib_picture.bean.LibPicLocalMedia
import cn.com.valnelor.lib_picture.bean.LibPicPathConfig
import java.io.File
import java.io.FileInputStream

internal class LibPicFileUtil {

    companion object {

        /**
         * Returns the content Uri string on Q and later, the absolute file path below Q, or null
         * when the copy throws. The target is always labelled as a JPEG named after
         * publicFileName, whatever the source format is.
         */
        fun copyFileToPublicDir(
            context: Context,
            orgFilePath: String,
            publicFileType: LibPicPathConfig.PathType,
            publicFileDirName: String,
            publicFileName: String
        ): String? {
            // RELATIVE_PATH only exists from API 29, so older releases must write the file
            // directly and register it with the scanner afterwards.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, publicFileName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // The relative path is the standard Pictures folder plus the caller's folder, e.g.
                // "Pictures/Album" for publicFileDirName "Album"; MediaStore creates the folder on
                // demand.
                values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    getDirPathNameByPathType(publicFileType) + File.separator + publicFileDirName
                )
                values.put(MediaStore.MediaColumns.TITLE, "$publicFileName.jpg")

                val collection = getDirPathUriByPathType(publicFileType)
                val contentResolver = context.contentResolver
                // insert may return null; the copy is then skipped and null is returned.
                val insertUri = contentResolver.insert(collection, values)
                // If openOutputStream returns null, nothing is written but the inserted Uri is
                // still returned below.
                insertUri?.also {
                    try {
                        contentResolver.openOutputStream(insertUri)?.also {
                            val inputStream = FileInputStream(File(orgFilePath))
                            inputStream.copyTo(it)
                            inputStream.close()
                            it.close()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // This return sits inside the inline also block, so it exits
                        // copyFileToPublicDir itself with null even though a MediaStore row was
                        // already inserted.
                        return null
                    }
                }
                insertUri?.toString()
            } else {
                try {
                    val orgFile = File(orgFilePath)
                    val targetPathDir = File(
                        Environment.getExternalStorageDirectory().path + File.separator + getDirPathNameByPathType(
                            publicFileType
                        ) + File.separator + publicFileDirName
                    )
                    // The result of mkdirs is not checked; if the folder cannot be made, copyTo
                    // throws and the outer catch returns null.
                    if (!targetPathDir.exists()) {
                        targetPathDir.mkdirs()
                    }
                    val targetFilePath = "${targetPathDir.path}${File.separator}$publicFileName.jpg"
                    val targetFile = File(targetFilePath)
                    LibPicLogUtil.logE("targetFilePath=${targetFile.path}")
                    // overwrite = true replaces an existing file of the same name instead of
                    // throwing.
                    orgFile.copyTo(targetFile, true)
                    try {
                        // Scanning indexes the file so MediaStore queries such as getPublicFiles
                        // can find it; a scan failure is only logged, and the path is still
                        // returned.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(targetFile.path),
                            arrayOf("image/jpg")
                        ) { _, _ ->
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    targetFile.path
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        /**
         * Counts images whose bucket (folder) display name equals the configured dirName by
         * selecting count(_ID), which yields a single row. Returns 0 when the query returns null
         * or anything throws.
         */
        fun getAllFileCount(context: Context, picConfig: LibPicConfig): Int {
            try {
                val collection = getDirPathUriByPathType(picConfig.fileSavePath.pathType)
                val cursor: Cursor? = context.contentResolver?.query(
                    collection, arrayOf("count(${MediaStore.MediaColumns._ID})"),
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?",
                    arrayOf(picConfig.fileSavePath.dirName),
                    null
                )
                // The aggregate row must be made current before getInt(0) can read it.
                cursor?.run {
                    moveToFirst()
                }
                val obj: Int = cursor?.getInt(0) ?: 0
                cursor?.run {
                    close()
                }
                return obj
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        /**
         * Returns at most pageSize images from the bucket, sorted by modification time with the
         * newest first. Returns null only when the query returns null; after an exception it
         * returns whatever rows were already collected, possibly none.
         */
        fun getPublicFiles(
            context: Context,
            publicFileType: LibPicPathConfig.PathType,
            publicFileDirName: String,
            pageIndex: Int,
            pageSize: Int
        ): ArrayList<LibPicLocalMedia>? {
            val outFiles = arrayListOf<LibPicLocalMedia>()
            try {
                val collection = getDirPathUriByPathType(publicFileType)

                val contentResolver = context.contentResolver
                // Only pageIndex 0 is looked at: it resets the shared offset, and every call then
                // advances it. With pageSize 20, calls with pageIndex 0, 1, 2 read offsets 0, 20,
                // 40; calling with pageIndex 1 twice reads 20 and then 40.
                if (pageIndex == 0) {
                    LibPicDataHolder.currentOffset = 0
                }
                // Above API 29 the limit, offset and sort order go in as Bundle query arguments;
                // at 29 and below they are added as SQL after the sort column in the sortOrder
                // string.
                val cursor: Cursor = if (Build.VERSION.SDK_INT > 29) {
                    val bundle = Bundle()
                    bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
                    bundle.putInt(ContentResolver.QUERY_ARG_OFFSET, LibPicDataHolder.currentOffset)
                    bundle.putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.MediaColumns.DATE_MODIFIED)
                    )
                    bundle.putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                    bundle.putString(
                        ContentResolver.QUERY_ARG_SQL_SELECTION,
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?"
                    )
                    bundle.putStringArray(
                        ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                        arrayOf(publicFileDirName)
                    )
                    // The elvis return leaves the function with null before the offset is
                    // advanced.
                    contentResolver?.query(collection, null, bundle, null) ?: return null
                } else {
                    contentResolver?.query(
                        collection, null, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + "=?",
                        arrayOf(publicFileDirName), "${MediaStore.MediaColumns.DATE_MODIFIED} desc limit $pageSize offset ${LibPicDataHolder.currentOffset}"
                    ) ?: return null
                }
                // getColumnIndexOrThrow throws if a column is absent, which the catch below turns
                // into an early return of the list built so far.
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val timestampColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                val nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)

                    // Each item Uri is the collection Uri with the row id appended, e.g. id 42
                    // gives ".../images/media/42".
                    val contentUri = collection.buildUpon().appendPath(id.toString()).build()
                    // The value is read as a string so its digit count can choose the unit:
                    // 1700000000 has 10 digits and becomes 1700000000000, while values of any
                    // other length are kept unchanged.
                    var modifyTime = cursor.getLong(timestampColumn).toString()
                    // seconds -> milliseconds
                    if (modifyTime.length == 10) {
                        modifyTime = (modifyTime.toLong() * 1000).toString()
                    }
                    val name = cursor.getString(nameColumn)
                    val fileSize = cursor.getLong(sizeColumn)

                    outFiles.add(
                        LibPicLocalMedia(
                            contentUri.toString(),
                            name,
                            modifyTime.toLong(),
                            fileSize
                        )
                    )
                }
                // The offset grows by pageSize rather than by the number of rows read, so a short
                // last page still moves it a full page.
                LibPicDataHolder.currentOffset += pageSize
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return outFiles
        }

        private fun getMimeType(path: String?): String {
            if (path == null) {
                return "*/*"
            }
            val ret: MediaMetadataRetriever = MediaMetadataRetriever()
            var mimeType = "*/*"
            try {
                ret.setDataSource(path)
                mimeType = ret.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: "*/*"
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                ret.release()
            }
            return mimeType
        }

        /**
         * Both branches give DIRECTORY_PICTURES, so every PathType ends up under the Pictures
         * folder.
         */
        private fun getDirPathNameByPathType(publicFileType: LibPicPathConfig.PathType): String {
            return when (publicFileType) {
                LibPicPathConfig.PathType.PUBLIC_PATH_PICTURES -> {
                    Environment.DIRECTORY_PICTURES
                }
                else -> {
                    Environment.DIRECTORY_PICTURES
                }
            }
        }

        /**
         * Both branches give the external images collection, so inserts, counts and queries all
         * target images.
         */
        private fun getDirPathUriByPathType(publicFileType: LibPicPathConfig.PathType): Uri {
            return when (publicFileType) {
                LibPicPathConfig.PathType.PUBLIC_PATH_PICTURES -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                else -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
            }
        }
    }
}
