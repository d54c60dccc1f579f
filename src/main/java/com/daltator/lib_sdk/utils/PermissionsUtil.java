/*
 * Checks and requests Android runtime permissions for a fragment. checkPermissions asks the system
 * only for permissions not yet granted and returns false when it had to ask. The answer then
 * arrives in the fragment's onRequestPermissionsResult, where hasAllPermissionsGranted can test
 * the result array.
 */
package com.daltator.lib_sdk.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具
 */
public class PermissionsUtil {

    /**
     * 授权结果是否全部通过
     */
    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查权限，未授权的向系统申请，结果回到 fragment 的 onRequestPermissionsResult
     *
     * @return true-全部已授权
     */
    public static boolean checkPermissions(Fragment fragment, String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // requireContext throws if the fragment is not attached, so call this only while it is
            // added.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // Only the missing permissions are requested, so the callback's arrays match this shorter
        // list, not the permissions argument.
        fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
        return false;
    }
}
