/*
 * Tests the photo upload feature against the test server. The queue helper copies temporary photos
 * into the cache through PictureUploadService under menu 1003. Uploads then start when
 * PicUploadActivity opens, after the first-time tip, or from the main screen's timed loop. The
 * tests find the screens' state by the visible texts 等待上传, 上传成功 and 重试. Before each test,
 * emptyQueue resets static state that survives between tests in one JVM. Some tests point the
 * sfa.server.url property at a closed port or a relay socket to make uploads fail or answer late.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import cn.com.daltator.lib_module.ClientStateManager;
import cn.com.daltator.sfa.common.menu.MenuManager;
import cn.com.daltator.sfa.db.entity.OfflinePicEntity;
import cn.com.daltator.sfa.db.manager.OfflinePicDBHelper;
import cn.com.daltator.sfa.module.common.BigImageShowActivity;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadActivity;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordActivity;
import cn.com.daltator.sfa.utils.DialogUtil;
import cn.com.daltator.sfa.utils.picupload.PictureUploadService;

import com.daltator.lib_sdk.utils.LibCacheUtil;

/** The photo upload menu: offline-cached photos, their upload, the records and the big image. */
@RunWith(RobolectricTestRunner.class)
public class PicUploadTest extends ServerTest {

    @Before
    public void emptyQueue() throws Exception {
        // Each test gets a new main looper, which drops the service's pending end-of-upload message,
        // and earlier tests' screens stay open with the shared token dialog; in a new process the
        // flag starts false and there is no dialog yet.
        Field uploading = PictureUploadService.class.getDeclaredField("isUploading");
        uploading.setAccessible(true);
        // The field is static, so the target passed is null.
        uploading.setBoolean(null, false);
        Field tokenDialog = DialogUtil.class.getDeclaredField("tokenDialog");
        tokenDialog.setAccessible(true);
        tokenDialog.set(null, null);
        // The returned instance is discarded; the call is made before the static getDaoSession is
        // used.
        OfflinePicDBHelper.getInstance();
        OfflinePicDBHelper.getDaoSession().getOfflinePicEntityDao().deleteAll();
        OfflinePicDBHelper.getDaoSession().getOfflinePicRecordEntityDao().deleteAll();
        // Marked as shown, so opened upload screens start without the tip; the first test sets it
        // back to false to see the tip.
        ClientStateManager.setHadShowOfflineUploadTipDialog(true);
    }

    /** Caches photos for offline upload under the menu 门店拍照, as the 暂存 choice does. */
    private static List<File> queue(String... contents) throws Exception {
        // The records screen later groups by this menu, as the text 门店拍照(2张) shows.
        MenuManager.setCurrentMenuId("1003");
        MenuManager.setCurrentMenuName("门店拍照");
        ArrayList<String> paths = new ArrayList<>();
        for (String content : contents) {
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), content.getBytes(StandardCharsets.UTF_8));
            paths.add(photo.getPath());
        }
        List<File> cached = new ArrayList<>();
        for (String entry : PictureUploadService.Companion.copyFilesToCacheDir(AppContext.getInstance(), paths)) {
            // Each returned entry is comma-separated with the cached file path first; only that
            // part is kept.
            cached.add(new File(entry.split(",")[0]));
        }
        return cached;
    }

    private static List<OfflinePicEntity> rows() {
        return OfflinePicDBHelper.getDaoSession().getOfflinePicEntityDao().loadAll();
    }

    private static List<TextView> shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        List<TextView> views = new ArrayList<>();
        for (View view : found) {
            // findViewsWithText matches case-insensitive substrings, so exact text and visibility
            // are checked again; for example, 我知道了 would also match 我知道了(5s).
            if (text.contentEquals(((TextView) view).getText()) && view.isShown()) views.add((TextView) view);
        }
        return views;
    }

    private static List<TextView> shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    private PicUploadActivity openUploads(int photos) throws InterruptedException {
        PicUploadActivity activity = Robolectric.buildActivity(PicUploadActivity.class).setup().get();
        // Returns once exactly that many rows show 上传成功.
        waitFor(() -> shown(activity, "上传成功").size() == photos);
        return activity;
    }

    @Test
    public void theMenuOpensTheUploadScreenWhichUploadsAfterTheFiveSecondTip() throws Exception {
        loggedIn("13900000002");
        List<File> cached = queue("photo one", "photo two");
        ClientStateManager.setHadShowOfflineUploadTipDialog(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !shown(main, "照片上传").isEmpty());
        tapMenu(main, "照片上传");
        assertEquals(PicUploadActivity.class.getName(), nextStarted(main));

        PicUploadActivity activity = Robolectric.buildActivity(PicUploadActivity.class).setup().get();
        // The latest dialog is the tip that the new upload screen shows.
        Dialog tipDialog = ShadowDialog.getLatestDialog();
        View tip = tipDialog.getWindow().getDecorView();
        waitFor(() -> shown(activity, "等待上传").size() == 2);
        assertEquals(2, shown(activity, "等待上传").size());
        // Clicked while the 5-second countdown shows, the dialog stays open and nothing is
        // uploaded.
        shown(tip, "我知道了(5s)").get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tipDialog.isShowing());
        assertTrue(server.getUploads().isEmpty());

        // Six seconds of main-looper time lets the countdown end; the label becomes plain 我知道了,
        // and clicking it starts the upload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shown(tip, "我知道了").get(0).performClick();
        waitFor(() -> shown(activity, "上传成功").size() == 2);

        assertEquals(2, shown(activity, "上传成功").size());
        for (File photo : cached) {
            // The server keeps uploads by file name, and each must match the cached copy byte for
            // byte.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(server.getUploads().get(photo.getName())));
        }
        assertTrue(ClientStateManager.getHadShowOfflineUploadTipDialog());
        assertEquals(0, PictureUploadService.Companion.getNotUploadCount());
    }

    @Test
    public void uploadedPhotosAreListedInTheRecordsByDayWithCountsAndSizes() throws Exception {
        loggedIn("13900000002");
        List<File> cached = queue("first photo", "second, larger photo");
        PicUploadActivity activity = openUploads(2);

        shown(activity, "上传记录").get(0).performClick();
        assertEquals(PicUploadRecordActivity.class.getName(), nextStarted(activity));
        PicUploadRecordActivity records = Robolectric.buildActivity(PicUploadRecordActivity.class).setup().get();
        waitFor(() -> !shown(records, "门店拍照(2张)").isEmpty());

        // The records show the day's total size through LibCacheUtil.formatSize, here the sum of
        // both cached file lengths.
        long size = cached.get(0).length() + cached.get(1).length();
        for (String text : new String[]{"门店拍照(2张)", "2张", LibCacheUtil.formatSize(size)}) {
            // Each text must appear exactly once.
            assertEquals(text, 1, shown(records, text).size());
        }
    }

    @Test
    public void aPhotoOpensFullScreen() throws Exception {
        loggedIn("13900000002");
        File photo = queue("a photo").get(0);
        PicUploadActivity activity = openUploads(1);

        View row = shown(activity, "上传成功").get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ((android.view.ViewGroup) row).getChildAt(0).performClick();

        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImageShowActivity.class.getName(), big.getComponent().getClassName());
        BigImageShowActivity shownPhoto = Robolectric.buildActivity(BigImageShowActivity.class, big).setup().get();
        assertFalse(shownPhoto.isFinishing());
        assertEquals(1, shown(shownPhoto, "图片查看").size());
        // The viewer gets the cached path, not the temporary file that was queued.
        assertEquals(photo.getPath(), big.getStringArrayListExtra("paths").get(0));
    }

    @Test
    public void aPhotoQueuedWithTheUploadScreenClosedIsUploadedAtTheLoopsTick() throws Exception {
        loggedIn("13900000002");
        File photo = queue("a photo").get(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !shown(main, "照片上传").isEmpty());
        assertTrue(server.getUploads().isEmpty());

        // Ten minutes of main-looper time lets the loop run with no upload screen open; status 1
        // is what a successful upload leaves, as the retry test also checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        waitFor(() -> rows().get(0).getStatus() == 1);

        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(server.getUploads().get(photo.getName())));
    }

    @Test
    public void aStartDeletesPhotosUploadedMoreThan72HoursAgo() throws Exception {
        loggedIn("13900000002");
        List<File> cached = queue("old photo", "new photo");
        openUploads(2);
        for (OfflinePicEntity row : rows()) {
            // 73 hours is past the 72-hour limit and 71 is within it, so only the first photo's
            // row and file should go.
            long hours = row.getPath().equals(cached.get(0).getPath()) ? 73 : 71;
            row.setSuccessUploadTime(System.currentTimeMillis() - Duration.ofHours(hours).toMillis());
            OfflinePicDBHelper.getDaoSession().getOfflinePicEntityDao().update(row);
        }

        // Starting AppStartActivity is what runs the cleanup.
        Robolectric.buildActivity(AppStartActivity.class).setup();
        waitFor(() -> rows().size() == 1);

        assertEquals(cached.get(1).getPath(), rows().get(0).getPath());
        assertFalse(cached.get(0).exists());
        assertTrue(cached.get(1).exists());
    }

    @Test
    public void aFailedUploadCountsAFailureAndRetryUploadsIt() throws Exception {
        loggedIn("13900000002");
        File photo = queue("a photo").get(0);
        String serverUrl = System.getProperty("sfa.server.url");
        // Port 0 takes a free port, and the socket is closed at once, so connections to that port
        // are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("sfa.server.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        PicUploadActivity activity = Robolectric.buildActivity(PicUploadActivity.class).setup().get();
        waitFor(() -> !shown(activity, "重试").isEmpty());

        // A refused upload leaves status 2 with one failure, and the photo is still counted as not
        // uploaded.
        assertEquals(2, rows().get(0).getStatus());
        assertEquals(1, rows().get(0).getFailCount());
        assertEquals(1, PictureUploadService.Companion.getNotUploadCount());

        // The real address is restored before the retry, so the second attempt reaches the server.
        System.setProperty("sfa.server.url", serverUrl);
        shown(activity, "重试").get(0).performClick();
        waitFor(() -> !shown(activity, "上传成功").isEmpty());

        assertEquals(1, rows().get(0).getStatus());
        assertNotNull(server.getUploads().get(photo.getName()));
    }

    @Test
    public void aPhotoAnsweredAfterItsTimeoutIsNotUploadedAgain() throws Exception {
        loggedIn("13900000002");
        List<File> cached = queue("slow photo", "next photo");
        // the stand-in's answers on the first connection wait until the photo has timed out
        CountDownLatch timedOut = new CountDownLatch(1);
        // A StringBuffer, because pipe threads append to it while the test thread reads it.
        StringBuffer sent = new StringBuffer();
        try (ServerSocket relay = new ServerSocket(0)) {
            int serverPort = java.net.URI.create(server.getBaseUrl()).getPort();
            Thread accept = new Thread(() -> {
                try {
                    // Each app connection gets its own connection to the server; the latch holds
                    // back the answers on the first connection only.
                    for (boolean first = true; ; first = false) {
                        Socket app = relay.accept();
                        Socket stand = new Socket("127.0.0.1", serverPort);
                        pipe(app.getInputStream(), stand.getOutputStream(), null, sent);
                        pipe(stand.getInputStream(), app.getOutputStream(), first ? timedOut : null, null);
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            accept.setDaemon(true);
            accept.start();
            // Pointing the app at the relay routes every request through it.
            System.setProperty("sfa.server.url", "http://127.0.0.1:" + relay.getLocalPort() + "/");

            PicUploadActivity activity = Robolectric.buildActivity(PicUploadActivity.class).setup().get();
            // Waits until the first photo's name has gone out, so its request is under way.
            waitFor(() -> sent.indexOf(cached.get(0).getName()) >= 0);
            // Moves the main looper past the upload timeout while that request's answer is still
            // held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
            // Releases the held answers, which now arrive late.
            timedOut.countDown();
            waitFor(() -> shown(activity, "上传成功").size() == 2);

            assertEquals(2, shown(activity, "上传成功").size());
            // split with limit -1 keeps trailing empty parts, so the part count minus one is the
            // number of occurrences; "a x a" split on "a" gives 3 parts, so 2. Each name must have
            // been sent exactly once.
            assertEquals(1, sent.toString().split(cached.get(0).getName(), -1).length - 1);
            assertEquals(1, sent.toString().split(cached.get(1).getName(), -1).length - 1);
        }
    }

    /** Copies one side of a relayed connection, after the latch if one is given. */
    private static void pipe(InputStream in, OutputStream out, CountDownLatch after, StringBuffer copy) {
        Thread thread = new Thread(() -> {
            try {
                // The answer side waits for the latch before copying any bytes.
                if (after != null) after.await();
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop and the thread.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    // ISO-8859-1 maps each byte to one char, so names in the log read as sent.
                    if (copy != null) copy.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
                    out.write(buffer, 0, n);
                    out.flush();
                }
            } catch (IOException | InterruptedException closed) {
                // either side closed
            }
        });
        // Daemon, so a pipe blocked on a read does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @Test
    public void anExpiredTokenKeepsThePhotoQueuedAndAsksToLogInAgain() throws Exception {
        server.expireToken(loggedIn("13900000002"));
        queue("a photo");
        PicUploadActivity activity = Robolectric.buildActivity(PicUploadActivity.class).setup().get();
        waitFor(() -> !shown(activity, "重试").isEmpty());

        assertTrue(server.getUploads().isEmpty());
        // Status 0 with no upload: the photo stays queued. The token is cleared to "" and a dialog
        // asks to log in again.
        assertEquals(0, rows().get(0).getStatus());
        assertEquals(1, PictureUploadService.Companion.getNotUploadCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", cn.com.daltator.sfa.utils.manager.ClientStateManager.getLoginToken());
    }
}
