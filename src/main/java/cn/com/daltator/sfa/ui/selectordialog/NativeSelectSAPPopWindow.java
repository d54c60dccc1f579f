/*
 * Drives a two-level province and city picker by loading each list over HTTP as it is needed.
 * initData requests the province list, then the cities of the preset province when one is given,
 * collects them in initAreasInNative, and setInitData passes them to the parent dialog with the
 * preset positions. Later taps on an area store the tapped position in curListPos and request that
 * area's children; onSuccessResponse uses the request code to decide where the returned list goes.
 * Any failed or errored request closes the dialog, and finishing a selection reports the first two
 * picked areas to the listener.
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
import cn.com.daltator.sfa.api.http.angel.HRApi;
import cn.com.daltator.sfa.api.model.address.Area;
import cn.com.daltator.sfa.api.model.address.ResultArea;
import cn.com.daltator.sfa.module.newbase.IHttpResponse;
import cn.com.daltator.sfa.utils.HttpResponseHandlerHelper;
import cn.com.daltator.sfa.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeSelectSAPPopWindow extends JdAddressSelectPopDialog implements IHttpResponse {

    /**
     * One list per level, filled during start-up: index 0 holds the provinces and index 1, when a
     * preset province was given and the city request returned entries, holds that province's
     * cities.
     */
    private List<List<Area>> initAreasInNative;

    /**
     * Request codes handed to the HTTP handler and returned as responseId, so onSuccessResponse
     * can tell which request a response answers.
     */
    private static final int REQUEST_CODE_GET_REGION_SELECTED = 0x666;
    private static final int REQUEST_CODE_GET_REGION_CHOOSE = 0x555;
    private static final int REQUEST_CODE_GET_REGION_INIT_CITY = 0x776;
    private static final int REQUEST_CODE_GET_REGION_INIT_PROVINCE = 0x777;

    private String initProvinceId;
    private String initCityId;

    private IAddressSelectDialog mNativeListener;

    private Activity activity;

    /**
     * Private, so instances come from newInstance, which also stores the preset ids and the
     * activity.
     */
    private NativeSelectSAPPopWindow(Context context) {
        super(context);
    }

    public static NativeSelectSAPPopWindow newInstance(Activity activity, String initProvinceId, String initCityId) {
        NativeSelectSAPPopWindow nativeSelectSAPPopWindow = new NativeSelectSAPPopWindow(activity);
        nativeSelectSAPPopWindow.initProvinceId = initProvinceId;
        nativeSelectSAPPopWindow.initCityId = initCityId;
        // The activity is needed later by callApi to build the response handler.
        nativeSelectSAPPopWindow.activity = activity;
        return nativeSelectSAPPopWindow;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_jd_native_select;
    }

    @Override
    protected void initData() {
        // Start-up is a chain: the province request's response may start the city request, and the
        // last response in the chain calls setInitData.
        initAreasInNative = new ArrayList<>();
        callApi(new Area(), REQUEST_CODE_GET_REGION_INIT_PROVINCE);
    }

    /**
     * Turns each loaded level into the index of its preset id. For example, provinces with the
     * preset at index 3 and cities lacking the preset city give [3, -1]; with no preset province
     * only the province list is loaded, and when no entry matches it gives [-1].
     */
    private void setInitData() {
        int size = initAreasInNative.size();

        List<Integer> initPos = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Area> areas = initAreasInNative.get(i);
            String selectedId = null;
            // Only the first two levels have a preset id; any further level is searched with null
            // and so never matches.
            if (i == 0) {
                selectedId = initProvinceId;
            } else if (i == 1) {
                selectedId = initCityId;
            }

            int areaSize = areas.size();
            int pos = -1;
            for (int j = 0; j < areaSize; j++) {
                Area area = areas.get(j);
                // Entries without a code are logged and skipped, so they can never become the
                // preset position.
                if (area == null || area.getDcode() == null) {
                    LogUtils.e("获取的地址列表数据项为空：i=" + i + ", selectedId=" + selectedId + ", j=" + j);
                    continue;
                }
                if (area.getDcode().equals(selectedId)) {
                    pos = j;
                    break;
                }
            }
            initPos.add(pos);
            // A level without a match ends the list, so no position is recorded for the levels
            // below it.
            if (pos == -1) {
                break;
            }
        }

        // The overload in the parent dialog receives every loaded list, even when initPos is
        // shorter than the list of levels.
        setInitData(initAreasInNative, initPos);
    }


    /**
     * Position of the list the user last tapped; it is set before the child request is sent and
     * read when its response arrives.
     */
    private int curListPos;

    @Override
    public void onSuccessResponse(int responseId, String responseMessage, ResultBase resultBase) {
        switch (responseId) {
            case REQUEST_CODE_GET_REGION_CHOOSE:
                ResultArea result = (ResultArea) resultBase;
                // The returned children go to the position saved by the most recent tap.
                sv.addChoose(curListPos, result.getLists());
                break;
            case REQUEST_CODE_GET_REGION_SELECTED:
                ResultArea result1 = (ResultArea) resultBase;
                sv.addSelected(curListPos, result1.getLists());
                break;
            case REQUEST_CODE_GET_REGION_INIT_PROVINCE:
                ResultArea provinceInitResult = (ResultArea) resultBase;
                // An empty or missing province list leaves nothing to show, so start-up is
                // abandoned.
                if (provinceInitResult.getLists() != null && provinceInitResult.getLists().size() > 0) {
                    initAreasInNative.add(provinceInitResult.getLists());
                    // The city request is sent only for a non-empty preset province; otherwise the
                    // provinces alone are shown.
                    if (!TextUtils.isEmpty(initProvinceId)) {
                        Area initProvinceArea = new Area();
                        initProvinceArea.setDcode(initProvinceId);
                        initProvinceArea.setType("province");
                        callApi(initProvinceArea, REQUEST_CODE_GET_REGION_INIT_CITY);
                    } else {
                        setInitData();
                    }
                } else {
                    LogUtils.e("初始化获取省列表为空");
                    initFail();
                }
                break;
            case REQUEST_CODE_GET_REGION_INIT_CITY:
                ResultArea cityInitResult = (ResultArea) resultBase;
                // An empty city list is not an error: setInitData still runs and shows the
                // provinces only.
                if (cityInitResult.getLists() != null && cityInitResult.getLists().size() > 0) {
                    initAreasInNative.add(cityInitResult.getLists());
                }
                setInitData();
                break;
        }
    }

    /**
     * Shows an error toast, logs and closes the dialog when start-up cannot load provinces.
     */
    private void initFail() {
        ViewUtil.toast("初始化地址错误");
        LogUtils.e("NativeSelectSAPPopWindow onErrorResponse");
        dismiss();
    }

    /**
     * This handler and the two below it close the dialog after a toast for any failed request,
     * whether it was sent at start-up or after a tap.
     */
    @Override
    public void onSuccessException(int responseId, Throwable throwable) {
        ViewUtil.toastBusy();
        LogUtils.e("NativeSelectSAPPopWindow onSuccessException");
        dismiss();
    }

    @Override
    public void onFailureResponse(int responseId, Throwable throwable) {
        ViewUtil.toastOvertime();
        LogUtils.e("NativeSelectSAPPopWindow onFailureResponse");
        dismiss();
    }

    @Override
    public void onErrorResponse(int responseId, ResultBase resultBase) {
        ViewUtil.toastErrorData();
        LogUtils.e("NativeSelectSAPPopWindow onErrorResponse");
        dismiss();
    }

    public void setmNativeListener(IAddressSelectDialog mJdListener) {
        this.mNativeListener = mJdListener;
    }

    @Override
    public void onSelectedFinish(List<IItem> datas) {
        // Without a listener, or with nothing picked, the dialog still closes, but nothing is
        // reported.
        if (mNativeListener != null) {
            if (datas != null && !datas.isEmpty()) {
                Area province;
                Area city;
                province = (Area) datas.get(0);

                // The second item is optional, so a province picked without a city is reported
                // with a null city.
                city = datas.size() > 1 ? (Area) datas.get(1) : null;

                mNativeListener.onSelect(province, city);
            }
        }
        dismiss();
    }

    @Override
    public void onClickChooseItem(int position, IItem data) {
        if (data instanceof Area) {
            Area region = (Area) data;
            // The position is saved before the request so that the response can find its list.
            curListPos = position;
            callApi(region, REQUEST_CODE_GET_REGION_CHOOSE);
        }
    }

    @Override
    public void onClickSelectedItem(int position, IItem data) {

        if (data instanceof Area) {
            Area region = (Area) data;
            curListPos = position;
            callApi(region, REQUEST_CODE_GET_REGION_SELECTED);
        }
    }

    /**
     * Asks for the children of the given area by its code; when the area's type is null, null is
     * sent in place of the child type. This object serves as the callback for every request code.
     */
    private void callApi(Area params, int service) {
        HRApi.getRegionSelect(params.getDcode(), params.getType() == null ? null : params.getChildType(),
                HttpResponseHandlerHelper.getHandler(activity, service, ResultArea.class,
                        this, NativeSelectSAPPopWindow.this));
    }

    /**
     * Callback for the finished selection; the city argument may be null.
     */
    public interface IAddressSelectDialog {
        void onSelect(Area province, Area city);
    }
}
