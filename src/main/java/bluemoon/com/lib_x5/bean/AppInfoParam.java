/*
 * Result bean sent back to the page with device and app details on top of BaseParam. Callers fill
 * it through the setters, then JsUtil.runJsMethod serializes it with fastjson, which takes keys
 * from the getters, for example getBarHeight gives barHeight.
 */
package bluemoon.com.lib_x5.bean;

// setAppInfo 返回参数
public class AppInfoParam extends BaseParam {
    private String source;                  // 来源
    private String token;
    private String deviceToken;             // 推送 clientId
    private String cuid;                    // 设备唯一标识
    /**
     * An int, so it is sent as 0 when never set, while unset strings stay null and fastjson omits
     * them by default.
     */
    private int barHeight;                  // 状态栏高度(dp)
    private String version;                 // app 版本名

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
