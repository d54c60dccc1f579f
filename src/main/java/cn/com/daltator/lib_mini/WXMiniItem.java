/*
 * Plain holder for WeChat mini program parameters. The three-argument constructor fills only the
 * type, original id and page path used for launching. The full constructor adds the fallback web
 * link, title, description and cover image bytes needed for sharing, and fields left unset stay
 * null.
 */
package cn.com.daltator.lib_mini;

/**
 * 微信小程序参数：拉起只用前三项，分享还要网页链接、标题、描述和封面图片
 */
public class WXMiniItem {
    public int miniprogramType;     // 正式版:0，测试版:1，体验版:2
    public String userName;         // 小程序原始id
    public String path;             // 小程序页面路径
    public String webpageUrl;       // 兼容低版本的网页链接
    public String title;            // 小程序消息title
    public String description;      // 小程序消息desc
    public byte[] bytes;            // 小程序消息封面图片

    public WXMiniItem(int miniprogramType, String userName, String path) {
        this.miniprogramType = miniprogramType;
        this.userName = userName;
        this.path = path;
    }

    public WXMiniItem(int miniprogramType, String userName, String path, String webpageUrl,
                      String title, String description, byte[] bytes) {
        this.miniprogramType = miniprogramType;
        this.userName = userName;
        this.path = path;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.description = description;
        this.bytes = bytes;
    }
}
