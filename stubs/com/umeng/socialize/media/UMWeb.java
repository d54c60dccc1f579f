// Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMWeb (the SDK is not served here).
package com.umeng.socialize.media;

/**
 * 网页分享内容，只保存
 */
public class UMWeb {
    private String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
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
}
