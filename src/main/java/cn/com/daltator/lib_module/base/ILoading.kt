/*
 * Loading indicator contract: setState shows it only for LoadingState.SHOW and dismisses it for
 * every other value, including null.
 */
package cn.com.daltator.lib_module.base

import cn.com.daltator.lib_module.viewmodel.LoadingState

interface ILoading {
    fun bmShow()
    fun bmDismiss()

    /**
     * 带文本的loading
     */
    fun setMessage(message: String) {
    }

    fun setState(ls: LoadingState?) {
        if (ls == LoadingState.SHOW) {
            bmShow()
        } else {
            bmDismiss()
        }
    }
}
