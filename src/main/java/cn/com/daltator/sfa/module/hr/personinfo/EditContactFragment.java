/*
 * Edits the user's contact details and two emergency contacts, starting from the ContactInfoBean
 * in the arguments. Office place and both contact relations are picked from dictionary lists that
 * are fetched on first use and then cached; the relation list is shared, and pendingRelationView
 * remembers which relation field asked for it so the reply fills the right one. The title-bar save
 * validates the first contact and both mobiles, writes every field back into the bean and sends it
 * after a confirm dialog. Replies arrive in onSuccessResponse with request code 1 for office
 * places, 2 for relations and 3 for the save.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.com.daltator.lib_common.databinding.DataBindingTextKt;
import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog;
import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.ResultDict;
import cn.com.daltator.sfa.api.model.personinfo.ResultGetContactInfo;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;
import cn.com.daltator.sfa.ui.selectordialog.ShadowSingleOptionSelectDialog;
import cn.com.daltator.sfa.ui.selectordialog.SingleOptionSelectDialog;
import cn.com.daltator.sfa.utils.PublicUtil;

import com.daltator.lib_sdk.utils.KeyBoardUtil;

import java.util.List;

/**
 * 编辑联系方式：办公地点和联系人关系从字典中选，其余输入；紧急联系人一必填，手机号须为11位
 */
public class EditContactFragment extends BaseFragment<CommonActionBar> implements BMFieldArrow1View.FieldArrowListener {

    private static final String EXTRA_CONTACT_INFO = "EXTRA_CONTACT_INFO";

    @BindView(R.id.bctv_weichat)
    BMFieldText1View bctvWeichat;
    @BindView(R.id.bctv_emailPers)
    BMFieldText1View bctvEmailPers;
    @BindView(R.id.bctv_officePlace)
    BMFieldArrow1View bctvOfficePlace;
    @BindView(R.id.bctv_officePhone)
    BMFieldText1View bctvOfficePhone;
    @BindView(R.id.bctv_officeSeat)
    BMFieldText1View bctvOfficeSeat;
    @BindView(R.id.bctv_contactName)
    BMFieldText1View bctvContactName;
    @BindView(R.id.bctv_contactRelation)
    BMFieldArrow1View bctvContactRelation;
    @BindView(R.id.bctv_contactMobile)
    BMFieldText1View bctvContactMobile;
    @BindView(R.id.bctv_contactName2)
    BMFieldText1View bctvContactName2;
    @BindView(R.id.bctv_contactRelation2)
    BMFieldArrow1View bctvContactRelation2;
    @BindView(R.id.bctv_contactMobile2)
    BMFieldText1View bctvContactMobile2;

    /**
     * Filled into the form by initData and overwritten field by field in saveInfo before it is
     * sent.
     */
    private ResultGetContactInfo.ContactInfoBean info;
    private List<String> officePlaceList;      //办公地点列表
    private List<String> relationList;         //关系列表
    /**
     * Set on every relation tap before the list is fetched or shown, so the reply for request code
     * 2 knows which field to fill.
     */
    private BMFieldArrow1View pendingRelationView;   //正在选关系的联系人

    public static Fragment newInstance(ResultGetContactInfo contactInfo) {
        EditContactFragment fragment = new EditContactFragment();
        Bundle bundle = new Bundle();
        // Only the inner bean is stored, so contactInfo must not be null; ContactFragment calls
        // this only once that bean exists.
        bundle.putSerializable(EXTRA_CONTACT_INFO, contactInfo.getContactInfo());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onGetArguments() {
        info = (ResultGetContactInfo.ContactInfoBean) getArguments().getSerializable(EXTRA_CONTACT_INFO);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_edit_contact;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.txt_contact);
    }

    @Override
    protected void initTitleBarView(View titleBarView) {
        super.initTitleBarView(titleBarView);
        getTitleBar().getTvRightView().setVisibility(View.VISIBLE);
        getTitleBar().getTvRightView().setText(R.string.btn_save);
    }

    @Override
    protected void onActionBarBtnRightClick() {
        KeyBoardUtil.hideKeyboard(getTitleBar());
        saveInfo();
    }

    @Override
    protected void initContentView(View contentView) {
        // The three phone fields get a phone keyboard, and the three arrow fields open pickers
        // instead of taking typed text.
        bctvOfficePhone.setInputType(InputType.TYPE_CLASS_PHONE);
        bctvContactMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        bctvContactMobile2.setInputType(InputType.TYPE_CLASS_PHONE);
        bctvOfficePlace.setListener(this);
        bctvContactRelation.setListener(this);
        bctvContactRelation2.setListener(this);
    }

    @Override
    protected void initData() {
        bctvWeichat.setContent(HRUtil.getEditTextString(info.getWeichat()));
        bctvEmailPers.setContent(HRUtil.getEditTextString(info.getEmailPers()));
        bctvOfficePlace.setContent(HRUtil.getEditTextString(info.getOfficePlace()));
        bctvOfficePhone.setContent(HRUtil.getEditTextString(info.getOfficePhone()));
        bctvOfficeSeat.setContent(HRUtil.getEditTextString(info.getOfficeSeat()));
        bctvContactName.setContent(HRUtil.getEditTextString(info.getContactName()));
        bctvContactRelation.setContent(HRUtil.getEditTextString(info.getContactRelation()));
        bctvContactMobile.setContent(HRUtil.getEditTextString(info.getContactMobile()));
        bctvContactName2.setContent(HRUtil.getEditTextString(info.getContactName2()));
        bctvContactRelation2.setContent(HRUtil.getEditTextString(info.getContactRelation2()));
        bctvContactMobile2.setContent(HRUtil.getEditTextString(info.getContactMobile2()));
    }

    private void saveInfo() {
        // Name, relation and mobile of the first contact are required; the second contact is
        // optional.
        if (HRUtil.isEmptys(bctvContactName.getContent(), bctvContactRelation.getContent(), bctvContactMobile.getContent())) {
            toast(R.string.please_input_all_info);
            return;
        }
        String mobile2 = bctvContactMobile2.getContent();
        // The first mobile must always pass isPhone, the second only when filled in, so an empty
        // second mobile is accepted while a filled one that fails isPhone stops the save.
        if (!DataBindingTextKt.isPhone(bctvContactMobile.getContent()) || (!TextUtils.isEmpty(mobile2) && !DataBindingTextKt.isPhone(mobile2))) {
            toast(R.string.input_correct_mobile);
            return;
        }
        // The fields go into info before confirmation, so cancelling keeps the edits in the bean
        // without saving them.
        info.setWeichat(bctvWeichat.getContent());
        info.setEmailPers(bctvEmailPers.getContent());
        info.setOfficePlace(bctvOfficePlace.getContent());
        info.setOfficePhone(bctvOfficePhone.getContent());
        info.setOfficeSeat(bctvOfficeSeat.getContent());
        info.setContactName(bctvContactName.getContent());
        info.setContactRelation(bctvContactRelation.getContent());
        info.setContactMobile(bctvContactMobile.getContent());
        info.setContactName2(bctvContactName2.getContent());
        info.setContactRelation2(bctvContactRelation2.getContent());
        info.setContactMobile2(mobile2);

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
        builder.setMessage(R.string.save_info_tips);
        // Button slots and labels are swapped: the positive slot says cancel and does nothing, the
        // negative slot says OK and saves with request code 3.
        builder.setPositiveButton(R.string.btn_cancel_space, null);
        builder.setNegativeButton(R.string.btn_ok_space, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showWaitDialog();
                HRApi.saveContactInfo(info, getToken(), getNewHandler(3, ResultBase.class));
            }
        });
        builder.show();
    }

    /**
     * 1 办公地点列表，2 关系列表（两个联系人共用），3 保存结果
     */
    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
        switch (requestCode) {
            // The list is cached and the picker opens right away for the office place field.
            case 1:
                officePlaceList = HRUtil.getDictList((ResultDict) resultBase);
                showSelectView(bctvOfficePlace, officePlaceList);
                break;
            case 2:
                relationList = HRUtil.getDictList((ResultDict) resultBase);
                // pendingRelationView still points at whichever relation field was tapped before
                // the request, first contact or second.
                showSelectView(pendingRelationView, relationList);
                break;
            case 3:
                // Shows the server's message, then goes back.
                toast(resultBase.getResponseMsg());
                back();
                break;
            default:
        }
    }

    private void showSelectView(final BMFieldArrow1View view, List<String> list) {
        // A null or empty list only shows a toast.
        if (null == list || list.isEmpty()) {
            toast("没有对应的选项");
            return;
        }
        // Preselects the current value; a value missing from the list gives -1 from indexOf, which
        // max raises to 0, the first item.
        int checkPos = Math.max(list.indexOf(view.getContent()), 0);
        new ShadowSingleOptionSelectDialog(getActivity(), "", list, checkPos, new SingleOptionSelectDialog.OnButtonClickListener() {
            @Override
            public void onOKButtonClick(int position, String str) {
                view.setContent(str);
            }

            @Override
            public void onCancelButtonClick() {
            }
        }).show();
    }

    @Override
    public void onClickLayout(View v) {
        // Taps for which isFastDoubleClick(1000) returns true are dropped before any request or
        // picker starts.
        if (PublicUtil.isFastDoubleClick(1000)) {
            return;
        }
        if (v == bctvOfficePlace) {
            if (null == officePlaceList) {
                showWaitDialog();
                HRApi.getDictInfo("HR_OFFICE_PLACE", getNewHandler(1, ResultDict.class));
            } else {
                showSelectView(bctvOfficePlace, officePlaceList);
            }
        } else if (v == bctvContactRelation || v == bctvContactRelation2) {
            pendingRelationView = (BMFieldArrow1View) v;
            if (null == relationList) {
                showWaitDialog();
                // Both relation fields use the same dictionary as the family member form.
                HRApi.getDictInfo("HR_PERSONEL_FAMILY_RELATION", getNewHandler(2, ResultDict.class));
            } else {
                showSelectView(pendingRelationView, relationList);
            }
        }
    }

    @Override
    public void onClickRight(View v) {
        // A tap on the arrow is handled like a tap on the row.
        onClickLayout(v);
    }
}
