/*
 * Adds refresh and load-more switches as LiveData and sends every onRefresh to
 * onRefreshData(false), marking it as an automatic refresh.
 */
package cn.com.daltator.lib_module.viewmodel

import androidx.lifecycle.MutableLiveData

abstract class BaseRefreshViewModel : BaseViewModel() {
    /**
     * 刷新
     */
    val isEnableLoadMore: MutableLiveData<Boolean> = MutableLiveData(false)
    val isEnableRefresh: MutableLiveData<Boolean> = MutableLiveData(true)
    val finishLoadAni: MutableLiveData<Boolean> = MutableLiveData(false)//关闭加载模式，是否播放动画

    /**
     * Final, so subclasses change refresh behaviour through onRefreshData.
     */
    final override fun onRefresh() {
        onRefreshData(false)
    }

    /**
     * 刷新数据
     * isManual：是否是用户手动触发的刷新，true：手动；false：自动
     */
    open fun onRefreshData(isManual : Boolean) {

    }
}
