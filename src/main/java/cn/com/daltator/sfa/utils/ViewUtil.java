/*
 * Thin wrappers over the common library's toast helpers, plus fixed error toasts, the choice of
 * message for a failed API result, an immersive status bar and a dp-to-pixel conversion based on
 * the application context.
 */
package cn.com.daltator.sfa.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.daltator.lib_common.init.CommonInitProvider;
import cn.com.daltator.lib_common.util.ViewExtKtKt;
import cn.com.daltator.lib_common.util.ViewUtilExt;
import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_module.util.StatusBarUtil;
import cn.com.daltator.sfa.R;

public class ViewUtil {

    /**
     * 短提示，可在任意线程调用
     */
    public static void toast(String txt) {
        // Null or empty text shows nothing; the resource-id overloads do no such check.
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        ViewExtKtKt.toast(txt);
    }

    public static void toast(int txtID) {
        ViewExtKtKt.toast(txtID);
    }

    /**
     * 长提示，可在任意线程调用
     */
    public static void longToast(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        ViewExtKtKt.longToast(txt);
    }

    public static void longToast(int txtID) {
        ViewExtKtKt.longToast(txtID);
    }

    /**
     * 请求服务器超时
     */
    public static void toastOvertime() {
        toast(R.string.request_server_overtime);
    }

    /**
     * 服务器繁忙（返回数据解析失败）
     */
    public static void toastBusy() {
        toast(R.string.request_server_busy);
    }

    /**
     * 获取数据失败
     */
    public static void toastErrorData() {
        toast(R.string.get_data_busy);
    }

    /**
     * 提示接口返回的错误信息：内置错误信息优先，其次服务器返回的responseMsg
     */
    public static void showErrorMsg(Context context, ResultBase bean) {
        // Precedence: the built-in message for the response code, then the server's responseMsg,
        // then the generic server_error string. For example, a code missing from ERROR_MAP with an
        // empty responseMsg shows server_error.
        String msg = Constants.ERROR_MAP.get(bean.getResponseCode());
        if (TextUtils.isEmpty(msg)) {
            msg = bean.getResponseMsg();
        }
        if (TextUtils.isEmpty(msg)) {
            msg = context.getString(R.string.server_error);
        }
        toast(msg);
    }

    /**
     * 沉浸式状态栏
     */
    public static void initTop(Activity activity) {
        StatusBarUtil.immersive(activity.getWindow());
    }

    public static int dp2px(int dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5, plus 0.5 is 5.0, so the result is 5 rather than 4.
        return (int) (ViewUtilExt.dp2px(dpValue, CommonInitProvider.Companion.getAppContext()) + 0.5f);
    }
}
