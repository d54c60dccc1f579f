/*
 * Loads images into an ImageView through Glide, with one static call per display style; each first
 * returns early when the view or its context is null, then picks a placeholder, an error image and
 * optional transforms before starting the request with into(). No state is shared between calls,
 * and every call builds fresh RequestOptions. Four of the URL methods treat a null or empty URL by
 * setting the default error resource directly and never start a Glide request.
 */
package cn.com.daltator.lib_common.util.img

import android.text.TextUtils
import android.widget.ImageView

import cn.com.daltator.lib_common.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * img显示的工具类
 * **/
@SuppressWarnings("all")
object ImageGlideUtil {

    /**
     * 加载固定资源Id
     */
    @JvmStatic
    fun displayHeadImage(srcId: Int, imgView: ImageView?) {
        // Glide.with needs a context, so a missing view or context makes the call a silent no-op
        // and the view stays as it was.
        if (imgView == null||imgView.context==null) {
            return
        }
        // centerCrop scales the image to fill the view and crops the overflow, and dontAnimate
        // swaps the result in without any transition; head_default covers both the loading and the
        // failure states.
        Glide.with(imgView.context).load(srcId).apply (RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .centerCrop()
                .dontAnimate()
        ).into(imgView)
    }

    /**
     * 加载网络图片
     */
    @JvmStatic
    fun displayHeadImage(url: String?, roundedImageView: ImageView?) {
        // Delegates with head_default as both the loading and the error image.
        displayHeadImage(url, R.mipmap.head_default, R.mipmap.head_default, roundedImageView)
    }

    /**
     * 加载网络图片
     */
    @JvmStatic
    fun displayHeadImage(url: String?, loadImgSrc: Int, errImageSrc: Int, roundedImageView: ImageView?) {
        if (roundedImageView == null||roundedImageView.context==null) {
            return
        }
        // There is no empty-URL check here, so a null or empty url is passed straight to Glide,
        // and the placeholder and error ids are whatever the caller supplies.
        Glide.with(roundedImageView.context).load(url).apply(
                RequestOptions()
                        .placeholder(loadImgSrc)
                        .error(errImageSrc)
                        .centerCrop()
                        .dontAnimate()
        ).into(roundedImageView)
    }

    /**
     * Builds exactly the same request as displayImage: a cross-fade, a loading placeholder and a
     * default error image.
     */
    @JvmStatic
    fun displayNormalImage(url: String?, imageView: ImageView?) {
        if (imageView == null||imageView.context==null) {
            return
        }
        // TextUtils.isEmpty is true for both null and "", so either case shows the error image
        // right away.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.default_error)
        } else {
            // With cross-fade enabled, the placeholder fades out while the loaded image fades in,
            // instead of the image being drawn over it.
            val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            Glide.with(imageView.context).load(url)
                    .apply(RequestOptions()
                            .placeholder(GlidePlaceholderDrawable(imageView.context.resources, R.mipmap.ic_loading))
                            .error(GlidePlaceholderDrawable(imageView.context.resources, R.mipmap.default_error))
                    )
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView)
        }
    }

    /**
     * 加载网络图片，带淡入效果
     */
    @JvmStatic
    fun displayImage(url: String?, imageView: ImageView?) {
        if (imageView == null||imageView.context==null) {
            return
        }
        // Same rule as above: a null or empty URL shows default_error without a request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.default_error)
        } else {
            val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            Glide.with(imageView.context).load(url)
                    .apply(RequestOptions()
                            .placeholder(GlidePlaceholderDrawable(imageView.context.resources, R.mipmap.ic_loading))
                            .error(GlidePlaceholderDrawable(imageView.context.resources, R.mipmap.default_error))
                    )
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView)
        }
    }
    /**
     * 加载圆角的图片
     */
    @JvmStatic
    fun displayRoundedImage(url: String?, imgView: ImageView?) {
        if (imgView == null||imgView.context==null) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            imgView.setImageResource(R.mipmap.default_error)
        } else {
            // asBitmap decodes to a Bitmap, and this request sets no corner transform, only the
            // loading and error resources.
            Glide.with(imgView.context).asBitmap().load(url).apply(
                    RequestOptions()
                            .placeholder(R.mipmap.ic_loading)
                            .error(R.mipmap.default_error)
           ).into(imgView)
        }
    }
    /**
     * glide加载图片圆角
     */
    @JvmStatic
    fun displayRoundedImage2(url: String?, radius: Int, imgView: ImageView?) {
        if (imgView == null ||imgView.context==null) {
            return
        }
        // bitmapTransform sets RoundedCorners as the request's transformation; for example, a
        // radius of 16 rounds each corner by 16 pixels. RoundedCorners rejects a radius of 0 or
        // less by throwing.
        val options = RequestOptions.bitmapTransform(RoundedCorners(radius))
        // Unlike displayRoundedImage, this has no empty-URL branch, so a null or empty url goes to
        // Glide.
        Glide.with(imgView.context).asBitmap().load(url).apply(
                options
                        .placeholder(R.mipmap.ic_loading)
                        .error(R.mipmap.default_error)
        ).into(imgView)
    }
    /**
     * 跳过缓存的加载方式
     */
    @JvmStatic
    fun skipBigImage(url: String?, imageView: ImageView?) {
        if (imageView == null ||imageView.context == null) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.default_error)
        } else {
            val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            // skipMemoryCache(true) bypasses only the in-memory cache; the disk cache still
            // follows Glide's default strategy.
            Glide.with(imageView.context).load(url)
                    .apply(RequestOptions()
                            .placeholder(GlidePlaceholderDrawable(imageView.context.resources, R.mipmap.ic_loading))
                            .error(GlidePlaceholderDrawable(imageView.context.resources, R.mipmap.default_error))
                            .skipMemoryCache(true)
                    )
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView)
        }
    }
}
