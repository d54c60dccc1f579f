package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.daltator.sfa.module.account.SettingActivity;
import cn.com.daltator.sfa.module.qcmap.QcMapActivity;
import cn.com.daltator.sfa.module.qcmap.dao.Address;

@RunWith(RobolectricTestRunner.class)
public class MapTest extends ServerTest {

    /**
     * start and near are 0.01 degree apart on each axis, while far is 0.2 away on each, so the
     * nearest-first plan from start is start, near, far, even though far is listed before near.
     */
    private final Address start = new Address(31.20, 121.40, "总部", "上海", false);
    private final Address far = new Address(31.40, 121.60, "远店", "上海", false);
    private final Address near = new Address(31.21, 121.41, "近店", "上海", false);

    private QcMapActivity openMap() {
        loggedIn("13800000001");
        Activity from = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The map is then built from the intent that actStart started, so it gets the store list
        // through the intent extras, as the app passes it.
        QcMapActivity.Companion.actStart(from, new ArrayList<>(Arrays.asList(start, far, near)));
        return Robolectric.buildActivity(QcMapActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void searchHistoryKeepsTenPlaces() throws Exception {
        QcMapActivity map = openMap();
        for (int i = 0; i < 12; i++) {
            // Twelve distinct places are picked, with latitudes from 31.00 (i = 0) to 31.11 (i =
            // 11), so the history of ten must drop two entries.
            map.keywordItemClick(new PoiItem("poi" + i, new LatLonPoint(31.0 + i / 100.0, 121.5), "地点" + i, "路" + i));
            String picked = "地点" + i;
            // a copy: the history is refilled on an IO thread
            waitFor(() -> Arrays.stream(map.getSearchHistoryList().toArray())
                    .anyMatch(a -> a instanceof Address && picked.equals(((Address) a).getStoreName())));
        }
        // Twelve picks in, ten kept.
        assertEquals(10, map.getSearchHistoryList().size());
    }

    @Test
    public void aStoreListIsVisitedNearestFirst() throws Exception {
        QcMapActivity map = openMap();

        map.storeClick(start);
        // markers is private and read by reflection; the test waits while it is still null, that
        // is, until the route has been planned.
        Field markers = QcMapActivity.class.getDeclaredField("markers");
        markers.setAccessible(true);
        waitFor(() -> readMarkers(markers, map) != null);

        // two markers a stop (left and right label), numbered in the planned order
        List<String> titles = new ArrayList<>();
        for (Marker marker : readMarkers(markers, map)) titles.add(marker.getSnippet() + marker.getTitle());
        // Each stop appears twice, and snippets 0, 1 and 2 give the visit order: 总部, then 近店, then
        // 远店.
        assertEquals(Arrays.asList("0总部", "0总部", "1近店", "1近店", "2远店", "2远店"), titles);
    }

    @Test
    public void thePagesJumpOpensTheRouteMapWithItsStoresInOrder() throws Exception {
        loggedIn("13900000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, "拜访");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        String stores = "[{\"latitude\":31.4,\"longitude\":121.6,\"storeName\":\"远店\",\"storeAddress\":\"上海\"},"
                + "{\"latitude\":31.21,\"longitude\":121.41,\"storeName\":\"近店\",\"storeAddress\":\"上海\"}]";
        String jump = "{\"urlType\":\"inUrl\",\"urlCode\":\"sfa__inspectMap\",\"urlParam\":{\"storeList\":" + stores + "}}";
        // Calls shouldOverrideUrlLoading directly with the page's first com.tencent.smtt WebView,
        // as if the page had navigated to the link.
        page.shouldOverrideUrlLoading(first(page.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class),
                "sfa://moonMall?method=nativeJump&data=" + Uri.encode(jump));

        QcMapActivity map = Robolectric.buildActivity(QcMapActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        List<String> names = new ArrayList<>();
        for (Address store : map.getStoreList()) names.add(store.getStoreName());
        // The map keeps the page's order, 远店 before 近店, because no start stop has been clicked
        // here.
        assertEquals(Arrays.asList("远店", "近店"), names);
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> readMarkers(Field markers, QcMapActivity map) {
        try {
            return (List<Marker>) markers.get(map);
        } catch (IllegalAccessException e) {
            // An access failure becomes an AssertionError, so the helper needs no checked
            // exception and can be called inside the waitFor lambda.
            throw new AssertionError(e);
        }
    }
}
