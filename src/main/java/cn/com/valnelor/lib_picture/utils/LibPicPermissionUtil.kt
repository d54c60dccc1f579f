/*
 * Wraps XXPermissions to request runtime permissions, open the settings page for them and check
 * them again afterwards. Every entry point first passes the list through convertPermission, which
 * keeps only thirteen listed Manifest permissions and drops any other string.
 * startPermissionActivity stores its list in lastRequestPermissions so handleActivityResult,
 * called from onActivityResult, can re-check that list and report whether it is granted and
 * whether it is permanently denied. The companion init switches XXPermissions to scoped-storage
 * mode before any of these functions run.
 */
package cn.com.valnelor.lib_picture.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

internal class LibPicPermissionUtil {

    companion object {
        /**
         * 最后一次请求的权限
         */
        private var lastRequestPermissions: ArrayList<String>? = null

        init {
            //scoped Storage兼容xx_permission
            XXPermissions.setScopedStorage(true)
        }

        /**
         * onGranted passes `all`, so a partial grant reports (false, false). onDenied reports
         * (false, never), where never is true when some permission is permanently denied and the
         * caller should send the user to settings.
         */
        fun requestPermissions(
            context: Context,
            permissions: ArrayList<String>,
            callback: (isGranted: Boolean, isNeedGoSetting: Boolean) -> Unit
        ) {
            XXPermissions.with(context)
                .permission(convertPermission(permissions))
                .request(object : OnPermissionCallback {
                    // 权限通过
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        callback(all, false)
                    }

                    // 权限失败
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        callback(false, never)
                    }
                })
        }

        /**
         * 开启权限申请界面
         */
        fun startPermissionActivity(context: Context, permissions: ArrayList<String>) {
            // The list is stored before the call, so handleActivityResult can re-check it even if
            // opening the settings page throws; the exception is only logged.
            try {
                lastRequestPermissions = permissions
                XXPermissions.startPermissionActivity(context, convertPermission(permissions))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 在onActivityResult中调用
         */
        fun handleActivityResult(
            context: Activity,
            requestCode: Int,
            callback: (isGranted: Boolean, isNeedGoSetting: Boolean, permissions: ArrayList<String>?) -> Unit
        ) {
            // Any other request code is ignored. The result is taken from a fresh check of the
            // stored list, not from the returned data.
            if (requestCode == XXPermissions.REQUEST_CODE) {    //开启权限申请界面

                // While lastRequestPermissions is null, meaning startPermissionActivity has not
                // run yet, the callback is never invoked.
                lastRequestPermissions?.run {
                    val isGranted = havePermission(context, this)
                    callback(
                        isGranted,
                        XXPermissions.isPermanentDenied(context, convertPermission(this)),
                        this
                    )
                }
            }
        }

        /**
         * Listed permissions map to themselves and anything else maps to "" and is dropped. Order
         * and duplicates are kept, so [CAMERA, "x", CAMERA] becomes [CAMERA, CAMERA].
         */
        private fun convertPermission(permissions: List<String>): List<String> {
            val result = ArrayList<String>()
            permissions.forEach {
                val newPermissionStr = when (it) {
                    (Manifest.permission.CAMERA) -> {
                        Manifest.permission.CAMERA
                    }
                    (Manifest.permission.RECORD_AUDIO) -> {
                        Manifest.permission.RECORD_AUDIO
                    }
                    (Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                    (Manifest.permission.MANAGE_EXTERNAL_STORAGE) -> {
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    }
                    (Manifest.permission.READ_EXTERNAL_STORAGE) -> {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                    (Manifest.permission.READ_CONTACTS) -> {
                        Manifest.permission.READ_CONTACTS
                    }
                    (Manifest.permission.READ_CALENDAR) -> {
                        Manifest.permission.READ_CALENDAR
                    }
                    (Manifest.permission.READ_SMS) -> {
                        Manifest.permission.READ_SMS
                    }
                    (Manifest.permission.SEND_SMS) -> {
                        Manifest.permission.SEND_SMS
                    }
                    (Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    }
                    (Manifest.permission.ACCESS_FINE_LOCATION) -> {
                        Manifest.permission.ACCESS_FINE_LOCATION
                    }
                    (Manifest.permission.CALL_PHONE) -> {
                        Manifest.permission.CALL_PHONE
                    }
                    (Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> {
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    }
                    else -> {
                        ""
                    }
                }
                if (newPermissionStr.isNotEmpty()) {
                    result.add(newPermissionStr)
                }
            }
            return result
        }

        /**
         * The check runs on the filtered list, so strings not handled by convertPermission take no
         * part in the result.
         */
        fun havePermission(context: Context, permissions: List<String>): Boolean {
            return XXPermissions.isGranted(context, convertPermission(permissions))
        }
    }
}
