/*
 * Keeps a client identifier in memory and, on first read, falls back to a random UUID kept in MMKV
 * under SYS_BH_CUID. It also has helpers that read and write an identifier string in a file under
 * the shared Downloads area. On Android 10 and later, the file is created and found through
 * MediaStore. Older versions use a plain File path under external storage. Both branches build the
 * folder with getRelativePath, so reads and writes agree on the location.
 */
package cn.com.daltator.lib_module.util

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.annotation.RequiresApi

import cn.com.daltator.lib_common.init.CommonInitProvider
import cn.com.daltator.lib_common.util.log.logdOri
import cn.com.daltator.lib_common.util.log.loge
import cn.com.daltator.lib_module.ClientStateManager

import java.io.File
import java.util.UUID

object LocalCuidUtil {
    private const val TAG = "CUIDUtil"
    private const val FILENAME = "system_bhcuid"

    //内存存储；接口获取到cuid后，通过setter存储到内存
    @JvmStatic
    var cuid: String = "default_id"
        set(value) {
            field = value
        }
        get() {
            // Example: the first read finds no SYS_BH_CUID, so it makes a UUID, saves it and
            // caches it, and later reads return the cached field. If mmkv is null, both safe calls
            // are skipped and the UUID lives only for this process.
            if (field == "default_id") {
                var spCuid = ClientStateManager.mmkv?.decodeString("SYS_BH_CUID", null)

                if (spCuid.isNullOrEmpty()) {
                    spCuid = UUID.randomUUID().toString()
                    ClientStateManager.mmkv?.encode("SYS_BH_CUID", spCuid)
                }

                field = spCuid
            }
            return field
        }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getInsertFileUri(): Uri? {
        // Describes the new Downloads row: FILENAME as both display name and title, placed under
        // the brand-based relative path.
        val details = ContentValues().apply {
            put(MediaStore.Downloads.DESCRIPTION, "This is a file.")
            put(MediaStore.Downloads.DISPLAY_NAME, FILENAME)
            put(MediaStore.Downloads.TITLE, FILENAME)
            put(MediaStore.Downloads.MIME_TYPE, "*/*")
            put(MediaStore.Downloads.RELATIVE_PATH, getRelativePath())
        }

        val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // Returns null when the resolver cannot create the row, which writeLocalCuid only logs.
        return CommonInitProvider.appContext.contentResolver.insert(uri, details)
    }

    private fun getRelativePath(): String {
        // Example: brand "Foo Bar" gives "com.Foo Bar.code", then "com.FooBar.code", then
        // "Download/com.foobar.code".
        return Environment.DIRECTORY_DOWNLOADS + File.separator + ("com." + Build.BRAND + ".code").replace(" ", "").lowercase()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getCuidFileUri(): Uri? {
        // Rows are matched only by display name, not by relative path, so the first row named
        // FILENAME anywhere in Downloads is used.
        val selection = MediaStore.Downloads.DISPLAY_NAME + "=?"
        val selectionArgs = arrayOf(FILENAME)
        CommonInitProvider.appContext.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null)?.apply {
            while (moveToNext()) {
                val id = getLong(getColumnIndexOrThrow(MediaStore.Downloads._ID))
                val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon().appendPath(id.toString()).build()
                // The cursor is closed on both exits, because apply does not close it.
                close()
                return uri
            }
            close()
        }
        return null
    }

    private fun getLocalCuid(): String {
        var localCuid = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//10.0
            try {
                val cuidFileUri = getCuidFileUri()
                cuidFileUri?.let {
                    val inputStream = CommonInitProvider.appContext.contentResolver.openInputStream(it)
                    inputStream?.let { input ->
                        val size = input.available()
                        val buffer = ByteArray(size)
                        input.read(buffer)
                        localCuid = String(buffer, Charsets.UTF_8)
                        input.close()
                    }
                }
            } catch (e: Throwable) {
                loge(e, "没有存储权限或文件不存在，cuid返回空字符串：", TAG)
            }
        } else {
            // The legacy path joins the external storage root with the same relative path used on
            // newer versions.
            val file = File("${Environment.getExternalStorageDirectory()}/${getRelativePath()}/${FILENAME}")
            if (file.exists()) {
                try {
                    localCuid = file.readText()

                }catch (e :Throwable){
                    loge(e, "没有存储权限或文件不存在，cuid返回空字符串：", TAG)
                }

            }
        }
        return localCuid
    }

    private fun writeLocalCuid(spCuid: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//10.0
            try {
                val insertFileUri = getInsertFileUri()
                insertFileUri?.let {
                    val openFileDescriptor = CommonInitProvider.appContext.contentResolver.openOutputStream(it)
                    openFileDescriptor?.let { mOutput ->
                        mOutput.write(spCuid.toByteArray())
                        mOutput.close()
                    }
                    logdOri("无cuid文件，sp回写到cuid文件：$spCuid", TAG)
                } ?: run {
                    logdOri("sp回写到cuid文件失败，文件无法打开：$insertFileUri", TAG)
                }
            }catch (e: Throwable){
                loge(e, "尝试回写到cuid文件错误", TAG)
            }

        } else {
            val folder = File("${Environment.getExternalStorageDirectory()}/${getRelativePath()}")
            val file = File("${Environment.getExternalStorageDirectory()}/${getRelativePath()}/${FILENAME}")
            try {
                // Creates the folder chain before the file; writeText then overwrites whatever the
                // file held.
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                file.writeText(spCuid)
            }catch (e :Throwable){
                loge(e, "尝试回写到cuid文件错误", TAG)
            }
        }
    }

}
