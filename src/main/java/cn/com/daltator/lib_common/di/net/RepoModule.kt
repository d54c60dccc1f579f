/*
 * Binds NetRepositoryManager as the injected INetRepositoryManager implementation.
 */
package cn.com.daltator.lib_common.di.net

import dagger.Binds
import dagger.Module

@Module
abstract class RepoModule {

    @Binds
    abstract fun bindRepo(repo: NetRepositoryManager): INetRepositoryManager

}
