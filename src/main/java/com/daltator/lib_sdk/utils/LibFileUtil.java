/*
 * Reads a whole file into memory by copying 1 KB chunks from a FileInputStream into a growing
 * ByteArrayOutputStream.
 */
package com.daltator.lib_sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class LibFileUtil {

    /**
     * 读取文件的全部内容
     *
     * @return 文件字节，读取失败返回 null
     */
    public static byte[] getBytes(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // read() returns -1 at end of file and may fill fewer than 1024 bytes, so only the
            // first n bytes are written.
            while ((n = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file throws FileNotFoundException, an IOException, so it
            // also gives null.
            return null;
        } finally {
            // Closing in finally releases the stream on both return paths; a close failure is
            // printed and does not change the returned value.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
