/*
 * Changes the account's phone number in two requests. Tapping the verify field's right button
 * checks the number and asks for a code (request 1). On success, a 60-second countdown runs on
 * that button and blocks further code requests until it ends. Submit checks the number and that a
 * code was typed, then sends both (request 2), and success leaves the page. Any running countdown
 * is cancelled when the view is destroyed.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.daltator.lib_common.databinding.DataBindingTextKt;
import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BMFieldBtn1View;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;

import com.daltator.lib_sdk.utils.KeyBoardUtil;

/**
 * 修改手机号：新号码须为1开头的11位数字，先给新号码发验证码，填入验证码后提交
 */
public class ModifyPhoneFragment extends BaseFragment<CommonActionBar> implements BMFieldBtn1View.FieldButtonListener {

    private static final int CODE_SECONDS = 60;

    @BindView(R.id.bctv_phone)
    ModifyPhoneEditText bctvPhone;
    @BindView(R.id.bfbv_verify)
    BMFieldBtn1View bfbvVerify;
    @BindView(R.id.btn_submit)
    BMAngleBtn1View btnSubmit;

    /**
     * Non-null only while a countdown runs, and it also serves as the guard against resending a
     * code.
     */
    private CountDownTimer timer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_modify_phone;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.txt_modify_phone);
    }

    @Override
    protected void initContentView(View contentView) {
        bfbvVerify.setListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * 号码不对时提示，返回 null
     */
    private String checkedPhone() {
        String phone = bctvPhone.getPhone();
        // The format check is delegated to isPhone. On failure a toast is shown and null is
        // returned, so callers stop.
        if (!DataBindingTextKt.isPhone(phone)) {
            toast(R.string.input_correct_mobile);
            return null;
        }
        return phone;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        KeyBoardUtil.hideKeyboard(btnSubmit);
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        if (TextUtils.isEmpty(bfbvVerify.getContent())) {
            toast(R.string.txt_input_verify_code);
            return;
        }
        showWaitDialog();
        HRApi.modifyPhone(phone, bfbvVerify.getContent(), getToken(), getNewHandler(2, ResultBase.class));
    }

    @Override
    public void onClickLayout(View view) {
    }

    @Override
    public void onClickRight(View view) {
        String phone = checkedPhone();
        // Taps are ignored while a countdown is active.
        if (phone == null || timer != null) {
            return;
        }
        showWaitDialog();
        HRApi.getModifyPhoneCode(phone, getToken(), getNewHandler(1, ResultBase.class));
    }

    @Override
    public void afterTextChanged(BMFieldBtn1View view, String content) {
    }

    /**
     * 1 验证码已发，按钮倒计时；2 修改成功
     */
    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
        // The server's message is shown for both request codes.
        toast(resultBase.getResponseMsg());
        if (requestCode == 1) {
            // Runs 60 × 1000 ms with one tick per second. The long literal keeps the product in
            // long arithmetic.
            timer = new CountDownTimer(CODE_SECONDS * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds remaining; for example, 59400 ms left shows 59.
                    bfbvVerify.setBtnTxt(getString(R.string.remain_sec, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    bfbvVerify.setBtnTxt(getString(R.string.get_valid_code_again));
                    // Clearing timer allows a new code request.
                    timer = null;
                }
            }.start();
        } else {
            // Any other code here is the successful modify request, so the page closes.
            back();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown so its callbacks stop updating views that are being destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }
}
