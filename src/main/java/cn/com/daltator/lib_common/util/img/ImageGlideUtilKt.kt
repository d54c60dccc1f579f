/*
 * Offers a top-level loader, exposed to Java as a static method of ImageGlideUtilKt, that fades a
 * URL image into a view with an optional placeholder and an error image, both of which the caller
 * can choose.
 */
@file:JvmName("ImageGlideUtilKt")

package cn.com.daltator.lib_common.util.img

import android.text.TextUtils
import android.widget.ImageView

import cn.com.daltator.lib_common.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/** 加载图片的工具类  kt**/
fun loadImg(imgView: ImageView, url: String?, placeholder: Int? = R.mipmap.ic_loading,
            errorPic: Int? = R.mipmap.default_error, needPlaceHolder: Boolean = true) {
    // imgView is non-null by type, so only its context is checked.
    if (imgView.context == null) {
        return
    }
    if (TextUtils.isEmpty(url)) {
        imgView.setImageResource(R.mipmap.default_error)
    } else {
        val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        var requestOptions = RequestOptions()
        // With needPlaceHolder false, no placeholder is set, so nothing is shown while loading.
        if (needPlaceHolder) {
            // The elvis operator restores the default when a caller passes null explicitly, since
            // default arguments apply only when omitted; loadImg(v, url, null) still uses
            // ic_loading.
            requestOptions = requestOptions.placeholder(GlidePlaceholderDrawable(imgView.context.resources, placeholder
                    ?: R.mipmap.ic_loading))
        }
        requestOptions = requestOptions.error(GlidePlaceholderDrawable(imgView.context.resources, errorPic
                ?: R.mipmap.default_error))

        Glide.with(imgView.context).load(url).apply(requestOptions)
                .transition(DrawableTransitionOptions.with(factory))
                .into(imgView)
    }
}
