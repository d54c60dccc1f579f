package cn.com.daltator.mapnavigation.lib.model;

import java.io.Serializable;

/**
 * 地图上要显示的目标点，通过 Intent 传给 MapActivity。
 * title 与 subTitle 显示在信息窗体里；detailAddress 不为空时按地址搜索坐标，否则直接使用传入的（百度）坐标。
 */
public class MapMarker implements Serializable {

    private String title;
    private String subTitle;
    private String detailAddress;
    private String city;
    private double latitude;
    private double longitude;

    public MapMarker(String title, String subTitle, double latitude, double longitude) {
        this.title = title;
        this.subTitle = subTitle;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
