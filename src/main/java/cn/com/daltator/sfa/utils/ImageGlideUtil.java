/*
 * Loads images into ImageViews through Glide, using a shared visitor avatar as the placeholder and
 * error image. The two head-image overloads center-crop, while displayImage leaves the image
 * uncropped. Each method skips the load when the view's Activity is finishing.
 */
package cn.com.daltator.sfa.utils;

import android.app.Activity;
import android.widget.ImageView;

import cn.com.daltator.sfa.R;

import com.bumptech.glide.Glide;

public class ImageGlideUtil {
    /**
     * 默认显示对方头像
     */
    public static void displayHeadImage(int placeholder, ImageView view) {
        // Only Activity contexts are checked; a view hosted in any other Context always goes on to
        // Glide.with.
        if(view.getContext() instanceof Activity){
            if(((Activity) view.getContext()).isFinishing()){
                return;
            }
        }
        // Glide loads an int argument as a drawable resource id, not as a URL.
        Glide.with(view.getContext())
                .load(placeholder)
                .placeholder(R.mipmap.avatar_visitor)
                .error(R.mipmap.avatar_visitor)
                .centerCrop()
                .dontAnimate()
                .into(view);
    }

    /**
     * 默认显示对方头像
     */
    public static void displayHeadImage(String url, ImageView view) {
        if(view.getContext() instanceof Activity){
            if(((Activity) view.getContext()).isFinishing()){
                return;
            }
        }
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.mipmap.avatar_visitor)
                .error(R.mipmap.avatar_visitor)
                .centerCrop()
                .dontAnimate()
                .into(view);
    }

    /**
     * 显示图片，不裁剪
     */
    public static void displayImage(String uri, ImageView view) {
        if(view.getContext() instanceof Activity){
            if(((Activity) view.getContext()).isFinishing()){
                return;
            }
        }
        // Without centerCrop, the view's own scaleType decides how the image fits.
        Glide.with(view.getContext())
                .load(uri)
                .placeholder(R.mipmap.avatar_visitor)
                .error(R.mipmap.avatar_visitor)
                .dontAnimate()
                .into(view);
    }
}
