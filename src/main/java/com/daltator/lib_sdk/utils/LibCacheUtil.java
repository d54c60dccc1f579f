/*
 * Measures, formats and deletes cached files. getFolderSize and deleteFolderFile both recurse
 * through listFiles() and treat a null listing as empty. formatSize writes a byte count with two
 * decimals in the largest binary unit whose value is at least 1. cleanWebViewCache drops two
 * WebView databases and empties the app's private webview directory while keeping the directory
 * itself.
 */
package com.daltator.lib_sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存工具：统计、格式化、清除
 */
public class LibCacheUtil {

    /**
     * 获取目录大小（字节），子目录递归统计
     */
    public static long getFolderSize(File file) {
        long size = 0;
        // listFiles() returns null for a plain file, so passing a file instead of a directory
        // gives 0, not its length.
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return size;
        }
        for (File item : fileList) {
            if (item.isDirectory()) {
                size = size + getFolderSize(item);
            } else {
                size = size + item.length();
            }
        }
        return size;
    }

    /**
     * 格式化单位，如 1536 -> 1.50KB
     *
     * @param size 字节数
     */
    public static String formatSize(long size) {
        // Each step divides by 1024 and returns at the first unit whose value is below 1. For
        // example, 5242880 gives 5120 KB, which is not below 1, then 5.0 MB, printed as 5.00MB;
        // 1023 stays 1023B.
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes HALF_UP round the shortest decimal form of the
            // double rather than its full binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 删除目录下的文件
     *
     * @param filePath       文件路径
     * @param deleteThisPath 是否连同该目录一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // A null or empty path returns at once without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File item : files) {
                        // Children are always deleted with deleteThisPath true, so each
                        // subdirectory goes together with its contents.
                        deleteFolderFile(item.getAbsolutePath(), true);
                    }
                }
            }
            if (deleteThisPath) {
                // A plain file, or a path that does not exist, reaches delete() directly.
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    // Listed again because a child that could not be deleted leaves the directory
                    // non-empty, and then it is kept.
                    File[] files = file.listFiles();
                    // 目录已为空才删除
                    if (files == null || files.length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            // A failure inside a child's call is caught in that call, so the parent carries on
            // with its remaining entries.
            e.printStackTrace();
        }
    }

    /**
     * 清除 WebView 缓存：数据库与 webview 目录下的文件
     */
    public static void cleanWebViewCache(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // false keeps the webview directory itself; getDir creates it when it does not exist yet.
        deleteFolderFile(context.getDir("webview", Context.MODE_PRIVATE).getAbsolutePath(), false);
    }
}
