/*
 * Supplies AMap marker info windows that show a fixed title and subtitle, and turns a tap on their
 * navigation view into a bottom dialog listing installed map apps. Each info window is inflated
 * fresh by initView, and its navigation listener calls setDialog. setDialog builds MapNameBean
 * entries (index 1, 2 or 3) for whichever of three map-app packages are installed and hands them
 * to the inner MapAdapter. A tap on a list button passes that bean's index to the MapChooseClick
 * callback, while the cancel button and hideChooseDialog dismiss the most recently shown dialog.
 */
package cn.com.daltator.mapnavigation.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.daltator.mapnavigation.lib.R;
import cn.com.daltator.mapnavigation.lib.model.MapNameBean;
import cn.com.daltator.mapnavigation.lib.utils.MapUtils;
import cn.com.daltator.mapnavigation.lib.utils.Utils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    private Context mContext;
    /**
     * Points to the dialog built by the latest setDialog call, so hideChooseDialog and the cancel
     * handler act on that one; it stays null until the first navigation tap.
     */
    private Dialog mMapChooseDialog;
    /**
     * Set once in the constructor and shown in every info window, whatever marker asks for it.
     */
    private String title, subTitle;
    private MapChooseClick chooseClick;

    /**
     * click may be null, in which case the map buttons in the dialog do nothing.
     */
    public InfoWinAdapter(Context context, MapChooseClick click, String title, String subTitle) {
        mContext = context;
        this.title = title;
        this.subTitle = subTitle;
        this.chooseClick = click;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker is ignored, so every marker using this adapter gets a newly inflated view
        // with the same text; since a full view is returned here, getInfoContents below is not
        // used for the window.
        return initView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private View initView() {

        View lInfoWinView = LayoutInflater.from(mContext).inflate(R.layout.view_infowindow, null);
        TextView textView = lInfoWinView.findViewById(R.id.txt_title);
        TextView textSubView = lInfoWinView.findViewById(R.id.txt_sub_title);
        textView.setText(title);
        textSubView.setText(subTitle);

        // The listener is attached on every inflation because each call returns a new view that
        // would otherwise not respond.
        lInfoWinView.findViewById(R.id.view_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDialog();
            }
        });
        return lInfoWinView;

    }

    private void setDialog() {
        //Dialog样式
        mMapChooseDialog = new Dialog(mContext, R.style.Map_BottomDialog);
        LinearLayout lChooseView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.map_bottom_dialog, null);
        lChooseView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        ListView mapListView = lChooseView.findViewById(R.id.list_view);
        List<MapNameBean> mapNameBeans = new ArrayList<>();
        // The checks run in a fixed order, and the index identifies the app rather than its row;
        // for example, with only the second and third apps installed, rows 0 and 1 carry indexes 2
        // and 3.
        if (MapUtils.isAppInstalled(mContext, "com.autonavi.minimap")) {
            mapNameBeans.add(new MapNameBean(1, mContext.getString(R.string.amap_map)));
        }
        if (MapUtils.isAppInstalled(mContext, "com.baidu.BaiduMap")) {
            mapNameBeans.add(new MapNameBean(2, mContext.getString(R.string.baidu_map)));
        }
        if (MapUtils.isAppInstalled(mContext, "com.tencent.map")) {
            mapNameBeans.add(new MapNameBean(3, mContext.getString(R.string.tencent_map)));
        }
        // When no listed app is installed the list is empty and view_bottom is hidden.
        lChooseView.findViewById(R.id.view_bottom).setVisibility(mapNameBeans.isEmpty() ? View.GONE : View.VISIBLE);
        MapAdapter mapAdapter = new MapAdapter(mapNameBeans);
        mapListView.setAdapter(mapAdapter);
        // The list is sized to its rows before the layout is measured, so the height read from the
        // measurement includes every row.
        Utils.setListViewHeightBasedOnChildren(mapListView);
        //将布局设置给Dialog
        mMapChooseDialog.setContentView(lChooseView);
        //获取Dialog所在的窗体
        Window dialogWindow = mMapChooseDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, zero offsets pin the dialog to the bottom edge of the screen.
        lp.x = 0;
        lp.y = 0;
        //设置窗口宽度为屏幕宽度
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes an unspecified spec in both directions, giving the layout its
        // natural height, which becomes the window height.
        lChooseView.measure(0, 0);
        lp.height = lChooseView.getMeasuredHeight();
        lp.alpha = 9f;               //设置透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //显示对话框
        mMapChooseDialog.show();
    }

    /**
     * Does nothing before the first navigation tap, because no dialog exists yet.
     */
    public void hideChooseDialog() {
        if (mMapChooseDialog != null) {
            mMapChooseDialog.dismiss();
        }
    }

    /**
     * Only the cancel button is wired to this listener, so any click arriving here means cancel.
     */
    @Override
    public void onClick(View view) {
        if (mMapChooseDialog != null) {
            mMapChooseDialog.dismiss();
        }
    }

    class MapAdapter extends BaseAdapter {
        private List<MapNameBean> names;

        public MapAdapter(List<MapNameBean> names) {
            this.names = names;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of an exception.
            return names != null ? names.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused, so the text and listener below are set again each time to
            // match position i.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_map_name, null);
            }
            MapNameBean bean = names.get(i);
            Button button = view.findViewById(R.id.btn_map);
            button.setText(bean.getName());
            // Each row gets its own listener holding its bean; the dialog stays open after the
            // callback, and callers can close it with hideChooseDialog.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseClick != null) {
                        chooseClick.onClick(bean.getIndex());
                    }
                }
            });
            return view;
        }
    }


    /**
     * Receives 1, 2 or 3, matching the indexes assigned in setDialog.
     */
    public interface MapChooseClick {
        void onClick(int index);
    }
}
