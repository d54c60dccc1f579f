/*
 * Downloads files through the system DownloadManager and reports to an X5DownLoadListener.
 * downClick either finishes at once for a file already on disk or enqueues a request and records
 * it in downMap under its download id. The completion broadcast removes that entry, reads the
 * final status and opens the file when asked. Call registerReceiver, then downClick, then
 * unregisterReceiver, then release, since release clears the activity the others use.
 */
package bluemoon.com.lib_x5.utils.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import bluemoon.com.lib_x5.utils.X5LogUtil;

/**
 * 系统 DownloadManager 下载，完成后回调并按需打开文件
 */
public class X5DownloadManager {
    private Activity aty;
    private X5DownLoadListener listener;
    private DownloadManager downloadManager;
    // 下载中的任务
    private final Map<Long, DownItem> downMap = new HashMap<>();

    public X5DownloadManager(Activity aty, X5DownLoadListener listener) {
        this.aty = aty;
        this.listener = listener;
        this.downloadManager = (DownloadManager) aty.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 订阅下载完成的广播
     */
    public void registerReceiver() {
        // The completion broadcast is sent by the system download provider from outside this app,
        // so the receiver is registered as exported; register it before any download can finish,
        // or that completion is missed.
        ContextCompat.registerReceiver(aty, receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED);
    }

    public void unregisterReceiver() {
        aty.unregisterReceiver(receiver);
    }

    public void release() {
        downMap.clear();
        listener = null;
        downloadManager = null;
        aty = null;
    }

    /**
     * 下载文件，已下载过的直接完成
     *
     * @param url      下载地址
     * @param name     文件名
     * @param mimeType 文件类型，可为空
     * @param dir      保存目录
     * @param isOpen   下载完成后是否打开
     */
    public void downClick(String url, String name, String mimeType, String dir, boolean isOpen) {
        String path = X5DownUtil.getFilePath(dir, url, name);
        // An existing file skips downloading: it is opened if asked, and onDownFinish gets id -1
        // with success true; onDownStart is not called in this case.
        if (X5DownUtil.checkFilePathExists(path)) {
            if (isOpen) {
                X5DownUtil.openFile(aty, path, mimeType);
            }
            if (listener != null) {
                listener.onDownFinish(-1, path, true);
            }
            return;
        }
        String fileName = X5DownUtil.getFileName(url, name);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        if (!TextUtils.isEmpty(mimeType)) {
            request.setMimeType(mimeType);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is written straight to path, so a later existence check finds it under the same
        // name.
        request.setDestinationUri(Uri.fromFile(new File(path)));
        long id = downloadManager.enqueue(request);
        // The id from enqueue is the key that the completion broadcast carries back.
        downMap.put(id, new DownItem(path, mimeType, isOpen));
        X5LogUtil.d("download start:" + id + " " + url);
        if (listener != null) {
            listener.onDownStart(id, url, fileName);
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // remove both looks up and forgets the entry, so a repeated broadcast for the same id
            // is ignored, as are downloads started elsewhere.
            DownItem item = downMap.remove(id);
            // 不是本页面发起的下载
            if (item == null) {
                return;
            }
            boolean isSuccess = false;
            // A missing cursor or row leaves isSuccess false, so the listener sees a failure.
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    isSuccess = status == DownloadManager.STATUS_SUCCESSFUL;
                }
                cursor.close();
            }
            if (isSuccess && item.isOpen) {
                X5DownUtil.openFile(aty, item.path, item.mimeType);
            }
            if (listener != null) {
                listener.onDownFinish(id, item.path, isSuccess);
            }
        }
    };

    /**
     * What to do with a finished download: where it was saved, the MIME type to open it with, and
     * whether to open it.
     */
    private static class DownItem {
        String path;
        String mimeType;
        boolean isOpen;

        DownItem(String path, String mimeType, boolean isOpen) {
            this.path = path;
            this.mimeType = mimeType;
            this.isOpen = isOpen;
        }
    }
}
