/*
 * A cascading province, city and area picker on top of JdAddressSelectPopDialog, fed from the
 * offline JSON assets. initData builds the starting columns level by level: provinces always, then
 * the cities of initProvinceId, then the areas of initCityId, stopping at the first id that is not
 * given. setInitData then locates each starting id in its column and hands the columns and
 * positions to the base dialog. Item taps load the next level on demand, and the finish callback
 * maps the chosen items back to AreaNew and the caller's listener.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.IItem;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.JdAddressSelectPopDialog;

import java.util.ArrayList;
import java.util.List;

public class OffLineAddressSelect extends JdAddressSelectPopDialog {
    public interface IAddressSelectDialog {
        void onSelect(AreaNew provinceEntity, AreaNew cityEntity, AreaNew countyEntity);
    }

    /**
     * Starting ids; each one decides whether the next level is preloaded and which row starts
     * selected.
     */
    private String initProvinceId, initCityId, initCountyId;
    private Activity activity;
    private IAddressSelectDialog listener;
    private AddressJsonData data;
    /**
     * Columns in level order: index 0 provinces, 1 cities, 2 areas, holding only as many levels as
     * the chain below reached.
     */
    private List<List<AreaNew>> initAreas;
    /**
     * Consumes only back key-down events while the dialog is showing, and dismisses it; every
     * other key passes through.
     */
    private View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isShowing()) {
                    OffLineAddressSelect.this.dismiss();
                    return true;
                }
            }

            return false;
        }
    };

    /**
     * The constructor is private, so this is the only way to get an instance with ids, activity
     * and listener set.
     */
    public static OffLineAddressSelect newInstance(Activity activity, String initProvinceId, String initCityId, String initCountyId, IAddressSelectDialog listener) {
        OffLineAddressSelect addressSelectPopDialog = new OffLineAddressSelect(activity);
        addressSelectPopDialog.initProvinceId = initProvinceId;
        addressSelectPopDialog.initCityId = initCityId;
        addressSelectPopDialog.initCountyId = initCountyId;
        addressSelectPopDialog.activity = activity;
        addressSelectPopDialog.listener = listener;
        addressSelectPopDialog.setFocusable(true);
        return addressSelectPopDialog;
    }

    private OffLineAddressSelect(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        initAreas = new ArrayList<>();
        data = new AddressJsonData(activity);
        setKeyBackCancelable(true);
        initProvinceData();
    }

    /**
     * An empty result at any level shows the error toast and dismisses instead of showing a
     * partial picker.
     */
    private void initProvinceData() {
        ArrayList<AreaNew> provinces = data.parseData(AddressJsonData.PROVINCE_TYPE, null);
        if (provinces != null && provinces.size() > 0) {
            initAreas.add(provinces);
            if (!TextUtils.isEmpty(initProvinceId)) {
                initCityData(initProvinceId);
            } else {
                setInitData();
            }
        } else {
            initFail();
        }
    }

    private void initCityData(String initProvinceId) {
        ArrayList<AreaNew> cities = data.parseData(AddressJsonData.CITY_TYPE, initProvinceId);
        if (cities != null && cities.size() > 0) {
            initAreas.add(cities);
            if (!TextUtils.isEmpty(initCityId)) {
                initAreaData(initCityId);
            } else {
                setInitData();
            }
        } else {
            initFail();
        }
    }

    private void initAreaData(String initCityId) {
        ArrayList<AreaNew> areas = data.parseData(AddressJsonData.AREA_TYPE, initCityId);
        if (areas != null && areas.size() > 0) {
            initAreas.add(areas);
            setInitData();
        } else {
            initFail();
        }
    }

    private void initFail() {
        Toast.makeText(activity, activity.getString(R.string.err_get_area), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * 初始数据加载完毕
     */
    private void setInitData() {
        // Example: columns for provinces and cities, the province id found at row 5 and the city
        // id missing give positions [5, -1]. The search stops at the first -1, so later levels get
        // no position. With no initProvinceId the id is null, nothing matches, and the result is
        // [-1].
        int size = initAreas.size();
        List<Integer> selectedPositions = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            List<AreaNew> area = initAreas.get(i);
            String id = null;
            if (i == 0) {
                id = initProvinceId;
            } else if (i == 1) {
                id = initCityId;
            } else if (i == 2) {
                id = initCountyId;
            }
            int selected = -1;
            int size2 = area.size();
            for (int j = 0; j < size2; j++) {
                AreaNew top = area.get(j);
                // Entries without an id are logged and skipped, so one bad row cannot throw here.
                if (top == null || top.getId() == null) {
                    Log.e("test", "获取的地址列表数据项为空：" + "i=" + i + ", selectedId=" + id + ", j=" + j);
                    continue;
                }
                if (top.getId().equals(id)) {
                    selected = j;
                    break;
                }
            }
            selectedPositions.add(selected);
            if (selected == -1) {
                break;
            }
        }

        setInitData(initAreas, selectedPositions);
    }

    public void setListener(IAddressSelectDialog listener) {
        this.listener = listener;
    }

    /**
     * Missing levels become null for the listener. The dialog is dismissed even when nothing is
     * reported.
     */
    @Override
    public void onSelectedFinish(List<IItem> dataItem) {
        if (listener != null && dataItem != null && !dataItem.isEmpty()) {
            AreaNew provinceEntity = (AreaNew) dataItem.get(0);
            AreaNew cityEntity = dataItem.size() > 1 ? (AreaNew) dataItem.get(1) : null;
            AreaNew countyEntity = dataItem.size() > 2 ? (AreaNew) dataItem.get(2) : null;
            listener.onSelect(provinceEntity, cityEntity, countyEntity);
        }
        this.dismiss();
    }

    @Override
    public void onClickChooseItem(int col, IItem item) {
        clickItem(item, col, 0);
    }

    @Override
    public void onClickSelectedItem(int col, IItem item) {
        clickItem(item, col, 1);
    }

    /**
     * An item without a province is treated as a province and gets its cities; any other item gets
     * the areas listed under its id. type 0 adds a choose column and 1 a selected column; items
     * that are not AreaNew are ignored.
     */
    private void clickItem(IItem item, int position, int type) {
        if (item instanceof AreaNew) {
            List<AreaNew> datas;
            AreaNew cityEntity = (AreaNew) item;
            if (cityEntity.getProvince() == null) {
                datas = data.parseData(AddressJsonData.CITY_TYPE, cityEntity.getId());
            } else {
                datas = data.parseData(AddressJsonData.AREA_TYPE, cityEntity.getId());
            }
            if (type == 0) {
                sv.addChoose(position, datas);
            } else {
                sv.addSelected(position, datas);
            }
        }
    }

    /**
     * The view must be focusable, including in touch mode, to receive key events, so the back
     * listener only works when this is true; false also removes the listener.
     */
    public void setKeyBackCancelable(boolean isCanceled) {
        view.setFocusable(isCanceled);
        view.setFocusableInTouchMode(isCanceled);
        if (isCanceled) {
            view.setOnKeyListener(onKeyBackListener);
        } else {
            view.setOnKeyListener(null);
        }
    }
}
