package com.daltator.lib_qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.daltator.lib_qrcode.BaseCaptureActivity;
import com.daltator.lib_qrcode.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * 在解码线程里解码一帧预览数据，结果发回 CaptureActivityHandler
 */
final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    /**
     * 与 CaptureActivityHandler 中的消息值一致
     */
    private static final int DECODE = 1;
    private static final int DECODE_FAILED = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int QUIT = 7;

    private final BaseCaptureActivity activity;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(BaseCaptureActivity activity, Map<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE:
                // arg1 and arg2 carry the frame width and height.
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case QUIT:
                // Quitting the looper lets Looper.loop() return, which ends DecodeThread.run().
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * 解码扫描框内的数据；帧为横向，先旋转 90 度成竖屏再解码
     *
     * @param data   YUV 预览帧
     * @param width  帧宽
     * @param height 帧高
     */
    private void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        // Only the first width*height bytes, the luminance plane, are copied. The rest of the
        // array stays zero.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) of the landscape frame moves to row x, column height-1-y of the
                // portrait frame, whose rows are `height` long. For example, with width 4 and
                // height 3, (0,0) lands at index 2.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Swap the dimensions so the luminance source is built with the portrait size of
        // rotatedData.
        int tmp = width;
        width = height;
        height = tmp;

        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // The reader is reset after every frame, on success or failure, so no state carries
            // over to the next frame.
            multiFormatReader.reset();
        }

        // With no activity handler, the result is dropped and no reply is sent.
        Handler handler = activity.getHandler();
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            // The time includes the rotation as well as decoding.
            Log.d(TAG, "Found barcode (" + (System.currentTimeMillis() - start) + " ms):\n" + rawResult.toString());
            Message message = Message.obtain(handler, DECODE_SUCCEEDED, rawResult);
            Bundle bundle = new Bundle();
            bundle.putParcelable("barcode_bitmap", toBitmap(source));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            // Every decoded frame that gets this far sends exactly one reply, success or failure.
            Message.obtain(handler, DECODE_FAILED).sendToTarget();
        }
    }

    /**
     * 扫描框内的灰度缩略图
     */
    private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        int height = source.getThumbnailHeight();
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}
