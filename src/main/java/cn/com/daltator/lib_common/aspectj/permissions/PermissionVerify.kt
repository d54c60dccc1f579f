/*
 * Kotlin extension functions on Fragment and FragmentActivity start permission requests. Each call
 * creates a new NeedPermissionsFragment and registers a callback through prepareRequest. The
 * lambda variants wrap the block in an IPermission that overrides only success. The "Once"
 * variants turn the first denial into a second request, and checkPermission only queries the
 * current grant state.
 */
package cn.com.daltator.lib_common.aspectj.permissions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.com.daltator.lib_common.init.CommonInitProvider
import com.hjq.permissions.XXPermissions

/**
 * 申请权限的方式
 */
fun Fragment.requirePermission(permissions: Array<String>, f: () -> Any) {
    val fragment = NeedPermissionsFragment.newInstance(permissions)
    // requireActivity throws if this fragment is not attached, so call it while the host fragment
    // is added.
    fragment.prepareRequest(requireActivity(), object : IPermission {
        override fun success() {
            f.invoke()
        }
    })
}

/**
 * 请求权限，被拒绝时不弹提示框而再请求一次，仍被拒绝则回调 fail
 */
fun Fragment.requirePermissionOnce(permissions: Array<String>, callback: IPermission) {
    val fragment = NeedPermissionsFragment.newInstance(permissions)
    fragment.prepareRequest(requireActivity(), object : IPermission {
        override fun success() {
            callback.success()
        }

        // Returning true suppresses the settings dialog and removes the first helper fragment.
        // Meanwhile a fresh request with a new code asks for the same permissions again.
        override fun fail(): Boolean {
            requirePermission(permissions, object : IPermission {
                override fun success() {
                    callback.success()
                }

                // The retry reports a denial to the caller once and returns true regardless of the
                // caller's answer, so the second refusal never shows a dialog.
                override fun fail(): Boolean {
                    callback.fail()
                    return true
                }
            })
            return true
        }

    })
}

fun Fragment.requirePermission(permissions: Array<String>, callback: IPermission) {
    val fragment = NeedPermissionsFragment.newInstance(permissions)
    fragment.prepareRequest(requireActivity(), callback)
}

fun FragmentActivity.requirePermission(permissions: Array<String>, f: () -> Any) {
    val fragment = NeedPermissionsFragment.newInstance(permissions)
    fragment.prepareRequest(this, object : IPermission {
        override fun success() {
            f.invoke()
        }
    })
}

fun FragmentActivity.requirePermissionOnce(permissions: Array<String>, callback: IPermission) {
    val fragment = NeedPermissionsFragment.newInstance(permissions)
    fragment.prepareRequest(this, object : IPermission {
        override fun success() {
            callback.success()
        }

        // This mirrors the Fragment version: the first fail() starts one retry on this activity
        // and suppresses the dialog.
        override fun fail(): Boolean {
            requirePermission(permissions, object : IPermission {
                override fun success() {
                    callback.success()
                }

                override fun fail(): Boolean {
                    callback.fail()
                    return true
                }

            })
            return true
        }

    })
}

fun FragmentActivity.requirePermission(
    permissions: Array<String>,
    callback: IPermission
) {
    val fragment = NeedPermissionsFragment.newInstance(permissions)
    fragment.prepareRequest(this, callback)
}

/**
 * 检测权限是否获取
 */
fun checkPermission(permissions: Array<String>): Boolean {
    // This checks the given permissions against the application context from CommonInitProvider.
    // It never prompts the user and needs no attached UI.
    return XXPermissions.isGranted(CommonInitProvider.appContext, permissions)
}
