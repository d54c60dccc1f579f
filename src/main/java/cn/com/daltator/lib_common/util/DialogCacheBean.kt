/*
 * Holds a dialog's type with its cancel and confirm actions.
 */
package cn.com.daltator.lib_common.util

import java.io.Serializable

data class DialogCacheBean(val type: AlertType, val cancel:()->Unit, val confirm:()->Unit):Serializable
