/*
 * Checks whether a file for the given URL, name and directory already exists locally and, if so,
 * opens it or reports it as downloaded instead of downloading again.
 */
package cn.com.daltator.sfa.utils

import android.content.Context
import bluemoon.com.lib_x5.utils.download.X5DownUtil

class X5DownloadHelper {

    companion object {

        fun handledDownClick(
            url: String?,
            fileName: String?,
            mimeType: String?,
            pathDir: String?,
            isOpen: Boolean,
            context: Context?,
            task: FileDownloadTask?
        ) : Boolean{

            // X5
            val filePath = X5DownUtil.getFilePath(pathDir, url, fileName)
            val exist = X5DownUtil.checkFilePathExists(filePath)
            if (exist) {
                if (isOpen) {
                    //查看
                    context?.let {
                        X5DownUtil.openFile(it, filePath, mimeType)
                    }
                } else {
                    //文件已存在，直接回调下载完成
                    task?.mOnDownloadListener?.onComplete(filePath)
                }
                return true
            }
            // False means no file exists at the computed path and nothing was opened or reported.
            return false
        }

    }
}
