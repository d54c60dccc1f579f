/*
 * Holds one row of an upload list: type picks the item layout through getItemType, and the
 * ObservableField members let bound views refresh progress, status text and colours as they
 * change.
 */
package cn.com.daltator.sfa.api.model.offlinepicupload

import androidx.databinding.ObservableField

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *
 *
 * 类 名 称 ： UploadPicEntity
 * 内 容 摘 要 ：
 * 备       注 ：
 */
class UploadPicEntity(val type: Int) : MultiItemEntity {

    override fun getItemType(): Int {
        return type
    }

    var eventName: String? = null

    var fileFormatSizeStr: String? = null

    /**
     * 如果图片已经上传，此处代表图片的远程路径（http）；否者，代表本地路径（/storage/xxx.jpg）
     */
    var localPath: String? = null

    var timeStr: String? = null

    var dateStr: String? = null

    /**
     * Set separately from progressInt; this class keeps no link between the two.
     */
    var progressStr = ObservableField<String>("0%")

    var statusStr = ObservableField<String>("")

    /**
     * 上传状态值显示，分两种：
     * 上传中的显示灰色, 上传失败显示红色
     */
    var statusTextColor = ObservableField<Int>(-8750470)

    var progressTextColor = ObservableField<Int>(-8750470)

    var progressInt = ObservableField<Int>(0)

}
