package bluemoon.com.lib_x5.utils;

import android.text.TextUtils;

import bluemoon.com.lib_x5.utils.download.X5MIME;

public class MIMEUtil {
    public static String[] getMIMEType(String[] files) {
        // The array is rewritten in place and the same array is returned.
        for (int i = 0; i < files.length; i++) {
            X5LogUtil.d("test",files[i]);
            files[i] = getMIMEType(files[i]);
            X5LogUtil.d("test",files[i]);
        }
        return files;
    }

    public static boolean isImageType(String[] files) {
        for (String file : files) {
            // Empty entries are skipped, so an empty array or one with only empty strings counts
            // as images.
            if (!TextUtils.isEmpty(file) && !file.startsWith("image/")) {
                return false;
            }
        }
        return true;
    }

    public static String getMIMEType(String file) {
        if (TextUtils.isEmpty(file)) return "*/*";
        if (file.startsWith("image/") || file.startsWith("video/")
                || file.startsWith("application/") || file.startsWith("text/")
                || file.startsWith("audio/") || file.startsWith("*/")) {
            return file;
        } else if (file.startsWith(".")) {
            for (int i = 0; i < X5MIME.MIME_MapTable.length; i++) {
                if (file.equals(X5MIME.MIME_MapTable[i][0])) {
                    return X5MIME.MIME_MapTable[i][1];
                }
            }
        }
        return "*/*";
    }
}
