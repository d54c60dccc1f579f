package cn.com.daltator.sfa;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.sfa.api.http.SfaApi;
import cn.com.daltator.sfa.module.account.ModifyPasswordActivity;
import cn.com.daltator.sfa.module.account.SettingActivity;
import cn.com.daltator.sfa.module.hr.personinfo.PersonInfoActivity;
import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.module.base.BaseFragment;
import cn.com.daltator.sfa.utils.DialogUtil;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;
import cn.com.daltator.sfa.utils.picupload.PictureUploadService;

/**
 * 主页面左侧菜单
 */
public class MenuFragment extends BaseFragment {

    private static final int REQUEST_LOGOUT = 1;

    /**
     * 当前显示的用户名，退出登录时置空
     */
    private static String sUserName;

    @BindView(R.id.txt_userid)
    TextView txtUserid;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.btn_user_info)
    Button btnUserInfo;
    @BindView(R.id.main_left_fragment)
    LinearLayout topHead;

    public static void setUser(String userName) {
        sUserName = userName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // The stored name is only a fallback. A name already set through setUser, or loaded
        // earlier, is kept because the field is static.
        if (sUserName == null) {
            sUserName = ClientStateManager.getUserName();
        }
        // The user id and login account come from the lib_module ClientStateManager, fully
        // qualified to avoid a clash with the imported one that supplies the name.
        txtUserid.setText(cn.com.daltator.lib_module.ClientStateManager.getUserId());
        txtUsername.setText(sUserName);
        txtPhone.setText(cn.com.daltator.lib_module.ClientStateManager.getLoginAccount());
    }

    @OnClick({R.id.btn_user_info, R.id.btn_change_pwd, R.id.layout_empty, R.id.layout_setting, R.id.layout_exit, R.id.img_qcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_user_info:
                PersonInfoActivity.startAct(getActivity());
                break;
            case R.id.btn_change_pwd:
                ModifyPasswordActivity.startAct(getActivity());
                break;
            case R.id.layout_setting:
                SettingActivity.startAct(getActivity());
                break;
            case R.id.img_qcode: {
                String userId = cn.com.daltator.lib_module.ClientStateManager.getUserId();
                // The QR dialog only opens when there is a user id.
                if (!TextUtils.isEmpty(userId)) {
                    DialogUtil.showCodeDialog(getActivity(), userId);
                }
                break;
            }
            case R.id.layout_exit:
                showWaitDialog();
                SfaApi.logout(getToken(), getNewHandler(REQUEST_LOGOUT, ResultBase.class));
                break;
            default:
                // 空白区域不处理
                break;
        }
    }

    @Override
    public void onSuccessResponse(int requestCode, String tag, ResultBase result) {
        // Local state is only cleared after the server accepts the logout.
        if (requestCode == REQUEST_LOGOUT) {
            ClientStateManager.clearData();
            // Stop the photo upload loop before going to login, so it does not keep running for a
            // logged-out user.
            PictureUploadService.Companion.stopLoop();
            LoginActivity.actStart(getActivity());
            // Finish the host activity so back does not return to the main page.
            getActivity().finish();
        }
    }
}
