/*
 * Downloads one URL over HttpURLConnection into folderPath/fileName on a background thread and
 * reports progress, failure and completion to a DownLoadListener. doInBackground returns false for
 * blank arguments, unmounted external storage, an HTTP status of 400 or above, or any exception.
 * onPostExecute maps that boolean to onFailDown or onFinishDown. Progress is sent through
 * publishProgress, so onProgressUpdate delivers it on the main thread.
 */
package cn.com.daltator.sfa.utils.manager;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Deprecated
public class DownloadAsyncTask extends AsyncTask<Void, Integer, Boolean> {
	private String folderPath;
	private String fileName;
	private String downUrl;
	private DownLoadListener listener;

	public interface DownLoadListener {
		void onProgress(int progress);

		void onCancel(String url);

		void onFailDown(String url);

		void onFinishDown(String url, String path);
	}

	/**
	 * Stops the task and tells the listener at once; once an AsyncTask is cancelled it skips
	 * onPostExecute, so neither onFailDown nor onFinishDown follows.
	 */
	public void cancel() {
		this.cancel(true);
		if (listener != null) {
			listener.onCancel(downUrl);
		}
	}

	public DownloadAsyncTask(String downUrl, String folderPath, String fileName, DownLoadListener listener) {
		this.downUrl = downUrl;
		this.folderPath = folderPath;
		this.fileName = fileName;
		this.listener = listener;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			if (TextUtils.isEmpty(this.downUrl) || TextUtils.isEmpty(this.folderPath) || TextUtils.isEmpty(this.fileName) || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return false;
			}
			URL url = new URL(this.downUrl);
			HttpURLConnection downConn = (HttpURLConnection) url.openConnection();
			downConn.connect();
			LogUtils.d("down file result =" + downConn.getResponseCode());
			// Codes below 400 are accepted, so the body of any such response is written to the
			// file.
			if (downConn.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
				return false;
			}
			int fileLength = downConn.getContentLength();
			in = downConn.getInputStream();
			if (in == null) {
				return false;
			}
			File file = FileUtil.createFile(this.folderPath, this.fileName);
			out = new FileOutputStream(file);
			byte[] bytes = new byte[1024];
			int previousProgress = 0;
			while (true) {
				int i = in.read(bytes);
				// End of stream leaves the loop and reports 100, whatever the last computed
				// percent was.
				if (i <= 0) {
					publishProgress(100);
					break;
				}
				out.write(bytes, 0, i);
				previousProgress += i;
				// Percent is bytes so far over Content-Length, truncated: 2048 of 5000 bytes gives
				// 0.4096, published as 40.
				float progress = ((float) previousProgress) / fileLength;
				int currentProgress = (int) (progress * 100);
				publishProgress(currentProgress);
				// Cancellation is checked only between chunks, after the current buffer has been
				// written.
				if (isCancelled()) {
					break;
				}
			}
			return true;
		} catch (Exception e) {
			LogUtils.e(e.toString());
		} finally {
			// Runs on every exit from the try, including the early false returns and exceptions;
			// close errors are only logged.
			try {
				if(out!=null){
					out.close();
				}
				if(in!=null){
					in.close();
				}
			} catch (Exception e) {
				LogUtils.e(e.toString());
			}
		}
		return false;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (values != null && values.length > 0) {
			int progress = values[0];
			if (listener != null) {
				listener.onProgress(progress);
			}
		}
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		super.onPostExecute(aBoolean);
		if (listener != null) {
			if (!aBoolean) {
				listener.onFailDown(downUrl);
			} else {
				// The reported path is rebuilt from the constructor arguments, not taken from the
				// File that FileUtil.createFile returned.
				listener.onFinishDown(downUrl, folderPath + File.separator + fileName);
			}
		}
	}
}
