/*
 * Drives the app's camera flows under Robolectric, with ShadowCameraScene supplying what the
 * camera sees. Each test logs in against the server from ServerTest and starts the scan or capture
 * screen the way the app does. It then raises the preview surface by hand and lets the shadow hand
 * over a QR frame or a photo. Finally it returns the finished activity's result to its caller and
 * checks the javascript call the page receives or the binding the server recorded. The shadow's
 * static qrText and photo are shared across tests, so they are reset after each one.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.com.daltator.cardocr.lib.CaptureActivity;
import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.module.scan.RelationBindDialogFragment;
import cn.com.daltator.sfa.module.scan.XScanActivity;

/** Scanning through the camera stand-in: the bridge's scan and ID card, and the main scan's relation binding. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowCameraScene.class, ShadowCameraScene.Preview.class})
public class ScanTest extends ServerTest {


    // The login screen that opened the page; openPage sets it, and its recorded intents are what
    // Robolectric turns into the next activity.
    private Activity from;

    // Runs after each test, beside ServerTest's stopServer: the shadow clears qrText once it
    // delivers it but never clears photo, so a leftover photo would reach the next test's shutter.
    @After
    public void cameraSeesNothing() {
        ShadowCameraScene.qrText = null;
        ShadowCameraScene.photo = null;
    }

    private WebViewActivity openPage() {
        from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The token must be issued before the URL is built, because it travels in the page's query
        // string.
        String token = loggedIn("13800000001");
        WebViewActivity.startAction(from, "https://api.service.example/h5/order/index.html?token=" + token, "订单");
        // Robolectric starts nothing on its own; the intent the login screen recorded is built
        // into the page here.
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Calls the bridge as the page does. */
    private static void bridge(WebViewActivity activity, String query) {
        // The bridge is handed the first X5 WebView found in the window, as the page's own URL
        // requests would arrive from it.
        com.tencent.smtt.sdk.WebView x5 = first(activity.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class);
        assertTrue(activity.shouldOverrideUrlLoading(x5, "sfa://moonMall?" + query));
    }

    /** What the page was last sent. */
    private static String lastSent(WebViewActivity activity) {
        // Answers reach the page as javascript: URLs loaded into the platform WebView, so the
        // shadow's last loaded URL is the newest answer.
        return shadowOf(first(activity.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
    }

    /** Starts the activity the caller started, with the preview surface up. */
    private static <T extends Activity> T started(Activity caller, Class<T> type) {
        // getNextStartedActivity consumes the intent, so successive calls take the started screens
        // in order.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Fails at once if the caller started some other screen, before anything is built from the
        // intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Robolectric never calls surfaceCreated, so the test calls it on the activity, which must
        // implement SurfaceHolder.Callback, passing the holder from ShadowCameraScene.Preview that
        // has a real Surface.
        SurfaceView surface = first(activity.getWindow().getDecorView(), SurfaceView.class);
        ((android.view.SurfaceHolder.Callback) activity).surfaceCreated(surface.getHolder());
        return activity;
    }

    /** Hands the finished activity's result back to the caller, as Android does. */
    private static void returnResult(Activity caller, Activity finished) {
        // The original intent is passed so the shadow can match it to the request code the caller
        // used when it started the screen for a result.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void aQrCodeBeforeTheCameraGoesBackToThePage() throws Exception {
        WebViewActivity page = openPage();
        // The camera permission is granted up front, so the permission check passes without a
        // prompt.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With isContinue=false, the scan screen is expected to finish after one code, and its
        // answer must go to onScan.
        bridge(page, "method=scan&title=扫码&isContinue=false&callback=onScan");
        // Set after the bridge call but before the screen is built: the shadow delivers it on the
        // first one-shot preview callback and then clears it.
        ShadowCameraScene.qrText = "SFA-STORE-1001";
        XScanActivity scan = started(page, XScanActivity.class);
        // waitFor idles the main looper between checks, for at most 800 rounds of 25 ms.
        waitFor(scan::isFinishing);

        // waitFor also returns on timeout, so the finish is asserted separately.
        assertTrue(scan.isFinishing());
        returnResult(page, scan);
        String answer = lastSent(page);
        // The answer is a javascript call to the page's callback, and its JSON carries the scanned
        // code under data.
        assertTrue(answer, answer.startsWith("javascript:onScan(") && answer.contains("\"data\":\"SFA-STORE-1001\""));
    }

    @Test
    public void aScannedCodeIsBoundToTheChosenRelation() throws Exception {
        // Here the login screen is the caller of the scan; no web page is involved.
        Activity main = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loggedIn("13800000001");
        XScanActivity.actStart(main, null, 4369);
        ShadowCameraScene.qrText = "SFA-STORE-1001";
        XScanActivity scan = started(main, XScanActivity.class);
        String tag = RelationBindDialogFragment.class.getName();
        // The relation dialog is looked up by its class name as tag, in the framework
        // FragmentManager, once the scan has produced it.
        waitFor(() -> scan.getFragmentManager().findFragmentByTag(tag) != null);
        RelationBindDialogFragment dialog = (RelationBindDialogFragment) scan.getFragmentManager().findFragmentByTag(tag);

        RecyclerView relations = dialog.getView().findViewById(R.id.rv_relation);
        // A RecyclerView creates no item views until it is measured and laid out; 600 px wide and
        // at most 800 px high gives the second row a view holder.
        relations.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        relations.layout(0, 0, 600, relations.getMeasuredHeight());
        // Position 1 is the second row, which must read as the manager relation; the server later
        // records that choice as manager.
        View manager = relations.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("店长", ((TextView) manager.findViewById(R.id.tv_relation)).getText().toString());
        // Picking the row and then confirming with tv_ok sends the binding; the test then waits
        // until the dialog is removed.
        manager.performClick();
        dialog.getView().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> !dialog.isAdded());

        // The server lists each binding as account, code and relation separated by spaces.
        assertEquals(List.of("13800000001 SFA-STORE-1001 manager"), server.getBindings());
        assertEquals("已绑定为店长", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFrontIdCardIsReadBackToThePage() throws Exception {
        WebViewActivity page = openPage();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The photo must be in place before the shutter, since takePicture hands over whatever
        // photo holds. Its lines use the field=value form CardRecognizer parses, and the front
        // side needs idNumber to be recognised.
        ShadowCameraScene.photo = jpegWithText("name=王芳\nsex=女\nnation=汉\nbirth=1990年5月1日\nidNumber=310101199005010028");
        // identifySide=0 asks for the front side, so the answer's front flag must be true.
        bridge(page, "method=IDCardIdentify&identifySide=0&callback=onIdCard");
        CaptureActivity capture = started(page, CaptureActivity.class);
        // The shadowed camera calls the JPEG callback inside takePicture, so the capture is done
        // before performClick returns and no waitFor is needed.
        capture.findViewById(cn.com.daltator.cardocr.lib.R.id.btn_take).performClick();

        assertTrue(capture.isFinishing());
        returnResult(page, capture);
        String answer = lastSent(page);
        assertTrue(answer, answer.startsWith("javascript:onIdCard(") && answer.contains("\"front\":true")
                && answer.contains("\"name\":\"王芳\"") && answer.contains("\"idNumber\":\"310101199005010028\""));
    }

    /** The start and end of a JPEG with the card's printed text in a comment segment, which the recognition stand-in reads. */
    private static byte[] jpegWithText(String text) {
        // The length is counted in UTF-8 bytes, not characters, because the Chinese text takes
        // several bytes per character.
        byte[] comment = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The two length bytes hold comment.length + 2, high byte first, because a segment's
        // length counts its own two bytes. For 100 text bytes they are 0x00 and 0x66, and
        // CardRecognizer.fields then reads len - 2 = 100 bytes of text.
        out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xFE, (byte) ((comment.length + 2) >> 8), (byte) (comment.length + 2)});
        out.writeBytes(comment);
        // The end marker follows the text directly; no image data is written, since the reader
        // needs only the comment segment.
        out.writeBytes(new byte[]{(byte) 0xFF, (byte) 0xD9});
        return out.toByteArray();
    }
}
