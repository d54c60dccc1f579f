/*
 * Builds a Umeng share request for a web page and launches it. shareWebView takes a ShareItem and
 * adds an account query parameter to its URL through getRealShareUrl. It uses the description, or
 * the title when the description is empty, and gets the icon through getUMImage, which has a
 * bundled fallback. Everything goes into a ShareModel, which is handed to ShareHelper; ShareHelper
 * offers the WEIXIN, WEIXIN_CIRCLE and SINA targets and reports to the caller's ShareListener.
 */
package cn.com.daltator.sfa.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import bluemoon.com.lib_x5.bean.ShareItem;

import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

import com.daltator.umengshare.ShareHelper;
import com.daltator.umengshare.ShareListener;
import com.daltator.umengshare.ShareModel;
import com.daltator.umengshare.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享工具
 */
public class BMShareUtil {

    /**
     * 获取最后的分享URL
     */
    private static String getRealShareUrl(String shareUrl) {
        try {
            StringBuilder shareUrls = new StringBuilder();
            String urlWithAccount;
            if (shareUrl.indexOf('?') > 0) {
                urlWithAccount = shareUrl + "&account=";
            } else {
                urlWithAccount = shareUrl + "?account=";
            }
            shareUrls.append(urlWithAccount);
            shareUrls.append(ClientStateManager.getUserName());
            return shareUrls.toString();
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return shareUrl;
        }
    }


    /**
     * Umeng分享的UMImage图片
     */
    private static UMImage getUMImage(Context context, String imageUrl) {
        UMImage image = ShareUtil.getUMImage(context, imageUrl);
        // Falls back to the app icon, so the ShareModel never receives a null image.
        if (null == image) {
            image = new UMImage(context, R.mipmap.icon);
        }
        return image;
    }


    /**
     * 分享WebView的界面
     */
    public static void shareWebView(Activity activity, ShareItem shareItem, ShareListener shareListener) {
        //最后的URL链接(数据处理)
        String shareUrl = getRealShareUrl(shareItem.getUrl());
        //描述(数据，或者标题，都要不为空)
        String describe = shareItem.getDescribe();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the title.
        if (TextUtils.isEmpty(describe)) {
            describe = shareItem.getTitle();
        }
        //图片
        UMImage imageurl = getUMImage(activity, shareItem.getIcon());
        ShareModel url = new ShareModel(shareItem.getShareType(), imageurl, shareUrl, shareItem.getTitle(), describe, shareItem.getUserName(), shareItem.getPath());
        //分享的平台
        SHARE_MEDIA[] display = {
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                , SHARE_MEDIA.SINA
        };
        //开始分享
        new ShareHelper(activity).setDisplayList(display).setShareModel(url).setShareListener(shareListener).share();
    }
}
