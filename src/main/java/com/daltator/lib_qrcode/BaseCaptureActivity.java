package com.daltator.lib_qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.daltator.lib_qrcode.camera.CameraManager;
import com.daltator.lib_qrcode.decoding.CaptureActivityHandler;
import com.daltator.lib_qrcode.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫码页面基类：页面可见时打开摄像头预览并不断解码，解码成功交给 handleDecode。
 * 子类提供预览用的 SurfaceView 和扫描框 ViewfinderView。
 */
public abstract class BaseCaptureActivity extends Activity implements SurfaceHolder.Callback {

    private static final String TAG = BaseCaptureActivity.class.getSimpleName();

    /**
     * 与 CaptureActivityHandler 中的 RESTART_PREVIEW 一致
     */
    private static final int RESTART_PREVIEW = 8;

    private CaptureActivityHandler handler;
    private boolean hasSurface;
    /**
     * 要识别的码制，null 为全部码制
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    /**
     * 摄像头预览显示在这个 SurfaceView 上
     */
    protected abstract SurfaceView getSurfaceView();

    public abstract ViewfinderView getViewfinderView();

    /**
     * 解码成功，之后不再解码，直到调用 restartPreviewAndDecode
     *
     * @param barcode 扫描框内的灰度缩略图，可能为 null
     */
    public abstract void handleDecode(Result result, Bitmap barcode);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(getApplication());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = getSurfaceView().getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            // 摄像头打不开（无权限或被占用），不扫码
            Log.w(TAG, e);
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 解码线程把结果发给这个 handler；摄像头未打开时为 null
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        getViewfinderView().drawViewfinder();
    }

    /**
     * 解码成功后继续扫下一个码
     */
    protected void restartPreviewAndDecode() {
        if (handler != null) {
            handler.sendEmptyMessage(RESTART_PREVIEW);
        }
    }
}
