/*
 * Reports an HTTP request's outcome by request code: a ResultBase on success (with a tag) or on
 * error, otherwise a Throwable.
 */
package cn.com.daltator.sfa.module.base.interf;

import cn.com.daltator.lib_module.bean.ResultBase;

public interface IHttpRespone {

    void onSuccessResponse(int requestCode, String tag, ResultBase result);

    void onErrorResponse(int requestCode, ResultBase result);

    void onFailureResponse(int requestCode, Throwable throwable);

    void onSuccessException(int requestCode, Throwable throwable);

}
