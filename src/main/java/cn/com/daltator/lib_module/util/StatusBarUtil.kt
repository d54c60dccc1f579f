/*
 * Makes a window's status bar transparent and lets the content lay out beneath it.
 */
package cn.com.daltator.lib_module.util

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarUtil {

    /**
     * 沉浸式：状态栏透明，内容铺到状态栏下
     */
    @JvmStatic
    fun immersive(window: Window) {
        // The translucent flag is cleared and the bar-backgrounds flag added because
        // statusBarColor only takes effect with both.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
