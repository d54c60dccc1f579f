// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (the SDK is not served here).
package com.baidu.location;

/**
 * Request settings of a {@link LocationClient}. Only the coordinate type and the address flag
 * change what this stand-in reports; the other settings are kept and not read.
 */
public class LocationClientOption {

    public enum LocationMode {
        /**
         * Only Hight_Accuracy exists here; the SDK also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean openGps;
    boolean isNeedAddress;
    boolean enableSimulateGps;

    public LocationClientOption() {
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }
}
