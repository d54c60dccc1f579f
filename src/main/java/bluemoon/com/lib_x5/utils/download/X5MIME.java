/*
 * Holds MIME.getMIME_MapTable(), fetched once when this class is initialized.
 */
package bluemoon.com.lib_x5.utils.download;

import cn.com.daltator.lib_common.util.MIME;

/**
 * 文件后缀名与MIME类型对应表，后缀带"."且为小写（与lib_common的MIME同一张表）
 */
public class X5MIME {

    public static final String[][] MIME_MapTable = MIME.getMIME_MapTable();
}
