/*
 * Global slot for the ILibPicExifInfo implementation; null when none is set.
 */
package cn.com.valnelor.lib_picture.utils

class LibPicExifInfoCallbackHolder {
    companion object {
        var picExifInfoImpl: ILibPicExifInfo? = null
    }
}
