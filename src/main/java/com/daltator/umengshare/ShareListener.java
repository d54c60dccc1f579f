package com.daltator.umengshare;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享回调，shareType 为分享类型
 */
public interface ShareListener {
    //开始分享
    void shareStart(SHARE_MEDIA share_media, String shareType, ShareModel shareModel);

    //分享成功
    void shareSuccess(SHARE_MEDIA share_media, String shareType, ShareModel shareModel);

    //取消分享
    void shareCancel(SHARE_MEDIA share_media, String shareType, ShareModel shareModel);

    //分享失败，errorMsg 为失败原因
    void shareError(SHARE_MEDIA share_media, String shareType, ShareModel shareModel, String errorMsg);
}
