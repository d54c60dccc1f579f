package cn.com.daltator.sfa.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

import bluemoon.com.lib_x5.bean.BaseParam;
import bluemoon.com.lib_x5.utils.JsUtil;
import cn.com.daltator.sfa.module.contract.AuthUserInfoActivity;

/**
 * <p>类名 : PublicLinkManager</p>
 * <p>描述 : H5公链（publicLink）跳转app原生页面，页面关闭时以 pdfCode 回传结果</p>
 * The link opens the contract flow: the identity check (AuthUserInfoActivity), which goes on to
 * the contract signing (PactSignPDFActivity) and hands its pdfCode back. Each query parameter of
 * the link ("...?contractId=...") is put into the intent as a String extra, together with the title.
 */
public class PublicLinkManager {

    public static void gotoPage(Activity activity, String url, String title, int code) {
        // An empty url starts nothing, so no result arrives for code.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, AuthUserInfoActivity.class);
        intent.putExtra("title", title);
        // These are put after title, so a link parameter named title replaces it.
        for (Map.Entry<String, String> param : JsUtil.getUrlParams(url).entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        // The result comes back to activity's onActivityResult under code.
        activity.startActivityForResult(intent, code);
    }

    /**
     * 公链页面的结果：code 为页面回传的 pdfCode
     */
    public static class ResultBean extends BaseParam {
        /**
         * A public field, read directly when the result is passed back.
         */
        public int code;

        public ResultBean(boolean isSuccess, int code) {
            super(isSuccess);
            this.code = code;
        }
    }
}
