/*
 * Runs a two-level province and city picker using the same loading pattern, with its own layout
 * and DeliveryApi calls made inline. initData requests the top level with null parameters. If a
 * preset province id is set, it then requests that province's cities with the literal type "city".
 * Each non-empty result is appended to initAreasInNativeS before setInitData maps the preset ids
 * to indexes for the base dialog. Later taps fetch the tapped item's children, keyed by
 * curListPos, and any failure callback toasts and dismisses the dialog without logging.
 */
package cn.com.daltator.sfa.ui.selectordialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.IItem;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.JdAddressSelectPopDialog;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.angel.DeliveryApi;
import cn.com.daltator.sfa.api.model.address.Area;
import cn.com.daltator.sfa.api.model.address.ResultArea;
import cn.com.daltator.sfa.module.newbase.IHttpResponse;
import cn.com.daltator.sfa.utils.HttpResponseHandlerHelper;
import cn.com.daltator.sfa.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 配送地址选择
 */

public class NativeSelectPopWindow extends JdAddressSelectPopDialog implements IHttpResponse {

    /**
     * Distinct codes let onSuccessResponse tell the init steps from the two kinds of click.
     */
    private static final int REQUEST_CODE_GET_REGION_INIT_CITY = 1910;
    private static final int REQUEST_CODE_GET_REGION_INIT_PROVINCE = 1911;
    private static final int REQUEST_CODE_GET_REGION_SELECTED = 1638;
    private static final int REQUEST_CODE_GET_REGION_CHOOSE = 1365;

    /**
     * Only stores the preset ids and the activity used by every request handler; loading waits for
     * initData.
     */
    public static NativeSelectPopWindow newInstance(Activity activity,
                                                    String initProvinceId,
                                                    String initCityId) {
        NativeSelectPopWindow dialog = new NativeSelectPopWindow(activity);
        dialog.initProvinceId = initProvinceId;
        dialog.initCityId = initCityId;
        dialog.activity = activity;
        return dialog;
    }

    /**
     * May stay null, in which case finishing a selection only dismisses the dialog.
     */
    private IAddressSelectDialog mNativeSelectListener;

    private String initProvinceId;
    private String initCityId;

    private Activity activity;

    /**
     * At most two lists, province then city, so index i matches level i in setInitData.
     */
    private List<List<Area>> initAreasInNativeS;

    private NativeSelectPopWindow(Context context) {
        super(context);
    }

    /**
     * Overrides the base dialog's layout for this picker.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_jd_native_select;
    }

    @Override
    protected void initData() {
        // A new list per initData keeps the level indexes aligned with freshly loaded data.
        initAreasInNativeS = new ArrayList<>();

        // A null dcode and a null type ask for the top level, the provinces.
        DeliveryApi.getRegionSelect(
                null,
                null,
                HttpResponseHandlerHelper.getHandler(
                        activity,
                        REQUEST_CODE_GET_REGION_INIT_PROVINCE,
                        ResultArea.class,
                        this,
                        this));
    }

    /**
     * It matches each loaded level's preset id against item dcodes, records the index or -1, and
     * stops at the first -1. For example, with a province match at index 5 and a city list that
     * lacks the city id, selectedIds becomes [5, -1].
     */
    private void setInitData() {
        int listSize = initAreasInNativeS.size();
        List<Integer> selectedIds = new ArrayList<>();
        outer:
        for (int i = 0; i < listSize; i ++) {
            List<Area> areaList = initAreasInNativeS.get(i);
            // Any level past the second keeps a null id and so records -1.
            String selectedId = null;
            if (i == 0) {
                selectedId = initProvinceId;
            } else if (i == 1) {
                selectedId = initCityId;
            }
            int listSize2 = areaList.size();
            int selectedPs2 = -1;
            for (int j = 0; j < listSize2; j ++) {
                Area area = areaList.get(j);
                // Null items, or items with a null dcode, are logged and never match.
                if (area != null && area.getDcode() != null) {
                    if (area.getDcode().equals(selectedId)) {
                        selectedPs2 = j;
                        break;
                    }
                } else {
                    LogUtils.e("获取的地址列表数据项为空：" + "i=" + i
                            + ", selectedId=" + selectedId
                            + ", j=" + j);
                }
            }
            // The -1 is stored before breaking, so the index list ends at the first unmatched
            // level.
            selectedIds.add(selectedPs2);
            if (selectedPs2 == -1) {
                break outer;
            }
        }
        // Passes every loaded list to the base class overload, even when fewer indexes were found.
        setInitData(initAreasInNativeS, selectedIds);
    }

    @Override
    public void onSuccessResponse(int requestCode, String requestId, ResultBase result) {
        switch (requestCode) {
            case REQUEST_CODE_GET_REGION_INIT_PROVINCE :
                ResultArea provinces = (ResultArea) result;
                // No provinces means nothing to show, so the dialog fails and closes.
                if (provinces.getLists() == null || provinces.getLists().size() <= 0) {
                    LogUtils.e("初始化获取省列表为空");
                    initFail();
                    break;
                }
                initAreasInNativeS.add(provinces.getLists());
                // The city request sends "city" literally rather than the province's child type;
                // with no preset province only one level is loaded.
                if (!TextUtils.isEmpty(initProvinceId)) {
                    DeliveryApi.getRegionSelect(
                            initProvinceId,
                            "city",
                            HttpResponseHandlerHelper.getHandler(
                                    activity,
                                    REQUEST_CODE_GET_REGION_INIT_CITY,
                                    ResultArea.class,
                                    this,
                                    this));
                } else {
                    setInitData();
                }
                break;
            // The city level is the last one, so an empty result still ends the chain and shows
            // the provinces.
            case REQUEST_CODE_GET_REGION_INIT_CITY :
                ResultArea cities = (ResultArea) result;
                // 可能出现空数据的情况
                if (cities.getLists() != null && cities.getLists().size() > 0) {
                    initAreasInNativeS.add(cities.getLists());
                }
                setInitData();
                break;
            // The children go to the list at curListPos, which holds the position from the most
            // recent click.
            case REQUEST_CODE_GET_REGION_CHOOSE :
                ResultArea chooseResultao = (ResultArea) result;
                sv.addChoose(curListPos, chooseResultao.getLists());
                break;
            case REQUEST_CODE_GET_REGION_SELECTED :
                ResultArea selectedResultAo = (ResultArea) result;
                sv.addSelected(curListPos, selectedResultAo.getLists());
                break;
        }
    }

    /**
     * Unlike the failure callbacks below, it shows a fixed message.
     */
    private void initFail() {
        ViewUtil.toast("初始化地址错误");
        dismiss();
    }

    /**
     * Each error path toasts its own message and closes the dialog, so one failed request ends the
     * picker.
     */
    @Override
    public void onSuccessException(int requestCode, Throwable e) {
        ViewUtil.toastBusy();
        dismiss();
    }

    @Override
    public void onFailureResponse(int requestCode, Throwable e) {
        ViewUtil.toastOvertime();
        dismiss();
    }

    @Override
    public void onErrorResponse(int requestCode, ResultBase result) {
        ViewUtil.toastErrorData();
        dismiss();
    }

    /**
     * city is null when only a province was selected.
     */
    public interface IAddressSelectDialog {
        void onSelect(Area province, Area city);
    }

    public void setNativeSelectListener(IAddressSelectDialog mNativeSelectListener) {
        this.mNativeSelectListener = mNativeSelectListener;
    }

    @Override
    public void onSelectedFinish(List<IItem> selectedItemList) {
        // A null listener or an empty selection reports nothing, but the dialog still closes.
        if (mNativeSelectListener != null && selectedItemList != null && !selectedItemList.isEmpty()) {
            // The casts rely on every selected item being an Area.
            Area provinceItem = (Area) selectedItemList.get(0);
            Area cityItem = selectedItemList.size() > 1 ? (Area) selectedItemList.get(1) : null;
            mNativeSelectListener.onSelect(provinceItem, cityItem);
        }
        dismiss();
    }

    /**
     * Written by both click handlers and read when their responses arrive.
     */
    private int curListPos;

    /**
     * Unlike the SAP picker, the child type is sent even when the item's type is null.
     */
    @Override
    public void onClickChooseItem(int listPos, IItem item) {
        // Items that are not Area instances are ignored, and curListPos is left as it was.
        if (item instanceof Area) {
            Area parentArea = (Area) item;
            this.curListPos = listPos;
            DeliveryApi.getRegionSelect(
                    parentArea.getDcode(),
                    parentArea.getChildType(),
                    HttpResponseHandlerHelper.getHandler(
                            activity,
                            REQUEST_CODE_GET_REGION_CHOOSE,
                            ResultArea.class,
                            this,
                            this));
        }
    }

    @Override
    public void onClickSelectedItem(int listPos, IItem item) {
        // Same request as onClickChooseItem; only the request code differs, which sends the result
        // to sv.addSelected.
        if (item instanceof Area) {
            Area parentArea = (Area) item;
            this.curListPos = listPos;
            DeliveryApi.getRegionSelect(
                    parentArea.getDcode(),
                    parentArea.getChildType(),
                    HttpResponseHandlerHelper.getHandler(
                            activity,
                            REQUEST_CODE_GET_REGION_SELECTED,
                            ResultArea.class,
                            this,
                            this));
        }
    }

}
