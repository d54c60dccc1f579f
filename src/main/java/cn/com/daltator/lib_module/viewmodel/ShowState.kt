/*
 * Page display states carried by the lcee LiveData in IViewModel.
 */
package cn.com.daltator.lib_module.viewmodel

/**
 *    Desc: 页面状态
 */
enum class ShowState {
    LOADING, CONTENT, ERROR, EMPTY
}
