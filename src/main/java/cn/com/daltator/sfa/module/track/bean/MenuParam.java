/*
 * Holds the referrer name and url of one event; fastjson builds JSON keys from the getters, so
 * renaming one changes the stored JSON.
 */
package cn.com.daltator.sfa.module.track.bean;

import cn.com.daltator.sfa.db.entity.BaseParam;

public class MenuParam extends BaseParam {

    private String referrername;
    private String url;

    public MenuParam(String referrername, String url) {
        this.referrername = referrername;
        this.url = url;
    }

    public String getReferrername() {
        return referrername;
    }

    public void setReferrername(String referrername) {
        this.referrername = referrername;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
