/*
 * Creates a response handler that turns raw HTTP text into calls on an IHttpResponse callback.
 * onSuccess parses the text with fastjson into the handler's class. A ResultBase with code 0 goes
 * to onSuccessResponse, any other code goes to onErrorResponse, and parse failures go to
 * onSuccessException; onFailure goes to onFailureResponse. Both paths stay silent when no callback
 * is given or when a supplied popup window is no longer showing. Results that pass those checks,
 * and every transport failure, are logged through NetLogUtils with the handler's uuid.
 */
package cn.com.daltator.sfa.utils;

import android.content.Context;
import android.widget.PopupWindow;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.liblog.NetLogUtils;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;
import cn.com.daltator.sfa.module.newbase.IHttpResponse;

import com.alibaba.fastjson.JSON;

public class HttpResponseHandlerHelper {


    /***
     * 获取网络返回样本
     * @param reqcode 请求code
     * @param mClazz 类
     * @param httpResponse 网络返回对象
     */
    public static WithContextTextHttpResponseHandler getHandler(final Context context, final int reqcode, final Class mClazz, final IHttpResponse httpResponse, final PopupWindow popupWindow) {

        return new WithContextTextHttpResponseHandler(context, reqcode, mClazz) {
            @Override
            public void onSuccess(int statusCode, String responseText) {
                if (null == httpResponse) {
                    return;
                }
                // When a popup is passed, results that arrive after it has been dismissed are
                // dropped; with popupWindow null, this check never returns.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    return;
                }
                try {
                    Object object = JSON.parseObject(responseText, getClazz());
                    // A null parse result, or an object that is not a ResultBase, fails this test
                    // and is thrown below as an exception.
                    if (object instanceof ResultBase) {
                        ResultBase resultBase = (ResultBase) object;
                        if (resultBase.getResponseCode() == Constants.RESPONSE_RESULT_SUCCESS) {
                            NetLogUtils.dNetResponse(Constants.TAG_HTTP_RESPONSE_SUCCESS, getUuid(), System.currentTimeMillis(), responseText);
                            httpResponse.onSuccessResponse(getReqCode(), responseText, resultBase);
                        } else {
                            NetLogUtils.eNetResponse(Constants.TAG_HTTP_RESPONSE_NOT_SUCCESS, getUuid(), System.currentTimeMillis(), responseText, new Exception("resultBase.getResponseCode() = " + resultBase.getResponseCode() + "-->" + responseText));
                            httpResponse.onErrorResponse(getReqCode(), resultBase);
                        }
                    } else {
                        throw new Exception("转换ResultBase失败-->" + responseText);
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the onSuccessResponse or onErrorResponse callbacks are
                    // also caught here and reported as onSuccessException.
                    LogUtils.e(e.toString());
                    NetLogUtils.eNetResponse(Constants.TAG_HTTP_RESPONSE_EXCEPTION, getUuid(), System.currentTimeMillis(), responseText, e);
                    httpResponse.onSuccessException(getReqCode(), e);
                }
            }


            @Override
            public void onFailure(int statusCode, String responseText, Throwable throwable) {
                // Failures are logged before the null and popup checks, so they are recorded even
                // when no callback runs.
                NetLogUtils.eNetResponse(Constants.TAG_HTTP_RESPONSE_FAILURE, getUuid(), System.currentTimeMillis(), responseText, throwable);
                if (null == httpResponse) {
                    return;
                }
                if (popupWindow != null && !popupWindow.isShowing()) {
                    return;
                }
                httpResponse.onFailureResponse(getReqCode(), throwable);
            }
        };
    }

}
