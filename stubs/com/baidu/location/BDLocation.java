// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (the SDK is not served here).
package com.baidu.location;

/**
 * One location result. A failed result keeps Double.MIN_VALUE as latitude, longitude and
 * altitude, with the loc type {@link #TypeCriteriaException}.
 */
public class BDLocation {

    /** 由GPS定位得到 */
    public static final int TypeGpsLocation = 61;
    /** 由网络定位得到 */
    public static final int TypeNetWorkLocation = 161;
    /** 无法定位（无权限或设备上没有已知位置） */
    public static final int TypeCriteriaException = 62;

    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    double altitude = Double.MIN_VALUE;
    int locType = TypeCriteriaException;
    String addrStr;
    int mockGpsProbability;
    BDLocation reallLocation;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** 100 when the device marks the fix as coming from a mock provider, otherwise 0. */
    public int getMockGpsProbability() {
        return mockGpsProbability;
    }

    /** The device gives no real position behind a mocked one, so this is always null. */
    public BDLocation getReallLocation() {
        return reallLocation;
    }
}
