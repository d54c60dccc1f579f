package cn.com.daltator.sfa;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Stands in for the camera hardware: Robolectric's camera hands the picture callback an empty
 * array; this one hands it a JPEG, as a sensor would (540 x 960, grey).
 */
@Implements(Camera.class)
public class ShadowCameraTakingPicture extends ShadowCamera {

    static final int WIDTH = 540, HEIGHT = 960;

    @RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Portrait, as the sensor is modelled here, and of one grey colour.
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Only the jpeg callback is called; shutter and raw are ignored, and jpeg must not be
        // null.
        jpeg.onPictureTaken(out.toByteArray(), camera);
    }
}
