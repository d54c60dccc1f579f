/*
 * Shows the user's address details read-only. initData sends the address request under request
 * code 1. onSuccessResponse keeps the parsed ResultGetAddressInfo and passes its list to setData,
 * which fills the bound cells. The right action-bar button opens EditAddressInfoFragment with that
 * same object, so editing is possible only after the load has succeeded.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.personinfo.ResultGetAddressInfo;
import cn.com.daltator.sfa.module.hr.personinfo.utils.HRUtil;
import cn.com.daltator.sfa.module.newbase.BaseFragment;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;

import java.util.List;

public class AddressInfoFragment extends BaseFragment<CommonActionBar> {

    @BindView(R.id.txt_address)
    BmCellTextView txtAddress;
    @BindView(R.id.txt_detail_address)
    BmCellTextView txtDetailAddress;
    @BindView(R.id.txt_cart_address)
    BmCellTextView txtCartAddress;

    @BindView(R.id.txt_tx_address)
    BmCellTextView txtTxAddress;
    @BindView(R.id.txt_tx_detail_address)
    BmCellTextView txtTxDetailAddress;

    @BindView(R.id.txt_hk_address)
    BmCellTextView txtHkAddress;
    @BindView(R.id.txt_hk_detail_address)
    BmCellTextView txtHkDetailAddress;
    @BindView(R.id.txt_jt_detail_address)
    BmCellTextView txtJtDetailAddress;
    @BindView(R.id.txt_jt_address)
    BmCellTextView txtJtAddress;

    /**
     * Stays null until a code-1 response arrives; the edit button checks it before opening the
     * editor.
     */
    private ResultGetAddressInfo addressInfo;

    public static Fragment newInstance() {
        return new AddressInfoFragment();
    }

    @Override
    protected void initTitleBarView(View view) {
        super.initTitleBarView(view);
        // The cast relies on the title bar being the CommonActionBar given as this fragment's type
        // argument.
        CommonActionBar actionBar = (CommonActionBar) view;
        actionBar.getTvRightView().setText(R.string.team_group_detail_edit);
        actionBar.getTvRightView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActionBarBtnRightClick() {
        // A tap before the data has loaded does nothing.
        if (addressInfo != null) {
            pushFragment(EditAddressInfoFragment.newInstance(addressInfo));
        }
    }

    @Override
    protected void initContentView(View view) {
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.txt_address);
    }

    @Override
    public void onSuccessResponse(int requestCode, String result, ResultBase resultBase) {
        // Only code 1 is handled, the code that initData gives its handler.
        if (requestCode == 1) {
            addressInfo = (ResultGetAddressInfo) resultBase;
            setData(addressInfo.getAddressInfo());
        }
    }

    /**
     * Each bean's getAddressType selects which pair of cells it fills; types other than 1 to 4 are
     * skipped. If two beans share a type, the later one overwrites the earlier. Cells with no
     * matching bean keep their layout text. Only type 1 also fills the car-wait cell. Every value
     * passes through HRUtil.getTextString before display.
     */
    private void setData(List<ResultGetAddressInfo.AddressInfoBean> list) {
        for (ResultGetAddressInfo.AddressInfoBean infoBean : list) {
            switch (infoBean.getAddressType()) {
                case 1:
                    txtAddress.setContentText(HRUtil.getTextString(infoBean.toString()));
                    txtDetailAddress.setContentText(HRUtil.getTextString(infoBean.getAddress()));
                    txtCartAddress.setContentText(HRUtil.getTextString(infoBean.getCarWait()));
                    break;
                case 2:
                    txtJtAddress.setContentText(HRUtil.getTextString(infoBean.toString()));
                    txtJtDetailAddress.setContentText(HRUtil.getTextString(infoBean.getAddress()));
                    break;
                case 3:
                    txtTxAddress.setContentText(HRUtil.getTextString(infoBean.toString()));
                    txtTxDetailAddress.setContentText(HRUtil.getTextString(infoBean.getAddress()));
                    break;
                case 4:
                    txtHkAddress.setContentText(HRUtil.getTextString(infoBean.toString()));
                    txtHkDetailAddress.setContentText(HRUtil.getTextString(infoBean.getAddress()));
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // The wait dialog is shown before the request is sent.
        showWaitDialog();
        // The handler carries code 1 and the result class, so the reply is parsed as
        // ResultGetAddressInfo and reaches onSuccessResponse with that code.
        HRApi.getAddressInfo(getToken(), getNewHandler(1, ResultGetAddressInfo.class));
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must hold every cell id bound by the fields above.
        return R.layout.fragment_address;
    }
}
