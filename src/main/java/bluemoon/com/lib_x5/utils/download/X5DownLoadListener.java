/*
 * Callbacks that track one download by currentId through its start, its loading and a finish with
 * a success flag.
 */
package bluemoon.com.lib_x5.utils.download;

public interface X5DownLoadListener {

    void onDownStart(long currentId, String downUrl, String fileName);

    void onLoading(long currentId, String path, String fileName);

    void onDownFinish(long currentId, String path, boolean isSuccess);

}
