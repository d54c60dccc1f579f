/*
 * Base activity for capturing a handwritten signature. onCreate reads the target directory and an
 * optional erase colour from the intent, inflates the layout, inserts the subclass's title view
 * and wires the reset button. onSaveClick renders the SignatureView's bitmap, scales it if
 * setBitmapSize gave a size, and writes it as JPEG or PNG depending on quality. It then returns
 * the file path under FILE_PATH and finishes. Subclasses supply getTitleLayoutId and
 * initView(View), and must trigger onSaveClick themselves, because only reset is wired here.
 */
package com.daltator.signature.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名
 */
public abstract class AbstractSignatureActivity extends Activity {

	/**
	 * 签名输出位图 文件路径 返回值键
	 */
	public static final String FILE_PATH = "filePath";

	/**
	 * 签名位图保存路径 传递值键
	 */
	public static final String DIR_PATH = "dirPath";

	public static final String ERASE_COLOR = "eraseColor";

	private String dirPath;

	/**
	 * -99 is the default used when the ERASE_COLOR extra is absent. setEraseColor is only called
	 * for any other value.
	 */
	private int eraseCode;

	/**
	 * Static, so a value set by setBitmapQuality carries over to later instances and to the static
	 * savaBitmap.
	 */
	private static int quality = 100;

	// UI References
	SignatureView sigView = null;
	private View mainView;
	private LoadingDialog mLoadingDialog;

	/**
	 * 0 means the saved bitmap is not scaled.
	 */
	private int size = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (LibUtils.hasNavigationBar(this)) {
			// On devices with a navigation bar, it is hidden in immersive mode.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
		
		mainView = getLayoutInflater().inflate(R.layout.activity_signature, null);
		setContentView(mainView);
		
		dirPath = getIntent().getStringExtra(DIR_PATH);
		eraseCode = getIntent().getIntExtra(ERASE_COLOR, -99);

		initView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	private void initView() {

		mLoadingDialog = new LoadingDialog(this);
		sigView = (SignatureView) findViewById(R.id.signatureView1);
		findViewById(R.id.btnReset).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onResetClick();
			}
		});

		// 标题栏
		if (getTitleLayoutId() != 0) {
			View titleView = getLayoutInflater().inflate(getTitleLayoutId(), null);
			((LinearLayout) findViewById(R.id.layout_root)).addView(titleView, 0);
		}

		if (eraseCode != -99) {
			sigView.setEraseColor(eraseCode);
		}

		// 方便子类布局初始化
		initView(mainView);
	}

	/**
	 * Called at the end of the base setup, so the subclass can already find views and call
	 * setOnSignedListener.
	 */
	public abstract void initView(View mainView);

	public abstract int getTitleLayoutId();

	/**
	 * 设置保存的外部位图长宽大小
	 */
	protected void setBitmapSize(int size) {
		this.size = size;
	}

	/**
	 * 设置保存的外部位图质量
	 * 
	 * @param quality 0-100
	 */
	protected void setBitmapQuality(int quality) {
		// Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
		if (quality < 0) {
			quality = 0;
		} else if (quality > 100) {
			quality = 100;
		}
		AbstractSignatureActivity.quality = quality;
	}

	/**
	 * 设置签名签名时回调
	 */
	public void setOnSignedListener(SignatureView.OnSignedListener listener) {
		// sigView is only assigned during onCreate, so this must be called after it.
		sigView.setOnSignedListener(listener);
	}

	public void onResetClick() {
		sigView.clearSignature();
	}

	public void onSaveClick() {

		if (sigView.isEmpty()) {
			Toast.makeText(this, getString(R.string.sign_not_yet), Toast.LENGTH_SHORT).show();
			return;
		}

		// The dialog is shown and dismissed within this same call.
		mLoadingDialog.setText(getString(R.string.gen_signature));
		mLoadingDialog.show();

		boolean isSuccess = false;

		Bitmap bitmap = sigView.getSignatureBitmap();

		String filePath = saveBitmapToPngFile(bitmap);

		isSuccess = filePath != null;
		mLoadingDialog.dismiss();
		if (!isSuccess) {
			Toast.makeText(this, R.string.signature_failed, Toast.LENGTH_LONG).show();
		} else {
			Intent newIntent = new Intent();
			newIntent.putExtra(FILE_PATH, filePath);
			setResult(RESULT_OK, newIntent);
			finish();
		}

	}

	private String saveBitmapToPngFile(Bitmap bitmap) {
		// With no dirPath, path stays null and savaBitmap returns false.
		String path = null;

		if (!TextUtils.isEmpty(dirPath)) {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				// mkdir creates only the last folder level, not missing parents.
				dir.mkdir();
			}

			// Quality below 100 picks JPEG, so 80 gives a name like <millis>.jpg. Quality 100
			// gives .png.
			String ext = quality < 100 ? ".jpg" : ".png";
			path = dirPath + "/" + System.currentTimeMillis() + ext;
		}

		if (size > 0) {
			bitmap = scaleBitmap(bitmap, size);
		}

		return savaBitmap(bitmap, path) ? path : null;
	}

	/**
	 * 保存位图
	 */
	public static boolean savaBitmap(Bitmap bitmap, String path) {
		boolean isSuccess = false;
		FileOutputStream fos;

		try {
			File file = new File(path);
			file.createNewFile();
			fos = new FileOutputStream(file);
		} catch (Exception e) {
			e.printStackTrace();
			return isSuccess;
		}

		// PNG is lossless, so its quality argument has no effect.
		if (quality < 100) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
		} else {
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
		}

		try {
			fos.flush();
			fos.close();
			isSuccess = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	public Bitmap scaleBitmap(Bitmap ori, int size) {
		Bitmap.Config c = ori.getConfig();
		if (c == null) {
			c = Bitmap.Config.ARGB_8888;
		}

		return scaleBitmap(ori, size, c, true);
	}

	public Bitmap scaleBitmap(Bitmap ori, int size, Bitmap.Config c, boolean recycle) {
		// 源 位图 长款
		int width = ori.getWidth();
		int height = ori.getHeight();

		// The original bitmap is only returned untouched when recycle is true and both sides are
		// below size. Otherwise it is rescaled, upward as well.
		if (recycle && (width < size && height < size)) {
			return ori;
		}

		float ratio = width / (float) height;

		int bw, bh;

		// The longer side becomes size. For 800x400 and size 200, ratio is 2, giving 200x100. For
		// 300x600, ratio is 0.5, giving 100x200.
		if (ratio < 1) {
			bh = size;
			bw = (int) (bh * ratio);
		} else {
			bw = size;
			bh = (int) (bw / ratio);
		}

		return scaleBitmap(ori, bw, bh, c);
	}

	public Bitmap scaleBitmap(Bitmap ori, int bw, int bh, Bitmap.Config c) {
		// 处理不规则宽高
		if (bw < 1) {
			bw = 1;
		}

		if (bh < 1) {
			bh = 1;
		}

		Bitmap baseBitmap = Bitmap.createBitmap(bw, bh, c);
		Canvas canvas = new Canvas(baseBitmap);

		// Enables anti-aliasing and bitmap filtering so the resized strokes stay smooth.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// A null source rect draws the whole original stretched into the new bounds.
		canvas.drawBitmap(ori, null, new Rect(0, 0, bw, bh), null);

		return baseBitmap;
	}

}
