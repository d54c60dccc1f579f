/*
 * Callbacks for request outcomes; each carries requestCode so one listener can tell several
 * requests apart.
 */
package cn.com.daltator.sfa.module.newbase;

import cn.com.daltator.lib_module.bean.ResultBase;

public interface IHttpResponse {
    void onSuccessResponse(int requestCode, String result, ResultBase resultBase);

    void onSuccessException(int requestCode, Throwable throwable);

    void onErrorResponse(int requestCode, ResultBase resultBase);

    void onFailureResponse(int requestCode, Throwable throwable);
}
