/*
 * Exposes page state and loading state as mutable LiveData that observers read and writers post
 * to, and inherits the refresh hook.
 */
package cn.com.daltator.lib_module.viewmodel.view

import androidx.lifecycle.MutableLiveData
import cn.com.daltator.lib_module.viewmodel.LoadingState
import cn.com.daltator.lib_module.viewmodel.ShowState

/**
 *    Desc: 页面状态与loading状态
 */
interface IViewModel : ILceeViewModel {
    val lcee: MutableLiveData<ShowState>
    val loading: MutableLiveData<LoadingState>
}
