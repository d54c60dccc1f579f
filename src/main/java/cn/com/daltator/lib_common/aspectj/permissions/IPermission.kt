/*
 * Callback for a permission outcome. By default, fail returns false.
 */
package cn.com.daltator.lib_common.aspectj.permissions

interface IPermission {
    fun fail(): Boolean {
        return false
    }

    fun success()
}
