/*
 * Resets an account's password using an SMS verification code. startAct passes the account, mobile
 * and a countdown length in seconds, and initView starts that countdown at once. One text watcher
 * enables confirm only while all three fields are non-blank. The get-code button sends a code
 * request guarded by an AtomicBoolean, and a successful reply restarts the countdown with the
 * returned time. Confirm sends the reset request when both passwords match, then returns RESULT_OK
 * and finishes on success. The countdown's wall-clock end is kept in timeStamp, so onPause can
 * cancel the timer and onResume can rebuild it for the time that is left.
 */
package cn.com.daltator.sfa.module.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 重置密码界面
 */
public class ResetPasswordActivity extends BaseFragmentActivity {

    @BindView(R.id.et_valid_code)
    BMEditText etValidCode;
    @BindView(R.id.btn_get_code)
    BMAngleBtn1View btnGetCode;
    @BindView(R.id.et_new_psw)
    BMEditText etNewPsw;
    @BindView(R.id.et_confirm_psw)
    BMEditText etConfirmPsw;
    @BindView(R.id.btn_confirm)
    BMAngleBtn1View btnConfirm;

    /**
     * Countdown length in seconds, taken from the intent or from the get-code reply;
     * startTimeCount multiplies it by 1000.
     */
    private long time;
    private String account;
    private String mobile;
    private TimeCount timeCount;

    /**
     * The caller receives RESULT_OK under requestCode once the reset succeeds.
     */
    public static void startAct(Activity activity, String account, String mobile, long time, int requestCode){
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("mobile", mobile);
        intent.putExtra("time", time);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onBeforeSetContentLayout(Bundle savedInstanceState) {
        // A missing extra gives 0, so the first countdown ends at once and the get-code button
        // becomes usable.
        time = getIntent().getLongExtra("time", 0);
        account = getIntent().getStringExtra("account");
        mobile = getIntent().getStringExtra("mobile");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.reset_pwd_title);
    }

    @Override
    public void initView(View view) {
        // The countdown runs before any code has been requested here, so the get-code button stays
        // disabled until it ends.
        startTimeCount();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A single watcher serves all three fields, so an edit in any of them re-checks
                // the confirm button.
                validParamter();
            }
        };
        etValidCode.addTextChangedListener(textWatcher);
        etNewPsw.addTextChangedListener(textWatcher);
        etConfirmPsw.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_confirm, R.id.btn_get_code})
    public void onClick(View v){
        // The keyboard is hidden before either button's action runs.
        KeyBoardUtil.hideIM(v);
        switch (v.getId()){
            case R.id.btn_confirm:
                String newPsw = etNewPsw.getText().toString();
                String confirmPsw = etConfirmPsw.getText().toString();
                String validCode = etValidCode.getText().toString();
                // The comparison uses the untrimmed text, so "abc " and "abc" do not match,
                // although validParamter trims them.
                if(confirmPsw.equals(newPsw)) {
                    showWaitDialog();
                    // The reset is keyed by mobile, while the code request also sends account.
                    SfaApi.resetPassword(mobile, newPsw, validCode, getNewHandler(REQUEST_RESET_PASSWORD, ResultBase.class));
                }else {
                    toast(getString(R.string.login_same_psw));
                }
                break;

            case R.id.btn_get_code:
                // compareAndSet lets only one code request be in flight; repeated taps do nothing
                // until onFinishResponse clears the flag.
                if(isGetCode.compareAndSet(false, true)) {
                    SfaApi.getVerifyCode(account, mobile, getNewHandler(REQUEST_GET_VERIFY_CODE, ResultGetVerifyCode.class));
                }
                break;
        }
    }

    /**
     * These codes tell the shared response callbacks which request a reply belongs to.
     */
    private final int REQUEST_GET_VERIFY_CODE = 1;
    private final int REQUEST_RESET_PASSWORD = 2;

    private AtomicBoolean isGetCode = new AtomicBoolean(false);

    @Override
    public void onFinishResponse(int requestCode) {
        super.onFinishResponse(requestCode);
        if(requestCode == REQUEST_GET_VERIFY_CODE){
            // Only the code request releases the flag, so the user can ask for a code again.
            isGetCode.set(false);
        }
    }

    @Override
    public void onSuccessResponse(int requestCode, String msg, ResultBase resultBase) {
        if(requestCode == REQUEST_GET_VERIFY_CODE){
            toast(getString(R.string.sms_send_successful));
            ResultGetVerifyCode result = (ResultGetVerifyCode)resultBase;
            // The returned seconds replace the intent value before a new timer is built.
            time = result.getTime();
            startTimeCount();
        }else if(requestCode == REQUEST_RESET_PASSWORD){
            toast(R.string.login_reset_success);
            setResult(RESULT_OK);
            finish();
        }
    }

    private void validParamter(){
        String newPsw = etNewPsw.getText().toString().trim();
        String validCode = etValidCode.getText().toString().trim();
        String confirmPsw = etConfirmPsw.getText().toString().trim();
        // Trimming makes whitespace-only input count as empty, so "   " keeps the button disabled.
        btnConfirm.setEnabled(!TextUtils.isEmpty(validCode) && !TextUtils.isEmpty(newPsw) && !TextUtils.isEmpty(confirmPsw));
    }

    //记录倒计时时间
    long timeStamp = -1;

    @Override
    public void onResume() {
        super.onResume();
        if(timeStamp > 0){
            // Example: a 60-second countdown paused after 20 seconds gives t = 40000 on resume, so
            // a 40-second timer replaces the old one.
            long t = timeStamp - System.currentTimeMillis();
            if(t > 0) {
                // The old timer is cancelled first so that two timers never write to the button.
                if(timeCount != null){
                    timeCount.cancel();
                }
                timeCount = new TimeCount(t, 1000);// 构造CountDownTimer对象
                timeCount.start();
            } else {
                // The countdown expired while paused, and onFinish never ran because onPause
                // cancelled the timer, so its button reset is repeated here.
                timeStamp = -1;
                btnGetCode.setText(getString(R.string.get_valid_code_again));
                btnGetCode.setEnabled(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ticks stop in the background; timeStamp is kept so that onResume can work out what is
        // left.
        if(timeCount != null){
            timeCount.cancel();
        }
    }

    /**
     * 开启倒计时
     */
    private void startTimeCount(){
        // Seconds become milliseconds, with a tick every 1000 ms.
        timeCount = new TimeCount(time * 1000, 1000);// 构造CountDownTimer对象
        // The absolute end time lets onResume compute the remainder after a pause.
        timeStamp = System.currentTimeMillis() + time * 1000;
        timeCount.start();
    }

    /**
     * An inner class, so it writes directly to the activity's btnGetCode and timeStamp.
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Clearing timeStamp stops onResume from rebuilding a countdown that has finished.
            timeStamp = -1;
            btnGetCode.setText(getString(R.string.get_valid_code_again));
            btnGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnGetCode.setEnabled(false);
            // Integer division floors the seconds, so 59999 ms shows as 59.
            btnGetCode.setText(getString(R.string.remain_sec, millisUntilFinished / 1000));
        }
    }

}
