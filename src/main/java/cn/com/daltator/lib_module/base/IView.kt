/*
 * Content layout defaults to the base template; implementers must supply the main layout id.
 */
package cn.com.daltator.lib_module.base

import cn.com.daltator.lib_module.R

interface IView {
    fun contentLayout(): Int = R.layout.lib_module_activity_base
    fun mainLayoutId(): Int
}
