/*
 * Groups view and screen helpers in one object; all but the background helper are @JvmStatic, so
 * Java can call them as static methods. They apply the theme's selectable background, shake a view
 * for error feedback, convert between dp, px and sp, read screen and status bar sizes, and show or
 * hide the soft keyboard. Several take an optional Context that defaults to the application
 * context from CommonInitProvider and return 0 when it is null.
 */
package cn.com.daltator.lib_common.util

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import cn.com.daltator.lib_common.R
import cn.com.daltator.lib_common.init.CommonInitProvider

object ViewUtilExt {
    /**
     * 让控价有selector效果
     * */
    fun setSelectableItemBackground(view: View?) {
        if (view == null) {
            return
        }
        val outValue = TypedValue()
        // With resolveRefs set to true, the attribute is followed to a drawable resource id in the
        // view's own theme, so the background matches that theme.
        view.context.theme
            .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        view.setBackgroundResource(outValue.resourceId)
    }



    /**
     *
     * 点击按钮时错误提示 做一个摇晃效果
     *  思路是 :利用属性动画，制作一个摇晃动画，因为屏幕我们暂定20dp 所以这里我们传入摇晃的距离是-20，向左拉抻20dp+ 向右拉抻20dp
     * @param view 控件
     */
    @JvmStatic
    fun showBtnAni(view: View) {
        val offset = view.resources.getDimensionPixelOffset(R.dimen.lib_common_space_20)
        //使用float属性动画
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -(offset.toFloat()), offset.toFloat(), 0f)
        // The 400 ms are split evenly over the three keyframe segments.
        animator.setDuration(400).start()
    }
    @JvmStatic
    fun dp2px(dpValue: Float, context: Context? = CommonInitProvider.appContext): Float {
        context ?: return 0f
        return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.resources.displayMetrics)

    }
    @JvmStatic
    fun px2dp(pxValue: Float, context: Context? = CommonInitProvider.appContext): Float {
        context?: return 0f
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt().toFloat()
    }

    @JvmStatic
    fun getScreenWidth(context: Context? = CommonInitProvider.appContext): Int {
        context?: return 0
        return context.resources.displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(context: Context? = CommonInitProvider.appContext): Int {
        context?: return 0
        return context.resources.displayMetrics.heightPixels
    }

    @JvmStatic
    fun getRealScreenHeight(activity: Activity?): Int {
        if (activity == null) {
            return 0
        }
        // getRealMetrics counts system decoration such as the navigation bar, so this can exceed
        // getScreenHeight.
        val defaultDisplay = activity.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context? = CommonInitProvider.appContext): Int {
        context?: return 0
        var result = 0
        // Looks up the framework's status_bar_height dimen by name; an id of 0 means it was not
        // found, and the result stays 0.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resId > 0) {
            result = context.resources.getDimensionPixelSize(resId)
        }
        return result
    }

    @JvmStatic
    fun openKeyboard(mContext: Context, mEditText: EditText) {
        try {
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun hideSoftKeyboard(mContext: Context) {
        try {
            // Any Context that is not an Activity throws ClassCastException, which is caught
            // below, so nothing is hidden.
            val v = (mContext as Activity).currentFocus
            if (v != null) {
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    @JvmStatic
    fun px2sp(pxValue: Float, fontScale: Float): Int {
        // fontScale is taken as px per sp, so 30px at 2.0 gives 15 + 0.5, which becomes 15.
        return (pxValue / fontScale + 0.5f).toInt()
    }


    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    @JvmStatic
    fun sp2px(spValue: Float, fontScale: Float): Int {
        // 14sp at fontScale 3.0 gives 42 + 0.5, which truncates to 42.
        return (spValue * fontScale + 0.5f).toInt()
    }
}
