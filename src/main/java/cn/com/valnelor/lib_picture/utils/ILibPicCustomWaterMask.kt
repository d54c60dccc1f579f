/*
 * Contract returning an optional watermark View for a picture of the given width and height.
 */
package cn.com.valnelor.lib_picture.utils

import android.view.View
import java.io.Serializable

interface ILibPicCustomWaterMask  : Serializable {
    fun getWaterMaskViewInIOThread(picWidth: Int, picHeight: Int): View?
}
