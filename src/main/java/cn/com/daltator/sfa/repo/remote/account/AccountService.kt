package cn.com.daltator.sfa.repo.remote.account

import cn.com.daltator.sfa.api.model.ResultVersionInfo
import cn.com.daltator.sfa.api.model.ResultWxWorkToken
import cn.com.daltator.sfa.repo.bean.RequestLastVersion
import cn.com.daltator.sfa.repo.bean.RequestLogin
import cn.com.daltator.sfa.repo.bean.RequestWxWorkLogin
import cn.com.daltator.sfa.repo.bean.ResultToken
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 账号相关接口
 */
interface AccountService {

    /**
     * 应用端登录（密码经 DES 加密）
     */
    @POST("bmcrm-sfa-refactoring/openapi/user/login")
    suspend fun login(@Body request: RequestLogin): ResultToken

    /**
     * 企业微信端登录
     */
    @POST("bmcrm-sfa-refactoring/openapi/user/wxWorkLogin")
    suspend fun wxWorkLogin(@Body request: RequestWxWorkLogin): ResultWxWorkToken

    /**
     * 获取app最新版本
     */
    @POST("bmcrm-sfa-refactoring/openapi/version/getLastVersion")
    suspend fun getLastVersion(@Body request: RequestLastVersion): ResultVersionInfo
}
