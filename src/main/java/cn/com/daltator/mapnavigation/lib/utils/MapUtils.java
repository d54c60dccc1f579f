package cn.com.daltator.mapnavigation.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.com.daltator.mapnavigation.lib.R;
import cn.com.daltator.mapnavigation.lib.model.MapMarker;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * <p>类名 : MapUtils</p>
 * <p>
 * <p>描述 : 启动高德，百度，腾讯地图，从当前位置导航到目标点</p>
 * 目标点 mapMarker 与起点 locMarker 都是高德（gcj02）坐标。
 */
public class MapUtils {

    /**
     * 判断是否安装了指定包名的应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAmap(Context context, MapMarker mapMarker, Marker locMarker) {
        String AMAP_URL_FORMAT = "amapuri://route/plan/?sname=%s&slat=%s&slon=%s&dname=%s&dlat=%s&dlon=%s&t=1";
        LatLng start = locMarker.getPosition();
        Uri uri = Uri.parse(String.format(AMAP_URL_FORMAT, context.getString(R.string.map_my_location), String.valueOf(start.latitude), String.valueOf(start.longitude), Uri.encode(mapMarker.getTitle()), String.valueOf(mapMarker.getLatitude()), String.valueOf(mapMarker.getLongitude())));
        startMap(context, uri);
    }

    public static void openBaiduMap(Context context, MapMarker mapMarker, Marker locMarker) {
        // coord_type=gcj02 表示传入的是高德坐标
        String BAIDU_URL_FORMAT = "baidumap://map/direction?origin=name:%s|latlng:%s,%s&destination=name:%s|latlng:%s,%s&mode=transit&sy=3&index=0&target=1&coord_type=gcj02";
        LatLng start = locMarker.getPosition();
        Uri uri = Uri.parse(String.format(BAIDU_URL_FORMAT, context.getString(R.string.map_my_location), String.valueOf(start.latitude), String.valueOf(start.longitude), Uri.encode(mapMarker.getTitle()), String.valueOf(mapMarker.getLatitude()), String.valueOf(mapMarker.getLongitude())));
        startMap(context, uri);
    }

    public static void openTencentMap(Context context, MapMarker mapMarker, Marker locMarker) {
        // coord_type=1 表示传入的是 gps/高德坐标
        String TENCENT_URL_FORMAT = "qqmap://map/routeplan?type=bus&from=%s&fromcoord=%s,%s&to=%s&tocoord=%s,%s&policy=0&coord_type=1";
        LatLng start = locMarker.getPosition();
        Uri uri = Uri.parse(String.format(TENCENT_URL_FORMAT, context.getString(R.string.map_my_location), String.valueOf(start.latitude), String.valueOf(start.longitude), Uri.encode(mapMarker.getTitle()), String.valueOf(mapMarker.getLatitude()), String.valueOf(mapMarker.getLongitude())));
        startMap(context, uri);
    }

    private static void startMap(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.setData(uri);
        context.startActivity(intent);
    }
}
