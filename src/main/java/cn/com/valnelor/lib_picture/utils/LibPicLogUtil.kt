/*
 * Holds logE, whose empty body discards every message passed to it.
 */
package cn.com.valnelor.lib_picture.utils

internal class LibPicLogUtil {

    companion object {

        internal fun logE(msg: String) {
        }
    }
}
