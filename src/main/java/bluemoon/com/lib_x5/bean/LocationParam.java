/*
 * Location result for the page. Source type, address, coordinates and height sit in private fields
 * behind getters and setters, and status holds an error code as a string. The success flag and
 * message come from the base class and are set apart from status, so a caller must set both.
 */
package bluemoon.com.lib_x5.bean;

public class LocationParam extends BaseParam {
    private String gpsType;
    private String gpsAddress;
    /**
     * Longitude, latitude and height are plain doubles with no range check; unset values stay 0.
     */
    private double gpsLongitude;
    private double gpsLatitude;
    private double gpsHeight;
    private String status;                                                          // 状态 AMapException.error_code

    public String getGpsType() {
        return gpsType;
    }

    public void setGpsType(String gpsType) {
        this.gpsType = gpsType;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    public double getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public double getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public double getGpsHeight() {
        return gpsHeight;
    }

    public void setGpsHeight(double gpsHeight) {
        this.gpsHeight = gpsHeight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
