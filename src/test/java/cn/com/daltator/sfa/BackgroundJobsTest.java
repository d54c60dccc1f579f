/*
 * Robolectric tests of the app's background work against the ServerTest test server. They cover
 * menu-click tracking rows that are stored locally and then uploaded, a stored row resent at the
 * next app start, the emulator report sent as a Umeng event, reading long shell output, crash
 * logs, and the network log dialog. Each test first logs in, opens MainActivity and waits for the
 * 订单 menu. The Umeng shadow collects events in a static list that is cleared before each test.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Dispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.com.daltator.lib_common.AppHiltEntryKt;
import cn.com.daltator.lib_common.util.FileUtil;
import cn.com.daltator.liblog.NetLogDialog;
import cn.com.daltator.liblog.NetLogUtils;
import cn.com.daltator.sfa.db.manager.ReqBodyDaoManager;
import cn.com.daltator.sfa.utils.check.CommandUtil;

/** Menu-click tracking, the anti-cheat report, crash logging and the network log. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowToastNullText.class, BackgroundJobsTest.ShadowMobclickAgent.class})
public class BackgroundJobsTest extends ServerTest {

    /** Records the Umeng events the app sends. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static so that the shadow's static onEvent and the tests share it; a copy-on-write list
         * allows reading while the app adds to it.
         */
        static final List<String> events = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String eventId, String value) {
            events.add(eventId + "=" + value);
        }
    }

    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        ShadowMobclickAgent.events.clear();
        loggedIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> find(main, "订单") != null);
    }

    /** Clicks a menu item and waits for its tracking upload. */
    private void clickMenu(String name) throws Exception {
        // Counts the rows before the tap so the wait below ends only on this click's upload, and
        // only once the local store of pending rows is empty again.
        int sent = server.getTrackRows().size();
        tapMenu(main, name);
        waitFor(() -> server.getTrackRows().size() > sent && ReqBodyDaoManager.getAllList().isEmpty());
    }

    @Test
    public void menuClicksAreStoredAndUploadedOnce() throws Exception {
        clickMenu("订单");
        clickMenu("拜访");

        List<JsonObject> rows = server.getTrackRows();
        assertEquals(2, rows.size());
        // Rows arrive in click order: 订单 sends code 1002 and 拜访 sends 1001.
        assertEquals("1002", rows.get(0).get("code").getAsString());
        assertEquals("1001", rows.get(1).get("code").getAsString());
        assertEquals("13800000001", rows.get(1).get("userId").getAsString());
        assertEquals("APP_SFA", rows.get(1).get("appId").getAsString());
        assertTrue(rows.get(1).get("value").getAsString().contains("\"referrername\":\"拜访\""));
        assertTrue(ReqBodyDaoManager.getAllList().isEmpty());
    }

    @Test
    public void aTrackingRowLeftFromAFailedUploadIsSentAtTheNextStart() throws Exception {
        String serverUrl = System.getProperty("sfa.server.url");
        // Port 0 asks the system for a free port; closing the socket right away leaves a URL where
        // nothing listens, so the upload fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("sfa.server.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        tapMenu(main, "订单");
        Dispatcher calls = AppHiltEntryKt.getAppOkhttpClient().dispatcher();
        // Waits until the shared client has no running or queued calls, so the failed upload is
        // over before the real URL is restored.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        System.setProperty("sfa.server.url", serverUrl);
        // The row from the failed upload stays stored locally.
        assertEquals(1, ReqBodyDaoManager.getAllList().size());

        // Starting AppStartActivity resends the stored row; the wait ends once the store is empty.
        Robolectric.buildActivity(AppStartActivity.class).setup();
        waitFor(() -> ReqBodyDaoManager.getAllList().isEmpty());

        assertEquals(1, server.getTrackRows().size());
        assertEquals("1002", server.getTrackRows().get(0).get("code").getAsString());
    }

    @Test
    public void anEmulatorIsReportedWithTheMenuName() throws Exception {
        // Makes the emulator check hit.
        ShadowSystemProperties.override("ro.kernel.qemu", "1");

        clickMenu("订单");
        waitFor(() -> !ShadowMobclickAgent.events.isEmpty());

        // Robolectric's app data folder is not under /data, so the virtual-app check ("1") hits too.
        String event = ShadowMobclickAgent.events.get(0);
        assertTrue(event, event.startsWith("mock_check=作弊_"));
        assertTrue(event, event.contains("_13800000001_"));
        assertTrue(event, event.endsWith("_2.8.0_r_15_订单"));
    }

    @Test(timeout = 60_000)
    public void aShellCommandsLongOutputIsReadWhole() {
        // Produces 200000 bytes of x through a pipe; the 60-second timeout turns a blocked read
        // into a failure instead of a hang.
        String out = CommandUtil.getSingleInstance().exec("head -c 200000 /dev/zero | tr '\\0' x");
        assertEquals(200000, out.length());
    }

    @Test
    public void anUncaughtCrashIsWrittenToTheLogFolders() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("盘点数据为空");
        });
        // The exception is not caught on the worker, so it reaches the default uncaught handler;
        // join waits until that thread, handler included, has ended.
        worker.start();
        worker.join();

        String err = new String(Files.readAllBytes(new File(cn.com.daltator.sfa.utils.FileUtil.getMainPath(), "err.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(err, err.contains("<message>java.lang.IllegalStateException: 盘点数据为空</message>"));
        assertTrue(err, err.contains("<packageName>cn.com.daltator.sfa</packageName>"));
        File[] crashes = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash").listFiles();
        // Exactly one file is expected in the crash folder under the app's external files dir.
        assertEquals(1, crashes.length);
        assertTrue(new String(Files.readAllBytes(crashes[0].toPath()), StandardCharsets.UTF_8).contains("盘点数据为空"));
    }

    @Test
    public void theNetworkLogShowsTheLastTenRequests() throws Exception {
        new File(FileUtil.getPathLog()).mkdirs();
        NetLogUtils.init(FileUtil.getPathLog(), true);
        // Eleven uploads, one more than the dialog keeps, so the first must be gone; the requests
        // are told apart by their time field.
        for (int i = 0; i < 11; i++) clickMenu("订单");
        String first = "\"time\":" + server.getTrackRows().get(0).get("time").getAsLong();
        String last = "\"time\":" + server.getTrackRows().get(10).get("time").getAsLong();
        waitFor(() -> NetLogUtils.getCurrentLog(100).contains(last));

        NetLogDialog dialog = new NetLogDialog();
        dialog.show(main.getSupportFragmentManager(), "netlog");
        waitFor(() -> dialog.getView() != null);

        String shown = ((TextView) dialog.getView().findViewById(cn.com.daltator.liblog.R.id.tv_log)).getText().toString();
        // Limit -1 keeps trailing empty parts, so the number of parts minus one equals the number
        // of separators, one per shown request.
        assertEquals(10, shown.split("===Net Request===", -1).length - 1);
        assertTrue(shown.contains(last));
        assertFalse(shown.contains(first));
    }
}
