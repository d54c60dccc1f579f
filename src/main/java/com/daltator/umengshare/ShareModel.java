/*
 * Holds everything ShareHelper needs for one share: the caller's share type, the thumbnail, link,
 * title and description, and an optional user name and path. Fields are set once in the
 * constructor and have no setters. ShareHelper shares as a UMMin when userName is non-empty and as
 * a UMWeb page otherwise.
 */
package com.daltator.umengshare;

import com.umeng.socialize.media.UMImage;

/**
 * 分享内容
 */
public class ShareModel {
    /**
     * Not used to build the share; ShareHelper only hands it back to the listener callbacks.
     */
    private String shareType;   // 分享类型
    private UMImage image;      // 分享图片
    private String url;         // 分享链接
    private String title;       // 标题
    private String describe;    // 描述
    private String userName;    // 小程序原始id
    private String path;        // 小程序路径

    public ShareModel(String shareType, UMImage image, String url, String title, String describe,
                      String userName, String path) {
        this.shareType = shareType;
        this.image = image;
        this.url = url;
        this.title = title;
        this.describe = describe;
        this.userName = userName;
        this.path = path;
    }

    public String getShareType() {
        return shareType;
    }

    public UMImage getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
