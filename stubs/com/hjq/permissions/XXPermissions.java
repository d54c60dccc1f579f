// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves; it requests through Android's own runtime-permission API.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    /** Request code of the permission dialog and of the settings page opened by startPermissionActivity. */
    public static final int REQUEST_CODE = 1025;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /**
     * The real library uses this only to relax its own manifest checks on storage; this stand-in
     * runs no such checks, so there is nothing to set.
     */
    public static void setScopedStorage(boolean scopedStorage) {
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) {
            permission(Arrays.asList(group));
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Answers at once when everything is already granted; otherwise a headless fragment asks the
     * system and reports the result: onGranted for the granted part (all = false when some are
     * missing), then onDenied for the rest.
     */
    public void request(OnPermissionCallback callback) {
        // The library first checks in debug builds that each permission is declared in the
        // manifest, and throws if one is not; this stub runs no such check.
        if (isGranted(mContext, mPermissions)) {
            callback.onGranted(new ArrayList<>(mPermissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = new ArrayList<>(mPermissions);
        fragment.mCallback = callback;
        findActivity(mContext).getFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName() + fragment.hashCode())
                .commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // All-files access is an app-op from Android 11 on; before that it is the storage pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return isGranted(context, Permission.Group.STORAGE);
        }
        // Only all-files access is mapped by Android version. ACCESS_MEDIA_LOCATION exists only
        // from Android 10, so below that it stays denied here, while the library counts it as
        // granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when one of the permissions is missing and the system will no longer show its dialog. */
    public static boolean isPermanentDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(activity, permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the app's system settings page (the all-files-access page when that is asked for), for
     * a result with REQUEST_CODE when started from an Activity.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = settingsIntent(context,
                permissions != null && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE));
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static Intent settingsIntent(Context context, boolean allFilesAccess) {
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        if (allFilesAccess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that holds one request while the system dialog (or settings page) is up. */
    public static final class PermissionFragment extends Fragment {

        private ArrayList<String> mPermissions;
        private OnPermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null) {
                // Recreated by the system after the process died: the caller is gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (mPermissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !Environment.isExternalStorageManager()) {
                // All-files access has no dialog, only its settings page.
                startActivityForResult(settingsIntent(getActivity(), true), REQUEST_CODE);
            } else {
                requestRuntimePermissions();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE && mCallback != null) {
                requestRuntimePermissions();
            }
        }

        private void requestRuntimePermissions() {
            List<String> ask = new ArrayList<>();
            for (String permission : mPermissions) {
                if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                    // Granted by the settings page from Android 11 on; before that it is the storage pair.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        for (String storage : Permission.Group.STORAGE) {
                            if (!isGranted(getActivity(), storage) && !ask.contains(storage)) {
                                ask.add(storage);
                            }
                        }
                    }
                } else if (!isGranted(getActivity(), permission) && !ask.contains(permission)) {
                    ask.add(permission);
                }
            }
            if (ask.isEmpty()) {
                dispatchResult();
            } else {
                requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE && mCallback != null) {
                dispatchResult();
            }
        }

        private void dispatchResult() {
            Activity activity = getActivity();
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                (isGranted(activity, permission) ? granted : denied).add(permission);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(denied, isPermanentDenied(activity, denied));
        }
    }
}
