package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;

import java.util.ArrayList;

import cn.com.daltator.mapnavigation.lib.MapActivity;
import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.utils.Constants;
import cn.com.daltator.sfa.wxapi.WXEntryActivity;

/**
 * openPage runs before every test, so each test starts from a new activity with the page's
 * original title.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest extends ServerTest {

    /**
     * The token is appended at the end, so the first loaded URL must equal PAGE plus the token
     * exactly.
     */
    private static final String PAGE = "https://api.service.example/h5/order/index.html?token=";

    /**
     * Kept to check that the same token reaches both the page URL and the app info answer.
     */
    private String token;
    private WebViewActivity activity;
    /**
     * The X5 view is what shouldOverrideUrlLoading receives, while page, found inside it, is where
     * the shadow records loaded URLs.
     */
    private com.tencent.smtt.sdk.WebView x5;
    private android.webkit.WebView page;


    @Before
    public void openPage() {
        Activity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        token = loggedIn("13800000001");
        WebViewActivity.startAction(from, PAGE + token, "订单");
        // The intent the login screen recorded is built into the activity, since Robolectric
        // starts nothing itself.
        activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        x5 = first(activity.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class);
        page = first(x5, android.webkit.WebView.class);
    }

    /**
     * Returns the newest URL loaded into the page. That is the bridge's answer only when it comes
     * back synchronously; later answers need waitFor.
     */
    private String bridge(String query) {
        assertTrue(activity.shouldOverrideUrlLoading(x5, "sfa://moonMall?" + query));
        return shadowOf(page).getLastLoadedUrl();
    }

    private boolean showsText(String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches views that merely contain the text, so only the first match is
        // checked for an exact match; an earlier view holding a longer text fails the check.
        return !found.isEmpty() && text.contentEquals(((TextView) found.get(0)).getText());
    }

    @Test
    public void thePageLoadsWithItsTitleAndBackLeaves() {
        // Before any bridge call, the last load is the page URL itself.
        assertEquals(PAGE + token, shadowOf(page).getLastLoadedUrl());
        assertTrue(showsText("订单"));

        // Back on the first page finishes the activity instead of navigating within the page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeCallsAnswerThroughTheirCallbacks() {
        // setTitle names no callback, so only the shown title is checked.
        bridge("method=setTitle&title=我的订单");
        assertTrue(showsText("我的订单"));

        // The app info answer is a JSON object passed to onAppInfo that carries the login token
        // and the source.
        String appInfo = bridge("method=setAppInfo&callback=onAppInfo");
        assertTrue(appInfo, appInfo.startsWith("javascript:onAppInfo({"));
        assertTrue(appInfo, appInfo.contains("\"token\":\"" + token + "\""));
        assertTrue(appInfo, appInfo.contains("\"source\":\"sfa\""));
    }

    @Test
    public void locationAnswersWithTheDevicesPosition() throws Exception {
        // Permission, an enabled GPS provider and a simulated location are set up before the call,
        // so the activity can answer from them.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(manager).simulateLocation(here);

        bridge("method=getLocation&callback=onLocation");
        // The location answer comes later than the bridge call, so the test polls until the
        // callback URL appears.
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:onLocation"));
        String answer = shadowOf(page).getLastLoadedUrl();
        // in bd09ll, as the page asks: about 0.004 / 0.011 degrees off the device's position here
        assertTrue(answer, answer.contains("\"gpsLatitude\":31.23") && answer.contains("\"gpsLongitude\":121.48"));
    }

    @Test
    public void mapNavigationOpensThePlaceOrTheInstalledMapApps() {
        // With disabledMap=false, the app's own MapActivity opens on the place.
        bridge("method=mapNavigation&gpsLongitude=121.47&gpsLatitude=31.23&placeName=门店&address=上海&disabledMap=false");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertNotNull(find(map, "地图"));

        // Only this one map package is installed before the second call.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baiduMap);
        bridge("method=mapNavigation&gpsLongitude=121.47&gpsLatitude=31.23&placeName=门店&address=上海&disabledMap=true");
        // Idling runs whatever the bridge queued on the main thread before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        for (String name : new String[]{"百度地图", "取消", "高德地图", "腾讯地图"}) chooser.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // Exactly two of the four labels are found, because the chooser lists only what applies to
        // the installed package.
        assertEquals(2, found.size());
    }

    @Test
    public void aWeChatInvoiceChoiceReachesThePagesCallback() {
        // The config JSON is URI-encoded because it travels as a single query parameter.
        bridge("method=getInvoice&callback=onInvoice&config=" + Uri.encode("{\"appId\":\"" + Constants.APP_ID
                + "\",\"signType\":\"SHA1\",\"cardSign\":\"e5b3\",\"timeStamp\":\"1700000000\",\"nonceStr\":\"k3j9\"}"));

        // WeChat answers as the SDK's channel sends: the response's bundle in the extras of an intent to WXEntryActivity
        ChooseCardFromWXCardPackage.Resp resp = new ChooseCardFromWXCardPackage.Resp();
        // The page's callback receives cardItemList unchanged as its argument, as the last
        // assertion checks.
        resp.cardItemList = "[{\"card_id\":\"pDF3iY9tv9zCGCj4jTXFOo1DxHdo\",\"encrypt_code\":\"O/mPnGTpBu22a1szmK2OgA==\"}]";
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = activity.getPackageName();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        // The command type and token key travel in the bundle beside the response, in the form the
        // SDK channel sends.
        answer.bundle.putInt("_wxapi_command_type", resp.getType());
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, answer);
        // Building WXEntryActivity from the sent intent delivers the response; no waitFor follows,
        // so the page must be answered synchronously.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();

        assertEquals("javascript:onInvoice(" + resp.cardItemList + ")", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aDownloadWithoutItsUrlIsRefused() {
        // The url parameter is left out, yet the refusal still comes back through the callback.
        String answer = bridge("method=downloadAttachment&callback=onDown");
        assertTrue(answer, answer.startsWith("javascript:onDown({"));
        // The refusal carries the library's empty-url message, read from resources so the check
        // holds in any locale.
        assertTrue(answer, answer.contains(activity.getString(bluemoon.com.lib_x5.R.string.err_download_url_empty)));
    }
}
