/*
 * Narrows the base activity's vmContent to the type parameter VM, so every subclass must supply
 * its own view model of that exact type.
 */
package cn.com.daltator.sfa.module.account.login

import cn.com.daltator.lib_module.base.BaseActivity
import cn.com.daltator.lib_module.viewmodel.BaseViewModel

/**
 * 依赖注入activity基类，vmContent为页面自己的ViewModel类型
 */
abstract class BaseDaggerActivity<VM : BaseViewModel> : BaseActivity() {

    abstract override val vmContent: VM
}
