/*
 * Dagger module that supplies two singletons: an AccountService backed by AccountRemoteDataSource
 * over the injected network manager, and the CacheListImpl configuration.
 */
package cn.com.daltator.sfa.repo

import cn.com.daltator.lib_common.di.net.INetRepositoryManager
import cn.com.daltator.lib_module.di.ICacheList
import cn.com.daltator.sfa.repo.remote.account.AccountRemoteDataSource
import cn.com.daltator.sfa.repo.remote.account.AccountService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AppModule {
    @Singleton
    @Provides
    fun provideAccountRemoteDataSource(repo: INetRepositoryManager):
        AccountService = AccountRemoteDataSource(repo)
    @Singleton
    @Provides
    fun provideCacheList():ICacheList{
        return CacheListImpl()
    }
}
