/*
 * Changes the logged-in user's password. The confirm button is enabled only while the current, new
 * and confirm fields all hold non-blank text. A tap checks that the new and confirm entries are
 * identical, then sends the new and current passwords with the session token under
 * REQUEST_UPDATE_PASSWORD. On success the screen shows a toast and closes. Errors are not handled
 * here, so they take the inherited onErrorResponse.
 */
package cn.com.daltator.sfa.module.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BMEditText;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.SfaApi;
import cn.com.daltator.sfa.module.base.BaseFragmentActivity;

import com.daltator.lib_sdk.utils.KeyBoardUtil;

public class ModifyPasswordActivity extends BaseFragmentActivity {

    /**
     * The request id given to getNewHandler, and the case onSuccessResponse matches to recognise
     * the reply.
     */
    private final int REQUEST_UPDATE_PASSWORD = 1;
    @BindView(R.id.et_current_psw)
    BMEditText etCurrentPsw;
    @BindView(R.id.et_new_psw)
    BMEditText etNewPsw;
    @BindView(R.id.et_confirm_psw)
    BMEditText etConfirmPsw;
    @BindView(R.id.btn_confirm)
    BMAngleBtn1View btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.modify_pwd_title);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // One watcher serves all three fields, so any edit re-runs validParamter.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validParamter();
            }
        };

        etCurrentPsw.addTextChangedListener(tw);
        etNewPsw.addTextChangedListener(tw);
        etConfirmPsw.addTextChangedListener(tw);
    }


    public static void startAct(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View view) {
        // The keyboard is hidden for every bound click, before the id is checked.
        KeyBoardUtil.hideIM(view);
        switch (view.getId()) {
            case R.id.btn_confirm: {
                String newPsw = etNewPsw.getText().toString();
                String confirmPsw = etConfirmPsw.getText().toString();
                String currentPsw = etCurrentPsw.getText().toString();

                // The comparison is exact and untrimmed: "abc " and "abc" differ, and the request
                // is not sent.
                if (!confirmPsw.equals(newPsw)) {
                    toast(getString(R.string.login_same_psw));
                    return;
                }

                showWaitDialog();
                // The argument order is token, then new password, then current password, and the
                // untrimmed text is sent.
                SfaApi.updatePassword(getToken(), newPsw, currentPsw, getNewHandler(REQUEST_UPDATE_PASSWORD, ResultBase.class));

                break;
            }
        }
    }

    @Override
    public void onSuccessResponse(int responseId, String method, ResultBase response) {
        switch (responseId) {
            case REQUEST_UPDATE_PASSWORD: {
                // finish() follows the toast, so the user returns to the previous screen only
                // after a successful change.
                toast(R.string.psw_modify_success);
                finish();

                break;
            }
        }
    }

    private void validParamter() {

        // Each field is trimmed first, so one holding only spaces keeps the button disabled.
        if (!TextUtils.isEmpty(etCurrentPsw.getText().toString().trim())
                && !TextUtils.isEmpty(etNewPsw.getText().toString().trim())
                && !TextUtils.isEmpty(etConfirmPsw.getText().toString().trim())) {

            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }
}
