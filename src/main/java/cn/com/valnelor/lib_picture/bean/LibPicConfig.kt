/*
 * Serializable settings passed between screens of the picture library, covering title bar look,
 * selection and save limits, camera options, output size, save path and watermark. The two
 * callback properties have no backing field: they read and write static holders. As a result they
 * are shared by all instances and are not carried when the config is serialized into an intent.
 * copyConfig builds a new instance field by field.
 */
package cn.com.valnelor.lib_picture.bean

import android.graphics.Color
import cn.com.valnelor.lib_picture.R
import cn.com.valnelor.lib_picture.utils.ILibPicCustomWaterMask
import cn.com.valnelor.lib_picture.utils.ILibPicExifInfo
import cn.com.valnelor.lib_picture.utils.LibPicCustomWaterMaskCallbackHolder
import cn.com.valnelor.lib_picture.utils.LibPicExifInfoCallbackHolder
import java.io.Serializable

class LibPicConfig : Serializable {
    var darkMode: Boolean = false
    var titleBarColor: Int = 0xFF393A3E.toInt()
    var statusBarColor: Int = 0xFF393A3E.toInt()
    var backIconRes: Int = R.mipmap.icon_back_white
    var maxSelectCount: Int = 9
    var titleTextColor: Int = Color.WHITE
    var rightTextColor: Int = Color.WHITE
    var titleText: String = "图片选择"
    var rightText: String = "确定"
    var maxSaveCount: Int = 5000
    var showCamera: Boolean = true
    var picWidth: Int = 720
    var picHeight: Int = 1280

    //水印生成实现
    var generateWaterMaskImpl: ILibPicCustomWaterMask?
        get() = LibPicCustomWaterMaskCallbackHolder.generateWaterMaskImpl
        set(generateWaterMaskImpl) {
            // Setting this on any instance changes the value that every LibPicConfig returns.
            LibPicCustomWaterMaskCallbackHolder.generateWaterMaskImpl = generateWaterMaskImpl
        }

    //图片附带信息生成实现
    var picExifInfoImpl: ILibPicExifInfo?
        get() = LibPicExifInfoCallbackHolder.picExifInfoImpl
        set(picExifInfoImpl) {
            LibPicExifInfoCallbackHolder.picExifInfoImpl = picExifInfoImpl
        }
    var canSwitchCamera: Boolean = true
    var canUseFlash: Boolean = true
    var enableGestureZoom: Boolean = true
    /**
     * By default this is a private path with the "sys" directory name, taken from
     * LibPicPathConfig's defaults.
     */
    var fileSavePath: LibPicPathConfig = LibPicPathConfig()
    var waterMaskConfig: LibPicWaterMaskConfig = LibPicWaterMaskConfig()
    var clearLastSelect: Boolean = true

    /**
     * The copy leaves the two callback properties alone, since they live in the holders.
     * fileSavePath and waterMaskConfig are assigned by reference, so the copy shares those objects
     * with the original.
     */
    fun copyConfig(): LibPicConfig {
        return LibPicConfig().apply {
            darkMode = this@LibPicConfig.darkMode
            titleBarColor = this@LibPicConfig.titleBarColor
            statusBarColor = this@LibPicConfig.statusBarColor
            backIconRes = this@LibPicConfig.backIconRes
            maxSelectCount = this@LibPicConfig.maxSelectCount
            titleTextColor = this@LibPicConfig.titleTextColor
            rightTextColor = this@LibPicConfig.rightTextColor
            titleText = this@LibPicConfig.titleText
            rightText = this@LibPicConfig.rightText
            maxSaveCount = this@LibPicConfig.maxSaveCount
            showCamera = this@LibPicConfig.showCamera
            picWidth = this@LibPicConfig.picWidth
            picHeight = this@LibPicConfig.picHeight
            canSwitchCamera = this@LibPicConfig.canSwitchCamera
            canUseFlash = this@LibPicConfig.canUseFlash
            enableGestureZoom = this@LibPicConfig.enableGestureZoom
            fileSavePath = this@LibPicConfig.fileSavePath
            waterMaskConfig = this@LibPicConfig.waterMaskConfig
            clearLastSelect = this@LibPicConfig.clearLastSelect
        }
    }
}
