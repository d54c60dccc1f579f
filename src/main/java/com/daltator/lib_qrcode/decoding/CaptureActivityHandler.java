/*
 * Runs the barcode scan loop on the thread that owns this handler. The constructor starts a
 * DecodeThread, starts the camera preview and asks for the first frame. handleMessage then reacts:
 * a failed decode asks for another frame, a success passes the Result and an optional bitmap to
 * the activity, and auto-focus keeps re-arming itself. The state field gates these steps, since a
 * new frame is only requested when coming from SUCCESS. quitSynchronously moves to DONE, stops the
 * decode thread and waits for it to end.
 */
package com.daltator.lib_qrcode.decoding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.daltator.lib_qrcode.BaseCaptureActivity;
import com.daltator.lib_qrcode.camera.CameraManager;
import com.daltator.lib_qrcode.view.ViewfinderResultPointCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

	/**
	 * AUTO_FOCUS is handed to requestAutoFocus as the code posted back here. DECODE and QUIT are
	 * sent to the decode thread's handler.
	 */
	private static final int AUTO_FOCUS = 0;
	private static final int DECODE = 1;
	private static final int DECODE_FAILED = 2;
	private static final int DECODE_SUCCEEDED = 3;
	private static final int LAUNCH_PRODUCT_QUERY = 6;
	private static final int QUIT = 7;
	private static final int RESTART_PREVIEW = 8;
	private static final int RETURN_SCAN_RESULT = 9;

	private static final String TAG = CaptureActivityHandler.class.getSimpleName();

	private final BaseCaptureActivity activity;
	private final DecodeThread decodeThread;
	private State state;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	public CaptureActivityHandler(BaseCaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet, new ViewfinderResultPointCallback(
				activity.getViewfinderView()));
		decodeThread.start();
		// Starting in SUCCESS lets restartPreviewAndDecode pass its guard and request the first
		// frame.
		state = State.SUCCESS;

		// Start ourselves capturing previews and decoding.
		if (CameraManager.get() != null) {
			CameraManager.get().startPreview();
			restartPreviewAndDecode();
		}
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AUTO_FOCUS:
			// Focus is only re-requested while a decode is pending, so the focus cycle stops after
			// a success or a quit.
			if (state == State.PREVIEW && CameraManager.get() != null) {
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			break;
		case RESTART_PREVIEW:
			Log.d(TAG, "Got restart preview message");
			restartPreviewAndDecode();
			break;
		case DECODE_SUCCEEDED:
			Log.d(TAG, "Got decode succeeded message");
			state = State.SUCCESS;
			Bundle bundle = message.getData();
			// If nothing is stored under "barcode_bitmap", the activity gets a null bitmap.
			Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
			activity.handleDecode((Result) message.obj, barcode);
			break;
		case DECODE_FAILED:
			// We're decoding as fast as possible, so when one decode fails,
			// start another.
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			break;
		case RETURN_SCAN_RESULT:
			Log.d(TAG, "Got return scan result message");
			// The Intent carried in obj becomes the activity's OK result before it closes.
			activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
			activity.finish();
			break;
		case LAUNCH_PRODUCT_QUERY:
			Log.d(TAG, "Got product query message");
			String url = (String) message.obj;

			// obj is read as a URL string and opened with ACTION_VIEW.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			activity.startActivity(intent);

			break;
		}
	}

	/**
	 * Blocks the caller until the decode thread has ended. An interrupt while joining is ignored.
	 */
	public void quitSynchronously() {
		state = State.DONE;
		if (CameraManager.get() != null) {
			CameraManager.get().stopPreview();
		}
		Message quit = Message.obtain(decodeThread.getHandler(), QUIT);
		quit.sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}

		// Be absolutely sure we don't send any queued up messages
		removeMessages(DECODE_SUCCEEDED);
		// These removals come after the join, so a result that was queued before the thread
		// stopped never reaches the activity.
		removeMessages(DECODE_FAILED);
	}

	/**
	 * The guard makes repeated restart requests in PREVIEW or DONE do nothing.
	 */
	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			if (CameraManager.get() != null) {
				CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
				CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			}
			activity.drawViewfinder();
		}
	}
}
