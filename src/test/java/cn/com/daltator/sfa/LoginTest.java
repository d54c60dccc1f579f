/*
 * Robolectric tests of the login screen. Each test starts LoginActivity with no saved account,
 * enters a user name and password, clicks login, and then checks the screen that opened, the token
 * and any toast. A good password must open MainActivity and leave a token that the test server
 * maps back to the account. The WeCom button must log in the bound account. A wrong password must
 * show the server's message, and an empty field must be refused by the app before anything is
 * sent.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

    /**
     * Rebuilt before every test by openLoginScreen, so no test sees another's typed text or
     * started intents.
     */
    private LoginActivity activity;

    @Before
    public void openLoginScreen() {
        // A new install: no account saved (the store outlives a test in this JVM).
        cn.com.daltator.lib_module.ClientStateManager.setLoginAccount(null);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tests look them up.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets both fields before clicking, because the click handler reads them at that moment; the
     * empty-field tests skip this helper so that one field stays empty.
     */
    private void login(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(account);
        ((EditText) activity.findViewById(R.id.et_user_psw)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void goodPasswordStoresTheTokenAndOpensTheMainScreen() throws Exception {
        login("13800000001", "Sfa123456");
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertEquals("13800000001", server.accountOf(ClientStateManager.getLoginToken()));
        // The app's ClientStateManager and the lib_module one must hold the same token, so code
        // reading either store sees the login.
        assertEquals(ClientStateManager.getLoginToken(), cn.com.daltator.lib_module.ClientStateManager.getLoginToken());
    }

    @Test
    public void weComSignInLogsInTheBoundAccount() throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // The button is matched by its content description, not its visible text; get(0) throws if
        // nothing matched, which fails the test.
        activity.getWindow().getDecorView().findViewsWithText(found, "企业微信登录", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertEquals("13800000001", server.accountOf(ClientStateManager.getLoginToken()));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        login("13800000001", "wrong");
        // The toast only follows the server's answer, so the test waits for it instead of checking
        // at once.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // isEmpty accepts both null and "", so the check holds whichever one a refused login
        // leaves.
        assertTrue(TextUtils.isEmpty(ClientStateManager.getLoginToken()));
        // A null next intent means the screen did not change.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNewInstallsLoginWithoutAnAccountIsNotSent() throws Exception {
        ((EditText) activity.findViewById(R.id.et_user_psw)).setText("Sfa123456");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // The server would answer 账号和密码不能为空.
        assertEquals(activity.getString(R.string.login_user_not_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsNotSent() throws Exception {
        ((EditText) activity.findViewById(R.id.et_user_name)).setText("13800000001");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // The expected text comes from the app's string resource, so the check follows the app's
        // wording rather than a copied literal.
        assertEquals(activity.getString(R.string.login_psw_not_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
