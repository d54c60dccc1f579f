/*
 * Static helpers for WeChat integration: checks for the WeChat package through the package
 * manager, builds a transaction string from a type and the current time in milliseconds, and reads
 * a whole file into a byte array.
 */
package cn.com.daltator.lib_mini;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 微信小程序工具
 */
public class WXMiniUtil {

    /**
     * 是否安装了微信
     */
    public static boolean isExistWeiXin(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 请求的唯一标识：类型加当前时间
     */
    public static String buildTransaction(String type) {
        // Example: type "img" at time 123 gives "img123"; two calls with the same type in the same
        // millisecond return equal strings.
        return type + System.currentTimeMillis();
    }

    /**
     * 读取文件内容，读取失败返回 null
     */
    public static byte[] fileToBytes(File file) {
        try (FileInputStream in = new FileInputStream(file);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
