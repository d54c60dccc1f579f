/*
 * Implements AccountService by forwarding each call, with the same request, to a Retrofit service
 * obtained from the injected INetRepositoryManager.
 */
package cn.com.daltator.sfa.repo.remote.account

import cn.com.daltator.lib_common.di.net.INetRepositoryManager
import cn.com.daltator.sfa.repo.bean.RequestLastVersion
import cn.com.daltator.sfa.repo.bean.RequestLogin
import cn.com.daltator.sfa.repo.bean.RequestWxWorkLogin

/**
 * 账号接口的远程数据源，请求交给 Retrofit 生成的 AccountService
 */
class AccountRemoteDataSource(private val repo: INetRepositoryManager) : AccountService {

    /**
     * Built on the first call and reused afterwards; Kotlin's default lazy is synchronized, so
     * concurrent first calls share one instance.
     */
    private val service by lazy { repo.obtainRetrofitService(AccountService::class.java) }

    override suspend fun login(request: RequestLogin) = service.login(request)

    override suspend fun wxWorkLogin(request: RequestWxWorkLogin) = service.wxWorkLogin(request)

    override suspend fun getLastVersion(request: RequestLastVersion) = service.getLastVersion(request)
}
