/*
 * Values that a view model's loading LiveData carries.
 */
package cn.com.daltator.lib_module.viewmodel

/**
 *    Desc: loading状态
 */
enum class LoadingState {
    DNS, SHOW, DISMISS
}
