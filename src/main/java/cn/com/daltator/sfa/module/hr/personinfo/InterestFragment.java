/*
 * Shows and edits the user's interest details on one page by switching between two layouts.
 * initData requests the record (code 1), which fills the read-only layout and is kept in interest.
 * The first right-button press fetches the interest dictionary (code 2); its response builds the
 * multi-select, pre-ticks entries already in the stored string, fills the text fields, shows the
 * edit layout and relabels the button as save. The next press writes the edits into the same
 * interest object and saves it (code 3), then reloads the record, which returns the page to view
 * mode. Edit mode relies on both interest and interestList having been set by the earlier
 * responses.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.choice.entity.RadioItem;
import cn.com.daltator.lib_widget.module.form.BMFieldParagraphView;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.lib_widget.module.form.BMSelectorView;
import cn.com.daltator.lib_widget.module.form.BmCellParagraphView;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.ResultDict;
import cn.com.daltator.sfa.api.model.personinfo.ResultGetInterstInfo;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;

import com.daltator.lib_sdk.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 兴趣爱好：查看（layoutInfo），右上角编辑后在同一页面修改（layoutEdit）并保存；兴趣从字典中多选，以“、”连接
 */
public class InterestFragment extends BaseFragment<CommonActionBar> {

    /**
     * Joins the picked dictionary names into one stored string and is used again to split that
     * string when pre-ticking. For example, picks A and C are saved as "A、C".
     */
    private static final String SEPARATOR = "、";

    @BindView(R.id.txt_interest)
    BmCellParagraphView txtInterest;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.field_interest)
    BMFieldParagraphView fieldInterest;
    @BindView(R.id.field_interest2)
    BMSelectorView fieldInterest2;
    @BindView(R.id.field_interest_detail)
    BMFieldParagraphView fieldInterestDetail;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.field_other)
    BMFieldText1View fieldOther;
    @BindView(R.id.txt_specialty)
    TextView txtSpecialty;
    @BindView(R.id.txt_perform_experience)
    TextView txtPerformExperience;

    /**
     * Last loaded record. It is null until response 1 arrives, which keeps the right button
     * inactive. Edits are written into this same object before saving.
     */
    private ResultGetInterstInfo interest;
    /**
     * Dictionary names in display order. The selector's values are indexes into this list.
     */
    private List<String> interestList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_interest;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.txt_interest);
    }

    @Override
    protected void initTitleBarView(View titleBarView) {
        super.initTitleBarView(titleBarView);
        getTitleBar().getTvRightView().setVisibility(View.VISIBLE);
        getTitleBar().getTvRightView().setText(R.string.team_group_detail_edit);
    }

    @Override
    protected void onActionBarBtnRightClick() {
        // Nothing can be edited until the record has loaded.
        if (interest == null) {
            return;
        }
        // In view mode the button only fetches the dictionary. The switch to edit mode happens
        // when response 2 arrives.
        if (layoutEdit.getVisibility() != View.VISIBLE) {
            showWaitDialog();
            HRApi.getDictInfo("HR_PERSONEL_INTEREST", getNewHandler(2, ResultDict.class));
            return;
        }
        KeyBoardUtil.hideKeyboard(getTitleBar());
        // Walks the dictionary indexes in order and keeps those the selector reports as chosen, so
        // saved interests follow dictionary order, not tap order. For example, values {2, 0} over
        // [A, B, C] give "A、C".
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < interestList.size(); i++) {
            if (fieldInterest2.getValues().contains(i)) picked.add(interestList.get(i));
        }
        interest.setInterest(TextUtils.join(SEPARATOR, picked));
        // Free-text other hobbies are saved apart from the dictionary picks.
        interest.setOtherHobby(fieldOther.getContent());
        interest.setSpecialty(textOf(fieldInterest));
        interest.setPerformExperience(textOf(fieldInterestDetail));
        showWaitDialog();
        HRApi.saveInterestInfo(interest, getToken(), getNewHandler(3, ResultBase.class));
    }

    private static String textOf(BMFieldParagraphView view) {
        // Reads the text of the inner EditText with id et_content inside the paragraph view.
        return ((EditText) view.findViewById(R.id.et_content)).getText().toString();
    }

    @Override
    protected void initContentView(View contentView) {
    }

    @Override
    protected void initData() {
        showWaitDialog();
        HRApi.getInterestInfo(getToken(), getNewHandler(1, ResultGetInterstInfo.class));
    }

    /**
     * 1 兴趣爱好，2 兴趣字典（进入编辑），3 保存结果（回到查看）
     */
    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
        if (requestCode == 1) {
            interest = (ResultGetInterstInfo) resultBase;
            // View mode shows the dictionary interests and the other hobbies as one string. The
            // other hobbies are appended with the separator only when the first part is non-empty:
            // "A、B" and "Swim" give "A、B、Swim", while "" and "Swim" give "Swim".
            String hobbies = HRUtil.getEditTextString(interest.getInterest());
            if (!TextUtils.isEmpty(interest.getOtherHobby())) {
                hobbies = hobbies.isEmpty() ? interest.getOtherHobby() : hobbies + SEPARATOR + interest.getOtherHobby();
            }
            txtInterest.setContentText(HRUtil.getTextString(hobbies));
            txtSpecialty.setText(HRUtil.getTextString(interest.getSpecialty()));
            txtPerformExperience.setText(HRUtil.getTextString(interest.getPerformExperience()));
            // Response 1 always ends in view mode, which is how a successful save leaves editing.
            layoutInfo.setVisibility(View.VISIBLE);
            layoutEdit.setVisibility(View.GONE);
            getTitleBar().getTvRightView().setText(R.string.team_group_detail_edit);
        } else if (requestCode == 2) {
            interestList = HRUtil.getDictList((ResultDict) resultBase);
            // Splits the stored string to find which dictionary entries to pre-tick. Stored names
            // that are not in the dictionary are simply not shown.
            List<String> current = Arrays.asList(HRUtil.getEditTextString(interest.getInterest()).split(SEPARATOR));
            List<RadioItem> items = new ArrayList<>();
            for (String name : interestList) {
                // The last argument is 1 when the name is among the current interests and 0
                // otherwise.
                items.add(new RadioItem(name, name, current.contains(name) ? 1 : 0));
            }
            fieldInterest2.setData(items);
            fieldOther.setContent(HRUtil.getEditTextString(interest.getOtherHobby()));
            ((EditText) fieldInterest.findViewById(R.id.et_content)).setText(HRUtil.getEditTextString(interest.getSpecialty()));
            ((EditText) fieldInterestDetail.findViewById(R.id.et_content)).setText(HRUtil.getEditTextString(interest.getPerformExperience()));
            layoutInfo.setVisibility(View.GONE);
            layoutEdit.setVisibility(View.VISIBLE);
            // The button now reads as save. The next press takes the save branch because
            // layoutEdit is visible.
            getTitleBar().getTvRightView().setText(R.string.btn_save);
        } else if (requestCode == 3) {
            toast(resultBase.getResponseMsg());
            // Reloads instead of reusing the edited object, so view mode shows what the server
            // returns.
            initData();
        }
    }
}
