package cn.com.daltator.sfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import cn.com.daltator.sfa.server.StandInServer;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;
import com.daltator.lib_sdk.utils.LibPublicUtil;

/**
 * Starts the server stand-in and points the app at it; activities get AppContext as their
 * application (Robolectric hands them the one it created).
 */
public abstract class ServerTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // With port 0 the address is known only after start, so it is read back from getBaseUrl.
        server = new StandInServer(0);
        server.start();
        // The app reads the server address from this property. It is cleared after each test so no
        // later test reaches a stopped server.
        System.setProperty("sfa.server.url", server.getBaseUrl());
        // Replaced so activities get AppContext as their application.
        RuntimeEnvironment.application = AppContext.getInstance();
    }

    @After
    public void stopServer() {
        System.clearProperty("sfa.server.url");
        server.stop();
    }

    /** Stores a token the server issued for the account, as a login does. */
    protected String loggedIn(String account) {
        String token = server.issueToken(account);
        // Both ClientStateManager classes, the app's and lib_module's, must hold the token and
        // account; the user id is the account too.
        ClientStateManager.setLoginToken(token);
        ClientStateManager.setUserName(account);
        cn.com.daltator.lib_module.ClientStateManager.setLoginToken(token);
        cn.com.daltator.lib_module.ClientStateManager.setLoginAccount(account);
        cn.com.daltator.lib_module.ClientStateManager.setUserId(account);
        return token;
    }

    /** Runs the main looper until done (network answers arrive on other threads), at most 20 s. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 800 rounds of 25 ms make the 20 s limit. A timeout does not fail, so callers assert
        // afterwards.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle, so work posted by the last answer runs even when done was true at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the tree, depth first. */
    protected static <T extends View> T first(View view, Class<T> type) {
        // The view itself counts. Null when no view in the tree matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view with exactly this text, or null. */
    protected static TextView find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // findViewsWithText matches parts of the text without regard to case, hence the exact
            // comparison.
            if (text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        }
        return null;
    }

    /** Taps the main screen's menu of this name. */
    protected static void tapMenu(MainActivity main, String name) throws Exception {
        waitFor(() -> find(main, name) != null);
        View item = find(main, name);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // the menu's double-click guard reads the wall clock: as after a pause, the last click is long past
        Field lastClick = LibPublicUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so the target is null.
        lastClick.setLong(null, 0);
        item.performClick();
    }

    /** Waits for the activity to start another one and returns its class name. */
    protected static String nextStarted(Activity activity) throws InterruptedException {
        // peek leaves the intent in place while waiting; null comes back after 20 s with nothing
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
