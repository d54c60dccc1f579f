/*
 * Title bar contract where back is required, right defaults to doing nothing, and the layout
 * defaults to lib_module_title.
 */
package cn.com.daltator.lib_module.base

import androidx.databinding.ObservableField

import cn.com.daltator.lib_module.R

interface ITitle {
    fun back()
    fun right() {}

    val rightText: String?
    val hideLeftBtn: Boolean

    fun titleLayout(): Int = R.layout.lib_module_title
    val titleString: ObservableField<String>
}
