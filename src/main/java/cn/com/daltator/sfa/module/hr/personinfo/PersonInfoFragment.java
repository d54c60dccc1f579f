/*
 * Entry page of personal info. It shows the user name and id plus the login account, and each
 * arrow row opens its own detail page. This fragment is the single listener for all rows, and
 * onClickLayout chooses the page by comparing the clicked view with each bound field. Taps on a
 * row's right part go through the same mapping.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.form.BMCellArrowView;
import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

/**
 * 个人信息入口：姓名工号、手机号，以及各项信息的入口
 */
public class PersonInfoFragment extends BaseFragment<CommonActionBar> implements BMFieldArrow1View.FieldArrowListener {

    @BindView(R.id.bctv_info)
    BmCellTextView bctvInfo;
    @BindView(R.id.bfav_phone)
    BMFieldArrow1View bfavPhone;
    @BindView(R.id.bfav_base_info)
    BMCellArrowView bfavBaseInfo;
    @BindView(R.id.bfav_contact)
    BMCellArrowView bfavContact;
    @BindView(R.id.bfav_tx_address)
    BMCellArrowView bfavTxAddress;
    @BindView(R.id.bfav_family)
    BMCellArrowView bfavFamily;
    @BindView(R.id.bfav_favorite)
    BMCellArrowView bfavFavorite;
    @BindView(R.id.bfav_work_experience)
    BMCellArrowView bfavWorkExperience;
    @BindView(R.id.bfav_certificate)
    BMCellArrowView bfavCertificate;
    @BindView(R.id.bfav_language)
    BMCellArrowView bfavLanguage;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_person_info;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.txt_person_info);
    }

    @Override
    protected void initContentView(View contentView) {
        // The cell arrow rows sit in a BMFieldArrow1View array, so all nine rows share its
        // setListener and report to onClickLayout.
        for (BMFieldArrow1View view : new BMFieldArrow1View[]{bfavPhone, bfavBaseInfo, bfavContact, bfavTxAddress,
                bfavFamily, bfavFavorite, bfavWorkExperience, bfavCertificate, bfavLanguage}) {
            view.setListener(this);
        }
    }

    @Override
    protected void initData() {
        // The name and the id come from two different ClientStateManager classes and are joined
        // with two spaces.
        bctvInfo.setContentText(HRUtil.getEditTextString(ClientStateManager.getUserName())
                + "  " + HRUtil.getEditTextString(cn.com.daltator.lib_module.ClientStateManager.getUserId()));
        // The phone row shows the login account.
        bfavPhone.setContent(cn.com.daltator.lib_module.ClientStateManager.getLoginAccount());
    }

    @Override
    public void onClickLayout(View v) {
        // Views are compared by identity, and a view matching none of the branches does nothing.
        if (v == bfavPhone) {
            pushFragment(new ModifyPhoneFragment());
        } else if (v == bfavBaseInfo) {
            pushFragment(new BasicInfoFragment());
        } else if (v == bfavContact) {
            pushFragment(new ContactFragment());
        } else if (v == bfavFamily) {
            pushFragment(new FamilyInfoFragment());
        } else if (v == bfavFavorite) {
            pushFragment(new InterestFragment());
        } else if (v == bfavTxAddress) {
            // Some pages are built through factory methods, the Companion ones among them, while
            // the rest are created with new.
            pushFragment(AddressInfoFragment.newInstance());
        } else if (v == bfavWorkExperience) {
            pushFragment(WorkExperienceFragment.Companion.newInstance());
        } else if (v == bfavCertificate) {
            pushFragment(CredentialsFragment.Companion.newInstance());
        } else if (v == bfavLanguage) {
            pushFragment(LanguageFragment.Companion.newInstance());
        }
    }

    @Override
    public void onClickRight(View v) {
        // Taps on the right side act the same as taps on the row.
        onClickLayout(v);
    }

    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
    }
}
