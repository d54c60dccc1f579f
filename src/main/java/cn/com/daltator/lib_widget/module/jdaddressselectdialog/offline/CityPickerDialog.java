/*
 * Shows a bottom-anchored dialog with three non-cyclic wheels for province, city and county,
 * filled from the offline JSON assets. newInstance stores the starting ids and calls init, which
 * builds the views and starts a background thread. That thread loads the three starting lists,
 * finds the starting positions, and posts INIT_WHEEL to a Handler that copies the lists into the
 * adapter-backed fields and moves the wheels. Later province or city scrolls post debounced
 * messages that reload the lower wheels. The non-empty provinceId and cityId fields double as
 * one-shot flags that stop the first programmatic wheel change from reloading the lists the thread
 * just prepared.
 */
package cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel.OnWheelChangedListener;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel.OnWheelClickedListener;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel.WheelView;
import cn.com.daltator.lib_widget.module.jdaddressselectdialog.offline.wheel.adapter.AbstractWheelTextAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog {
    /**
     * Number of rows each wheel shows at once.
     */
    private static final int DEFAULT_ITEMS = 6;
    /**
     * Starting ids. provinceId and cityId are also cleared by the change listeners after they skip
     * one change, so their values after startup only mean whether a skip is still pending.
     */
    private String provinceId, cityId, countyId;
    private Activity mContext;
    private OnCityPickedListener listener;

    /**
     * Written only by the background loader; the handler later copies them into the m-prefixed
     * lists.
     */
    private List<AreaNew> provincesList;
    private List<AreaNew> cityList;
    private List<AreaNew> countyList;

    /**
     * The lists the wheel adapters read. They are changed only inside handler messages, so reads
     * and writes stay on the handler's thread.
     */
    private ArrayList<AreaNew> mProvinces = new ArrayList<>();
    private ArrayList<AreaNew> mCities = new ArrayList<>();
    private ArrayList<AreaNew> mCounties = new ArrayList<>();

    WheelView provinceWheel;
    WheelView citiesWheel;
    WheelView countiesWheel;
    private ProgressBar pb;
    AbstractWheelTextAdapter provinceAdapter;
    AbstractWheelTextAdapter cityAdapter;
    AbstractWheelTextAdapter countyAdapter;
    private AddressJsonData data;

    private static final int UPDATE_CITY_WHEEL = 11;
    private static final int UPDATE_COUNTY_WHEEL = 12;
    private static final int INIT_WHEEL = 15;
    /**
     * Created during construction, so messages run on the looper of the thread that builds the
     * dialog.
     */
    MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the dialog weakly, so pending delayed messages do not keep a dismissed dialog
     * reachable.
     */
    static class MyHandler extends Handler {
        WeakReference<CityPickerDialog> mDialog;

        MyHandler(CityPickerDialog dialog) {
            mDialog = new WeakReference<CityPickerDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            final CityPickerDialog dialog = mDialog.get();
            // Messages that arrive after dismissal, or before show(), are dropped, except
            // INIT_WHEEL, which fills the wheels whether or not the dialog is showing yet.
            if (!dialog.isShowing() && msg.what != INIT_WHEEL)
                return;
            switch (msg.what) {
                case INIT_WHEEL:
                    // Positions in province, city, county order, as packed by setDefaultArea.
                    List<Integer> currentData = msg.getData().getIntegerArrayList("items");

                    dialog.mProvinces.addAll(dialog.provincesList);
                    dialog.mCities.addAll(dialog.cityList);
                    dialog.mCounties.addAll(dialog.countyList);

                    // The change listeners skip one change while the id is non-empty. If the wheel
                    // already sits on the target item, the id is cleared here instead of being
                    // left for a listener to clear.
                    if (currentData.get(0) == dialog.provinceWheel.getCurrentItem())
                        dialog.provinceId = null;
                    dialog.provinceWheel.setCurrentItem(currentData.get(0), false);
                    if (currentData.get(1) == dialog.citiesWheel.getCurrentItem())
                        dialog.cityId = null;
                    dialog.citiesWheel.setCurrentItem(currentData.get(1), false);
                    dialog.countiesWheel.setCurrentItem(currentData.get(2), false);

                    dialog.pb.setVisibility(View.GONE);

                    dialog.provinceWheel.requestLayout();
                    dialog.citiesWheel.requestLayout();
                    dialog.countiesWheel.requestLayout();
                    break;

                // arg1 is the new province position. Cities are reloaded for that province, then
                // counties for its first city, and both wheels go back to item 0.
                case UPDATE_CITY_WHEEL:
                    dialog.mCities.clear();
                    dialog.mCities.addAll(dialog.data.parseData(AddressJsonData.CITY_TYPE,
                            dialog.mProvinces.get(msg.arg1).getId()));
                    // A blank entry keeps the city wheel at one or more items, so the done button
                    // and the county lookup below still have an item 0.
                    if (dialog.mCities.size() == 0)
                        dialog.mCities.add(new AreaNew());

                    dialog.citiesWheel.invalidateWheel(true);
                    dialog.citiesWheel.setCurrentItem(0, false);

                    dialog.mCounties.clear();
                    // An empty city list gets a blank entry above, so mCities.get(0) always
                    // exists.
                    dialog.mCounties.addAll(dialog.data.parseData(AddressJsonData.AREA_TYPE,
                            dialog.mCities.get(0).getId()));

                    dialog.countiesWheel.invalidateWheel(true);
                    dialog.countiesWheel.setCurrentItem(0, false);
                    break;

                // arg1 is the new city position; only the county wheel is reloaded and reset to
                // item 0.
                case UPDATE_COUNTY_WHEEL:
                    dialog.mCounties.clear();
                    dialog.mCounties.addAll(dialog.data.parseData(AddressJsonData.AREA_TYPE,
                            dialog.mCities.get(msg.arg1).getId()));

                    dialog.countiesWheel.invalidateWheel(true);
                    dialog.countiesWheel.setCurrentItem(0, false);
                    break;
            }
        }
    }

    public CityPickerDialog(Context context) {
        super(context);
    }

    /**
     * The only setup path: the Context constructor alone leaves the fields, views and loader
     * unset. Ids may be null or empty, and then the first entry of each level is used.
     */
    public static CityPickerDialog newInstance(Activity context, String provinceId, String cityId, String countyId, OnCityPickedListener pickedListener) {
        CityPickerDialog dialog = new CityPickerDialog(context);
        dialog.provinceId = provinceId;
        dialog.cityId = cityId;
        dialog.countyId = countyId;
        dialog.mContext = context;
        dialog.listener = pickedListener;
        dialog.init();

        return dialog;
    }

    /**
     * Builds the window, views and button handlers, then starts the asset loading off the calling
     * thread so JSON parsing does not block it.
     */
    private void init() {
        data = new AddressJsonData(mContext);
        // Android accepts requestFeature only before content is added, so this has to run before
        // setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        getWindow().setWindowAnimations(R.style.AnimBottom);
        View root = getLayoutInflater().inflate(R.layout.dialog_city_picker, null);
        // The content width is set to the full display width, so the bottom dialog spans the
        // screen.
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        super.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        initViews();

        // The views are ready before this starts, and the thread never touches them; it hands the
        // results over through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                setDefaultArea(provinceId, cityId, countyId);
            }
        }).start();

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // An empty list yields null for that level. A blank placeholder entry is
                    // passed on as a non-null AreaNew without data.
                    AreaNew province = mProvinces.size() > 0 ? mProvinces.get(provinceWheel.getCurrentItem()) : null;
                    AreaNew city = mCities.size() > 0 ? mCities.get(citiesWheel.getCurrentItem()) : null;
                    AreaNew county = mCounties.size() > 0 ? mCounties.get(countiesWheel.getCurrentItem()) : null;

                    listener.onPicked(province, city, county);
                }
                dismiss();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The parameters shadow the fields of the same name, so the fallback ids assigned below change
     * only the locals used for the next lookup. The flags in the change listeners are unaffected.
     */
    private void setDefaultArea(String provinceId, String cityId, String countyId) {
        provincesList = data.parseData(AddressJsonData.PROVINCE_TYPE, null);
        // An id that is not found leaves the position at 0, for example a stale provinceId selects
        // the first province while the cities are still looked up by that stale id.
        int provincePosition = 0;
        if (!TextUtils.isEmpty(provinceId)) {
            for (int i = 0; i < provincesList.size(); i++) {
                if (provincesList.get(i).getId().equals(provinceId)) {
                    provincePosition = i;
                    break;
                }
            }
        } else {
            provinceId = provincesList.get(0).getId();
        }

        cityList = data.parseData(AddressJsonData.CITY_TYPE, provinceId);
        int cityPosition = 0;
        // No cities for the province gives one blank entry at position 0. cityId is then kept as
        // passed, and a null id makes the area lookup fail and return empty.
        if (cityList.size() == 0) {
            cityList.add(new AreaNew());
        } else {
            if (!TextUtils.isEmpty(cityId)) {
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getId().equals(cityId)) {
                        cityPosition = i;
                        break;
                    }
                }
            } else {
                cityId = cityList.get(0).getId();
            }
        }

        countyList = data.parseData(AddressJsonData.AREA_TYPE, cityId);
        int countyPosition = 0;
        if (countyList.size() == 0) {
            countyList.add(new AreaNew());
        } else {
            if (!TextUtils.isEmpty(countyId)) {
                for (int i = 0; i < countyList.size(); i++) {
                    if (countyList.get(i).getId().equals(countyId)) {
                        countyPosition = i;
                        break;
                    }
                }
            } else {
                countyId = countyList.get(0).getId();
            }
        }

        // Hands the three positions to the handler thread; the lists themselves travel through the
        // provincesList, cityList and countyList fields.
        Message msg = new Message();
        msg.what = INIT_WHEEL;
        Bundle bundle = new Bundle();
        ArrayList<Integer> currentData = new ArrayList<>();
        currentData.add(provincePosition);
        currentData.add(cityPosition);
        currentData.add(countyPosition);
        bundle.putIntegerArrayList("items", currentData);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private void initViews() {
        provinceWheel = (WheelView) findViewById(R.id.provinceWheel);
        citiesWheel = (WheelView) findViewById(R.id.citiesWheel);
        countiesWheel = (WheelView) findViewById(R.id.countiesWheel);
        pb = (ProgressBar) findViewById(R.id.pb);
        // Each adapter reads its m-prefixed list live, so refilling the list and calling
        // invalidateWheel is enough to redraw.
        provinceAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            protected CharSequence getItemText(int index) {
                return mProvinces.get(index).getDisplayName();
            }

            @Override
            public int getItemsCount() {
                return mProvinces.size();
            }
        };
        cityAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mCities.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mCities.get(index).getDisplayName();
            }
        };
        countyAdapter = new AbstractWheelTextAdapter(mContext, R.layout.wheel_text) {
            @Override
            public int getItemsCount() {
                return mCounties.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return mCounties.get(index).getDisplayName();
            }
        };

        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCyclic(false);
        provinceWheel.setVisibleItems(DEFAULT_ITEMS);

        citiesWheel.setViewAdapter(cityAdapter);
        citiesWheel.setCyclic(false);
        citiesWheel.setVisibleItems(DEFAULT_ITEMS);

        countiesWheel.setViewAdapter(countyAdapter);
        countiesWheel.setCyclic(false);
        countiesWheel.setVisibleItems(DEFAULT_ITEMS);

        // Tapping a row other than the current one scrolls the wheel to it with animation; tapping
        // the current row does nothing.
        OnWheelClickedListener click = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                if (itemIndex != wheel.getCurrentItem()) {
                    wheel.setCurrentItem(itemIndex, true, 500);
                }
            }
        };

        provinceWheel.addClickingListener(click);
        citiesWheel.addClickingListener(click);
        countiesWheel.addClickingListener(click);

        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A pending starting id means this change came from INIT_WHEEL positioning the
                // wheel. That change is skipped once and the flag cleared, so the starting city
                // list is not replaced.
                if (TextUtils.isEmpty(provinceId)) {
                    // Drops any reload not yet run, so a fast scroll through many provinces
                    // triggers one reload for the last position, 50 ms after the last change.
                    mHandler.removeMessages(UPDATE_CITY_WHEEL);
                    Message msg = Message.obtain();
                    msg.what = UPDATE_CITY_WHEEL;
                    msg.arg1 = newValue;
                    mHandler.sendMessageDelayed(msg, 50);
                } else {
                    provinceId = null;
                }
            }
        });

        // Same skip-once and debounce rule as the province wheel, keyed on cityId and reloading
        // only the counties.
        citiesWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (TextUtils.isEmpty(cityId)) {
                    mHandler.removeMessages(UPDATE_COUNTY_WHEEL);
                    Message msg = Message.obtain();
                    msg.what = UPDATE_COUNTY_WHEEL;
                    msg.arg1 = newValue;
                    mHandler.sendMessageDelayed(msg, 50);
                } else {
                    cityId = null;
                }
            }
        });
    }

    public interface OnCityPickedListener {
        void onPicked(AreaNew province, AreaNew city, AreaNew county);
    }
}
