package cn.com.valnelor.lib_picture.utils

import android.content.Context

class LibPicDp2PxUtil {
    companion object {
        /**
         * dp转px, rounded to the nearest pixel.
         */
        fun dip2px(context: Context, dpValue: Float): Float {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f)
        }
    }
}
