// Stand-in for OnPermissionCallback of XXPermissions (com.hjq.permissions), which no registry serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the granted permissions; all is true only when every requested one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the denied permissions; never is true when the system will no longer ask, so only settings can grant them. */
    void onDenied(List<String> permissions, boolean never);
}
