/*
 * Makes Dagger supply DefaultWaitingDialog wherever an ILoading is injected.
 */
package cn.com.daltator.lib_module.view

import cn.com.daltator.lib_module.base.ILoading

import dagger.Binds
import dagger.Module

@Module
abstract class ActivityPartViewModule {

    @Binds
    abstract fun bindLoadingView(repo: DefaultWaitingDialog): ILoading
}
