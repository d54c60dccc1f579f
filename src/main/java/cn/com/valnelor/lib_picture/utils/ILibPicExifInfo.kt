/*
 * Contract that returns a LibPicExifInfo; it extends Serializable, as the watermark contract does.
 */
package cn.com.valnelor.lib_picture.utils

import java.io.Serializable

interface ILibPicExifInfo : Serializable {
    fun getExifInfoInIOThread(): LibPicExifInfo
}
