/*
 * Drives real-name authentication for one contract, whose id comes from EXTRA_CONTRACT_ID in the
 * starting intent. initData requests the contract detail, and that response fills the signer
 * cells, the remark list and pdfUrl. The confirm button requires the checkbox before it sends the
 * real-name check. A successful check opens PactSignPDFActivity with the contract id and pdfUrl,
 * and an OK result from that screen is passed straight back to this screen's caller.
 */
package cn.com.daltator.sfa.module.contract;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.ContractApi;
import cn.com.daltator.sfa.api.model.contract.ResultContractDetail;
import cn.com.daltator.sfa.api.model.contract.ResultDoRealNameCheck;
import cn.com.daltator.sfa.module.base.BaseFragmentActivity;

/**
 * 签约前的实名认证：展示合同签署人的信息与注意事项，勾选协议后认证，通过后打开合同签署，签署结果原样回传
 */
public class AuthUserInfoActivity extends BaseFragmentActivity {

    /**
     * The same key is read from the incoming intent and put into the intent for the signing
     * screen.
     */
    public static final String EXTRA_CONTRACT_ID = "contractId";
    /**
     * Codes 1 and 2 tag network responses in onSuccessResponse, while code 3 tags the signing
     * activity's result in onActivityResult.
     */
    private static final int REQUEST_DETAIL = 1;
    private static final int REQUEST_REAL_NAME = 2;
    private static final int REQUEST_SIGN = 3;

    @BindView(R.id.txt_name)
    BmCellTextView txtName;
    @BindView(R.id.txt_card_id)
    BmCellTextView txtCardId;
    @BindView(R.id.txt_phone)
    BmCellTextView txtPhone;
    @BindView(R.id.txt_bank)
    BmCellTextView txtBank;
    @BindView(R.id.cb_tnc)
    CheckBox cbTnc;
    @BindView(R.id.btn_confirm)
    BMAngleBtn1View btnConfirm;
    @BindView(R.id.lv_remark)
    ListView lvRemark;

    private String contractId;
    /**
     * Set from the detail response and only forwarded to the signing screen.
     */
    private String pdfUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_user_info;
    }

    @Override
    protected String getTitleString() {
        String title = getIntent().getStringExtra("title");
        // The "title" extra is optional; a missing or empty value falls back to the default title
        // string.
        return TextUtils.isEmpty(title) ? getString(R.string.contract_auth_title) : title;
    }

    @Override
    public void initView(View view) {
        btnConfirm.setOnClickListener(v -> {
            // With the terms box unchecked, only a toast is shown and no request is sent.
            if (!cbTnc.isChecked()) {
                toast(R.string.contract_tnc_unchecked);
                return;
            }
            showWaitDialog();
            ContractApi.doRealNameCheck(getToken(), contractId, getNewHandler(REQUEST_REAL_NAME, ResultDoRealNameCheck.class));
        });
    }

    @Override
    public void initData() {
        contractId = getIntent().getStringExtra(EXTRA_CONTRACT_ID);
        showWaitDialog();
        ContractApi.getContractDetail(getToken(), contractId, getNewHandler(REQUEST_DETAIL, ResultContractDetail.class));
    }

    @Override
    public void onSuccessResponse(int requestCode, String tag, ResultBase result) {
        if (requestCode == REQUEST_DETAIL) {
            ResultContractDetail detail = (ResultContractDetail) result;
            txtName.setContentText(detail.empName);
            txtCardId.setContentText(detail.idCard);
            txtPhone.setContentText(detail.phone);
            txtBank.setContentText(detail.bankCard);
            pdfUrl = detail.pdfUrl;
            // Remarks are shown only when the list is non-null; otherwise the list view gets no
            // adapter.
            if (detail.remarks != null) {
                lvRemark.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, detail.remarks));
            }
        } else if (requestCode == REQUEST_REAL_NAME) {
            Intent intent = new Intent(this, PactSignPDFActivity.class);
            intent.putExtra(EXTRA_CONTRACT_ID, contractId);
            intent.putExtra(PactSignPDFActivity.EXTRA_PDF_URL, pdfUrl);
            startActivityForResult(intent, REQUEST_SIGN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK from signing, such as a cancel, leaves this screen open so the
        // user can try again.
        if (requestCode == REQUEST_SIGN && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
