/*
 * Builds a route-planning deep-link URI for one of three map apps (schemes amapuri, baidumap and
 * qqmap) from a destination marker and an optional start marker, then starts an activity with it.
 * Each method reads the marker positions as latitude and longitude. It picks a destination-only
 * format when start is null and otherwise fills in both origin and destination. No method catches
 * ActivityNotFoundException, which startActivity throws when no installed app handles the scheme.
 */
package cn.com.daltator.sfa.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.com.daltator.mapnavigation.lib.utils.MapUtils;
import cn.com.daltator.sfa.R;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * <p>类名 : MapNavUtils</p>
 * <p>
 * <p>描述 : 启动百度，高德，腾讯地图进行导航</p>
 */
public class MapNavUtils extends MapUtils {

    public static void openAmap(Context context, MarkerOptions start, MarkerOptions end) {

        Uri uri = null;
        Intent intent = new Intent();

        LatLng latLng = end.getPosition();
        if(start == null) {
            uri = Uri.parse(String.format("amapuri://route/plan/?dname=%s&dlat=%s&dlon=%s&t=1", end.getTitle(), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)));
        }else {
            // With a start marker, its own title fills sname, unlike the other two methods, which
            // use the localized my-location string.
            String AMAP_URL_FORMAT = "amapuri://route/plan/?sname=%s&slat=%s&slon=%s&dname=%s&dlat=%s&dlon=%s&t=1";
            LatLng latLng2 = start.getPosition();
            uri = Uri.parse(String.format(AMAP_URL_FORMAT, start.getTitle(), String.valueOf(latLng2.latitude), String.valueOf(latLng2.longitude), end.getTitle(), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)));
        }

        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * The URI always declares coord_type=gcj02, so both positions are passed as coordinates in
     * that system. It always asks for mode=transit.
     */
    public static void openBaiduMap(Context context, MarkerOptions start, MarkerOptions end) {

        Uri uri = null;
        Intent intent = new Intent();

        LatLng latLng = end.getPosition();
        if(start == null) {
            uri = Uri.parse(String.format("baidumap://map/direction?destination=name:%s|latlng:%s,%s&mode=transit&sy=3&index=0&target=1&coord_type=gcj02", end.getTitle(), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)));
        } else {
            String BAIDU_URL_FORMAT = "baidumap://map/direction?origin=name:%s|latlng:%s,%s&destination=name:%s|latlng:%s,%s&mode=transit&sy=3&index=0&target=1&coord_type=gcj02";
            LatLng latLng2 = start.getPosition();
            // The origin name comes from the string resource map_my_location, and start's title is
            // ignored.
            uri = Uri.parse(String.format(BAIDU_URL_FORMAT, context.getString(R.string.map_my_location), String.valueOf(latLng2.latitude), String.valueOf(latLng2.longitude), end.getTitle(), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)));
        }

        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Same pattern with type=bus and coord_type=1. As in the other branch methods, the origin
     * label is the my-location string resource, not start's title.
     */
    public static void openTencentMap(Context context, MarkerOptions start, MarkerOptions end) {

        Uri uri = null;
        Intent intent = new Intent();

        LatLng latLng = end.getPosition();
        if(start == null) {
            uri = Uri.parse(String.format("qqmap://map/routeplan?type=bus&to=%s&tocoord=%s,%s&policy=0&coord_type=1", end.getTitle(), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)));
        }else {
            String TENCENT_URL_FORMAT = "qqmap://map/routeplan?type=bus&from=%s&fromcoord=%s,%s&to=%s&tocoord=%s,%s&policy=0&coord_type=1";
            LatLng latLng2 = start.getPosition();
            uri = Uri.parse(String.format(TENCENT_URL_FORMAT, context.getString(R.string.map_my_location), String.valueOf(latLng2.latitude), String.valueOf(latLng2.longitude), end.getTitle(), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)));
        }

       intent.setData(uri);
       context.startActivity(intent);
    }

}
