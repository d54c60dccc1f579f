/*
 * Serializable watermark settings carried inside LibPicConfig: text, text size, text color and a
 * position, either BOTTOM or BOTTOM_OUTSIDE.
 */
package cn.com.valnelor.lib_picture.bean

import android.graphics.Color
import java.io.Serializable

class LibPicWaterMaskConfig : Serializable {
    enum class Position : Serializable {
        BOTTOM,
        BOTTOM_OUTSIDE
    }

    var position: Position = Position.BOTTOM
    var waterMaskText: String = ""
    var waterMaskTextSize: Float = 32f
    var waterMaskTextColor: Int = Color.WHITE
}
