/*
 * Names a download's file, checks whether it already exists and opens it in another app;
 * X5DownloadManager calls getFileName for both the save path and the notification title, so the
 * two match.
 */
package bluemoon.com.lib_x5.utils.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

import bluemoon.com.lib_x5.utils.MIMEUtil;
import bluemoon.com.lib_x5.utils.ToastUtil;

/**
 * 下载文件的命名、存在检查与打开
 */
public class X5DownUtil {

    /**
     * 下载文件的完整路径：目录 + 文件名
     */
    public static String getFilePath(String dir, String url, String name) {
        return dir + File.separator + getFileName(url, name);
    }

    /**
     * 文件名：优先用传入的名称（没有后缀时补上链接中的后缀），否则取链接最后一段
     */
    public static String getFileName(String url, String name) {
        String urlName = url.substring(url.lastIndexOf('/') + 1);
        int index = urlName.indexOf('?');
        if (index >= 0) {
            urlName = urlName.substring(0, index);
        }
        if (TextUtils.isEmpty(urlName)) {
            // A url ending in a slash has nothing after it, so the url's hash code, possibly
            // negative, names the file.
            urlName = String.valueOf(url.hashCode());
        }
        if (TextUtils.isEmpty(name)) {
            return urlName;
        }
        // A name that already has a dot is returned unchanged.
        if (!name.contains(".") && urlName.contains(".")) {
            return name + urlName.substring(urlName.lastIndexOf('.'));
        }
        return name;
    }

    public static boolean checkFilePathExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 调用第三方应用打开文件
     *
     * @param mimeType 为空时按后缀取
     */
    public static void openFile(Context context, String path, String mimeType) {
        File file = new File(path);
        if (TextUtils.isEmpty(mimeType)) {
            int index = path.lastIndexOf('.');
            // The lowercased extension with its dot, or an empty string when the path has no dot,
            // is looked up.
            mimeType = MIMEUtil.getMIMEType(index < 0 ? "" : path.substring(index).toLowerCase(Locale.ROOT));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.toast(context, "没有找到打开此类文件的程序");
        }
    }
}
