/*
 * Summarises one upload record with dates, file count and total size, each count having a cached
 * display string.
 */
package cn.com.daltator.sfa.api.model.offlinepicupload

import androidx.databinding.ObservableArrayList

import com.daltator.lib_sdk.utils.LibCacheUtil

/**
 *
 *
 * 类 名 称 ： UploadPicRecordEntity
 * 内 容 摘 要 ：
 * 备       注 ：
 */
class UploadPicRecordEntity {

    var createDateStr: String? = null

    var uploadSuccessDateStr: String? = null

    var allFileCount: Long = 0

    var allFileCountStr: String? = null
        get() {
            // Filled on first read, e.g. 12 becomes "12张"; later changes to allFileCount are not
            // reflected.
            if (field == null) {
                field = "${allFileCount}张"
            }
            return field
        }

    var allFileSize: Long = 0

    var allFileSizeFormatStr: String? = null
        get() {
            // Cached the same way, formatted by LibCacheUtil.formatSize.
            if (field == null) {
                field = LibCacheUtil.formatSize(allFileSize)
            }
            return field
        }

    var models = ObservableArrayList<String>()

}
