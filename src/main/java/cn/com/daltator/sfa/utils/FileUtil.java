/*
 * Supplies this module's directory paths by delegating to the common library's FileUtil, and adds
 * two file helpers. saveFile writes a byte array over a file after creating its parent directory.
 * getBase64Array reads each listed file and encodes it as Base64 without line breaks. Both helpers
 * log an IOException and return a fallback (false or an empty string) instead of throwing.
 */
package cn.com.daltator.sfa.utils;

import android.content.Context;
import android.util.Base64;

import cn.com.daltator.liblog.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具：目录与 lib_common 的 FileUtil 相同（应用资源根目录下）
 */
public class FileUtil {

    /**
     * 应用资源根目录
     */
    public static String getMainPath() {
        return cn.com.daltator.lib_common.util.FileUtil.getPathMain();
    }

    /**
     * 下载目录
     */
    public static String getPathDown() {
        return cn.com.daltator.lib_common.util.FileUtil.getPathDown();
    }

    /**
     * 缓存目录
     */
    public static String getPathCache() {
        return cn.com.daltator.lib_common.util.FileUtil.getPathCache();
    }

    /**
     * 临时文件目录
     */
    public static String getPathTemp() {
        return cn.com.daltator.lib_common.util.FileUtil.getPathTemp();
    }

    /**
     * 在目录下创建文件，目录不存在时先创建
     */
    public static File createFile(String folderPath, String fileName) {
        return cn.com.daltator.lib_common.util.FileUtil.createFile(folderPath, fileName);
    }

    /**
     * 保存数据到文件（覆盖），目录不存在时先创建
     *
     * @return 是否保存成功
     */
    public static boolean saveFile(String path, byte[] data) {
        File file = new File(path);
        File dir = file.getParentFile();
        // getParentFile is null for a bare file name, and then no directory is created.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // If mkdirs failed, opening the stream throws FileNotFoundException, which is an
        // IOException, so the method returns false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtils.e(e.toString());
            return false;
        }
    }

    /**
     * 文件内容转Base64（不换行），按路径顺序返回；读取失败的文件为空字符串
     */
    public static List<String> getBase64Array(Context context, List<String> paths) {
        // The result has one entry per path, in the same order, so indexes line up with the input
        // list.
        List<String> list = new ArrayList<>();
        for (String path : paths) {
            list.add(getBase64(path));
        }
        return list;
    }

    private static String getBase64(String path) {
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at open time; a missing file never gets
            // here because opening it throws first.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            // read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer is full or the stream ends. If a file reported as 10 bytes yields only 6,
            // only those 6 bytes are encoded.
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return Base64.encodeToString(bytes, 0, offset, Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtils.e(e.toString());
            return "";
        }
    }
}
