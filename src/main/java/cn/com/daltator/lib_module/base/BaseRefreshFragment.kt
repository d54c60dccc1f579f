/*
 * Fragment counterpart of the refresh base. It wires the inflated stub layout, the refresh
 * listeners and the view-model observers the same way. The layout and binding methods are final,
 * so subclasses only supply refreshMainLayoutId and vmContent. The refresh layout is found by id
 * rather than through a generated binding. All observers and the binding use viewLifecycleOwner
 * rather than the fragment itself.
 */
package cn.com.daltator.lib_module.base

import android.view.View

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import cn.com.daltator.lib_common.util.stubView
import cn.com.daltator.lib_module.BR
import cn.com.daltator.lib_module.R
import cn.com.daltator.lib_module.viewmodel.BaseRefreshViewModel

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 下拉加载父类fragment
 */

abstract class BaseRefreshFragment : BaseFragment(), OnRefreshListener,
    OnLoadMoreListener {

    final override fun contentLayout(): Int {
        return R.layout.lib_module_activity_base
    }

    final override fun mainLayoutId(): Int {
        return R.layout.lib_module_activity_refresh
    }

    final override fun bindingInner(main: View?) {
        super.bindingInner(main)
        if (refreshMainLayoutId() != 0) {
            // Returns without wiring anything when main is null or has no view with this id.
            val sl: SmartRefreshLayout = main?.findViewById(R.id.lib_module_page_template_smart_refresh_layout) ?: return

            val view = sl.stubView(
                R.id.lib_module_page_template_stub_refresh_layout,
                refreshMainLayoutId()
            )

            // The binding is kept local, so subclasses cannot reach it as they can in the activity
            // version. view!! throws if the stub produced no view.
            val refreshMainBinding: ViewDataBinding? = DataBindingUtil.getBinding(view!!)
            refreshMainBinding?.lifecycleOwner = viewLifecycleOwner

            sl.apply {
                setOnRefreshListener(this@BaseRefreshFragment)
                setOnLoadMoreListener(this@BaseRefreshFragment)
                setEnableHeaderTranslationContent(false)
                setEnableFooterTranslationContent(false)
            }
            // Skipped when the stub layout has no data binding; the observers below are still
            // registered.
            refreshMainBinding?.setVariable(BR.vm, vmContent)
            // Observers use the fragment's view lifecycle as owner, so they live until the view is
            // destroyed.
            vmContent.finishLoadAni.observe(viewLifecycleOwner) {
                // Only true ends both animations; false or null leaves them running.
                if (it == true) {
                    sl.finishLoadMore()
                    sl.finishRefresh()
                }
            }
            vmContent.isEnableLoadMore.observe(viewLifecycleOwner) {
                sl.setEnableLoadMore(it)
            }
            vmContent.isEnableRefresh.observe(viewLifecycleOwner) {
                sl.setEnableRefresh(it)
            }
        }
    }

    protected abstract override val vmContent: BaseRefreshViewModel

    @LayoutRes
    abstract fun refreshMainLayoutId(): Int

    override fun onRefresh(refreshLayout: RefreshLayout) {
        vmContent.onRefreshData(true)
    }


    /**
     * Empty, so load-more has no effect unless overridden.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }


}
