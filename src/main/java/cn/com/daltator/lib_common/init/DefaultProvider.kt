/*
 * Every data operation answers with nothing, whatever the uri or arguments, so subclasses need
 * only onCreate.
 */
package cn.com.daltator.lib_common.init

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * 启动入口用的ContentProvider：系统在Application.onCreate之前创建它，子类只需实现onCreate做初始化；
 * 不对外提供数据，增删改查均返回空结果。
 */
abstract class DefaultProvider : ContentProvider() {

    /**
     * Null rather than an empty cursor, so callers must handle a missing result.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    /**
     * Null: no MIME type is reported for any uri.
     */
    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /**
     * Zero rows affected; nothing is stored, so delete and update change nothing.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
