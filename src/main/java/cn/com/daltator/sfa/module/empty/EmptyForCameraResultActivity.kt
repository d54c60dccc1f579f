/*
 * Asks for location and storage permissions, then opens the custom camera. When the camera
 * returns, the first returned path is stored on ImageSelectorUtil's current selection config, and
 * the camera's result code is passed back before the activity finishes. Which storage permission
 * is asked for depends on the platform: write access below Android 10 (Q), read access from Q on.
 * Any refusal ends the activity without opening the camera.
 */
package cn.com.daltator.sfa.module.empty

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import bluemoon.com.lib_x5.utils.ToastUtil
import cn.com.daltator.sfa.utils.CustomCameraUtil
import cn.com.daltator.sfa.utils.ImageSelectorUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class EmptyForCameraResultActivity:Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        XXPermissions.with(this@EmptyForCameraResultActivity)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .apply {
                if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    permission(Permission.WRITE_EXTERNAL_STORAGE)
                }else{
                    permission(Permission.READ_EXTERNAL_STORAGE)
                }
            }
            .request(object :OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
                    if (allGranted) {
                        // Request code 1 must match the branch in onActivityResult. The other
                        // arguments are passed to CustomCameraUtil as they are.
                        CustomCameraUtil.open(this@EmptyForCameraResultActivity,
                            1,true,9,false,true)
                    }else{
                        ToastUtil.toast(this@EmptyForCameraResultActivity,"请开启定位和文件存储权限")
                        finish()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
                    // If the user chose not to be asked again, the permission settings screen is
                    // opened before this activity finishes.
                    if (doNotAskAgain) {
                        ToastUtil.toast(this@EmptyForCameraResultActivity,"请开启定位和文件存储权限")
                        XXPermissions.startPermissionActivity(this@EmptyForCameraResultActivity, permissions)
                    }
                    finish()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            1->{
                val result =
                    data?.getStringArrayListExtra("data")
                // Only the first path is kept, even if the list holds more than one.
                if(!result.isNullOrEmpty()){
                    ImageSelectorUtil.currentPictureSelectionConfig?.cameraPath = result[0]
                }
                // The camera's result code is passed on unchanged, even when no path came back.
                setResult(resultCode)
                finish()
            }
        }
    }
}
