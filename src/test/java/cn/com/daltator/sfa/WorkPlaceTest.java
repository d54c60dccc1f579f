/*
 * Checks GetWorkPlaceActivity against the server. A search fills the result list from the server's
 * answer, and choosing a row finishes the screen with that workplace as its result. Opening the
 * screen again lists the choice in its history. A blank keyword never reaches the server, and a
 * keyword with no match shows the empty view.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.module.card.GetWorkPlaceActivity;

/** Workplace search: results from the server, the chosen one kept in the search history. */
@RunWith(RobolectricTestRunner.class)
public class WorkPlaceTest extends ServerTest {

    /**
     * The logged-in login screen that opens the workplace screen; its recorded intents are built
     * into the activity.
     */
    private Activity from;

    @Before
    public void login() {
        from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loggedIn("13800000001");
    }

    private GetWorkPlaceActivity open() {
        GetWorkPlaceActivity.startAct(from, 7);
        // startAct only records an intent on the caller; building it here runs the screen's setup.
        return Robolectric.buildActivity(GetWorkPlaceActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void search(GetWorkPlaceActivity page, String keyword) {
        ((TextView) page.findViewById(R.id.et_search)).setText(keyword);
        page.findViewById(R.id.btn_search).performClick();
    }

    private static ListView list(GetWorkPlaceActivity page, int id) {
        // Each list is the android.R.id.list inside the container with the given id.
        ListView list = page.findViewById(id).findViewById(android.R.id.list);
        return list;
    }

    private static String row(ListView list, int position) {
        // The adapters hold plain strings, one per row.
        return (String) list.getAdapter().getItem(position);
    }

    @Test
    public void aChosenWorkplaceComesBackAndHeadsTheHistory() throws Exception {
        GetWorkPlaceActivity page = open();
        assertEquals(View.GONE, page.findViewById(R.id.tv_history).getVisibility());

        search(page, "上海");
        ListView results = list(page, R.id.listview_workplace);
        // Results arrive after the server answers, so the test waits for the adapter to fill.
        waitFor(() -> results.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.listview_workplace).getVisibility());
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("上海市上海市浦东新区世纪大道100号", row(results, 1));
        // Position 1 and id 1 pick the second row as a tap would, and the screen finishes during
        // the click.
        results.performItemClick(null, 1, 1);
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(page).getResultIntent().getStringExtra(GetWorkPlaceActivity.EXTRA_WORKPLACE).contains("世纪大道100号"));

        // A new screen reads the history the previous choice saved, so the chosen row is its
        // single entry.
        GetWorkPlaceActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_history).getVisibility());
        ListView history = list(again, R.id.listView_history);
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("上海市上海市浦东新区世纪大道100号", row(history, 0));
    }

    @Test
    public void anEmptySearchAsksForAKeywordAndNoMatchSaysSo() throws Exception {
        GetWorkPlaceActivity page = open();
        // A keyword of only spaces gets the prompt toast and sends no request, so the server's
        // list of searches stays empty.
        search(page, "  ");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), server.getWorkplaceSearches());

        search(page, "北京");
        // A keyword with no match shows tv_empty, and the server has recorded exactly that one
        // search.
        waitFor(() -> page.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(List.of("北京"), server.getWorkplaceSearches());
    }
}
