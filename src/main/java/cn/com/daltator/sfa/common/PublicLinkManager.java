package cn.com.daltator.sfa.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

import bluemoon.com.lib_x5.bean.BaseParam;
import bluemoon.com.lib_x5.utils.JsUtil;

/**
 * <p>类名 : PublicLinkManager</p>
 * <p>描述 : H5公链（publicLink）跳转app原生页面，页面关闭时以 pdfCode 回传结果</p>
 * The link is "page?key=value&...": the part before '?' picks the screen, and each query
 * parameter is put into the intent as a String extra, together with the title. A link naming no
 * known screen opens nothing. The contract screens are started by class name.
 */
public class PublicLinkManager {

    /** 实名认证信息确认 */
    public static final String PAGE_AUTH_USER_INFO = "authUserInfo";
    /** 合同签署（PDF） */
    public static final String PAGE_PACT_SIGN_PDF = "pactSignPDF";

    public static void gotoPage(Activity activity, String url, String title, int code) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int index = url.indexOf('?');
        String page = index >= 0 ? url.substring(0, index) : url;
        String target;
        if (PAGE_AUTH_USER_INFO.equals(page)) {
            target = "cn.com.daltator.sfa.module.contract.AuthUserInfoActivity";
        } else if (PAGE_PACT_SIGN_PDF.equals(page)) {
            target = "cn.com.daltator.sfa.module.contract.PactSignPDFActivity";
        } else {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, target);
        intent.putExtra("title", title);
        for (Map.Entry<String, String> param : JsUtil.getUrlParams(url).entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        activity.startActivityForResult(intent, code);
    }

    /**
     * 公链页面的结果：code 为页面回传的 pdfCode
     */
    public static class ResultBean extends BaseParam {
        public int code;

        public ResultBean(boolean isSuccess, int code) {
            super(isSuccess);
            this.code = code;
        }
    }
}
