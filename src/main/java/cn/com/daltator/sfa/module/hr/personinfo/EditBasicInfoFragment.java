/*
 * Edits a person's base-info record taken from the fragment arguments and sends it back through
 * HRApi.saveBaseInfo. baseInfo is the single shared model. initData copies it into the form, each
 * picker (date dialog, dictionary selector, native-place popup) writes its choice straight back
 * into it, and saveInfo adds the two typed numbers before sending. Nation, politics and marriage
 * options come from HRApi.getDictInfo and are cached in three lists. onSuccessResponse tells the
 * replies apart by request codes 0 to 4.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.dialog.BMDatePickerDialog;
import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog;
import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.ResultDict;
import cn.com.daltator.sfa.api.model.address.Area;
import cn.com.daltator.sfa.api.model.personinfo.ResultGetBaseInfo;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;
import cn.com.daltator.sfa.ui.selectordialog.NativeSelectPopWindow;
import cn.com.daltator.sfa.ui.selectordialog.ShadowSingleOptionSelectDialog;
import cn.com.daltator.sfa.ui.selectordialog.SingleOptionSelectDialog;
import cn.com.daltator.sfa.utils.DateUtil;
import cn.com.daltator.sfa.utils.PublicUtil;

import com.daltator.lib_sdk.utils.KeyBoardUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 内容—基本信息
 */
public class EditBasicInfoFragment extends BaseFragment<CommonActionBar> implements BMFieldArrow1View.FieldArrowListener {

	/**
	 * Bundle key written by newInstance and read back by onGetArguments.
	 */
	private static final String EXTRA_BASE_INFO = "EXTRA_BASE_INFO";

	/**
	 * The record is edited in place by every handler. The arguments must be present and must hold
	 * a record, because later code dereferences it without a null check.
	 */
	private ResultGetBaseInfo baseInfo;

	@BindView(R.id.bctv_desc)
	TextView bctvDesc;

	@BindView(R.id.bctv_birthdate)
	BMFieldArrow1View bctvBirthdate;
	@BindView(R.id.bctv_height)
	BMFieldText1View bctvHeight;
	@BindView(R.id.bctv_nation)
	BMFieldArrow1View bctvNation;
	@BindView(R.id.bctv_native)
	BMFieldArrow1View bctvNative;
	@BindView(R.id.bctv_politics)
	BMFieldArrow1View bctvPolitics;
	@BindView(R.id.bctv_marriage)
	BMFieldArrow1View bctvMarriage;
	@BindView(R.id.bctv_children_num)
	BMFieldText1View bctvChildrenNum;

	/**
	 * Built on first use by showDatePickerDialog and reused afterwards, so its listener and
	 * maximum date are set only once.
	 */
	private BMDatePickerDialog datePicker;
	/**
	 * Each option list stays null until its dictionary reply arrives. While a list is null, a tap
	 * on its field fetches it; once set, the list is reused.
	 */
	private List<String> nationList;           //民族列表
	private List<String> politicsList;           //政治面貌列表
	private List<String> marriageList;           //婚姻状况列表

	public static Fragment newInstance(ResultGetBaseInfo baseInfo) {
		EditBasicInfoFragment fragment = new EditBasicInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_BASE_INFO, baseInfo);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void onGetArguments() {
		super.onGetArguments();
		baseInfo = (ResultGetBaseInfo) getArguments().getSerializable(EXTRA_BASE_INFO);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_edit_base_info;
	}

	@Override
	protected String getTitleString() {
		return getString(R.string.txt_base_info);
	}

	@Override
	protected void initTitleBarView(View titleBarView) {
		super.initTitleBarView(titleBarView);
		CommonActionBar mActionBar = (CommonActionBar) titleBarView;
		mActionBar.getTvRightView().setVisibility(View.VISIBLE);
		mActionBar.getTvRightView().setText(R.string.btn_save);
	}

	@Override
	protected void onActionBarBtnRightClick() {
		super.onActionBarBtnRightClick();
		KeyBoardUtil.hideKeyboard(getTitleBar());
        saveInfo();
	}

	private void saveInfo() {
		// Without an inner record nothing is saved. initContentView also skips wiring the pickers
		// in that case.
		if(null == baseInfo.getBaseInfo()) {
			return;
		}

		// Height, nation, native place, politics and marriage must be filled. Birth date and
		// number of children are not checked here.
		if(HRUtil.isEmptys(bctvHeight.getContent(),
				bctvNation.getContent(),
				bctvNative.getContent(),
				bctvPolitics.getContent(),
				bctvMarriage.getContent())) {
			toast(R.string.please_input_all_info);
			return;
		}

		// Only the two typed numbers are copied from views here, because picked values were
		// already written by their dialogs. Both are set before the user confirms, so they stay
		// changed in the record even if the dialog is cancelled.
		baseInfo.getBaseInfo().setHeight(HRUtil.getEditStringNumber(bctvHeight.getContent()));
		baseInfo.getBaseInfo().setChildrenNum(HRUtil.getEditStringNumber(bctvChildrenNum.getContent()));

		CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this.getActivity());
		builder.setMessage(R.string.save_info_tips);
		// The positive button carries the cancel label and has no listener. The negative button
		// carries the ok label and is the one that sends the record.
		builder.setPositiveButton(R.string.btn_cancel_space, null);
		builder.setNegativeButton(R.string.btn_ok_space, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showWaitDialog();
				// Request code 4 routes the reply to onSuccessResponse, which shows the server
				// message and leaves the screen via back().
				HRApi.saveBaseInfo(baseInfo.getBaseInfo(), getToken(), getNewHandler(4, ResultBase.class));
			}
		});
		builder.show();
	}

	@Override
	protected void initContentView(View contentView) {
		if(null == baseInfo.getBaseInfo()) {
			return;
		}

		bctvHeight.setInputType(InputType.TYPE_CLASS_NUMBER);
		bctvChildrenNum.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Taps on the five arrow fields reach onClickLayout through this listener. The listeners
		// are registered only when the record exists, so no picker can open on a null record.
		bctvBirthdate.setListener(this);
		bctvNation.setListener(this);
		bctvNative.setListener(this);
		bctvPolitics.setListener(this);
		bctvMarriage.setListener(this);
	}

	@Override
	protected void initData() {
		if(null == baseInfo.getBaseInfo()) {
			return;
		}

		// The remark line is made visible only when non-empty; otherwise bctvDesc keeps its
		// visibility from the layout.
		if(!TextUtils.isEmpty(baseInfo.getRemarks())) {
			bctvDesc.setText(baseInfo.getRemarks());
			bctvDesc.setVisibility(View.VISIBLE);
		}

		bctvBirthdate.setContent(HRUtil.getEditTimeString(baseInfo.getBaseInfo().getActualBirthDate()));
		bctvHeight.setContent(HRUtil.getEditNumberString(baseInfo.getBaseInfo().getHeight()));
		bctvNation.setContent(HRUtil.getEditTextString(baseInfo.getBaseInfo().getNation()));
		bctvNative.setContent(baseInfo.getBaseInfo().toNativeString());
		bctvPolitics.setContent(HRUtil.getEditTextString(baseInfo.getBaseInfo().getPoliticsStatus()));
		bctvMarriage.setContent(HRUtil.getEditTextString(baseInfo.getBaseInfo().getMarriage()));
		// Children count uses String.valueOf, so zero shows as "0". Height goes through
		// HRUtil.getEditNumberString instead.
		bctvChildrenNum.setContent(String.valueOf(baseInfo.getBaseInfo().getChildrenNum()));

		// Prefetches the nation options under request code 0, which only caches them. If this
		// reply arrives before the first nation tap, the selector opens without a fetch.
		HRApi.getDictInfo("MM_NATION", getNewHandler(0, ResultDict.class));
	}

	@Override
	public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
		// Code 0 only caches. Codes 1 to 3 are fetches from onClickLayout that cache and then open
		// the selector. Code 4 is the save reply. The casts rely on codes 0 to 3 having been
		// registered with ResultDict.
		switch (requestCode) {
			case 0:
			    nationList = HRUtil.getDictList((ResultDict) resultBase);
				break;
			case 1:
				nationList = HRUtil.getDictList((ResultDict) resultBase);
				showSelectView(bctvNation, nationList);
				break;
			case 2:
				politicsList = HRUtil.getDictList((ResultDict) resultBase);
				showSelectView(bctvPolitics, politicsList);
				break;
			case 3:
				marriageList = HRUtil.getDictList((ResultDict) resultBase);
				showSelectView(bctvMarriage, marriageList);
				break;
			case 4:
				toast(resultBase.getResponseMsg());
				back();
				break;
			default:
		}
	}

	private void showSelectView(final BMFieldArrow1View view, final List<String> list){
		if(null == list || list.isEmpty()) {
			toast("没有对应的选项");
			return;
		}

		// Preselects the current value. If that value is not in the list, index 1 is used when the
		// list has more than two entries, otherwise 0. For example, empty content with three
		// options starts at 1; with two options it starts at 0.
		int checkPos = list.indexOf(view.getContent());
        if(checkPos == -1) {
            checkPos = list.size() > 2 ? 1 : 0;
        }

		new ShadowSingleOptionSelectDialog(getActivity(), "", list,
				checkPos, new SingleOptionSelectDialog.OnButtonClickListener() {
			@Override
			public void onOKButtonClick(int position, String str) {
				view.setContent(str);
				// The field is matched by identity to choose the record setter. Any other view
				// would only change its displayed text.
				if(view == bctvNation) {
					baseInfo.getBaseInfo().setNation(str);
				} else if(view == bctvPolitics) {
					baseInfo.getBaseInfo().setPoliticsStatus(str);
				} else if(view == bctvMarriage) {
					baseInfo.getBaseInfo().setMarriage(str);
				}
			}

			@Override
			public void onCancelButtonClick() {

			}
		}).show();
	}

	//显示出生日期日历选择框
	public void showDatePickerDialog() {
		// Starts from the saved birth date when it is positive, otherwise from the current date.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		if(baseInfo.getBaseInfo().getActualBirthDate() > 0) {
			calendar.setTimeInMillis(baseInfo.getBaseInfo().getActualBirthDate());
		}

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// The first call builds the dialog with the latest selectable date set to that moment.
		// Later calls only reset the shown date and reopen it, and a call while it is already
		// showing does nothing.
		if (datePicker == null) {
        	datePicker = new BMDatePickerDialog(getActivity(),
                    DatePickerDialog.THEME_HOLO_LIGHT, mDateSetListener, year, month,	day);
			datePicker.getDatePicker().setMaxDate(Calendar.getInstance(Locale.CHINA).getTimeInMillis());
			// Blocking descendant focus keeps the picker's inner fields from taking focus, so the
			// date can't be typed into them.
			datePicker.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            datePicker.show();
        } else if (!datePicker.isShowing()) {
            datePicker.updateDate(year, month, day);
			datePicker.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            datePicker.show();
        }
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The same millisecond value feeds both the label and the record, so the next
            // showDatePickerDialog opens on this date.
            long actualBirthDate = DateUtil.getTimeByYMD(year, month, dayOfMonth);
			bctvBirthdate.setContent(DateUtil.getTime(actualBirthDate));
			baseInfo.getBaseInfo().setActualBirthDate(actualBirthDate);
        }
    };

	public void showNativeDialog() {
        NativeSelectPopWindow nativeSelectPopWindow = NativeSelectPopWindow.newInstance(getActivity(),
                baseInfo.getBaseInfo().getNativeProvinceCode(), baseInfo.getBaseInfo().getNativeCityCode());
        nativeSelectPopWindow.setNativeSelectListener(new NativeSelectPopWindow.IAddressSelectDialog() {
            @Override
            public void onSelect(Area province, Area city) {
                // The popup is built anew on each call and preselected with the saved codes. A
                // null province or city leaves the saved code and name unchanged, and the label is
                // rebuilt from the record either way.
                if (province != null) {
                    baseInfo.getBaseInfo().setNativeProvinceCode(province.getDcode());
                    baseInfo.getBaseInfo().setNativeProvinceName(province.getDname());
                }
                if (city != null) {
                    baseInfo.getBaseInfo().setNativeCityCode(city.getDcode());
                    baseInfo.getBaseInfo().setNativeCityName(city.getDname());
                }
				bctvNative.setContent(baseInfo.getBaseInfo().toNativeString());
            }
        });
        nativeSelectPopWindow.show(bctvNative);
    }

	@Override
	public void onClickLayout(View v) {
		// A tap that PublicUtil.isFastDoubleClick(1000) flags as a repeat is dropped, so a quick
		// second tap opens no second dialog and starts no second fetch.
		if (PublicUtil.isFastDoubleClick(1000)) {
			return;
		}
		if(v == bctvBirthdate) {
			showDatePickerDialog();
		} else if(v == bctvNation) {
			// Each dictionary field opens from its cached list. While the list is null, the tap
			// shows the wait dialog and fetches under its own code (1 nation, 2 politics, 3
			// marriage), and onSuccessResponse opens the selector once the reply arrives.
			if(null == nationList) {
				showWaitDialog();
				HRApi.getDictInfo("MM_NATION", getNewHandler(1, ResultDict.class));
			} else {
				showSelectView(bctvNation, nationList);
			}
		} else if(v == bctvNative) {
        	showNativeDialog();
		} else if(v == bctvPolitics) {
			if(null == politicsList) {
				showWaitDialog();
				HRApi.getDictInfo("HR_EMP_PARTY", getNewHandler(2, ResultDict.class));
			} else {
				showSelectView(bctvPolitics, politicsList);
			}
		} else if(v == bctvMarriage) {
			if(null == marriageList) {
				showWaitDialog();
				HRApi.getDictInfo("HR_PERSONEL_MARRIAGE_TYPE", getNewHandler(3, ResultDict.class));
			} else {
				showSelectView(bctvMarriage, marriageList);
			}
		}
	}

	@Override
	public void onClickRight(View v) {

	}
}
