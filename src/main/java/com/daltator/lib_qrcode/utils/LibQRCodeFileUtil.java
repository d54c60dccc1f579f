/*
 * Copies the content behind a Uri into a file under the app's cache, in a "qrcode_temp" folder.
 * The file is named by the MD5 hex of the Uri string, so the same Uri always maps to the same
 * file. Any exception during the copy makes copyUriFileToPrivatePath return null instead of a
 * path.
 */
package com.daltator.lib_qrcode.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class LibQRCodeFileUtil {

    /**
     * 复制URI表示的文件到app的私有缓存路径中，并返回文件路径
     *
     * @return 文件路径
     */
    public static String copyUriFileToPrivatePath(Context context, Uri uri) {
        String filePath = null;
        try {
            //1.获取URI文件描述
            ContentResolver resolver = context.getContentResolver();
            ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            FileInputStream inputStream = new FileInputStream(fileDescriptor);

            //2.构造目标路径并创建目录
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
            // The path takes the form <cache>/qrcode_temp/<md5 hex of uri>.
            filePath = cacheDir.getPath() + File.separator + "qrcode_temp" + File.separator
                    + getMD5Str(uri.toString());
            File dirFile = new File(filePath);
            File parentFileDir = new File(dirFile.getParent());
            if (!parentFileDir.exists()) {
                // The parent folder is created on first use. Later calls reuse it.
                parentFileDir.mkdirs();
            }

            //3.开始拷贝
            FileOutputStream outputStream = new FileOutputStream(filePath);
            byte[] buf = new byte[1024];
            int len;
            // The data is copied in 1024-byte chunks until read returns -1 at end of stream.
            while((len = inputStream.read(buf)) != -1){
                outputStream.write(buf, 0, len);
            }
            inputStream.close();
            outputStream.close();
            parcelFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
            filePath = null;
        }

        return filePath;
    }


    public static String getMD5Str(String str){
        // If hashing throws, the input string is returned unchanged.
        String res = str;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            byte[] bytes = messageDigest.digest(str.getBytes("utf-8"));
            // Signum 1 makes the digest read as a positive number. toString(16) drops leading
            // zeros, so a digest starting with byte 0x0A yields text starting with "a", and the
            // result can be shorter than 32 characters.
            BigInteger bigInteger = new BigInteger(1, bytes);
            res = bigInteger.toString(16);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
