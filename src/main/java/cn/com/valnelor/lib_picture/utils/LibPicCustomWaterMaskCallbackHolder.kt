/*
 * Global slot for the watermark implementation; null when none is set.
 */
package cn.com.valnelor.lib_picture.utils

class LibPicCustomWaterMaskCallbackHolder {
    companion object {
        var generateWaterMaskImpl: ILibPicCustomWaterMask? = null
    }
}
