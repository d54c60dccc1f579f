/*
 * Drives the account screens under Robolectric against the server that ServerTest provides:
 * resetting a password with an SMS code, changing it from a logged-in session, and the settings
 * screen's sound switch, version check and update download. Screens are never chained by the
 * framework. Each test builds the next activity itself from the intent the previous one started,
 * so the extras pass along exactly as sent. Tests read the code and version from the server rather
 * than hard-coding them. The settings test also resets the default EventBus, because screens from
 * earlier tests stay subscribed to it.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import cn.com.daltator.sfa.module.account.ForgetPasswordActivity;
import cn.com.daltator.sfa.module.account.ModifyPasswordActivity;
import cn.com.daltator.sfa.module.account.ResetPasswordActivity;
import cn.com.daltator.sfa.module.account.SettingActivity;
import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.provider.AppFileProvider;
import cn.com.daltator.sfa.utils.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ServerTest {

    /**
     * One account serves as the employeeId extra, the mobile number and the login name in every
     * test here.
     */
    private static final String ACCOUNT = "13900000002";

    /**
     * The cast means the id must belong to an EditText in the activity's current layout.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared, so an identical earlier toast cannot satisfy it. The
     * assert repeats the check so that a failed wait still reports the text that was actually
     * shown.
     */
    private static void toastSays(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Goes through the forgotten-password screen the way a user would. The reset screen is then
     * built from the intent that screen started for result, so it receives the same extras.
     */
    private ResetPasswordActivity openResetWithACode() throws InterruptedException {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("employeeId", ACCOUNT)).setup().get();
        type(forget, R.id.et_employee_mobile, ACCOUNT);
        forget.findViewById(R.id.btn_get_code).performClick();
        // The peek leaves the intent queued, so the get on the next line can still take it.
        waitFor(() -> shadowOf(forget).peekNextStartedActivityForResult() != null);
        Intent reset = shadowOf(forget).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
    }

    /**
     * The reset and modify screens share the ids for new password, confirmation and confirm
     * button, so this helper works for both.
     */
    private static void newPassword(Activity activity, String password, String confirm) {
        type(activity, R.id.et_new_psw, password);
        type(activity, R.id.et_confirm_psw, confirm);
        activity.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void theSmsCodeResetsThePasswordForLaterLogins() throws Exception {
        ResetPasswordActivity reset = openResetWithACode();
        // The code is read back from the server, so the test does not depend on which code was
        // generated.
        type(reset, R.id.et_valid_code, server.verifyCodeOf(ACCOUNT));
        newPassword(reset, "Moon2025", "Moon2025");
        toastSays(reset.getString(R.string.login_reset_success));
        // RESULT_OK is what tells the calling forgotten-password screen that the reset succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        // A fresh login screen must accept the new password, which proves the change reached the
        // server and not just this screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, ACCOUNT);
        type(login, R.id.et_user_psw, "Moon2025");
        login.findViewById(R.id.btn_login).performClick();
        // Success is judged by the main screen being the next activity the login screen starts.
        assertEquals(MainActivity.class.getName(), nextStarted(login));
    }

    @Test
    public void aWrongCodeOrTwoDifferentNewPasswordsAreRefused() throws Exception {
        ResetPasswordActivity reset = openResetWithACode();
        String code = server.verifyCodeOf(ACCOUNT);
        type(reset, R.id.et_valid_code, code);
        // The code is correct here, so the refusal can only come from the two passwords differing.
        newPassword(reset, "Moon2025", "Moon2026");
        toastSays(reset.getString(R.string.login_same_psw));

        // Picks a six-digit code that cannot match the real one: if the server sent 000000 the
        // test types 111111, otherwise 000000.
        type(reset, R.id.et_valid_code, code.equals("000000") ? "111111" : "000000");
        newPassword(reset, "Moon2025", "Moon2025");
        toastSays("验证码错误或已过期");
        // Neither refusal may report success to the caller.
        assertNotEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
    }

    @Test
    public void changingThePasswordNeedsTheCurrentOne() throws Exception {
        // The modify screen needs a logged-in session, and Moon2024 is taken as the account's
        // current password on the server.
        loggedIn(ACCOUNT);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.et_current_psw, "wrong");
        newPassword(modify, "Moon2025", "Moon2025");
        toastSays("原密码错误");
        // A wrong current password must leave the screen open so the user can try again.
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_current_psw, "Moon2024");
        newPassword(modify, "Moon2025", "Moon2025");
        toastSays(modify.getString(R.string.psw_modify_success));
        assertTrue(modify.isFinishing());
    }

    /** The "later" button of each update dialog showing. */
    private static List<View> updateDialogs() {
        List<View> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> views = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(views, "以后再说", View.FIND_VIEWS_WITH_TEXT);
            // getShownDialogs still lists dialogs that were dismissed, so isShowing keeps only
            // those on screen. Only the first matching view of each dialog is taken.
            if (dialog.isShowing() && !views.isEmpty()) found.add(views.get(0));
        }
        return found;
    }

    @Test
    public void settingsStoreTheSoundWarningAndCheckTheVersion() throws Exception {
        // Screens of earlier tests are never destroyed, so they stay subscribed to the default bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private and static, so reflection must open it, and the null target on the
        // next line sets the static value. With it null, EventBus.getDefault() builds a new bus
        // that has none of the old subscribers.
        bus.setAccessible(true);
        bus.set(null, null);
        loggedIn(ACCOUNT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_setting).performClick();
        // The click only records an intent, so the settings screen on the next line is built by
        // hand.
        assertEquals(SettingActivity.class.getName(), nextStarted(main));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V2.8.0", ((TextView) settings.findViewById(R.id.txt_version)).getText().toString());

        CheckBox sound = settings.findViewById(R.id.sound_warn);
        // The stored value is read first, so the test holds whichever state an earlier test left
        // behind. One click must invert it.
        boolean before = cn.com.daltator.lib_module.ClientStateManager.getSoundWarn();
        sound.performClick();
        assertEquals(!before, cn.com.daltator.lib_module.ClientStateManager.getSoundWarn());

        // The main screen behind also hears of the fetched version; only the screen that asked answers.
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.layout_check).performClick();
        toastSays("已是最新版本");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // Declining an optional update is not "latest".
        server.publishVersion("2.9.0", 0);
        settings.findViewById(R.id.layout_check).performClick();
        // Exactly one dialog must be showing. A second, for example from the main screen, would
        // fail the size check.
        waitFor(() -> !updateDialogs().isEmpty());
        assertEquals(1, updateDialogs().size());
        updateDialogs().get(0).performClick();
        // Idling the main looper runs anything the decline posted before the count is checked
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        server.publishVersion("2.9.1", 1);
        settings.findViewById(R.id.layout_check).performClick();
        waitFor(() -> !updateDialogs().isEmpty());
        // The dialog declined earlier no longer shows, so a new check against a newly published
        // version must open exactly one dialog of its own.
        assertEquals(1, updateDialogs().size());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        server.publishVersion("2.9.0", 0);
        loggedIn(ACCOUNT);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_check).performClick();
        ArrayList<View> update = new ArrayList<>();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The list is never cleared between polls, which does no harm: the button only needs
            // to be found once.
            if (dialog != null) dialog.getWindow().getDecorView().findViewsWithText(update, "立即更新", View.FIND_VIEWS_WITH_TEXT);
            return !update.isEmpty();
        });
        // FileUtil fixed the app's folders in the first test of this JVM, under that test's storage: as on a phone, the
        // device storage is set to hold them, and the installer's FileProvider is set up again to take its roots from it
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtil.getMainPath()));
        Robolectric.setupContentProvider(AppFileProvider.class);
        // The tap starts the download. Its completion is seen as the installer intent that the
        // settings screen starts.
        update.get(0).performClick();

        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is opened with ACTION_VIEW and the standard APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is read through the content URI, so this also proves the FileProvider set up
        // above can serve the downloaded file.
        try (InputStream in = settings.getContentResolver().openInputStream(install.getData());
             ZipInputStream apk = new ZipInputStream(in)) {
            assertEquals("assets/version.txt", apk.getNextEntry().getName());
            // readAllBytes on a ZipInputStream stops at the end of the current entry. The entry
            // must hold exactly the version published at the start of the test, which ties the
            // download to that publish.
            assertEquals("2.9.0", new String(apk.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }
}
