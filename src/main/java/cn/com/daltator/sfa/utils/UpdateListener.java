/*
 * Callback contract for a download: progress, cancel, finish with url and file path, or failure
 * with a message.
 */
package cn.com.daltator.sfa.utils;

/**
 * <p>类名 : UpdateListener</p>
 * <p>
 * <p>描述 : 更新回调</p>
 */
public interface UpdateListener {
    void onProgress(int progress);

    void onCancel(String message);

    void onFinishDown(String url, String filePath);

    void onFailDown(String message);
}
