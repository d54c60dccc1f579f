/*
 * Robolectric tests of the contract flow against the ServerTest test server. A WebView bridge link
 * opens the identity check screen. Confirming there with the terms checked sets the contract's
 * real-name flag and opens the PDF screen. Signing or refusing on that screen updates the
 * contract's state on the server and sets the result code. The helpers drive the screens in order:
 * authScreen waits for loaded data, contractScreen passes the check, signAndSave draws and saves a
 * signature, and answer fills the latest input dialog.
 */
package cn.com.daltator.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import com.google.gson.JsonObject;

import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.module.contract.AuthUserInfoActivity;
import cn.com.daltator.sfa.module.contract.PactSignPDFActivity;
import cn.com.daltator.sfa.module.contract.SignatureActivity;

@RunWith(RobolectricTestRunner.class)
public class ContractTest extends ServerTest {

    private static final String ACCOUNT = "13800000001";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the name field is filled, which marks the identity data as loaded.
     */
    private AuthUserInfoActivity authScreen(Intent intent) throws InterruptedException {
        AuthUserInfoActivity auth = Robolectric.buildActivity(AuthUserInfoActivity.class, intent).setup().get();
        waitFor(() -> text(auth, R.id.txt_name).length() > 0);
        return auth;
    }

    /** The identity check passed, the contract screen that it opens. */
    private PactSignPDFActivity contractScreen(String contractId) throws InterruptedException {
        loggedIn(ACCOUNT);
        AuthUserInfoActivity auth = authScreen(new Intent().putExtra("contractId", contractId));
        ((CheckBox) auth.findViewById(R.id.cb_tnc)).setChecked(true);
        auth.findViewById(R.id.btn_confirm).performClick();
        // Polls until the confirm click has started the next screen before taking its intent.
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PactSignPDFActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
    }

    private void answer(String text) throws InterruptedException {
        // Waits for the newest alert dialog to be showing, then treats its content view as an
        // EditText.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's main-thread work, such as a toast, run before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SignatureActivity signAndSave(Intent sign) {
        SignatureActivity pad = Robolectric.buildActivity(SignatureActivity.class, sign).setup().get();
        View view = pad.findViewById(R.id.signatureView1);
        long t = SystemClock.uptimeMillis();
        // Down, move and up with one shared timestamp draw a stroke from (10,10) through (60,40)
        // to (90,20), so the pad has something to save.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 20, 0));
        pad.findViewById(R.id.btn_save).performClick();
        return pad;
    }

    @Test
    public void theBridgesLinkChecksIdentityThenOpensTheContract() throws Exception {
        Activity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebViewActivity.startAction(from, "https://api.service.example/h5/contract/index.html?token=" + loggedIn(ACCOUNT), "签约");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The bridge URL names method publicLink and carries the app route
        // contract?contractId=HT2024001 in data; the WebView handles it by starting an activity
        // instead of loading a page.
        assertTrue(web.shouldOverrideUrlLoading(null, "sfa://moonMall?method=publicLink&callback=onLink&event=" + Uri.encode("劳动合同")
                + "&data=" + Uri.encode("contract?contractId=HT2024001")));
        Intent link = shadowOf(web).getNextStartedActivity();
        assertEquals(AuthUserInfoActivity.class.getName(), link.getComponent().getClassName());

        AuthUserInfoActivity auth = authScreen(link);
        assertEquals("张伟", text(auth, R.id.txt_name));
        assertEquals("440106199001011234", text(auth, R.id.txt_card_id));
        // The test server's data for this contract: a name, an ID number and two remarks.
        assertEquals(2, ((ListView) auth.findViewById(R.id.lv_remark)).getAdapter().getCount());
        ((CheckBox) auth.findViewById(R.id.cb_tnc)).setChecked(true);
        auth.findViewById(R.id.btn_confirm).performClick();
        assertEquals(PactSignPDFActivity.class.getName(), nextStarted(auth));
        // Passing the check sets the contract's realName flag on the server.
        assertTrue(server.contractState("HT2024001").get("realName").getAsBoolean());
    }

    @Test
    public void confirmingWithoutTheTermsCheckedChecksNothing() throws Exception {
        loggedIn(ACCOUNT);
        AuthUserInfoActivity auth = authScreen(new Intent().putExtra("contractId", "HT2024001"));
        auth.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the terms unchecked, confirming stops at a toast: no screen is started and the
        // server flag stays false.
        assertEquals(auth.getString(R.string.contract_tnc_unchecked), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertFalse(server.contractState("HT2024001").get("realName").getAsBoolean());
    }

    @Test
    public void aSignedContractIsSignedOnTheServerWithTheSignature() throws Exception {
        PactSignPDFActivity pdf = contractScreen("HT2024001");
        pdf.findViewById(R.id.btn_sign).performClick();
        Intent sign = shadowOf(pdf).getNextStartedActivity();
        SignatureActivity pad = signAndSave(sign);
        // A saved signature finishes the pad and returns the file path in the result intent.
        assertTrue(pad.isFinishing());
        Intent saved = shadowOf(pad).getResultIntent();
        byte[] signature = Files.readAllBytes(new File(saved.getStringExtra("filePath")).toPath());

        // Hands the pad's result to the PDF screen as if the pad had returned; the screen then
        // asks for a verification code, which the test server generates for the account.
        shadowOf(pdf).receiveResult(sign, Activity.RESULT_OK, saved);
        waitFor(() -> server.verifyCodeOf(ACCOUNT) != null);
        answer(server.verifyCodeOf(ACCOUNT));
        waitFor(pdf::isFinishing);
        JsonObject state = server.contractState("HT2024001");
        assertEquals("signed", state.get("state").getAsString());
        // The server receives the signature file as Base64 without line breaks, matching the bytes
        // the pad saved.
        assertEquals(Base64.encodeToString(signature, Base64.NO_WRAP), state.get("signFile").getAsString());
        assertEquals(PactSignPDFActivity.PDF_CODE_SIGNED, shadowOf(pdf).getResultIntent().getIntExtra("pdfCode", 0));
    }

    @Test
    public void aSignatureWithNoFolderToSaveInIsNotSaved() {
        // An intent without extras gives the pad no folder to save in, so saving shows a toast and
        // the pad stays open.
        SignatureActivity pad = signAndSave(new Intent());
        assertEquals(pad.getString(R.string.signature_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(pad.isFinishing());
    }

    @Test
    public void aRefusedContractKeepsTheReason() throws Exception {
        PactSignPDFActivity pdf = contractScreen("HT2024002");
        pdf.findViewById(R.id.sb_refuse).performClick();
        // A reason made of only a space is rejected with a toast; the second refusal, with a real
        // reason, goes through.
        answer(" ");
        assertEquals(pdf.getString(R.string.contract_refuse_reason), ShadowToast.getTextOfLatestToast());

        pdf.findViewById(R.id.sb_refuse).performClick();
        answer("薪资条款有误");
        waitFor(pdf::isFinishing);
        JsonObject state = server.contractState("HT2024002");
        assertEquals("refused", state.get("state").getAsString());
        // The refusal reason is stored on the server as empReason.
        assertEquals("薪资条款有误", state.get("empReason").getAsString());
        assertEquals(PactSignPDFActivity.PDF_CODE_REFUSED, shadowOf(pdf).getResultIntent().getIntExtra("pdfCode", 0));
    }
}
