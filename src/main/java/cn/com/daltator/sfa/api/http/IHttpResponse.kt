/*
 * Callbacks for an HTTP call: success or failure, and the wrapper then calls finish.
 */
package cn.com.daltator.sfa.api.http

/**
 * des: 统一接口
 */
interface IHttpResponse {

    fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?)

    fun onSuccess(statusCode: Int, responseString: String?)

    fun onFinish()

}
