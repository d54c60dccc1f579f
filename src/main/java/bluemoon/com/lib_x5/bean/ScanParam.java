/*
 * Returns the decoded scan text together with the config object the scan page handed back.
 * ConfigBean declares no fields, so a set config serializes to an empty JSON object, and a null
 * one is left out.
 */
package bluemoon.com.lib_x5.bean;

import java.io.Serializable;

// scan 返回参数
public class ScanParam extends BaseParam {
    private String data;                    // 扫码结果
    private ConfigBean config;              // 扫码页面回传的配置

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * 扫码页面以 "config" 回传的配置，原样返回给 h5
     */
    public static class ConfigBean implements Serializable {
    }
}
