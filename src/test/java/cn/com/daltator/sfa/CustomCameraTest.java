/*
 * Exercises the watermark camera and album from lib_picture inside the app along two paths. The
 * menu path covers the camera tile, the capture, the watermark band, the EXIF marker and the
 * position. The H5 bridge path covers the selection limit, the upload through the page's callback,
 * and the refusal of photos already used. A third test checks the file-name filter. Before each
 * test, device() registers MediaStoreStandIn under the media authority, grants the permissions,
 * adds one back camera and sets a GPS location. Photos are seeded with appPhoto, albums are opened
 * through album(), which waits for the loading broadcast, and tiles are read from the album's
 * RecyclerView after a manual layout.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.com.valnelor.lib_picture.BMCameraActivity;
import cn.com.valnelor.lib_picture.BMPictureSelectActivity;
import cn.com.valnelor.lib_picture.R;
import cn.com.valnelor.lib_picture.utils.LibPicAESCrypt;
import cn.com.valnelor.lib_picture.utils.LibPicConstant;
import cn.com.valnelor.lib_picture.utils.LibPicCustomWaterMaskCallbackHolder;

/** The watermark camera and its album (lib_picture), opened from the menu and from the H5 bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraTakingPicture.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomCameraTest extends ServerTest {

    /**
     * This is the text the watermark's location line must show once the server has answered the
     * camera's request.
     */
    private static final String ADDRESS = "上海市黄浦区人民大道200号";

    /**
     * Kept so that appPhoto can add files to the same provider that the album queries.
     */
    private MediaStoreStandIn media;

    @Before
    public void device() {
        media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        Application app = ApplicationProvider.getApplicationContext();
        // Granting these up front means the camera and album find the permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is the only camera registered, and it faces back.
        ShadowCamera.addCameraInfo(0, back);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // These coordinates are the ones the saved photo's EXIF position is later checked against.
        shadowOf(manager).simulateLocation(here);
    }

    /** Opens the album through the main menu's 门店拍照 (CUSTOM_PHOTO) and waits for it to load. */
    private BMPictureSelectActivity albumFromMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, "门店拍照");
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        return album(shadowOf(main).getNextStartedActivityForResult().intent);
    }

    /** Opens the album and waits for the end of its loading, which it announces with "action_data_changed". */
    private BMPictureSelectActivity album(Intent intent) throws Exception {
        // The flag is an AtomicBoolean because the anonymous receiver can only capture an
        // effectively final variable. The receiver is registered before the activity is built, so
        // a broadcast sent during setup is not missed.
        AtomicBoolean loaded = new AtomicBoolean();
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loaded.set(true);
            }
        }, new IntentFilter(LibPicConstant.ACTION_DATA_CHANGED));
        BMPictureSelectActivity album = Robolectric.buildActivity(BMPictureSelectActivity.class, intent).setup().get();
        waitFor(loaded::get);
        return album;
    }

    private static View tile(BMPictureSelectActivity album, int position, int id) {
        RecyclerView grid = album.findViewById(R.id.rv_pic);
        // The RecyclerView is not laid out on its own here, so no view holders would exist.
        // Measuring with 0 (UNSPECIFIED) and laying it out on a 1080x1920 area binds the visible
        // rows. findViewHolderForAdapterPosition returns null for a position outside them, and the
        // chained call would then throw.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int tiles(BMPictureSelectActivity album) {
        // The count includes the camera tile when the album shows one.
        return ((RecyclerView) album.findViewById(R.id.rv_pic)).getAdapter().getItemCount();
    }

    private static String watermarkText(int id) {
        // A new band is generated on every call, so it reflects what the watermark generator knows
        // at that moment. This is why the location line is polled until the address arrives.
        View band = LibPicCustomWaterMaskCallbackHolder.Companion.getGenerateWaterMaskImpl().getWaterMaskViewInIOThread(1080, 1920);
        return ((TextView) band.findViewById(id)).getText().toString();
    }

    /** A JPEG saved with the app's encrypted name and EXIF marker, as the camera writes them. */
    private Uri appPhoto(String name) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // The image content does not matter. Only the name, the EXIF marker and the file's
        // presence in the provider are checked.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file);
        // The user-comment tag holds the same marker the camera writes into its own photos.
        exif.setAttribute(ExifInterface.TAG_USER_COMMENT, LibPicConstant.IMAGE_IDENTIFY_CODE);
        exif.saveAttributes();
        // The returned content Uri is what the album reports back when this photo is picked, so
        // tests compare against it.
        return media.add("sfa", name, file);
    }

    @Test
    public void aPhotoFromTheMenusCameraIsWatermarkedAndListedInTheAlbum() throws Exception {
        loggedIn("13900000002");
        BMPictureSelectActivity album = albumFromMenu();
        // No photos were seeded, so the only tile is the camera tile at position 0.
        assertEquals(1, tiles(album));
        tile(album, 0, R.id.iv_image).performClick();
        Intent cameraIntent = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(BMCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());

        // opening the camera locates the device and asks the server for its time and the address
        BMCameraActivity camera = Robolectric.buildActivity(BMCameraActivity.class, cameraIntent).setup().get();
        // The wait comes first because the address arrives later from the server. The assert that
        // follows reports the last text if the wait gives up.
        waitFor(() -> ADDRESS.equals(watermarkText(cn.com.daltator.sfa.R.id.tv_location)));
        assertEquals(ADDRESS, watermarkText(cn.com.daltator.sfa.R.id.tv_location));
        assertEquals("13900000002", watermarkText(cn.com.daltator.sfa.R.id.tv_user_info));
        // A dash fills the shop-name line when no shop was passed.
        assertEquals("-", watermarkText(cn.com.daltator.sfa.R.id.tv_shop_name));
        // The date line must read year/month/day with four, two and two digits, followed by one
        // weekday character. The time line must read hours:minutes after its prefix.
        assertTrue(watermarkText(cn.com.daltator.sfa.R.id.tv_date).matches("\\d{4}/\\d\\d/\\d\\d 星期[日一二三四五六]"));
        assertTrue(watermarkText(cn.com.daltator.sfa.R.id.tv_time).matches("时间：\\d\\d:\\d\\d"));

        // the preview surface comes up, then the shutter is pressed
        SurfaceView preview = camera.findViewById(R.id.sv_camera);
        // Robolectric never creates the surface itself, so each registered callback is told by
        // hand that it exists, which lets the camera start its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The picture comes from ShadowCameraTakingPicture, the shadow named in @Config.
        camera.findViewById(R.id.v_take_photo).performClick();
        waitFor(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        // The result's data list holds Uri strings, and the single capture is its first entry.
        Uri photo = Uri.parse(result.getStringArrayListExtra("data").get(0));

        // the photo has the watermark band below it, the app's EXIF marker and the position
        Bitmap saved;
        try (InputStream in = album.getContentResolver().openInputStream(photo)) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(ShadowCameraTakingPicture.WIDTH, saved.getWidth());
        // The captured image fills about 0.83 of the final height and the band fills the rest.
        // With a capture height of 830, for example, the expected height is (int)(830 / 0.83f),
        // about 1000, and the delta of 2 absorbs the float rounding.
        assertEquals((int) (ShadowCameraTakingPicture.HEIGHT / 0.83f), saved.getHeight(), 2);
        ExifInterface exif;
        // A second stream is opened because decoding consumed the first.
        try (InputStream in = album.getContentResolver().openInputStream(photo)) {
            exif = new ExifInterface(in);
        }
        assertEquals(LibPicConstant.IMAGE_IDENTIFY_CODE, exif.getAttribute(ExifInterface.TAG_USER_COMMENT));
        assertEquals(31.23, exif.getLatLong()[0], 0.001);
        assertEquals(121.47, exif.getLatLong()[1], 0.001);

        // Handing the camera's result back to the album adds the new photo beside the camera tile.
        shadowOf(album).receiveResult(cameraIntent, Activity.RESULT_OK, result);
        assertEquals(2, tiles(album));
        // and an album opened later finds it in the pictures folder
        assertEquals(2, tiles(album(album.getIntent())));
    }

    @Test
    public void twoPhotosPickedInTheBridgesAlbumAreUploadedForThePageAndRefusedAsUsedTheSecondTime() throws Exception {
        // Three photos are seeded with encrypted names. Only the second and third are expected
        // back from the album.
        appPhoto(LibPicAESCrypt.Companion.encrypt("img_1"));
        Uri second = appPhoto(LibPicAESCrypt.Companion.encrypt("img_2"));
        Uri third = appPhoto(LibPicAESCrypt.Companion.encrypt("img_3"));
        // The login screen only serves as a context to start the web screen from. Logging in
        // afterwards supplies the token that goes into the page URL.
        Activity from = Robolectric.buildActivity(cn.com.daltator.sfa.module.account.login.LoginActivity.class).setup().get();
        String token = loggedIn("13800000001");
        WebViewActivity.startAction(from, "https://api.service.example/h5/visit/index.html?token=" + token, "拜访");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        com.tencent.smtt.sdk.WebView x5 = first(web.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class);

        // mode 1: the app's album without the camera tile, at most two photos
        String upload = "sfa://moonMall?method=nativeUpload&mode=1&amount=2&maxSize=0&callback=onUpload";
        // The bridge URL is handed to shouldOverrideUrlLoading directly, as the page's navigation
        // would.
        web.shouldOverrideUrlLoading(x5, upload);
        waitFor(() -> shadowOf(web).peekNextStartedActivityForResult() != null);
        Intent albumIntent = shadowOf(web).getNextStartedActivityForResult().intent;
        BMPictureSelectActivity album = album(albumIntent);
        // Three tiles means the three seeded photos with no camera tile.
        assertEquals(3, tiles(album));

        tile(album, 1, R.id.v_choose).performClick();
        tile(album, 0, R.id.v_choose).performClick();
        // The third choice is over the limit of two, so it is refused with a toast and the
        // selection stays at two.
        tile(album, 2, R.id.v_choose).performClick();
        assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());
        album.findViewById(R.id.tv_right).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        Intent picked = shadowOf(album).getResultIntent();
        // Positions 1 and 0 were chosen in that order, so this expected list means position 1
        // holds the second photo and position 0 the third. The result keeps the order in which
        // they were chosen.
        List<String> photos = Arrays.asList(second.toString(), third.toString());
        assertEquals(photos, picked.getStringArrayListExtra("data"));

        // back on the page they are compressed, checked and uploaded, and their addresses go to the page's callback
        shadowOf(web).receiveResult(albumIntent, Activity.RESULT_OK, picked);
        // Answers are loaded as javascript: URLs into the android.webkit.WebView inside the SDK
        // WebView, so the shadow of that inner view records them.
        android.webkit.WebView page = first(x5, android.webkit.WebView.class);
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:onUpload"));
        String answer = shadowOf(page).getLastLoadedUrl();
        assertEquals(2, server.getUploads().size());
        // Each file the server received must appear in the callback's answer as its address under
        // the server's files path.
        for (String name : server.getUploads().keySet()) assertTrue(answer, answer.contains(server.getBaseUrl() + "files/" + name));

        // picked again (a new result: the screen wrote its compressed files into the first one's list): the server holds them
        web.shouldOverrideUrlLoading(x5, upload);
        // The second result carries a fresh copy of the original Uris, because the screen had
        // replaced the entries of the first list.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(photos)));
        ArrayList<View> used = new ArrayList<>();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null) dialog.getWindow().getDecorView().findViewsWithText(used, "第1、2张照片已使用，请勿重复上传", View.FIND_VIEWS_WITH_TEXT);
            return !used.isEmpty();
        });
        assertFalse(used.isEmpty());
        // The upload count is unchanged, so neither photo was sent a second time.
        assertEquals(2, server.getUploads().size());
    }

    @Test
    public void aFileWithoutTheAppsNamePatternIsNotListed() throws Exception {
        appPhoto(LibPicAESCrypt.Companion.encrypt("img_1"));
        // This file carries the same EXIF marker as the app's own photos, so only its name keeps
        // it out of the album.
        appPhoto("IMG_20240501_101010.jpg");
        loggedIn("13900000002");

        BMPictureSelectActivity album = albumFromMenu();
        // the camera tile and the app's own photo
        assertEquals(2, tiles(album));
    }

}
