/*
 * Robolectric tests of MainActivity for a logged-in user. They cover the menu grid and unread
 * badges, which depend on the account's rights, an H5 menu opening WebViewActivity with the token
 * in its URL, and the exit from the side menu. They also cover an expired token, which must close
 * the screen and return to login with the token cleared. Each test logs an account in, builds
 * MainActivity, waits for the expected texts and then inspects the views or the started intents.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {

    /**
     * Returns only after both the 公告 menu and the badge text 3 are on screen, so callers can tap
     * menus without racing the load.
     */
    private MainActivity openMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> find(activity, "公告") != null && find(activity, "3") != null);
        return activity;
    }

    @Test
    public void menusAreGroupedByTheUsersRightsWithUnreadBadges() throws Exception {
        loggedIn("13900000002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the badge 1 is awaited; the other labels are then expected to be present already.
        waitFor(() -> find(activity, "1") != null);

        for (String text : new String[]{"最近使用", "日常工作", "工具", "拜访", "门店拍照", "照片上传", "1"}) {
            assertTrue(text, find(activity, text) != null);
        }
        // This account's rights leave out 订单 and 公告, which the 13800000001 account sees.
        assertNull(find(activity, "订单"));
        assertNull(find(activity, "公告"));
    }

    @Test
    public void anH5MenuOpensTheWebPageWithTheToken() throws Exception {
        String token = loggedIn("13800000001");
        MainActivity activity = openMain();

        tapMenu(activity, "订单");

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The extras are searched through their toString, so the URL with the token only has to
        // appear somewhere in the bundle, under any key.
        assertTrue(web.getExtras().toString().contains("h5/order/index.html?token=" + token));
    }

    @Test
    public void exitInTheSideMenuEndsTheSessionAndReturnsToLogin() throws Exception {
        String token = loggedIn("13800000001");
        MainActivity activity = openMain();

        activity.findViewById(R.id.layout_exit).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        // Exit must end the session on the server, so the old token no longer maps to an account,
        // and it must clear the local token to "", not null.
        assertNull(server.accountOf(token));
        assertEquals("", ClientStateManager.getLoginToken());
    }

    @Test
    public void anExpiredTokenClosesTheScreensAndLeadsToLogin() throws Exception {
        server.expireToken(loggedIn("13800000001"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity finishes itself once the expired token is answered, so the test waits on
        // isFinishing.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The login intent is read from the application, not from the finishing activity.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", ClientStateManager.getLoginToken());
    }
}
