/*
 * Starts a password reset. The user enters an employee id, which may be prefilled from the
 * launching Intent, and a mobile number; the get-code button is enabled only while both fields
 * hold non-blank text. A tap checks that the mobile number has 11 characters and no spaces, then
 * requests a verification code under response id 1. A successful reply, or an error reply with
 * code 2403, opens ResetPasswordActivity with the account and mobile captured at tap time plus the
 * returned time. When that screen reports RESULT_OK for request code 1, this screen closes too.
 */
package cn.com.daltator.sfa.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.com.daltator.sfa.api.model.account.ResultGetVerifyCode;
import cn.com.daltator.sfa.module.base.BaseFragmentActivity;

import com.daltator.lib_sdk.utils.KeyBoardUtil;

public class ForgetPasswordActivity extends BaseFragmentActivity {

    @BindView(R.id.et_employee_id)
    BMEditText etEmployeeId;
    @BindView(R.id.et_employee_mobile)
    BMEditText etEmployeeMobile;
    @BindView(R.id.btn_get_code)
    BMAngleBtn1View btnGetCode;
    /**
     * The extra key is shared by startAct, which writes it, and onBeforeSetContentLayout, which
     * reads it.
     */
    private static String EMPLOYEE_ID = "employeeId";
    private String employeeId;
    /**
     * account and mobile are captured at tap time, so the response handlers pass on the values
     * that were sent even if the fields are edited while the request is pending.
     */
    private String account;
    private String mobile;

    public static void startAct(Context context, String employeeId) {

        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra(EMPLOYEE_ID, employeeId);

        context.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onBeforeSetContentLayout(Bundle savedInstanceState) {
        // Stored here so initView can prefill the id field; it is null when the extra is absent.
        employeeId = getIntent().getStringExtra(EMPLOYEE_ID);
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.forget_pwd_title);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

        // A null or empty id leaves the field blank. Otherwise setSelection puts the cursor after
        // the last character.
        if (!TextUtils.isEmpty(employeeId)) {
            etEmployeeId.setText(employeeId);
            etEmployeeId.setSelection(employeeId.length());
        }

        // The same watcher is attached to both fields, so an edit in either one re-runs
        // validParamter.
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

        etEmployeeId.addTextChangedListener(tw);
        etEmployeeMobile.addTextChangedListener(tw);
    }


    @OnClick({R.id.btn_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code: {
                KeyBoardUtil.hideIM(view);
                //获取验证码

                account = etEmployeeId.getText().toString();
                mobile = etEmployeeMobile.getText().toString();
                // Only length and spaces are checked. "1380013800" (10 characters) and "138 0013
                // 800" are both rejected with a toast, and no request is sent.
                if (mobile.length() != 11 || mobile.contains(" ")) {
                    toast(getString(R.string.input_correct_mobile));
                    return;
                }

                showWaitDialog();

                // The text is read again here, but it is the same text just stored in account and
                // mobile. Response id 1 routes the reply to case 1 in both response handlers, and
                // the ResultGetVerifyCode class lets them cast the reply.
                SfaApi.getVerifyCode(etEmployeeId.getText().toString(), etEmployeeMobile.getText().toString(), getNewHandler(1, ResultGetVerifyCode.class));
                break;
            }

        }
    }

    @Override
    public void onSuccessResponse(int responseId, String method, ResultBase response) {
        switch (responseId) {
            case 1: {
                //重新设置密码(需要输入验证码)
                ResultGetVerifyCode resultGetVerifyCode = (ResultGetVerifyCode) response;
                // The returned time is passed along with the captured account and mobile. The
                // final 1 matches the request code handled in onActivityResult.
                ResetPasswordActivity.startAct(ForgetPasswordActivity.this, account, mobile, resultGetVerifyCode.getTime(), 1);
                break;
            }
        }
    }

    @Override
    public void onErrorResponse(int responseId, ResultBase errorResponse) {
        // The inherited error handling runs first for every error. Only response code 2403 gets
        // the extra step below, which casts the error reply to ResultGetVerifyCode.
        super.onErrorResponse(responseId, errorResponse);
        switch (responseId) {
            case 1: {
                if (errorResponse.getResponseCode() == 2403) {
                    //重新设置密码(不需要输入验证码)
                    ResultGetVerifyCode resultGetVerifyCode = (ResultGetVerifyCode) errorResponse;
                    ResetPasswordActivity.startAct(ForgetPasswordActivity.this, account, mobile, resultGetVerifyCode.getTime(), 1);
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // Only RESULT_OK closes this screen; any other result leaves the user here to try
                // again.
                if (resultCode == RESULT_OK) {
                    //关闭此页面
                    finish();
                }
                break;
            }
        }
    }

    private void validParamter() {

        // Text is trimmed before the check, so a field holding only spaces counts as empty and
        // keeps the button disabled.
        if (!TextUtils.isEmpty(etEmployeeId.getText().toString().trim())
                && !TextUtils.isEmpty(etEmployeeMobile.getText().toString().trim())) {

            btnGetCode.setEnabled(true);
        } else {
            btnGetCode.setEnabled(false);
        }
    }

}
