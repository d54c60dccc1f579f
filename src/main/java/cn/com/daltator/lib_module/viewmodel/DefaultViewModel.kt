/*
 * A concrete BaseViewModel that adds nothing and carries only the inherited loading and page-state
 * LiveData.
 */
package cn.com.daltator.lib_module.viewmodel

class DefaultViewModel : BaseViewModel() {

}
