// Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMMin (the SDK is not served here).
package com.umeng.socialize.media;

/**
 * 小程序分享内容，只保存
 */
public class UMMin {
    private String url;
    private String title;
    private String description;
    private UMImage thumb;
    private String userName;
    private String path;

    public UMMin(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
