/*
 * List-screen base that calls initData on the typed view model with the enableRefresh and
 * enableLoadMore flags after BaseRefreshActivity's start builds the page. Load-more events go to
 * loadData(false, true).
 */
package cn.com.daltator.lib_module.base

import androidx.annotation.CallSuper

import cn.com.daltator.lib_module.viewmodel.BaseQuickRefreshViewModel

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 列表页基类
 */
abstract class BaseQuickRefreshActivity<ITEM: Any> : BaseRefreshActivity() {

    abstract override val vmContent: BaseQuickRefreshViewModel<ITEM>

    open var enableRefresh = true

    open var enableLoadMore = false

    override fun start() {
        super.start()
        // Runs after super.start, so subclasses must set both flags before start is called.
        initVM()
    }

    @CallSuper
    protected open fun initVM() {
        vmContent.initData(enableRefresh, enableLoadMore)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        vmContent.loadData(false, true)
    }

}
