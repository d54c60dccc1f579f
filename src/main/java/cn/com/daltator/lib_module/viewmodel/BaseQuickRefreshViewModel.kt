/*
 * Loads list data a page at a time into a LiveData-held ObservableArrayList. Subclasses supply the
 * API call and the item extraction. A getDataFlag of true reloads from the start and replaces the
 * list; false appends the next page.
 */
package cn.com.daltator.lib_module.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.com.daltator.lib_module.bean.ResultBase

import kotlinx.coroutines.launch

/**
 *数据分页等处理
 */
abstract class BaseQuickRefreshViewModel<ITEM> : BaseRefreshViewModel() {

    internal var enableLoadMore = false
    private var enableRefresh = true
    protected var pageSize = 10

    /**
     * Sets the page to EMPTY, stores the flags and starts a first-page load.
     */
    open fun initData(enableRefresh: Boolean = true, enableLoadMore: Boolean = false, vararg params: Any?) {
        lcee.value = ShowState.EMPTY
        this.enableLoadMore = enableLoadMore
        this.enableRefresh = enableRefresh
        isEnableRefresh.value = enableRefresh
        isEnableLoadMore.value = enableLoadMore
        loadData(true, false)
    }


    fun loadData(getDataFlag: Boolean, isManual: Boolean) {
        viewModelScope.launch {
            // A reload turns load-more back on, because an earlier short page may have turned it
            // off.
            if (getDataFlag && enableLoadMore) {
                isEnableLoadMore.value = true
            }
            val resultBase =  request(isManual = isManual) { invokeGetDataApi(getDataFlag) }
            // A null result from request ends the load and leaves list and state unchanged.
            resultBase ?: return@launch
            val dataItems = getData(resultBase, getDataFlag)
            // An empty first page shows EMPTY; an empty later page keeps the items and stops
            // load-more.
            if (dataItems.isNullOrEmpty()) {
                if (getDataFlag) {
                    lcee.value = ShowState.EMPTY
                } else {
                    isEnableLoadMore.value = false
                }
            } else {
                // Example: with pageSize 10, a page of 7 items turns load-more off, while a full
                // page of 10 keeps it on.
                if (dataItems.size < pageSize) {
                    isEnableLoadMore.value = false
                }
                if (getDataFlag) {
                    // If list.value is null, clear and addAll are skipped but the state still
                    // becomes CONTENT.
                    list.value?.clear()
                }
                list.value?.addAll(dataItems)
                lcee.value = ShowState.CONTENT
            }
        }
    }

    abstract suspend fun invokeGetDataApi(getDataFlag: Boolean): ResultBase

    abstract suspend fun getData(resultBase: ResultBase, getDataFlag: Boolean): List<ITEM>?

    /**
     * 刷新数据
     */
    override fun onRefreshData(isManual: Boolean) {
        loadData(true, isManual)
    }

    abstract val list: MutableLiveData<ObservableArrayList<ITEM>>
}
