/*
 * Gives code that has no Context of its own access to resources, dp/px conversion and toasts
 * through the application context held by CommonInitProvider. It also adds small View helpers for
 * visibility and ViewStub inflation. Each toast function launches on a new MainScope, so it can be
 * called from any thread while the Toast itself is shown on the main thread.
 */
package cn.com.daltator.lib_common.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import cn.com.daltator.lib_common.init.CommonInitProvider

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun dp2px(dpValue: Float): Float {
    // One-argument calls resolve to this overload, because Kotlin prefers a match that needs no
    // default arguments.
    return dp2px(dpValue, CommonInitProvider.appContext)
}
fun dp2px(dpValue: Float, context: Context? = CommonInitProvider.appContext): Float {
    context ?: return 0f
    // Multiplies by display density, so 10dp at density 3.0 gives 30f; a null context already
    // returned 0.
    return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)

}

fun p2px(context: Context?, dpValue: Float): Float {
    context ?: return 0f
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)
}

fun px2dp(context: Context?, pxValue: Float): Float {
    context?: return 0f
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest whole dp: 47px at density 3.0 gives 15.67
    // + 0.5, which becomes 16f.
    return (pxValue / scale + 0.5f).toInt().toFloat()
}


/**
 * 对 viewstub  封装
 * */
fun View.stubView(id: Int?, layout: Int?): View? {
    // A null id or layout, or a layout of 0, inflates nothing and returns null.
    if (id == null || layout == null) {
        return null
    }
    if (layout != 0) {
        val viewStub = findViewById<ViewStub>(id)
        // Null when no view with this id is found; otherwise the stub is given the layout and
        // replaced by the inflated view that is returned.
        return viewStub?.run {
            layoutResource = layout
            inflate()
        }
    } else {
        return null
    }
}

fun longToast(msg:String){
    MainScope().launch {
        Toast.makeText(CommonInitProvider.appContext, msg, Toast.LENGTH_LONG).show()
    }
}

fun longToast(resId:Int){
    MainScope().launch {
        val toast = Toast.makeText(CommonInitProvider.appContext, null, Toast.LENGTH_LONG)
        toast.setText(resId)
        toast.show()
    }
}
fun toast(str: String) {
    MainScope().launch {
        val toast = Toast.makeText(CommonInitProvider.appContext, null, Toast.LENGTH_SHORT)
        toast.setText(str)
        toast.show()
    }
}

fun toast(txtRes:Int){
    MainScope().launch {
        val toast = Toast.makeText(CommonInitProvider.appContext, null, Toast.LENGTH_SHORT)
        toast.setText(txtRes)
        toast.show()
    }
}

/**
 *[getColorSimple] 简单获取颜色
 * @param cr Int
 * @return Int
 */
fun getColorSimple(@ColorRes cr: Int): Int {
    return CommonInitProvider.appContext.resources.getColor(cr)
}

/**
 * [getString]
 * @param cr Int
 * @return String
 */
fun getString(@StringRes cr: Int): String {
    return CommonInitProvider.appContext.resources.getString(cr)
}

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
    // formatArgs fill the resource's placeholders, so "%1$d items" with 3 gives "3 items".
    return CommonInitProvider.appContext.resources.getString(resId, *formatArgs)
}

/**
 *[getDrawable] 从 resource 取一个drawable未经状态改变的
 * @param cr Int
 * @param theme Resources.Theme?
 * @return Drawable?
 */
fun getDrawable(@DrawableRes cr: Int, theme: Resources.Theme? = null): Drawable? {
    return ResourcesCompat.getDrawable(CommonInitProvider.appContext.resources, cr, theme)
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * False means GONE, not INVISIBLE, so the view gives up its layout space.
 */
fun View.visible(visible: Boolean) {
    if (visible) {
        this.visible()
    }else {
        this.gone()
    }
}

/**
 * 获取颜色
 */
fun getColor(@ColorRes cr: Int): Int {
    return CommonInitProvider.appContext.resources.getColor(cr)
}
