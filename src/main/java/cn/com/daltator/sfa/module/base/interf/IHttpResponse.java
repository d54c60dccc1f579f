/*
 * Offers the same callbacks as IHttpRespone, keyed by request code, plus onFinishResponse, which
 * receives only the request code and no result.
 */
package cn.com.daltator.sfa.module.base.interf;

import cn.com.daltator.lib_module.bean.ResultBase;

public interface IHttpResponse {

    void onSuccessResponse(int requestCode, String tag, ResultBase result);

    void onErrorResponse(int requestCode, ResultBase result);

    void onFailureResponse(int requestCode, Throwable throwable);

    void onFinishResponse(int requestCode);

    void onSuccessException(int requestCode, Throwable throwable);

}
