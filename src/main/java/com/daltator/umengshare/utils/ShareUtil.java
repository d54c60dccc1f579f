/*
 * Wraps an image URL in a UMImage for sharing.
 */
package com.daltator.umengshare.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.media.UMImage;

/**
 * 分享工具
 */
public class ShareUtil {

    /**
     * 网络图片转为 UMImage，地址为空时返回 null
     */
    public static UMImage getUMImage(Context context, String imageUrl) {
        // A null or empty URL gives null instead of an image built from nothing.
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        return new UMImage(context, imageUrl);
    }
}
