/*
 * Turns a content, file or document Uri into a filesystem path string, or null when none is found.
 * Document Uris from the media and downloads providers are mapped to a content Uri, with an
 * optional _ID selection for media. That Uri, like a plain content Uri, is queried through
 * getDataColumn for its _data column, while file Uris return their path directly.
 */
package cn.com.daltator.sfa.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FileUriUtil {
    /**
     * android api 19 之上的方式
     * uri只是文件的位置标识，要获取文件实质的内容就要使用ContentResolver对应到文件的具体路径，
     * 在4.4之后的系统中，是使用content provider的形式对uri进行了封装。在这以前是直接使用文件路径的方式的
     */
    public static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            // Media document ids take the form type:number. For example, "image:42" splits into
            // ["image", "42"], and index 1 selects row 42 of the external images table.
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = { id };
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(documentId));
                    filePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // document id 不是数字时返回null
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }
        // The content scheme is matched ignoring case, but file is matched only exactly; any other
        // scheme returns null.
        return filePath;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = { column };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection,
                    selectionArgs, null);
            // Only the first row is read. A null cursor, an empty cursor or any query exception
            // returns null, and the finally block closes the cursor on every path.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            // 查询失败时返回null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
