/*
 * Shows the user's basic HR record read-only: initData requests it once with request code 1, and
 * onSuccessResponse fills each cell through an HRUtil formatter picked by kind, time strings for
 * dates, number strings for height and child count, text strings for the rest. The whole response
 * is kept so the title-bar edit button can hand it to EditBasicInfoFragment, and until it has
 * arrived with a non-null BaseInfoBean that button does nothing.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.personinfo.ResultGetBaseInfo;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;

/**
 * 基本信息（只读），右上角编辑进入EditBasicInfoFragment
 */
public class BasicInfoFragment extends BaseFragment<CommonActionBar> {

    @BindView(R.id.bctv_inDate)
    BmCellTextView bctvInDate;
    @BindView(R.id.bctv_educationHighest)
    BmCellTextView bctvEducationHighest;
    @BindView(R.id.bctv_gradSchool)
    BmCellTextView bctvGradSchool;
    @BindView(R.id.bctv_major)
    BmCellTextView bctvMajor;
    @BindView(R.id.bctv_blood)
    BmCellTextView bctvBlood;
    @BindView(R.id.bctv_marriage)
    BmCellTextView bctvMarriage;
    @BindView(R.id.bctv_idcard)
    BmCellTextView bctvIdcard;
    @BindView(R.id.bctv_bankNo)
    BmCellTextView bctvBankNo;
    @BindView(R.id.bctv_emailComp)
    BmCellTextView bctvEmailComp;
    @BindView(R.id.bctv_idcard_type)
    BmCellTextView bctvIdcardType;
    @BindView(R.id.bctv_birthdate)
    BmCellTextView bctvBirthdate;
    @BindView(R.id.bctv_height)
    BmCellTextView bctvHeight;
    @BindView(R.id.bctv_nation)
    BmCellTextView bctvNation;
    @BindView(R.id.bctv_native)
    BmCellTextView bctvNative;
    @BindView(R.id.bctv_politics)
    BmCellTextView bctvPolitics;
    @BindView(R.id.bctv_children_num)
    BmCellTextView bctvChildrenNum;

    /**
     * Set by the reply, even one without a BaseInfoBean, and read by the edit button.
     */
    private ResultGetBaseInfo baseInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_base_info;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.txt_base_info);
    }

    @Override
    protected void initTitleBarView(View titleBarView) {
        super.initTitleBarView(titleBarView);
        getTitleBar().getTvRightView().setVisibility(View.VISIBLE);
        // The right title text serves as the edit button; its tap arrives in
        // onActionBarBtnRightClick.
        getTitleBar().getTvRightView().setText(R.string.team_group_detail_edit);
    }

    @Override
    protected void onActionBarBtnRightClick() {
        // Ignores a tap made before the reply arrives or after a reply whose BaseInfoBean is null.
        if (baseInfo != null && baseInfo.getBaseInfo() != null) {
            pushFragment(EditBasicInfoFragment.newInstance(baseInfo));
        }
    }

    @Override
    protected void initContentView(View contentView) {
    }

    @Override
    protected void initData() {
        showWaitDialog();
        HRApi.getBaseInfo(getToken(), getNewHandler(1, ResultGetBaseInfo.class));
    }

    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
        // Only one request is ever made here, so the request code is not checked.
        baseInfo = (ResultGetBaseInfo) resultBase;
        ResultGetBaseInfo.BaseInfoBean info = baseInfo.getBaseInfo();
        // Without a BaseInfoBean the cells are left as they are.
        if (info == null) {
            return;
        }
        bctvInDate.setContentText(HRUtil.getTimeString(info.getInDate()));
        bctvEducationHighest.setContentText(HRUtil.getTextString(info.getEducationHighest()));
        bctvGradSchool.setContentText(HRUtil.getTextString(info.getGradSchool()));
        bctvMajor.setContentText(HRUtil.getTextString(info.getMajor()));
        bctvBlood.setContentText(HRUtil.getTextString(info.getBlood()));
        bctvMarriage.setContentText(HRUtil.getTextString(info.getMarriage()));
        bctvIdcard.setContentText(HRUtil.getTextString(info.getIdcard()));
        bctvBankNo.setContentText(HRUtil.getTextString(info.getBankNo()));
        bctvEmailComp.setContentText(HRUtil.getTextString(info.getEmailComp()));
        bctvIdcardType.setContentText(HRUtil.getTextString(info.getIdcardType()));
        // The birth date cell shows getActualBirthDate.
        bctvBirthdate.setContentText(HRUtil.getTimeString(info.getActualBirthDate()));
        bctvHeight.setContentText(HRUtil.getNumberString(info.getHeight()));
        bctvNation.setContentText(HRUtil.getTextString(info.getNation()));
        // The native place text is built by toNativeString on the bean before it is formatted.
        bctvNative.setContentText(HRUtil.getTextString(info.toNativeString()));
        bctvPolitics.setContentText(HRUtil.getTextString(info.getPoliticsStatus()));
        bctvChildrenNum.setContentText(HRUtil.getNumberString(info.getChildrenNum()));
    }
}
