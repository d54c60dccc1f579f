package cn.com.daltator.lib_common.util.img

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

/**
 * Glide占位/错误图：图片按原尺寸居中绘制，不随ImageView的scaleType拉伸。
 */
class GlidePlaceholderDrawable(res: Resources, @DrawableRes resId: Int) : Drawable() {

    /**
     * Throws while the object is being built if the resource id yields no drawable.
     */
    private val drawable: Drawable = ResourcesCompat.getDrawable(res, resId, null)!!

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // No intrinsic size is reported, so the view gives this drawable its whole area, and the
        // image is centred inside it at its own size.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Example: bounds 300 wide and an image 100 wide give left = bounds.left + 100. A larger
        // image gets a negative offset and spills over both sides.
        val left = bounds.left + (bounds.width() - width) / 2
        val top = bounds.top + (bounds.height() - height) / 2
        drawable.setBounds(left, top, left + width, top + height)
    }

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    /**
     * Alpha and the colour filter are passed on to the wrapped image, because this class draws
     * nothing of its own.
     */
    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = drawable.opacity
}
