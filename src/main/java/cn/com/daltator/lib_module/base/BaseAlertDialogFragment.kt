/*
 * Base dialog fragment that inflates mainLayoutId() through data binding, binds vmContent as vm,
 * and calls the subclass's viewCreated after the binding gets this fragment as its lifecycle
 * owner. onStart sets the window to 87.5% of the screen width or to full width, clears the
 * background, and can anchor the window to the bottom with an animation style. mShowCall records a
 * show() request, so isShowing is true before the fragment is attached; dismiss and onDetach clear
 * it.
 */
package cn.com.daltator.lib_module.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import cn.com.daltator.lib_module.BR
import cn.com.daltator.lib_module.R
import cn.com.daltator.lib_module.viewmodel.BaseViewModel

/**
 * 自定义dialog模版
 *
 */
abstract class BaseAlertDialogFragment : DialogFragment(), IView {

    private var mShowCall: Boolean = false

    protected lateinit var vbContent: ViewDataBinding

    protected abstract val vmContent: BaseViewModel

    override fun getTheme(): Int = R.style.lib_module_dialog_frament

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vbContent = DataBindingUtil.inflate(inflater, mainLayoutId(), container, false)
        vbContent.setVariable(BR.vm, vmContent)
        (vbContent.root.parent as? ViewGroup)?.removeView(vbContent.root)
        return vbContent.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before viewCreated so LiveData bound in the layout is active when the subclass sets
        // up the view.
        vbContent.lifecycleOwner = this
        viewCreated(view)
    }

    abstract fun viewCreated(view: View)

    open fun isFillWith(): Boolean = false

    open fun isInBottom(): Boolean = false

    fun show(fragmentManager: FragmentManager) {
        // Any exception from showing is printed and swallowed; mShowCall is set only after show
        // returns normally.
        try {
            super.show(fragmentManager, javaClass.name)
            mShowCall = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isShowing(): Boolean {
        // Also true while the show transaction is still pending, so a second show request can be
        // detected before the fragment is added.
        return (dialog?.isShowing == true) || isAdded || mShowCall
    }

    override fun dismiss() {
        // Uses the state-loss variant, so dismissing after state is saved does not throw.
        super.dismissAllowingStateLoss()
        mShowCall = false
    }

    fun setCanCancel(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
        isCancelable = cancel
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val lp = dialog?.window?.attributes
        lp?.width =
            if (isFillWith()) ViewGroup.LayoutParams.MATCH_PARENT else ((context?.resources?.displayMetrics?.widthPixels ?: 320) * 0.875f).toInt() //*定义宽高
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //背景透明
        if (isInBottom()) {
            dialog?.window?.setGravity(Gravity.BOTTOM)
            lp?.windowAnimations = R.style.lib_module_BottomInAndOutStyle
        }
        // Reassigning the attributes applies the width and animation changes to the window.
        dialog?.window?.attributes = lp
    }

    override fun onDetach() {
        super.onDetach()
        mShowCall = false
    }

}
