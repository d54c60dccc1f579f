/*
 * Extends LibCacheUtil with app-specific cache handling. One method adds up the sizes of the app
 * cache directory, the private webview directory and the two FileUtil paths into one formatted
 * string; the other empties those locations, handling the webview data through cleanWebViewCache.
 */
package cn.com.daltator.sfa.utils;

import android.content.Context;

import com.daltator.lib_sdk.utils.LibCacheUtil;

import java.io.File;

public class CacheUtil extends LibCacheUtil {

    public static String getBlueMoonCacheSize(Context context) throws Exception {
        File cacheDir = context.getCacheDir();
        // getDir creates the directory if it is missing; mode 0 is Context.MODE_PRIVATE.
        File webViewDir = context.getDir("webview", 0);
        File cookies = new File(FileUtil.getPathCache());
        File picture = new File(FileUtil.getPathTemp());

        long cacheSize = 0L;
        if (cacheDir.exists()) {
            cacheSize = getFolderSize(cacheDir);
        }
        if (webViewDir.exists()) {
            cacheSize += getFolderSize(webViewDir);
        }
        if (cookies.exists()) {
            cacheSize += getFolderSize(cookies);
        }
        if (picture.exists()) {
            cacheSize += getFolderSize(picture);
        }
        return formatSize(cacheSize);
    }

    public static void clearBlueMoonCacheSize(Context context) {
        File cacheDir = context.getCacheDir();
        deleteFolderFile(cacheDir.getAbsolutePath(), false);
        cleanWebViewCache(context);
        deleteFolderFile(FileUtil.getPathTemp(), false);
        deleteFolderFile(FileUtil.getPathCache(), false);
    }
}
