/*
 * Share parameters read from the page, held as eight strings set once through the constructor and
 * read through getters. With no setters, an item stays as built. Being Serializable, it can be put
 * into an Intent extra or a Bundle.
 */
package bluemoon.com.lib_x5.bean;

import java.io.Serializable;

/**
 * 分享参数，h5 share / configShare 传入
 */
public class ShareItem implements Serializable {
    private String shareType;               // 分享类型
    private String url;                     // 分享链接
    private String title;                   // 标题
    private String icon;                    // 图片地址
    private String describe;                // 描述
    /**
     * Used together with path when the share targets a mini program rather than a web link.
     */
    private String userName;                // 小程序原始id
    private String path;                    // 小程序路径
    private String sharePlatforms;          // 分享平台

    /**
     * Arguments are stored in field order without checks, so any of them may be null.
     */
    public ShareItem(String shareType, String url, String title, String icon, String describe,
                     String userName, String path, String sharePlatforms) {
        this.shareType = shareType;
        this.url = url;
        this.title = title;
        this.icon = icon;
        this.describe = describe;
        this.userName = userName;
        this.path = path;
        this.sharePlatforms = sharePlatforms;
    }

    public String getShareType() {
        return shareType;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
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
