/*
 * Binding adapters for focus, visibility and a generated rounded, optionally gradient background.
 * The visibility adapters map null, empty text or a boolean to GONE or VISIBLE, while inVisible
 * uses INVISIBLE so the view keeps its space. The radius adapter builds a fresh GradientDrawable
 * from whatever attributes are present.
 */
package cn.com.daltator.lib_common.databinding

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.databinding.BindingAdapter

/**
 * 数据绑定(visibility,其它)
 */
object DataBindingOther {
    /**
     * 设置焦点
     */
    @BindingAdapter("requestFocus")
    @JvmStatic
    fun requestFocus(view: View, focus: Boolean) {
        if (focus){
            // A false value does nothing and never clears focus.
            view.requestFocus()
        }
    }

    /**
     * 显示
     * @param view
     * @param visibility
     */
    @BindingAdapter("visibilityObject")
    @JvmStatic
    fun visibility(view: View, visibility: Any?) {
        view.visibility =
            if (visibility == null) View.GONE else View.VISIBLE
    }

    /**
     * 显示
     * @param view
     * @param visibility
     */
    @BindingAdapter("visibility")
    @JvmStatic
    fun visibility(view: View, visibility: String?) {
        // An empty string counts the same as null, so "" hides the view.
        view.visibility =
            if (visibility == null || TextUtils.isEmpty(visibility)) View.GONE
            else View.VISIBLE
    }

    /**
     * 不可视（占位）
     */
    @BindingAdapter("inVisible")
    @JvmStatic
    fun inVisible(view: View, inVisible: Boolean) {
        view.visibility =
            if (inVisible) View.INVISIBLE
            else View.VISIBLE
    }

    /**
     * 显示
     * @param view
     * @param visible
     */
    @BindingAdapter("visibility")
    @JvmStatic
    fun visibility(view: View, visible: Boolean) {
        view.visibility =
            if (visible) View.VISIBLE
            else View.GONE
    }

    /**
     * 圆角背景
     * @param view
     * @param radius
     * @param ltRadius
     * @param lbRadius
     * @param rtRadius
     * @param rbRadius
     * @param argb
     * @param endArgb
     * @param stroke
     * @param strokeColor
     * @param orientation
     */
    @BindingAdapter(requireAll = false, value = ["radius", "ltRadius", "lbRadius", "rtRadius", "rbRadius", "color", "endColor", "stroke", "strokeColor", "orientation"])
    @JvmStatic
    fun radius(
        view: View,
        radius: Float,
        ltRadius: Float,
        lbRadius: Float,
        rtRadius: Float,
        rbRadius: Float,
        argb: Int,
        endArgb: Int,
        stroke: Float,
        strokeColor: Int,
        orientation: GradientDrawable.Orientation?
    ) {
        // With requireAll false, absent floats and ints arrive as 0 and orientation as null, so
        // zero means "not set" in the checks below.
        val orientation0 = orientation ?: GradientDrawable.Orientation.LEFT_RIGHT
        // An endColor of 0 repeats the start colour, giving a solid fill; with no colour at all
        // both ends are 0, which is transparent.
        val colors = intArrayOf(
            argb, if (endArgb == 0) argb else endArgb
        )
        val drawable = GradientDrawable(
            orientation0, colors
        )
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // A non-zero radius overrides all four per-corner values.
        if (radius != 0f) {
            drawable.cornerRadius = radius
        } else {
            // The array holds x,y radius pairs clockwise from the top-left corner; for example,
            // ltRadius 8 and rtRadius 8 with the rest 0 round only the top corners.
            drawable.cornerRadii = floatArrayOf(
                ltRadius,
                ltRadius,
                rtRadius,
                rtRadius,
                rbRadius,
                rbRadius,
                lbRadius,
                lbRadius
            )
        }
        if (stroke != 0f) {
            // The width is truncated to an Int, so a stroke of 1.5 draws a 1 px border.
            drawable.setStroke(stroke.toInt(), strokeColor)
        }
        view.background = drawable
    }
}
