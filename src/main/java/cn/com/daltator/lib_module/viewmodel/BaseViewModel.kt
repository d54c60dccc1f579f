/*
 * Base ViewModel that exposes loading progress and page display state as LiveData for IViewModel;
 * loading starts at DNS and the page at CONTENT.
 */
package cn.com.daltator.lib_module.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.daltator.lib_module.viewmodel.view.IViewModel

abstract class BaseViewModel : ViewModel(), IViewModel {

    /**
     * 加载进度条loading
     */
    override val loading: MutableLiveData<LoadingState> = MutableLiveData(LoadingState.DNS)

    /**
     * 加载页面加载状态 loading,content,empty,error
     */
    override val lcee: MutableLiveData<ShowState> = MutableLiveData(ShowState.CONTENT)


}
