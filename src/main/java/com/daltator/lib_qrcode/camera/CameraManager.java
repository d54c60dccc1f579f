package com.daltator.lib_qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头管理：打开/关闭摄像头，预览，单帧取图（交给解码线程），自动对焦，扫描框位置。
 * 界面固定竖屏，预览画面旋转 90 度显示，解码前帧数据同样旋转 90 度。
 */
public final class CameraManager {

    /**
     * 一次对焦完成后，隔多久再对焦
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    /**
     * 屏幕分辨率（竖屏：x 为宽）
     */
    private Point screenResolution;
    /**
     * 摄像头预览分辨率（横向：x 为长边）
     */
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;

    /**
     * 单帧回调：把帧数据交给 previewHandler，只送一次
     */
    private Handler previewHandler;
    private int previewMessage;
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (previewHandler != null) {
                Message message = previewHandler.obtainMessage(previewMessage, cameraResolution.x,
                        cameraResolution.y, data);
                message.sendToTarget();
                previewHandler = null;
            }
        }
    };

    /**
     * 对焦回调：对焦结束后隔 AUTO_FOCUS_INTERVAL_MS 给 autoFocusHandler 发消息，由它决定是否再对焦
     */
    private Handler autoFocusHandler;
    private int autoFocusMessage;
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (autoFocusHandler != null) {
                Message message = autoFocusHandler.obtainMessage(autoFocusMessage, success);
                autoFocusHandler.sendMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
                autoFocusHandler = null;
            }
        }
    };

    /**
     * 扫码页面创建时调用一次
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    /**
     * 未调用 init 时为 null
     */
    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 打开摄像头并把预览画面输出到 holder
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
            Camera.Parameters parameters = camera.getParameters();
            cameraResolution = findBestPreviewSize(parameters);
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * 取下一帧预览数据，以 message 发给 handler：arg1 为宽，arg2 为高，obj 为 YUV 数据
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * 对焦一次，结束后以 message 通知 handler
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // 不支持对焦的摄像头，不再对焦
                autoFocusHandler = null;
            }
        }
    }

    /**
     * 屏幕上的扫描框：屏幕宽度的 3/5 的正方形，居中
     */
    public Rect getFramingRect() {
        if (screenResolution == null) {
            return null;
        }
        if (framingRect == null) {
            int size = screenResolution.x * 3 / 5;
            int left = (screenResolution.x - size) / 2;
            int top = (screenResolution.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * 扫描框换算到（旋转后的）预览帧坐标
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect framingRect = getFramingRect();
            if (framingRect == null) {
                return null;
            }
            Rect rect = new Rect(framingRect);
            // 竖屏：旋转后的帧宽为 cameraResolution.y，高为 cameraResolution.x
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 只取扫描框内的亮度数据；data 为已旋转成竖屏的帧
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    /**
     * 支持的预览尺寸中，与屏幕（横向看）比例最接近、面积最接近的一个
     */
    private Point findBestPreviewSize(Camera.Parameters parameters) {
        int screenLong = Math.max(screenResolution.x, screenResolution.y);
        int screenShort = Math.min(screenResolution.x, screenResolution.y);
        Camera.Size current = parameters.getPreviewSize();
        Point best = new Point(current.width, current.height);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null) {
            return best;
        }
        float screenRatio = (float) screenLong / screenShort;
        float bestRatioDiff = Float.MAX_VALUE;
        int bestAreaDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            float ratioDiff = Math.abs((float) longSide / shortSide - screenRatio);
            int areaDiff = Math.abs(longSide * shortSide - screenLong * screenShort);
            if (ratioDiff < bestRatioDiff || (ratioDiff == bestRatioDiff && areaDiff < bestAreaDiff)) {
                bestRatioDiff = ratioDiff;
                bestAreaDiff = areaDiff;
                best = new Point(size.width, size.height);
            }
        }
        return best;
    }
}
