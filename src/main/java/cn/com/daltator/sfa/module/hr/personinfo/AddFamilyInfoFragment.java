/*
 * Adds or edits one family member: the form is filled from a FamilyInfoBean, and the title-bar
 * save validates it, copies the fields back into that bean and sends it after a confirm dialog.
 * The relationship list comes from a dictionary fetched on the first tap and is then cached, while
 * the date picker writes the birthday straight into the bean. Replies reach onSuccessResponse with
 * request code 1 for the dictionary and 2 for the save; a successful save shows the server message
 * and goes back.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.choice.BMRadioView;
import cn.com.daltator.lib_widget.module.choice.entity.RadioItem;
import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog;
import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.ResultDict;
import cn.com.daltator.sfa.api.model.personinfo.ResultGetFamilyInfo;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;
import cn.com.daltator.sfa.ui.selectordialog.ShadowSingleOptionSelectDialog;
import cn.com.daltator.sfa.ui.selectordialog.SingleOptionSelectDialog;
import cn.com.daltator.sfa.utils.DateUtil;
import cn.com.daltator.sfa.utils.DialogUtils;

import com.daltator.lib_sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 添加/编辑家庭成员：性别单选，关系从字典中选，生日选日期；关系、姓、名必填
 */
public class AddFamilyInfoFragment extends BaseFragment<CommonActionBar> implements BMFieldArrow1View.FieldArrowListener {

    private static final String EXTRA_FAMILY = "EXTRA_FAMILY";
    /**
     * Order matters: saveInfo turns the selected radio value into a sex by indexing this array, so
     * a value of 1 becomes SEXES[1].
     */
    private static final String[] SEXES = {"男", "女"};

    @BindView(R.id.item_radio)
    BMRadioView itemRadio;
    @BindView(R.id.layout_relationship)
    BMFieldArrow1View layoutRelationship;
    @BindView(R.id.layout_birthday)
    BMFieldArrow1View layoutBirthday;
    @BindView(R.id.layout_name)
    BMFieldText1View layoutName;
    @BindView(R.id.layout_sur_name)
    BMFieldText1View layoutSurName;
    @BindView(R.id.layout_workplace)
    BMFieldText1View layoutWorkplace;
    @BindView(R.id.layout_position)
    BMFieldText1View layoutPosition;

    /**
     * Never null after onGetArguments, since newInstance stores a blank bean when given null; a
     * null familyId marks a new member and picks the add title.
     */
    private ResultGetFamilyInfo.FamilyInfoBean family;
    /**
     * Null until the first relationship reply; later taps reuse it without a new request.
     */
    private List<String> relationList;

    /**
     * @param family 要编辑的成员，null 为添加
     */
    public static Fragment newInstance(ResultGetFamilyInfo.FamilyInfoBean family) {
        AddFamilyInfoFragment fragment = new AddFamilyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FAMILY, family == null ? new ResultGetFamilyInfo.FamilyInfoBean() : family);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onGetArguments() {
        family = (ResultGetFamilyInfo.FamilyInfoBean) getArguments().getSerializable(EXTRA_FAMILY);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_family_info;
    }

    @Override
    protected String getTitleString() {
        return getString(family.getFamilyId() == null ? R.string.txt_add_family_title : R.string.txt_edit_family_title);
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
        layoutRelationship.setListener(this);
        layoutBirthday.setListener(this);
    }

    @Override
    protected void initData() {
        List<RadioItem> sexes = new ArrayList<>();
        for (String sex : SEXES) {
            // Only the entry equal to the stored sex gets 1, so a null or unknown sex leaves both
            // at 0.
            sexes.add(new RadioItem(sex, sex, sex.equals(family.getSex()) ? 1 : 0));
        }
        itemRadio.setData(sexes);
        layoutRelationship.setContent(HRUtil.getEditTextString(family.getRelationship()));
        // The birthday is only shown here; saveInfo never copies it, because the date picker
        // already writes it into family.
        layoutBirthday.setContent(HRUtil.getEditTimeString(family.getBirthday()));
        layoutSurName.setContent(HRUtil.getEditTextString(family.getSurName()));
        layoutName.setContent(HRUtil.getEditTextString(family.getName()));
        layoutWorkplace.setContent(HRUtil.getEditTextString(family.getWorkplace()));
        layoutPosition.setContent(HRUtil.getEditTextString(family.getPosition()));
    }

    private void saveInfo() {
        // Relationship, surname and name are required; sex, birthday, workplace and position may
        // be left empty.
        if (HRUtil.isEmptys(layoutRelationship.getContent(), layoutSurName.getContent(), layoutName.getContent())) {
            toast(R.string.please_input_all_info);
            return;
        }
        // With no selection the sex is stored as null.
        family.setSex(itemRadio.getValues().isEmpty() ? null : SEXES[itemRadio.getValues().get(0)]);
        family.setRelationship(layoutRelationship.getContent());
        family.setSurName(layoutSurName.getContent());
        family.setName(layoutName.getContent());
        family.setWorkplace(layoutWorkplace.getContent());
        family.setPosition(layoutPosition.getContent());

        // The fields are already in family at this point, so cancelling keeps the edits in the
        // bean but sends nothing.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
        builder.setMessage(R.string.save_info_tips);
        // Labels are swapped against the button slots: the positive slot says cancel and does
        // nothing, the negative slot says OK and saves with request code 2.
        builder.setPositiveButton(R.string.btn_cancel_space, null);
        builder.setNegativeButton(R.string.btn_ok_space, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showWaitDialog();
                HRApi.saveOrUpdateFamily(family, getToken(), getNewHandler(2, ResultBase.class));
            }
        });
        builder.show();
    }

    /**
     * 1 关系列表，2 保存结果
     */
    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
        if (requestCode == 1) {
            // The list is cached so later taps skip the request, and the picker opens at once.
            relationList = HRUtil.getDictList((ResultDict) resultBase);
            showRelationView();
        } else if (requestCode == 2) {
            toast(resultBase.getResponseMsg());
            back();
        }
    }

    private void showRelationView() {
        if (relationList.isEmpty()) {
            toast("没有对应的选项");
            return;
        }
        // The current relationship is preselected; if it is not in the list, indexOf gives -1 and
        // max turns that into the first item.
        new ShadowSingleOptionSelectDialog(getActivity(), "", relationList, Math.max(relationList.indexOf(layoutRelationship.getContent()), 0),
                new SingleOptionSelectDialog.OnButtonClickListener() {
                    @Override
                    public void onOKButtonClick(int position, String str) {
                        layoutRelationship.setContent(str);
                    }

                    @Override
                    public void onCancelButtonClick() {
                    }
                }).show();
    }

    @Override
    public void onClickLayout(View v) {
        // Shows the cached list, or fetches it first with request code 1 while it is still null.
        if (v == layoutRelationship) {
            if (null == relationList) {
                showWaitDialog();
                HRApi.getDictInfo("HR_PERSONEL_FAMILY_RELATION", getNewHandler(1, ResultDict.class));
            } else {
                showRelationView();
            }
        } else if (v == layoutBirthday) {
            // The picker starts from the shown birthday text; the chosen date goes into family
            // first, and the field then shows it formatted from that stored value.
            DialogUtils.showDataPickerDialog(getActivity(), layoutBirthday.getContent(), (view, year, month, day) -> {
                family.setBirthday(DateUtil.getTimeByYMD(year, month, day));
                layoutBirthday.setContent(DateUtil.getTime(family.getBirthday()));
                // The callback is a Kotlin function type, so Java has to return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void onClickRight(View v) {
    }
}
