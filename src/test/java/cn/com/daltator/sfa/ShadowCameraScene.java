package cn.com.daltator.sfa;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stands in for the camera hardware's picture of a scene: Robolectric's camera never delivers a
 * preview frame and hands the picture callback an empty array. Here a QR code put in front of the
 * camera ({@link #qrText}) comes as one preview frame (YUV, the preview size, landscape as a
 * sensor gives it), and the shutter hands over {@link #photo} (a JPEG).
 */
@Implements(Camera.class)
public class ShadowCameraScene extends ShadowCamera {

    static String qrText;
    static byte[] photo;

    @RealObject
    private Camera camera;

    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        // super keeps Robolectric's bookkeeping of the callback.
        super.setOneShotPreviewCallback(callback);
        String text = qrText;
        if (callback != null && text != null) {
            // Cleared before delivery: one code gives exactly one frame, and later one-shot
            // requests get none.
            qrText = null;
            // The camera's parameters must carry a preview size.
            Camera.Size size = camera.getParameters().getPreviewSize();
            invokePreviewCallback(frame(text, size.width, size.height));
        }
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // The shutter and raw callbacks are ignored. photo is passed as it is, null included.
        jpeg.onPictureTaken(photo, camera);
    }

    /** A landscape w x h luminance frame whose upright (turned 90 degrees) picture shows the code in the middle. */
    private static byte[] frame(String text, int w, int h) {
        // A 1280 x 720 preview gives a 360-pixel code.
        int side = h / 2;
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        // Luminance plane of w*h bytes plus half as much chroma, which stays zero: 1280 x 720
        // gives 1,382,400 bytes.
        byte[] data = new byte[w * h * 3 / 2];
        int left = (h - side) / 2, top = (w - side) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Turning the frame 90 degrees clockwise makes frame column x the picture's row
                // and frame row y the picture's column h-1-y. For 1280 x 720, left 180 and top 460
                // center the 360-pixel code.
                int row = x - top, col = (h - 1 - y) - left;
                boolean dark = row >= 0 && col >= 0 && row < side && col < side && code.get(col, row);
                // 0 for dark modules, 255 for light.
                data[x + y * w] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    /** A preview surface that exists (Robolectric's surface holder has none), as on a device once the view is shown. */
    @Implements(SurfaceView.class)
    public static class Preview extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            // The surface lives as long as the shadow, so getHolder always gives the same surface.
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }
}
