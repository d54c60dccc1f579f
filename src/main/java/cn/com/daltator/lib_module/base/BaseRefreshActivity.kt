/*
 * Base activity that puts a subclass layout inside a SmartRefreshLayout and connects
 * pull-to-refresh and load-more to a BaseRefreshViewModel. bindingInner finds the refresh layout
 * in the main view and inflates refreshMainLayoutId into its stub. It binds the result with the
 * view model as vm and sets listeners on the refresh layout. It then lets view-model LiveData end
 * the animations and turn refresh or load-more on or off. A pull calls onRefreshData(true) on the
 * view model.
 */
package cn.com.daltator.lib_module.base

import android.view.View

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import cn.com.daltator.lib_common.util.stubView
import cn.com.daltator.lib_module.BR
import cn.com.daltator.lib_module.R
import cn.com.daltator.lib_module.databinding.LibModuleActivityRefreshBinding
import cn.com.daltator.lib_module.viewmodel.BaseRefreshViewModel

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 下拉加载父类activity
 */

abstract class BaseRefreshActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    override fun contentLayout(): Int {
        return R.layout.lib_module_activity_base
    }

    override fun mainLayoutId(): Int {
        return R.layout.lib_module_activity_refresh
    }

    override fun bindingInner(main: View) {
        super.bindingInner(main)
        // A layout id of 0 skips all wiring, so the refresh layout gets no listeners or observers.
        if (refreshMainLayoutId() != 0) {

            LibModuleActivityRefreshBinding.bind(main).libModulePageTemplateSmartRefreshLayout?.let { sl ->
                val view = sl.stubView(
                    R.id.lib_module_page_template_stub_refresh_layout,
                    refreshMainLayoutId()
                )

                // view!! throws if stubView returned null. getBinding gives null for a layout
                // without data binding, and then the vm variable and lifecycle owner are quietly
                // skipped.
                refreshMainBinding = DataBindingUtil.getBinding(view!!)
                refreshMainBinding?.setVariable(BR.vm, vmContent)
                refreshMainBinding?.lifecycleOwner = this
                sl.apply {

                    setOnRefreshListener(this@BaseRefreshActivity)
                    setOnLoadMoreListener(this@BaseRefreshActivity)
                    setEnableHeaderTranslationContent(false)
                    setEnableFooterTranslationContent(false)
                }
                // Only a true value stops both the refresh and load-more animations; false or null
                // leaves them running.
                vmContent.finishLoadAni.observe(this) {
                    if (it == true) {
                        sl.finishLoadMore()
                        sl.finishRefresh()
                    }
                }
                vmContent.isEnableLoadMore.observe(this) {
                    sl.setEnableLoadMore(it)
                }
                vmContent.isEnableRefresh.observe(this) {
                    sl.setEnableRefresh(it)

                }
            }
        }
    }

    protected var refreshMainBinding: ViewDataBinding? = null

    protected abstract override val vmContent: BaseRefreshViewModel

    @LayoutRes
    abstract fun refreshMainLayoutId(): Int

    override fun onRefresh(refreshLayout: RefreshLayout) {
        vmContent.onRefreshData(true)
    }


    /**
     * Empty here, so load-more does nothing unless a subclass overrides it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }


}
