/*
 * Serializable set of mini-program parameters with two constructors. The short one sets only type,
 * user name and path, and leaves web page URL, title, description and thumbnail null.
 */
package bluemoon.com.lib_x5.bean;

import java.io.Serializable;

/**
 * 微信小程序的相关参数
 * 带类型，目前存在两种要求 1：不带path。 2：带path
 */
public class MiniItem implements Serializable {
    /**
     * Kept as an int and passed on unchanged; its values are not checked here.
     */
    public int miniprogramType;
    public String userName;
    public String path;
    public String webpageUrl;
    public String title;
    public String description;
    public String thumbUrl;

    public MiniItem(int miniprogramType, String userName, String path) {
        this.miniprogramType = miniprogramType;
        this.userName = userName;
        this.path = path;
    }

    public MiniItem(int miniprogramType, String userName, String path, String webpageUrl, String title, String description, String thumbUrl) {
        this.miniprogramType = miniprogramType;
        this.userName = userName;
        this.path = path;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
        this.thumbUrl = thumbUrl;
    }
}
