/*
 * Refresh hook for view models; onRefresh does nothing unless an implementer overrides it.
 */
package cn.com.daltator.lib_module.viewmodel.view

interface ILceeViewModel {
    fun onRefresh() {
        //刷新
    }
}
