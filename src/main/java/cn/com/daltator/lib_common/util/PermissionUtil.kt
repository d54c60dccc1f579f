/*
 * Picks the permission set to request for storage access, and optionally the camera, from the
 * app's target SDK level.
 */
package cn.com.daltator.lib_common.util

import cn.com.daltator.lib_common.init.CommonInitProvider

import com.hjq.permissions.Permission

object PermissionUtil {
    @JvmStatic
    fun getStoragePermissionString(): Array<String> {
        return CommonInitProvider.appContext.run {
            // When the target API is above 29, the single MANAGE_EXTERNAL_STORAGE permission is
            // requested; otherwise the STORAGE group is returned.
            return@run if (this.applicationInfo.targetSdkVersion > 29) arrayOf(
                Permission.MANAGE_EXTERNAL_STORAGE
            ) else Permission.Group.STORAGE
        }
    }

    @JvmStatic
    fun getCameraStoragePermissionString(): Array<String> {
        return CommonInitProvider.appContext.run {
            if (this.applicationInfo.targetSdkVersion > 29) arrayOf(
                Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA
            ) else Permission.Group.STORAGE + Permission.CAMERA
        }
    }
}
