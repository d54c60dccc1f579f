// Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMImage (the SDK is not served here).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 分享图片：资源图片或网络图片地址，只保存不加载
 */
public class UMImage {
    private int resId;
    private String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
