/*
 * Fragment counterpart of BaseActivity: onCreateView inflates contentLayout() and binds vmContent,
 * and onActivityCreated wires the lifecycle owner, title and main stubs, bindings and LiveData
 * observers. Loading state is forwarded to the host's waitingDialog, so the host must be a
 * BaseActivity. The last loading state is kept so that onDestroy can dismiss a dialog this
 * fragment left showing.
 */
package cn.com.daltator.lib_module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import cn.com.daltator.lib_common.base.IBaseFragment
import cn.com.daltator.lib_common.util.stubView
import cn.com.daltator.lib_module.BR
import cn.com.daltator.lib_module.R
import cn.com.daltator.lib_module.viewmodel.BaseViewModel
import cn.com.daltator.lib_module.viewmodel.LoadingState
import cn.com.daltator.lib_module.viewmodel.ShowState

/**
 * fragment基类
 */
abstract class BaseFragment : Fragment(), IBaseFragment, IView, ITitle {

    protected lateinit var vbContent: ViewDataBinding

    protected abstract val vmContent: BaseViewModel

    private var main: View? = null

    private var mainBinding: ViewDataBinding? = null

    protected var titleView: View? = null

    override val hideLeftBtn: Boolean = false

    override val rightText: String? = null

    /**
     * The cast throws if the host activity is not a BaseActivity.
     */
    override fun back() {
        (activity as BaseActivity).onBackPressedSupport()
    }

    /**
     * Starts at DNS, so onDestroy dismisses the dialog only if this fragment's last reported state
     * was SHOW.
     */
    private var lastLoadingState = LoadingState.DNS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (contentLayout() == 0) return null
        // Inflated without a parent because the fragment manager attaches the returned root
        // itself.
        vbContent = DataBindingUtil.inflate(inflater, contentLayout(), null, false)
        vbContent.setVariable(BR.iViewModel, vmContent)
        return vbContent.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        vbContent.setLifecycleOwner(this)
        // Observed with viewLifecycleOwner so the observer is removed together with the view.
        vmContent.loading.observe(viewLifecycleOwner) {
            (requireActivity() as BaseActivity).waitingDialog.setState(it)
            lastLoadingState = it
        }
        if (titleLayout() != 0) {
            val vs = vbContent.root.stubView(R.id.lib_module_page_template_stub_title, titleLayout())
            val vbTitle = DataBindingUtil.getBinding<ViewDataBinding>(vs!!)
            titleView = vbTitle?.root
            vbTitle?.setVariable(BR.iTitle, this)
        }
        if (mainLayoutId() != 0) {
            val main = vbContent.root.stubView(R.id.lib_module_page_template_stub_content, mainLayoutId())
            this.main = main
            mainBinding = DataBindingUtil.getBinding<ViewDataBinding>(main!!)
            mainBinding?.setVariable(BR.vm, vmContent)
            mainBinding?.setLifecycleOwner(this)
            // Subclass hook; overrides must call super to keep the lcee visibility observer.
            bindingInner(main)
        }
    }

    @CallSuper
    protected open fun bindingInner(main: View?) {
        vmContent.lcee.observe(viewLifecycleOwner) {
            main?.visibility = if (it == ShowState.CONTENT) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a last state of SHOW triggers dismissal, so a fragment destroyed mid-load does not
        // leave the activity's shared dialog on screen.
        if (lastLoadingState == LoadingState.SHOW) {
            (requireActivity() as BaseActivity).waitingDialog.setState(LoadingState.DISMISS)
        }
    }

}
