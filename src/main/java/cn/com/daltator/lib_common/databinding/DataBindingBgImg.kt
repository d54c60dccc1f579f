/*
 * Binding adapters that let layout XML set images and backgrounds. Resource ids and drawables go
 * straight to the ImageView, while asset names and URL strings go through loadImg or
 * ImageGlideUtil, and background, colour and ripple attributes are set on the view itself. Apart
 * from the shared ripple colour list, the object keeps no state.
 */
package cn.com.daltator.lib_common.databinding

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import cn.com.daltator.lib_common.util.img.ImageGlideUtil
import cn.com.daltator.lib_common.util.img.loadImg
import cn.com.daltator.lib_common.util.log.loge

/**
 * 数据绑定(Bg,Img)
 */
object DataBindingBgImg {

    /**
     * 默认水波颜色
     */
    private val defRippleColor = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_activated),
            intArrayOf()/*必须放最后，否则状态对应不上*/
        ),
        intArrayOf(
            Color.parseColor("#0058f1"),
            Color.parseColor("#0058f1"),
            Color.parseColor("#0058f1"),
            Color.parseColor("#303F9F")
        ))

    /**
     * 数据绑定（src）
     */
    @BindingAdapter("android:src")
    @JvmStatic
    fun setSrc(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    /**
     * 数据绑定（背景）
     * @param view
     * @param drawable
     */
    @BindingAdapter(
        value = ["background", "clearPadding"], requireAll = false
    )
    /**
     * With requireAll false, either attribute may appear alone, and a missing clearPadding arrives
     * as false.
     */
    @JvmStatic
    fun background(view: View, drawable: Drawable?, clearPadding: Boolean) {
        view.background = drawable
        if (clearPadding) {
            // A new background can bring its own padding, so this zeroes all four sides, including
            // padding set in the layout.
            view.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * 数据绑定（颜色值）
     * @param view
     * @param color
     */
    @BindingAdapter("background_resource")
    @JvmStatic
    fun br(view: View, color: Int) {
        // The Int is used as a colour value, not as a resource id.
        view.setBackgroundColor(color)
    }

    /**
     * 设置水波纹样式
     * @param view
     * @param flag
     */
    @BindingAdapter("ripple")
    @JvmStatic
    fun ripple(view: View, flag: Boolean) {
        if (flag) {
            // View.foreground works on every view only from API 23, so on lower levels, or with a
            // false flag, the existing foreground stays unchanged.
            if (Build.VERSION.SDK_INT >= 23)
                // With null content and a null mask the ripple is unbounded, and it is drawn in
                // defRippleColor.
                view.foreground = RippleDrawable(
                    defRippleColor, null, null
                )
        }
    }

    /**
     * assets文件路径
     */
    @JvmStatic
    @BindingAdapter("asset_src")
    fun assetSrc(iv: ImageView, fileName: String) {
        try {
            // Any exception from loadImg is logged and swallowed, so a bad asset name does not
            // abort the binding.
            loadImg(iv, "file:///android_asset/$fileName", 0)
        } catch (e: Exception) {
            loge(e)
        }
    }

    /**
     * 网页文件地址
     * @param iv
     * @param urlString
     */
    @BindingAdapter("src")
    @JvmStatic
    fun src(
        iv: ImageView,
        urlString: String?
    ) {
        // Data binding chooses among the src overloads by expression type: a String comes here,
        // while an Int or Drawable goes to the overloads below.
        loadImg(
            iv, urlString
        )
    }

    /**
     * 绑定（无加载）
     * @param iv
     * @param urlString
     */
    @BindingAdapter("srcNoLoading")
    @JvmStatic
    fun srcNoLoading(iv: ImageView, urlString: String?) {
        // This takes the same path as src but with needPlaceHolder set to false.
        loadImg(iv, urlString, needPlaceHolder = false)
    }

    /**
     * 绑定（圆角）
     * @param iv
     * @param urlString
     */
    @BindingAdapter("srcRound")
    @JvmStatic
    fun srcRound(iv: ImageView, urlString: String?) {
        ImageGlideUtil.displayRoundedImage(urlString, iv)
    }

    /**
     * android原生的图片
     * @param iv
     * @param resId
     */
    @BindingAdapter("src")
    @JvmStatic
    fun src(iv: ImageView, resId: Int?) {
        resId?.let {
            // A null id, like a null drawable below, leaves the current image untouched.
            iv.setImageResource(resId)
        }
    }

    /**
     * android原生的图片
     * @param iv
     * @param drawableRes
     */
    @BindingAdapter("src")
    @JvmStatic
    fun src(iv: ImageView, drawableRes: Drawable?) {
        drawableRes?.let {
            iv.setImageDrawable(it)
        }
    }

    /**
     * selected
     * @param view
     * @param isSelected
     */
    @BindingAdapter("isSelected")
    @JvmStatic
    fun isSelected(view: ImageView, isSelected: Boolean) {
        view.isSelected = isSelected
    }
}
