/*
 * Serializable navigation target: urlType picks how the jump is handled, and the other fields
 * carry the route code, parameters, and mini-program or web details.
 */
package bluemoon.com.lib_x5.bean;

import java.io.Serializable;

public class JumpItem implements Serializable {
    public String urlType;                              // url类型 0:原生路由 1:webView h5 2:小程序（注意小程序本身不是路由）
    public String urlCode;                              // url唯一标识
    public UrlParam urlParam;                           // json格式 {"id":"","name":""}，[自定义参数json串]
    public String webUrl;                               // 小程序的原始id
    public String webDesc;                              // 小程序的路径
    public String webTitle;                             // webView 相关

    /**
     * Must stay Serializable, because JumpItem holds it as a field and is serialised itself.
     */
    public static class UrlParam implements Serializable {
        public String id;
        public String name;
    }
}
