/*
 * Drives an app update: start shows a progress dialog, downloads the APK through FileDownloadTask
 * into FileUtil's download folder, and on success launches the system package installer. It
 * implements UpdateListener itself, so the download task's callbacks are routed through its own
 * onProgress, onFinishDown, onFailDown and onCancel. Each of these updates or dismisses the dialog
 * where needed and then forwards to the caller's optional listener. The dialog, progress bar and
 * percentage text exist only after start has run, so the callbacks check them for null before
 * touching them.
 */
package cn.com.daltator.sfa.utils.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.utils.DialogUtil;
import cn.com.daltator.sfa.utils.FileDownloadTask;
import cn.com.daltator.sfa.utils.FileUtil;
import cn.com.daltator.sfa.utils.UpdateListener;
import cn.com.daltator.sfa.utils.ViewUtil;

import java.io.File;

public class UpdateManager implements UpdateListener {
    private Context context;
    private UpdateListener listener;
    private FileDownloadTask mDownloadTask;
    private ProgressBar mProgress;
    private TextView txtTime;
    private CommonAlertDialog dialog;
    private String fileName;

    public UpdateManager(Context context, String appVersion, UpdateListener listener) {
        this.context = context;
        this.listener = listener;
        // The version is embedded in the file name, e.g. appVersion "2.1" gives a name ending in
        // "2.1.apk".
        this.fileName = "MoonSFA" + appVersion + ".apk";
    }

    public void start(final String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.update_progress, null);
        mProgress = view.findViewById(R.id.progress_update);
        txtTime = view.findViewById(R.id.txt_time);
        mProgress.setProgress(0);
        // The Cancel button dismisses the dialog and stops the task when one exists, then reports
        // onCancel with the URL captured here.
        dialog = DialogUtil.getCommonDialog(context).setTitle(R.string.new_version_updating).setView(view)
                .setCancelable(false).setNegativeButton(R.string.btn_cancel, (di, i) -> {
                    if (mDownloadTask != null) {
                        di.dismiss();
                        mDownloadTask.cancel();
                    }
                    UpdateManager.this.onCancel(url);
                }).create();
        dialog.show();
        // Each callback re-enters this object's UpdateListener methods with the URL from start,
        // since FileDownloadTask's listener supplies only a progress value, a path or a message.
        mDownloadTask = FileDownloadTask.Companion.newTask(url, new File(FileUtil.getPathDown()), fileName, new FileDownloadTask.OnDownloadListener() {
            @Override
            public void onProgress(final int progress) {
                UpdateManager.this.onProgress(progress);
            }

            @Override
            public void onComplete(String path) {
                UpdateManager.this.onFinishDown(url, path);
            }

            @Override
            public void onCancel() {
                UpdateManager.this.onCancel(url);
            }

            @Override
            public void onError(String message) {
                UpdateManager.this.onFailDown(url);
            }
        });
        mDownloadTask.start();
    }

    @Override
    public void onProgress(int progress) {
        if (mProgress != null && txtTime != null) {
            mProgress.setProgress(progress);
            // Shows the value as text, e.g. 40 becomes "40%", where %% is the literal percent sign
            // in String.format.
            txtTime.setText(String.format("%d%%", progress));
        }
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onFailDown(String url) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // With a caller listener the caller decides how to report the failure; without one a toast
        // is shown.
        if (listener != null) {
            listener.onFailDown(url);
        } else {
            ViewUtil.toast(R.string.new_version_error);
        }
    }

    @Override
    public void onFinishDown(String url, String path) {
        // Dismissal is wrapped in its own try so that an exception there is only printed and
        // installation still goes ahead.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Installation is started before the caller's listener hears of completion.
        installApk(path);
        if (listener != null) {
            listener.onFinishDown(url, path);
        }
    }

    private void installApk(String path) {
        try {
            Intent intenInstall = new Intent(Intent.ACTION_VIEW);
            intenInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(path);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intenInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(
                        this.context,
                        "cn.com.daltator.sfa.fileprovider",
                        file);
                intenInstall.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                uri = Uri.fromFile(file);
                intenInstall.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            // Exceptions from the FileProvider lookup or from starting the installer activity are
            // only logged.
            context.startActivity(intenInstall);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void onCancel(String url) {
        if (listener != null) {
            listener.onCancel(url);
        }
    }
}
