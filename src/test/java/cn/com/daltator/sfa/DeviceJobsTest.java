/*
 * Tests device jobs that the H5 bridge and push messages start: a speech result reaching the
 * page's callback, the store-range reminder raised by LocationService, and a tapped push
 * notification that goes through the splash and main screens to a web page. The shadows in @Config
 * replace the location client and distance classes, and instrumentedPackages lets Robolectric
 * shadow those packages. openPage fills the three fields that bridge and the tests share, so it
 * must run before any bridge call.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.module.voice.VoiceActivity;
import cn.com.daltator.sfa.utils.service.BMIntentService;
import cn.com.daltator.sfa.utils.service.LocationService;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AMapStandIn.Client.class, AMapStandIn.Distance.class}, instrumentedPackages = {"com.amap.api.location", "com.amap.api.services.route"})
public class DeviceJobsTest extends ServerTest {

    private static final String PAGE = "https://api.service.example/h5/visit/index.html";

    // These fields belong to the page most recently opened by openPage.
    private WebViewActivity activity;
    private com.tencent.smtt.sdk.WebView x5;
    private android.webkit.WebView page;


    // The web screen is built from the intent that startAction queued on the given activity. The
    // page field is the inner android WebView, the one the answers are loaded into.
    private void openPage(Activity from) {
        WebViewActivity.startAction(from, PAGE, "拜访");
        activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        x5 = first(activity.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class);
        page = first(x5, android.webkit.WebView.class);
    }

    private String bridge(String query) {
        // The assert requires the bridge to claim the URL. The returned value is simply the last
        // URL loaded, which may be an earlier one if the answer comes later.
        assertTrue(activity.shouldOverrideUrlLoading(x5, "sfa://moonMall?" + query));
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void spokenTextReachesThePagesCallback() {
        loggedIn("13800000001");
        openPage(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // The permission is granted after the page is built but before the bridge asks for the
        // recognizer.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        bridge("method=speechRecognition&callback=onSpeech");
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VoiceActivity.class.getName(), asked.getComponent().getClassName());
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class, asked).setup().get();

        // The text passed to hear is the text expected to reach the page's callback.
        com.iflytek.cloud.SpeechRecognizer.hear("门店已完成陈列");
        View wave = voice.findViewById(cn.com.daltator.lib_iflytek.R.id.view_wave);
        long now = SystemClock.uptimeMillis();
        wave.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Idling between down and up lets the press handling run before the release, which comes
        // 500 ms later.
        shadowOf(Looper.getMainLooper()).idle();
        wave.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 0, 0, 0));
        // Two seconds of idle time let the screen finish after the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(voice.isFinishing());

        // Robolectric does not pass results between activities built separately, so the voice
        // screen's result is handed to the web screen by hand.
        shadowOf(activity).receiveResult(asked, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onSpeech(") && answer.contains("门店已完成陈列"));
    }

    private int reminders() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        int count = 0;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Only notifications with the reminder title are counted, so any other notification
            // does not affect the totals.
            if ("打卡提醒".equals(n.extras.getString(Notification.EXTRA_TITLE))) count++;
        }
        return count;
    }

    private void at(LocationManager manager, double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // Each position has a 10 m accuracy and the current time, and idling the main looper
        // delivers it to the listeners.
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingTheStoresRangeRaisesOneReminder() {
        loggedIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openPage(main);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // The page asks for reminders around the store at the given coordinates with a range of
        // 100.
        bridge("method=alertAroundStore&type=in&gpsLatitude=31.2300&gpsLongitude=121.4700&range=100&interval=10");
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // The service is only recorded as started, so it is built and started here with that same
        // intent.
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);

        // within 100 m (plus the fix's accuracy) of the store: no reminder
        for (int i = 0; i < 8; i++) at(manager, 31.2305, 121.4705);
        assertEquals(0, reminders());
        // about 1.1 km away: the sixth fix in a row reminds once and asks to stop the service
        for (int i = 0; i < 8; i++) at(manager, 31.2400, 121.4700);
        // Eight far positions give exactly one reminder.
        assertEquals(1, reminders());
        assertEquals(LocationService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aPushWithAPageOpensThatPage() throws Exception {
        String token = loggedIn("13800000001");
        // The push asks for an h5 view of the page in contParam.
        String push = "{\"title\":\"新订单\",\"description\":\"门店下单\",\"contParam\":{\"view\":\"h5\",\"url\":\"" + PAGE + "\"}}";
        // The payload reaches the intent service as bytes under the payload extra.
        Robolectric.buildService(BMIntentService.class, new Intent().putExtra("payload", push.getBytes())).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新订单", shown.extras.getString(Notification.EXTRA_TITLE));
        // Sending the notification's PendingIntent has the same effect as a tap. Idling lets the
        // start it causes be recorded.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        // the app is not running: the tap starts it, and it goes on to the main screen and the page
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppStartActivity.class.getName(), start.getComponent().getClassName());
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class, start).setup().get();
        // The splash moves on only after its minimum show time, which this idle covers exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(cn.com.daltator.sfa.utils.Constants.SPLASH_SCREEN_MIN_SHOW_TIME));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is built from the splash's intent, which carries the page to open.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent web = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page URL must reach the web screen with the session token appended.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains(PAGE + "?token=" + token));
    }
}
