/*
 * Builds a Umeng ShareAction from a ShareModel, opens the share panel, and passes the SDK's
 * callbacks on to a ShareListener. The setters return this so they can be chained. setShareModel
 * must be called before share(), and each callback reads the model again to pass its share type
 * along. A model with a non-empty userName is shared as a UMMin with a path; otherwise it is
 * shared as a UMWeb page.
 */
package com.daltator.umengshare;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：打开分享面板，结果转给 ShareListener
 */
public class ShareHelper {
    private Activity activity;
    /**
     * The platforms offered in the panel, passed to setDisplayList as given.
     */
    private SHARE_MEDIA[] displayList;
    private ShareModel shareModel;
    private ShareListener shareListener;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享的平台
     */
    public ShareHelper setDisplayList(SHARE_MEDIA[] displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareHelper setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
        return this;
    }

    public ShareHelper setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    /**
     * 开始分享：有小程序原始id时分享小程序，否则分享网页
     */
    public void share() {
        // The callback is attached before the panel opens, so every event from this action reaches
        // umShareListener.
        ShareAction action = new ShareAction(activity).setDisplayList(displayList).setCallback(umShareListener);
        if (!TextUtils.isEmpty(shareModel.getUserName())) {
            // Both branches use the url, image, title and description; only this branch adds
            // userName and path.
            UMMin min = new UMMin(shareModel.getUrl());
            min.setThumb(shareModel.getImage());
            min.setTitle(shareModel.getTitle());
            min.setDescription(shareModel.getDescribe());
            min.setUserName(shareModel.getUserName());
            min.setPath(shareModel.getPath());
            action.withMedia(min);
        } else {
            UMWeb web = new UMWeb(shareModel.getUrl());
            web.setThumb(shareModel.getImage());
            web.setTitle(shareModel.getTitle());
            web.setDescription(shareModel.getDescribe());
            action.withMedia(web);
        }
        action.open();
    }

    /**
     * Initialised at construction, before any setter runs; the callbacks read shareListener and
     * shareModel when they fire, so later changes to either still take effect.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // With no listener set, the event is dropped.
            if (shareListener != null) {
                shareListener.shareStart(platform, shareModel.getShareType(), shareModel);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareListener != null) {
                shareListener.shareSuccess(platform, shareModel.getShareType(), shareModel);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (shareListener != null) {
                // A null Throwable becomes a null errorMsg instead of throwing.
                shareListener.shareError(platform, shareModel.getShareType(), shareModel,
                        t == null ? null : t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareListener != null) {
                shareListener.shareCancel(platform, shareModel.getShareType(), shareModel);
            }
        }
    };
}
