/*
 * Shows a contract PDF and lets the user sign it or refuse it, then finishes with RESULT_OK and a
 * PDF_CODE extra saying which. Opening downloads the file into the cache and draws every page as
 * an image in ll_pages. Signing runs three steps in order: the signature pad returns an image
 * path, an SMS is requested, and the entered code is sent with contractId and that path. Refusing
 * asks for a reason, fetches a rand value, then saves the reason with it. Each network reply comes
 * back through onSuccessResponse, keyed by the request code given to getNewHandler, and the fields
 * carry what the later steps need.
 */
package cn.com.daltator.sfa.module.contract;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.util.function.Consumer;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.ContractApi;
import cn.com.daltator.sfa.api.model.contract.ResultGetEmpRejectRand;
import cn.com.daltator.sfa.module.base.BaseFragmentActivity;
import cn.com.daltator.sfa.ui.ShadowButton;
import cn.com.daltator.sfa.utils.FileDownloadTask;

import com.daltator.signature.lib.AbstractSignatureActivity;

/**
 * 合同签署：打开合同 pdf，手写签名并以短信验证码签署，或填写原因不同意；结果以 pdfCode 回传
 */
public class PactSignPDFActivity extends BaseFragmentActivity {

    /**
     * Intent extra holding the PDF download URL; PDF_CODE is the result extra and is set to
     * PDF_CODE_SIGNED or PDF_CODE_REFUSED.
     */
    public static final String EXTRA_PDF_URL = "pdfUrl";
    public static final String PDF_CODE = "pdfCode";
    public static final int PDF_CODE_SIGNED = 1;
    public static final int PDF_CODE_REFUSED = 2;
    /**
     * Request codes given to getNewHandler so onSuccessResponse can tell which call replied;
     * REQUEST_SIGNATURE is used only with startActivityForResult.
     */
    private static final int REQUEST_SMS = 1;
    private static final int REQUEST_SIGN = 2;
    private static final int REQUEST_REJECT_RAND = 3;
    private static final int REQUEST_REJECT = 4;
    private static final int REQUEST_SIGNATURE = 10;

    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.btn_sign)
    ShadowButton btnSign;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.sb_refuse)
    ShadowButton sbRefuse;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * contractId is read from the intent in initData; signFilePath and rejectReason are stored
     * before their requests go out, so the later reply handlers can read them.
     */
    private String contractId;
    private String signFilePath;
    private String rejectReason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pact_sign_pdf;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.contract_sign_title);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        contractId = getIntent().getStringExtra(AuthUserInfoActivity.EXTRA_CONTRACT_ID);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_open:
                openPdf();
                break;
            case R.id.btn_sign:
                Intent intent = new Intent(this, SignatureActivity.class);
                intent.putExtra(AbstractSignatureActivity.DIR_PATH, getCacheDir() + "/signature");
                startActivityForResult(intent, REQUEST_SIGNATURE);
                break;
            case R.id.sb_refuse:
                // The reason is kept in a field because saveEmpRejectInfo is only sent once the
                // rand reply arrives.
                askFor(R.string.contract_refuse_reason, reason -> {
                    rejectReason = reason;
                    ContractApi.getEmpRejectRand(getToken(), "1", getNewHandler(REQUEST_REJECT_RAND, ResultGetEmpRejectRand.class));
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled signature does nothing; only RESULT_OK starts the SMS request, and it relies
        // on the pad returning an intent that holds FILE_PATH.
        if (requestCode == REQUEST_SIGNATURE && resultCode == Activity.RESULT_OK) {
            signFilePath = data.getStringExtra(AbstractSignatureActivity.FILE_PATH);
            showWaitDialog();
            ContractApi.sendSmsBySign(getToken(), getNewHandler(REQUEST_SMS, ResultBase.class));
        }
    }

    @Override
    public void onSuccessResponse(int requestCode, String tag, ResultBase result) {
        switch (requestCode) {
            case REQUEST_SMS:
                // The code is asked for only after sendSmsBySign succeeds, and it is sent together
                // with the signature path saved in onActivityResult.
                askFor(R.string.contract_sms_code, code -> {
                    showWaitDialog();
                    ContractApi.doContractSign(contractId, getToken(), code, signFilePath, getNewHandler(REQUEST_SIGN, ResultBase.class));
                });
                break;
            case REQUEST_REJECT_RAND:
                // Second refusal step: the rand from the first reply goes out with the stored
                // reason.
                ContractApi.saveEmpRejectInfo(getToken(), contractId, rejectReason,
                        ((ResultGetEmpRejectRand) result).getRand(), getNewHandler(REQUEST_REJECT, ResultBase.class));
                break;
            case REQUEST_SIGN:
            // Both final steps end the same way; only the toast and the PDF_CODE value differ,
            // e.g. REQUEST_SIGN gives PDF_CODE_SIGNED (1) and REQUEST_REJECT gives
            // PDF_CODE_REFUSED (2).
            case REQUEST_REJECT:
                toast(requestCode == REQUEST_SIGN ? R.string.contract_signed : R.string.contract_refused);
                setResult(Activity.RESULT_OK, new Intent().putExtra(PDF_CODE, requestCode == REQUEST_SIGN ? PDF_CODE_SIGNED : PDF_CODE_REFUSED));
                finish();
                break;
        }
    }

    /** 输入框对话框，确定时内容不为空才交给 then */
    private void askFor(int titleId, Consumer<String> then) {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(titleId).setView(input)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    // Input is trimmed, so blank input counts as empty; on empty the title is
                    // toasted as a hint and then is never called.
                    String text = input.getText().toString().trim();
                    if (text.isEmpty()) {
                        toast(titleId);
                    } else {
                        then.accept(text);
                    }
                }).show();
    }

    /** 下载合同 pdf 并逐页画出 */
    private void openPdf() {
        pb.setVisibility(View.VISIBLE);
        // The file is named after contractId inside the cache's contract folder, and the progress
        // bar is hidden on completion, cancel and error alike.
        FileDownloadTask.Companion.newTask(getIntent().getStringExtra(EXTRA_PDF_URL), new File(getCacheDir(), "contract"), contractId + ".pdf",
                new FileDownloadTask.OnDownloadListener() {
                    @Override
                    public void onComplete(String path) {
                        pb.setVisibility(View.GONE);
                        showPages(new File(path));
                    }

                    @Override
                    public void onCancel() {
                        pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        pb.setVisibility(View.GONE);
                        toast(R.string.contract_pdf_failed);
                    }

                    @Override
                    public void onProgress(int percentage) {
                        pb.setProgress(percentage);
                    }
                }).start();
    }

    private void showPages(File file) {
        // Old page views are removed first so opening the PDF again does not stack a second copy.
        LinearLayout pages = findViewById(R.id.ll_pages);
        pages.removeAllViews();
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Each page is closed before the next one opens, since PdfRenderer allows only one
                // open page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Twice the page size gives a sharper image; e.g. a 595 x 842 page becomes a
                    // 1190 x 1684 ARGB_8888 bitmap of about 8 MB.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // A new bitmap is transparent, so it is filled white for pages that draw no
                    // background of their own.
                    bitmap.eraseColor(Color.WHITE);
                    // With no clip and no transform the page is scaled to fill the whole bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
        } catch (Exception e) {
            // Any failure while opening or drawing shows the same toast as a failed download;
            // pages already added stay on screen.
            toast(R.string.contract_pdf_failed);
        }
    }
}
