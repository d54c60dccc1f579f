/*
 * Shows the user's contact details read-only, including two emergency contacts: initData requests
 * them with request code 1, and onSuccessResponse writes each value through HRUtil.getTextString
 * into its cell. The response is kept so the title-bar edit button can pass it to
 * EditContactFragment, which happens only once it has arrived with a non-null ContactInfoBean.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.personinfo.ResultGetContactInfo;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;

/**
 * 联系方式（只读），右上角编辑进入EditContactFragment
 */
public class ContactFragment extends BaseFragment<CommonActionBar> {

    @BindView(R.id.bctv_weichat)
    BmCellTextView bctvWeichat;
    @BindView(R.id.bctv_emailPers)
    BmCellTextView bctvEmailPers;
    @BindView(R.id.bctv_officePlace)
    BmCellTextView bctvOfficePlace;
    @BindView(R.id.bctv_officePhone)
    BmCellTextView bctvOfficePhone;
    @BindView(R.id.bctv_officeSeat)
    BmCellTextView bctvOfficeSeat;
    @BindView(R.id.bctv_contactName)
    BmCellTextView bctvContactName;
    @BindView(R.id.bctv_contactRelation)
    BmCellTextView bctvContactRelation;
    @BindView(R.id.bctv_contactMobile)
    BmCellTextView bctvContactMobile;
    @BindView(R.id.bctv_contactName2)
    BmCellTextView bctvContactName2;
    @BindView(R.id.bctv_contactRelation2)
    BmCellTextView bctvContactRelation2;
    @BindView(R.id.bctv_contactMobile2)
    BmCellTextView bctvContactMobile2;

    /**
     * Set by the reply, even one with no ContactInfoBean.
     */
    private ResultGetContactInfo contactInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.txt_contact);
    }

    @Override
    protected void initTitleBarView(View titleBarView) {
        super.initTitleBarView(titleBarView);
        getTitleBar().getTvRightView().setVisibility(View.VISIBLE);
        // The right title text serves as the edit button.
        getTitleBar().getTvRightView().setText(R.string.team_group_detail_edit);
    }

    @Override
    protected void onActionBarBtnRightClick() {
        // A tap before the reply, or after one with no bean, is ignored, because
        // EditContactFragment.newInstance reads getContactInfo from what it is given.
        if (contactInfo != null && contactInfo.getContactInfo() != null) {
            pushFragment(EditContactFragment.newInstance(contactInfo));
        }
    }

    @Override
    protected void initContentView(View contentView) {
    }

    @Override
    protected void initData() {
        showWaitDialog();
        HRApi.getContactInfo(getToken(), getNewHandler(1, ResultGetContactInfo.class));
    }

    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
        // Only one request is made here, so requestCode is not checked.
        contactInfo = (ResultGetContactInfo) resultBase;
        ResultGetContactInfo.ContactInfoBean info = contactInfo.getContactInfo();
        // Without a ContactInfoBean the cells are left as they are.
        if (info == null) {
            return;
        }
        bctvWeichat.setContentText(HRUtil.getTextString(info.getWeichat()));
        bctvEmailPers.setContentText(HRUtil.getTextString(info.getEmailPers()));
        bctvOfficePlace.setContentText(HRUtil.getTextString(info.getOfficePlace()));
        bctvOfficePhone.setContentText(HRUtil.getTextString(info.getOfficePhone()));
        bctvOfficeSeat.setContentText(HRUtil.getTextString(info.getOfficeSeat()));
        bctvContactName.setContentText(HRUtil.getTextString(info.getContactName()));
        bctvContactRelation.setContentText(HRUtil.getTextString(info.getContactRelation()));
        bctvContactMobile.setContentText(HRUtil.getTextString(info.getContactMobile()));
        bctvContactName2.setContentText(HRUtil.getTextString(info.getContactName2()));
        bctvContactRelation2.setContentText(HRUtil.getTextString(info.getContactRelation2()));
        bctvContactMobile2.setContentText(HRUtil.getTextString(info.getContactMobile2()));
    }
}
