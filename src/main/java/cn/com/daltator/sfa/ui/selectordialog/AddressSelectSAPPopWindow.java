/*
 * Runs a cascading province, city and county picker whose lists are loaded over HTTP. initData
 * asks for the top level first. While the preset id for the level just loaded is non-empty, it
 * chains a request for that level's children and appends each non-empty result to
 * initAreasInAddress. When the chain stops, setInitData turns each preset id into a list index and
 * hands the lists and indexes to the base dialog. Later taps fetch the tapped item's children,
 * with curListPos recording the list that the response belongs to. Every response arrives through
 * the IHttpResponse methods keyed by request code, and every failure callback toasts and dismisses
 * the dialog.
 */
package cn.com.daltator.sfa.ui.selectordialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.IItem;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.JdAddressSelectPopDialog;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.address.Area;
import cn.com.daltator.sfa.api.model.address.ResultArea;
import cn.com.daltator.sfa.module.newbase.IHttpResponse;
import cn.com.daltator.sfa.utils.HttpResponseHandlerHelper;
import cn.com.daltator.sfa.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 地址选择 sap
 */

public class AddressSelectSAPPopWindow extends JdAddressSelectPopDialog implements IHttpResponse {

    /**
     * Request codes tell onSuccessResponse which step a response answers, so they must stay
     * distinct within this class.
     */
    private static final int REQUEST_CODE_GET_REGION_INIT_COUNTRY = 1909;
    private static final int REQUEST_CODE_GET_REGION_INIT_CITY = 1910;
    private static final int REQUEST_CODE_GET_REGION_INIT_PROVINCE = 1911;
    private static final int REQUEST_CODE_GET_REGION_SELECTED = 1638;
    private static final int REQUEST_CODE_GET_REGION_CHOOSE = 1365;

    /**
     * Only stores the preset ids and the activity; the activity is passed to every request
     * handler, and nothing is loaded until initData runs.
     */
    public static AddressSelectSAPPopWindow newInstance(Activity activity,
                                                        String initProvinceId,
                                                        String initCityId,
                                                        String initCountyId) {
        AddressSelectSAPPopWindow dialog = new AddressSelectSAPPopWindow(activity);
        dialog.initProvinceId = initProvinceId;
        dialog.initCityId = initCityId;
        dialog.initCountyId = initCountyId;
        dialog.activity = activity;
        return dialog;
    }

    /**
     * May stay null, in which case finishing a selection only dismisses the dialog.
     */
    private IAddressSelectDialog mAListener;

    private String initProvinceId;
    private String initCityId;
    private String initCountyId;

    private Activity activity;

    /**
     * One list per level in order province, city, county, appended only by the init chain, so
     * index i of this list is level i in setInitData.
     */
    private List<List<Area>> initAreasInAddress;

    private AddressSelectSAPPopWindow(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        // A fresh list on each initData keeps old levels from shifting the level indexes.
        initAreasInAddress = new ArrayList<>();
        // A new Area has null dcode and null type, so callApiInAddS sends null for both and the
        // top level, the provinces, is returned.
        callApiInAddS(new Area(), REQUEST_CODE_GET_REGION_INIT_PROVINCE);
    }

    /**
     * For each loaded level it searches for the item whose dcode equals that level's preset id and
     * records its index, or -1 if there is none. For example, with provinces and cities loaded, a
     * province match at index 3 and no city match, selectedIds becomes [3, -1].
     */
    private void setInitData() {
        int listSize = initAreasInAddress.size();
        List<Integer> selectedIds = new ArrayList<>();
        outer:
        for (int i = 0; i < listSize; i ++) {
            List<Area> areaList = initAreasInAddress.get(i);
            // A level past the third keeps a null id; equals(null) is false, so it would record
            // -1.
            String selectedId = null;
            if (i == 0) {
                selectedId = initProvinceId;
            } else if (i == 1) {
                selectedId = initCityId;
            } else if (i == 2) {
                selectedId = initCountyId;
            }
            int listSize2 = areaList.size();
            int selectedPs2 = -1;
            for (int j = 0; j < listSize2; j ++) {
                Area area = areaList.get(j);
                // Null items, or items with a null dcode, are logged and can never match.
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
            // The -1 is added before breaking, so the index list ends at the first level with no
            // match, and deeper levels get no index even though their lists are still passed.
            selectedIds.add(selectedPs2);
            if (selectedPs2 == -1) {
                break outer;
            }
        }
        // Calls the base class overload with all loaded lists, which may be more than the indexes.
        setInitData(initAreasInAddress, selectedIds);
    }

    @Override
    public void onSuccessResponse(int requestCode, String requestId, ResultBase result) {
        switch (requestCode) {
            case REQUEST_CODE_GET_REGION_INIT_PROVINCE:
                ResultArea provinces = (ResultArea) result;
                // Without provinces nothing can be shown, so the dialog reports failure and
                // closes.
                if (provinces.getLists() == null || provinces.getLists().size() <= 0) {
                    LogUtils.e("初始化获取省列表为空");
                    initFail();
                    break;
                }
                initAreasInAddress.add(provinces.getLists());
                // With no preset province the chain stops after one level and only the province
                // list is shown.
                if (!TextUtils.isEmpty(initProvinceId)) {
                    Area cityRequest = new Area();
                    cityRequest.setDcode(initProvinceId);
                    // A non-null type makes callApiInAddS send the province's getChildType()
                    // instead of null.
                    cityRequest.setType("province");
                    callApiInAddS(cityRequest, REQUEST_CODE_GET_REGION_INIT_CITY);
                } else {
                    setInitData();
                }
                break;
            case REQUEST_CODE_GET_REGION_INIT_CITY:
                ResultArea cities = (ResultArea) result;
                // An empty city list stops the chain, and only the province level is shown.
                if (cities.getLists() == null || cities.getLists().size() <= 0) {
                    // 可能出现空数据的情况
                    setInitData();
                    break;
                }
                initAreasInAddress.add(cities.getLists());
                // An empty preset city ends the chain with two levels.
                if (!TextUtils.isEmpty(initCityId)) {
                    Area countryRequest = new Area();
                    countryRequest.setDcode(initCityId);
                    countryRequest.setType("city");
                    callApiInAddS(countryRequest, REQUEST_CODE_GET_REGION_INIT_COUNTRY);
                } else {
                    setInitData();
                }
                break;
            case REQUEST_CODE_GET_REGION_INIT_COUNTRY:
                // The county level is the last one, so even an empty result ends the chain and the
                // levels already loaded are shown.
                ResultArea countries = (ResultArea) result;
                // 可能出现空数据的情况
                if (countries.getLists() != null && countries.getLists().size() > 0) {
                    initAreasInAddress.add(countries.getLists());
                }
                setInitData();
                break;
            // curListPos holds the position from the latest click, and the fetched children are
            // attached to that list.
            case REQUEST_CODE_GET_REGION_CHOOSE:
                ResultArea chooseResultao = (ResultArea) result;
                sv.addChoose(curListPos, chooseResultao.getLists());
                break;
            case REQUEST_CODE_GET_REGION_SELECTED:
                ResultArea selectedResultAo = (ResultArea) result;
                sv.addSelected(curListPos, selectedResultAo.getLists());
                break;

        }

    }

    /**
     * Logs curListPos, which is still 0 during initialization because no click has set it yet.
     */
    private void initFail() {
        ViewUtil.toast("初始化地址错误");
        LogUtils.e("addressSelectSAPPopWindow initFail" + curListPos);
        dismiss();
    }

    /**
     * Every error path toasts its own message and closes the dialog, so a single failed request
     * ends the whole picker.
     */
    @Override
    public void onSuccessException(int requestCode, Throwable e) {
        ViewUtil.toastBusy();
        LogUtils.e("addressSelectSAPPopWindow onSuccessException " + e.toString());
        dismiss();
    }

    @Override
    public void onFailureResponse(int requestCode, Throwable e) {
        ViewUtil.toastOvertime();
        LogUtils.e("addressSelectSAPPopWindow onFailureResponse" + requestCode);
        dismiss();
    }

    @Override
    public void onErrorResponse(int requestCode, ResultBase result) {
        ViewUtil.toastErrorData();
        LogUtils.e("addressSelectSAPPopWindow onErrorResponse = " + requestCode);
        dismiss();
    }

    /**
     * city and country are null when the finished selection has fewer than two or three levels.
     */
    public interface IAddressSelectDialog {
        void onSelect(Area province, Area city, Area country);
    }

    public void setListener(IAddressSelectDialog mAListener) {
        this.mAListener = mAListener;
    }

    @Override
    public void onSelectedFinish(List<IItem> selectedItemList) {
        // A null listener or an empty selection reports nothing, but the dialog still closes.
        if (mAListener != null && selectedItemList != null && !selectedItemList.isEmpty()) {
            // The casts rely on every selected item being an Area.
            Area provinceItem = (Area) selectedItemList.get(0);
            Area cityItem = selectedItemList.size() > 1 ? (Area) selectedItemList.get(1) : null;
            Area countyItem = selectedItemList.size() > 2 ? (Area) selectedItemList.get(2) : null;
            mAListener.onSelect(provinceItem, cityItem, countyItem);
        }
        dismiss();
    }

    /**
     * Written by both click handlers and read when their responses arrive.
     */
    private int curListPos;

    /**
     * Both click handlers fetch the tapped item's children; they differ only in request code,
     * which decides whether the result goes to sv.addChoose or sv.addSelected.
     */
    @Override
    public void onClickChooseItem(int listPos, IItem item) {
        // Items that are not Area instances are ignored, and curListPos is left unchanged.
        if (item instanceof Area) {
            Area parentArea = (Area) item;
            this.curListPos = listPos;
            callApiInAddS(parentArea, REQUEST_CODE_GET_REGION_CHOOSE);
        }
    }

    @Override
    public void onClickSelectedItem(int listPos, IItem item) {
        if (item instanceof Area) {
            Area parentArea = (Area) item;
            this.curListPos = listPos;
            callApiInAddS(parentArea, REQUEST_CODE_GET_REGION_SELECTED);
        }
    }

    private void callApiInAddS(Area parentArea, int requestCode) {
        // With a null type the second parameter is null too; otherwise it is the item's child
        // type.
        String param = parentArea.getType() == null ? null
                : parentArea.getChildType();
        // dcode为null且type为null时，为查询最上级，此时为查询省
        HRApi.getRegionSelect(
                parentArea.getDcode(),
                param,
                HttpResponseHandlerHelper
                        .getHandler(activity,
                                requestCode,
                                ResultArea.class,
                                this,
                                this));
    }

}
