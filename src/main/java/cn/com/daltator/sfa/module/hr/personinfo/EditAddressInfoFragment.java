/*
 * Edits four address records of one person, each a region picked from a popup plus a free-text
 * detail line, with an extra car-wait text kept on the first record, and posts the whole list back
 * to the HR service. The list arrives in the fragment arguments and is shown in initData. Region
 * picks change it in place, and it gets its detail texts only when the user confirms the save. The
 * save uses request code 1, which onSuccessResponse checks before showing the server message and
 * leaving. Every editing path needs at least four entries and maps index 0 to 3 to the fields in a
 * fixed order.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.dialog.CommonAlertDialog;
import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.address.Area;
import cn.com.daltator.sfa.api.model.personinfo.ResultGetAddressInfo;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;
import cn.com.daltator.sfa.ui.selectordialog.AddressSelectSAPPopWindow;
import cn.com.daltator.sfa.utils.PublicUtil;

import com.daltator.lib_sdk.utils.KeyBoardUtil;

import java.util.List;

public class EditAddressInfoFragment extends BaseFragment<CommonActionBar> implements BMFieldArrow1View.FieldArrowListener {

    private static final String EXTRA_ADDRESS_INFO = "EXTRA_ADDRESS_INFO";

    @BindView(R.id.field_address)
    BMFieldArrow1View fieldAddress;
    @BindView(R.id.field_detail_address)
    BMFieldText1View fieldDetailAddress;
    @BindView(R.id.field_cart_address)
    BMFieldText1View fieldCartAddress;
    @BindView(R.id.field_jt_address)
    BMFieldArrow1View fieldJtAddress;
    @BindView(R.id.field_jt_detail_address)
    BMFieldText1View fieldJtDetailAddress;
    @BindView(R.id.field_tx_address)
    BMFieldArrow1View fieldTxAddress;
    @BindView(R.id.field_tx_detail_address)
    BMFieldText1View fieldTxDetailAddress;
    @BindView(R.id.field_hk_address)
    BMFieldArrow1View fieldHkAddress;
    @BindView(R.id.field_hk_detail_address)
    BMFieldText1View fieldHkDetailAddress;
    /**
     * Shared mutable state: region picks edit these same bean entries, and saveInfo sends them. It
     * is null when the arguments carried no result.
     */
    private List<ResultGetAddressInfo.AddressInfoBean> addressInfos;

    /**
     * The result travels through the Bundle as a Serializable, so ResultGetAddressInfo must stay
     * serializable.
     */
    public static Fragment newInstance(ResultGetAddressInfo addressInfo) {
        EditAddressInfoFragment fragment = new EditAddressInfoFragment();
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_ADDRESS_INFO, addressInfo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void onGetArguments() {
        super.onGetArguments();
        ResultGetAddressInfo addressInfo = (ResultGetAddressInfo) getArguments().getSerializable(EXTRA_ADDRESS_INFO);
        // A missing argument leaves addressInfos null, so initData shows nothing and both save and
        // region picking do nothing.
        if(addressInfo != null){
            addressInfos = addressInfo.getAddressInfo();
        }
    }

    @Override
    protected void initTitleBarView(View view) {
        super.initTitleBarView(view);
        ((CommonActionBar)view).getTvRightView().setText(R.string.btn_save);
        ((CommonActionBar)view).getTvRightView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActionBarBtnRightClick() {
        // Hides the soft keyboard from the title bar before the save check and its dialog appear.
        KeyBoardUtil.hideKeyboard(getTitleBar());
        saveInfo();
    }

    @Override
    public void onClickRight(View view) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_edit_address;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.txt_address);
    }

    @Override
    protected void initContentView(View contentView) {
        // The four region rows share this fragment as their listener, and onClickLayout tells them
        // apart by identity.
        fieldAddress.setListener(this);
        fieldJtAddress.setListener(this);
        fieldTxAddress.setListener(this);
        fieldHkAddress.setListener(this);
    }

    @Override
    protected void initData() {
        // With fewer than four entries every field stays empty instead of get throwing. Region
        // rows show each bean's toString, and detail rows show its address text.
        if(addressInfos != null && addressInfos.size() >= 4){
            fieldAddress.setContent(addressInfos.get(0).toString());
            fieldJtAddress.setContent(addressInfos.get(1).toString());
            fieldTxAddress.setContent(addressInfos.get(2).toString());
            fieldHkAddress.setContent(addressInfos.get(3).toString());

            fieldDetailAddress.setContent(HRUtil.getEditTextString(addressInfos.get(0).getAddress()));
            fieldJtDetailAddress.setContent(HRUtil.getEditTextString(addressInfos.get(1).getAddress()));
            fieldTxDetailAddress.setContent(HRUtil.getEditTextString(addressInfos.get(2).getAddress()));
            fieldHkDetailAddress.setContent(HRUtil.getEditTextString(addressInfos.get(3).getAddress()));

            // Only entry 0 carries the car-wait value, which is shown in its own text field.
            fieldCartAddress.setContent(HRUtil.getEditTextString(addressInfos.get(0).getCarWait()));
        }
    }

    /**
     * 所属地址 家庭地址 通讯地址 户口所在地
     * */
    private void saveInfo(){
        // Without four entries there is nothing to map the form onto, so the save does nothing.
        if(addressInfos == null || addressInfos.size() < 4){
            return;
        }

        // All nine field contents, the region and detail rows plus car wait, go to
        // HRUtil.isEmptys. When it reports them empty, the user gets a toast and no request is
        // sent.
        if(HRUtil.isEmptys(fieldAddress.getContent(), fieldDetailAddress.getContent(),fieldCartAddress.getContent(),
                fieldJtAddress.getContent(), fieldJtDetailAddress.getContent(),
                fieldTxAddress.getContent(), fieldTxDetailAddress.getContent(),
                fieldHkAddress.getContent(), fieldHkDetailAddress.getContent())){
            toast(R.string.please_input_all_info);
            return;
        }

            // The request is sent only from this dialog. Only the button labelled btn_ok_space has
            // a listener; the other button closes the dialog without saving.
            new CommonAlertDialog.Builder(getActivity())
                .setMessage(R.string.save_info_tips)
                .setPositiveButton(R.string.btn_cancel_space, null)
                .setNegativeButton(R.string.btn_ok_space, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showWaitDialog();
                        // Detail texts are copied into the beans here, at confirm time, while the
                        // picker has already written the region codes. The list, now complete, is
                        // what gets posted.
                        addressInfos.get(0).setAddress(fieldDetailAddress.getContent());
                        addressInfos.get(0).setCarWait(fieldCartAddress.getContent());
                        addressInfos.get(1).setAddress(fieldJtDetailAddress.getContent());
                        addressInfos.get(2).setAddress(fieldTxDetailAddress.getContent());
                        addressInfos.get(3).setAddress(fieldHkDetailAddress.getContent());
                        // Request code 1 here must match the check in onSuccessResponse.
                        HRApi.saveOtherAddress(getToken(),addressInfos,getNewHandler(1,ResultBase.class));
                    }
                })
                .show();
    }

    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
        // Other request codes are ignored. On code 1 the server message is shown and the screen
        // closes.
        if(requestCode == 1){
            toast(resultBase.getResponseMsg());
            back();
        }
    }

    @Override
    public void onClickLayout(View v) {
        // Drops a click that PublicUtil.isFastDoubleClick flags within its 1000 ms window, so a
        // double tap does not open two pickers.
        if (PublicUtil.isFastDoubleClick(1000)) {
            return;
        }
        // Each field opens the picker on its own list entry, by index 0 to 3. Same four-entry
        // guard as saveInfo.
        if(addressInfos == null || addressInfos.size() < 4){
            return;
        }
        if(v == fieldAddress){
            showAddressSelectDialog(fieldAddress,addressInfos.get(0));
        }else if(v == fieldJtAddress){
            showAddressSelectDialog(fieldJtAddress,addressInfos.get(1));
        }else if(v == fieldTxAddress){
            showAddressSelectDialog(fieldTxAddress,addressInfos.get(2));
        }else if(v == fieldHkAddress){
            showAddressSelectDialog(fieldHkAddress,addressInfos.get(3));
        }
    }

    private void showAddressSelectDialog(final BMFieldArrow1View addressView, final ResultGetAddressInfo.AddressInfoBean infoBean){
        // The picker opens on the bean's current province, city and county codes, so it starts
        // from the saved region.
        AddressSelectSAPPopWindow addressSelectDialog = AddressSelectSAPPopWindow.newInstance(
                getActivity(),infoBean.getProvinceCode(),infoBean.getCityCode(),infoBean.getCountyCode());
                addressSelectDialog.setListener(new AddressSelectSAPPopWindow.IAddressSelectDialog() {
            @Override
            public void onSelect(Area provinceArea, Area cityArea, Area countryArea) {
                // The bean's old region is cleared before copying, so a level the picker returns
                // as null stays as clearAddress left it instead of keeping its old code. For
                // example, picking only a province drops the former city and county.
                infoBean.clearAddress();
                if(provinceArea != null){
                    infoBean.setProvinceCode(provinceArea.getDcode());
                    infoBean.setProvinceName(provinceArea.getDname());
                }
                if(cityArea != null){
                    infoBean.setCityCode(cityArea.getDcode());
                    infoBean.setCityName(cityArea.getDname());
                }
                if(countryArea != null){
                    infoBean.setCountyCode(countryArea.getDcode());
                    infoBean.setCountyName(countryArea.getDname());
                }
                // The bean is the list entry itself, so this change is what saveInfo later sends.
                // The row then shows the bean's toString.
                addressView.setContent(infoBean.toString());
            }
        });
        addressSelectDialog.show(addressView);
    }
}
