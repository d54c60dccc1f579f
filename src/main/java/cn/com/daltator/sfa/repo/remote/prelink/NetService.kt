package cn.com.daltator.sfa.repo.remote.prelink

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 预连接接口：提前建立到 sfa 与天使接口域名的连接，返回内容不处理
 */
interface NetService {

    /**
     * sfa 接口域名预连接
     */
    @POST("bmcrm-sfa-refactoring/openapi/common/preLoad")
    fun preLoad(): Call<ResponseBody>

    /**
     * 天使接口域名预连接
     */
    @Headers("Domain-Name: angle")
    @POST("bmhr-control/common/preLoad")
    fun angelPreLoad(): Call<ResponseBody>
}
