/*
 * Holds the one picture path the viewer shows; it stays null until the activity sets it.
 */
package cn.com.daltator.sfa.module.common

import cn.com.daltator.lib_module.viewmodel.BaseViewModel
import javax.inject.Inject

class BigImageShowViewModel @Inject constructor() : BaseViewModel() {
    var picPath:String? = null
}
