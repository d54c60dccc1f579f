// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (the SDK is not served here).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * There is no Baidu location service here: start() takes the newest last known location of the
 * device's GPS and network providers from Android's LocationManager, converts it to the
 * requested coordinate type ("bd09ll" or "gcj02"; anything else stays WGS-84) and, when the
 * option asks for an address, looks it up with Android's Geocoder. The result is delivered once
 * per start() on the main thread to the listeners registered at that moment, and only while the
 * client is still started. With no permission or no known location a failed BDLocation is sent.
 */
public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption locOption = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.locOption = option;
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Unlike the Baidu SDK, which works out a position through its own location service, start()
     * here only reads the cached last known fixes of the GPS and network providers, picks the
     * newer, and delivers it once; it never waits for a fresh fix.
     */
    public void start() {
        started = true;
        final LocationClientOption option = locOption;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation result = locate(option);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        // A copy is walked, so a listener may unregister itself or stop the client.
                        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onReceiveLocation(result);
                        }
                    }
                });
            }
        }).start();
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate(LocationClientOption option) {
        BDLocation result = new BDLocation();
        Location newest = null;
        String newestProvider = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return result;
            }
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                    newestProvider = provider;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            return result;
        }
        // With no provider holding a cached fix, or when permission is missing, the BDLocation
        // goes back just as it was constructed, with no coordinates or type set.
        if (newest == null) {
            return result;
        }
        double[] latLng = convert(newest.getLatitude(), newest.getLongitude(), option.coorType);
        result.latitude = latLng[0];
        result.longitude = latLng[1];
        if (newest.hasAltitude()) {
            result.altitude = newest.getAltitude();
        }
        result.locType = LocationManager.GPS_PROVIDER.equals(newestProvider)
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        result.mockGpsProbability = newest.isFromMockProvider() ? 100 : 0;
        // The address comes from Android's Geocoder rather than Baidu's service; it is looked up
        // with the unconverted WGS-84 coordinates, and its lines are joined with no separator.
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        text.append(address.getAddressLine(i));
                    }
                    result.addrStr = text.toString();
                }
            } catch (Exception e) {
                // 地址解析失败时只返回坐标
            }
        }
        return result;
    }

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** WGS-84 to the requested type: "gcj02" (Mars coordinates) or "bd09ll" (Baidu, from GCJ-02). */
    private static double[] convert(double lat, double lng, String coorType) {
        if (!"gcj02".equalsIgnoreCase(coorType) && !"bd09ll".equalsIgnoreCase(coorType)) {
            return new double[]{lat, lng};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        double gcjLat = lat + dLat;
        double gcjLng = lng + dLng;
        if ("gcj02".equalsIgnoreCase(coorType)) {
            return new double[]{gcjLat, gcjLng};
        }
        double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * X_PI);
        double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
