/*
 * Shared helpers for the API classes: a varargs blank-string check that request builders run
 * before sending, a callback that reports a local parameter error to the handler instead of
 * sending, and a wrapper that hands file uploads to OkHttpDelegate, turning any exception into a
 * toast.
 */
package cn.com.daltator.sfa.api.http;

import android.text.TextUtils;

import cn.com.daltator.sfa.AppContext;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.utils.Constants;
import cn.com.daltator.sfa.utils.ViewUtil;

import java.util.List;
import java.util.Map;

public class BaseApi {
    protected final static String TOKEN = "token";

    protected static void uploadFileRequest(final String apiNote, final Map<String, Object> params, final String path, final String md5,
                                            String remoteUrl, final WithContextTextHttpResponseHandler handler) {
        try {
            OkHttpDelegate.uploadFileWithOKHttp(handler.getContext().getApplicationContext(), remoteUrl, params, path, md5, handler);
        } catch (Exception e) {
            ViewUtil.longToast("系统配置发生变化，请重新启动应用。");
        }
    }

    /**
     * Returns true as soon as any argument is null or zero-length, e.g. isEmpty("a", "") is true;
     * with no arguments it returns false.
     */
    protected static boolean isEmpty(String... params) {
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                return true;
            }
        }
        return false;
    }

    protected static boolean isEmptyList(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * A null response is ignored; otherwise onFailure gets the local-parameter error code, a null
     * body and a localized exception.
     */
    protected static void onError(IHttpResponse response) {
        if (response != null) {
            response.onFailure(Constants.RESPONSE_RESULT_LOCAL_PARAM_ERROR, null, new Exception(AppContext.getInstance().getString(R.string.error_local_param)));
        }
    }
}
