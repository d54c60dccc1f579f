/*
 * Robolectric shadows that replace AMapLocationClient and DistanceSearch so location and distance
 * code can run in local tests. Client passes Android LocationManager GPS updates to the
 * AMapLocationListener as AMapLocation objects between startLocation and stopLocation, so a test
 * drives it by supplying GPS locations to LocationManager. Distance answers each query
 * synchronously, computing the distance with Location.distanceBetween and calling the listener
 * before the request method returns.
 */
package cn.com.daltator.sfa;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

/**
 * Stands in for AMap's location and distance services, which need AMap's servers (under Robolectric
 * the served AMap location client gives no fixes, and the distance search answers from AMap's cloud).
 * Use with {@code @Config(shadows = {AMapStandIn.Client.class, AMapStandIn.Distance.class},
 * instrumentedPackages = {"com.amap.api.location", "com.amap.api.services.route"})}.
 */
public class AMapStandIn {

    /** The location client: the device's GPS fixes (Android's LocationManager) while started. */
    @Implements(AMapLocationClient.class)
    public static class Client {
        private AMapLocationListener listener;
        private LocationListener forward;

        /**
         * Fetched from the Robolectric application each time, so start and stop reach the same
         * system service.
         */
        private static LocationManager manager() {
            return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }

        /**
         * The empty body replaces the real constructor, so the shadow holds only state set through
         * these methods.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            this.listener = listener;
        }

        /**
         * Options and background-location settings are accepted and ignored; they never change
         * what is delivered.
         */
        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void enableBackgroundLocation(int id, Notification notification) {
        }

        @Implementation
        protected boolean isStarted() {
            // Started means a forwarding listener is currently registered.
            return forward != null;
        }

        @Implementation
        protected void startLocation() {
            // setLocationListener must run first; a fix that arrives with no listener set throws a
            // NullPointerException when delivered.
            forward = location -> listener.onLocationChanged(new AMapLocation(location));
            // Zero time and distance thresholds pass on every fix, and callbacks go through the
            // main Looper.
            manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, forward, Looper.getMainLooper());
        }

        @Implementation
        protected void stopLocation() {
            if (forward != null) manager().removeUpdates(forward);
            // Cleared after removal so isStarted reports false and a second stop does nothing.
            forward = null;
        }

        @Implementation
        protected void onDestroy() {
            // Destroying only unregisters the forwarding listener; there is no other state to
            // release.
            stopLocation();
        }
    }

    /** The distance search: the straight-line distance (type 0) from the first origin, answered with code 1000. */
    @Implements(DistanceSearch.class)
    public static class Distance {
        private DistanceSearch.OnDistanceSearchListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setDistanceSearchListener(DistanceSearch.OnDistanceSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void calculateRouteDistanceAsyn(DistanceSearch.DistanceQuery query) {
            // Only the first origin is read; any other origins and the query type are ignored, and
            // an empty origin list throws.
            LatLonPoint from = query.getOrigins().get(0), to = query.getDestination();
            float[] metres = new float[1];
            // distanceBetween writes the distance in metres into results[0], so a one-slot array
            // is enough.
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
            // Only the distance is set; every other DistanceItem field keeps its default.
            DistanceItem item = new DistanceItem();
            item.setDistance(metres[0]);
            DistanceResult result = new DistanceResult();
            result.setDistanceResults(Collections.singletonList(item));
            // Runs on the caller's thread before the method returns, and throws if no listener was
            // set.
            listener.onDistanceSearched(result, 1000);
        }
    }
}
