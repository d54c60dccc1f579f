/*
 * Shows a map with a destination marker taken from the launching intent and the device's own
 * position, and lets the user hand navigation off to an external map app. onCreate builds the
 * action bar, the location client and the map view, then init places the destination: stored
 * coordinates are converted from Baidu coordinates, while a detail address is resolved through an
 * asynchronous POI search whose first hit lands in onPoiSearched. The map calls activate, which
 * checks the location permission before startLocation, and each one-shot fix arrives in
 * onLocationChanged and draws the position circle and marker. A tap in the info window reaches
 * onClick, which needs that position marker as the route's start. Permission requests go through a
 * rationale dialog or the system settings page, and a request cancelled because another was
 * already in flight is kept in pendingPermissionCode and asked again after the next result.
 */
package cn.com.daltator.mapnavigation.lib;

import android.Manifest;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.com.daltator.mapnavigation.lib.model.MapMarker;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.mapnavigation.lib.utils.MapUtils;
import cn.com.daltator.mapnavigation.lib.utils.SensorEventHelper;
import cn.com.daltator.mapnavigation.lib.widget.HintDialogFragment;
import cn.com.daltator.mapnavigation.lib.widget.ImageViewForClick;
import cn.com.daltator.mapnavigation.lib.widget.InfoWinAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

/**
 * Subclasses must supply getTitleString; overriding getCustomTitleView to return another layout
 * makes setActionBar install the custom bar even when the title is empty.
 */
public abstract class BaseMapActivity extends FragmentActivity implements LocationSource, AMapLocationListener, HintDialogFragment.DialogFragmentCallback, PoiSearch.OnPoiSearchListener, InfoWinAdapter.MapChooseClick {
    /**
     * Request codes double as dialog identifiers: HintDialogFragment gets them and hands them back
     * to doPositiveClick, and getPermissionString maps them to permissions.
     */
    private static final int LOCATION_PERMISSION_CODE = 100;
    private static final int STORAGE_PERMISSION_CODE = 101;
    // Request code whose dialog was cancelled while another request was in flight; -1 if none.
    private int pendingPermissionCode = -1;

    private AMap amap;
    private MapView mapView;
    private InfoWinAdapter infoWinAdapter;
    private MapMarker mapMarker;

    private AMapLocationClient mlocationClient;
    private Marker locMarker;
    private SensorEventHelper mSensorHelper;
    private Circle mCircle;

    private AMapLocationClientOption mLocationOption;

    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * Intent extra keys; init reads the MapMarker under MARKER_DATA and dereferences it at once,
     * so the launching intent must carry one.
     */
    public static String MARKER_DATA = "data";
    public static String TITLE_DATA = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_component_map);

        // Logging is switched on only when the app is built debuggable.
        LogUtils.init((getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        setActionBar();

        // The client is built before the map is set up, because setUpMap enables the location
        // layer, which can make the map call activate and so reach startLocation on this client.
        initLocation();

        checkStoragePermission();

        mapView = findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before init calls getMap on it.
        mapView.onCreate(savedInstanceState);
        findViewById(R.id.image_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap rechecks the permission and, when granted, asks for one more fix, since
                // the client is set to locate once.
                checkLocationPermission();
            }
        });

        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }

        // The null check keeps map setup and destination placement to a single run.
        if (amap == null) {
            amap = mapView.getMap();
            setUpMap();

            mapMarker = (MapMarker) getIntent().getSerializableExtra(MARKER_DATA);
            String detailAddress = mapMarker.getDetailAddress();
            infoWinAdapter = new InfoWinAdapter(this, this, mapMarker.getTitle(), mapMarker.getSubTitle());
            amap.setInfoWindowAdapter(infoWinAdapter);

            // With no detail address the stored latitude and longitude are used and treated as
            // Baidu coordinates; otherwise they are ignored and the address is searched in the
            // marker's city, with the marker placed later in onPoiSearched.
            if (mapMarker != null && TextUtils.isEmpty(detailAddress)) {
                setMarker(mapMarker, true);
            } else if (!TextUtils.isEmpty(detailAddress)) {
                PoiSearch.Query query = new PoiSearch.Query(mapMarker.getDetailAddress(), "", mapMarker.getCity());
                // Only the first match is used, so one result per page is enough.
                query.setPageSize(1);
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        }
    }

    // POI 搜索
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 表示搜索成功
        if (rCode == 1000) {
            // Other result codes are dropped with no toast or log.
            ArrayList<PoiItem> pois = poiResult.getPois();
            if (pois != null && !pois.isEmpty()) {
                LatLonPoint latLonPoint = poiResult.getPois().get(0).getLatLonPoint();
                // The found coordinates are written back into mapMarker so the later navigation
                // hand-off uses the searched position, and the marker is placed without the Baidu
                // conversion.
                mapMarker.setLatitude(latLonPoint.getLatitude());
                mapMarker.setLongitude(latLonPoint.getLongitude());

                setMarker(mapMarker, false);
            } else {
                toast(getString(R.string.address_error));
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onClick(int type) {
        if (locMarker == null) {
            toast(getString(R.string.location_error));
            return;
        }
        if (type == 1) {
            MapUtils.openAmap(this, mapMarker, locMarker);
        } else if(type == 2) {
            MapUtils.openBaiduMap(this, mapMarker, locMarker);
        } else if(type == 3) {
            MapUtils.openTencentMap(this, mapMarker, locMarker);
        }
    }

    /**
     * 添加标记
     */
    private void setMarker(MapMarker mapMarker, boolean isAdjust) {
        LatLng latLng = new LatLng(mapMarker.getLatitude(), mapMarker.getLongitude());

        // 是否需要把百度坐标转换为高德坐标
        if (isAdjust) {
            // 由百度坐标转换高德坐标
            CoordinateConverter converter = new CoordinateConverter(this);
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(latLng);
            latLng = converter.convert();
            mapMarker.setLongitude(latLng.longitude);
            mapMarker.setLatitude(latLng.latitude);
        }

        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.contribution_poi_default_icon)));
        options.setFlat(true);

        Marker poiMarker = amap.addMarker(options);
        // The info window comes from InfoWinAdapter, whose app choice leads back to onClick; the
        // camera is centred on the destination at zoom level 15.
        poiMarker.showInfoWindow();
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(poiMarker.getPosition(), 15));
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // With this activity as location source the map drives activate and deactivate, and fixes
        // come from mlocationClient rather than the map's own locator.
        amap.setLocationSource(this);// 设置定位监听

        amap.getUiSettings().setLogoPosition(1);
        amap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        amap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * 检查位置权限
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.i("没有权限");
            // Without the permission the fix starts only later, from onRequestPermissionsResult
            // after a grant.
            requestPermission(LOCATION_PERMISSION_CODE);
        } else {
            startLocation();
        }
    }

    /**
     * 检查存储权限
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.i("没有权限");
            requestPermission(STORAGE_PERMISSION_CODE);
        }
    }

    private void requestPermission(int requestCode) {
        // Unknown codes map to an empty string and are ignored.
        String permission = getPermissionString(requestCode);
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        // When a rationale is due, the dialog is shown first and the system request happens only
        // after its positive button, in doPositiveClick.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            if (requestCode == LOCATION_PERMISSION_CODE) {
                HintDialogFragment.newInstance(R.string.location_description_title, R.string.location_description_why_we_need_the_permission, requestCode).show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
            } else if (requestCode == STORAGE_PERMISSION_CODE) {
                HintDialogFragment.newInstance(R.string.storage_description_title, R.string.storage_description_why_we_need_the_permission, requestCode).show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
            }
        } else {
            LogUtils.i("返回false 不需要解释为啥要权限，可能是第一次请求，也可能是勾选了不再询问");
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode means each startLocation call yields a single fix, which is why the locate
        // button and activate both start the client again.
        mLocationOption.setOnceLocation(true);// 设置是否只定位一次,默认为false
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 定位的回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Error code 0 means success; failed fixes are only logged and a null result is ignored.
        if (null != loc && loc.getErrorCode() == 0) {
            changeLocation(loc);
        } else if (null != loc) {
            LogUtils.e("定位失败," + loc.getErrorCode() + ": " + loc.getErrorInfo());
        }
    }

    private void changeLocation(AMapLocation amapLocation) {
        double geoLat = amapLocation.getLatitude();
        double geoLng = amapLocation.getLongitude();
        LatLng cameraPosition = new LatLng(geoLat, geoLng);
        // The first fix creates the accuracy circle and the marker and hands the marker to the
        // sensor helper without moving the camera, so the destination stays in view; later fixes
        // move both and zoom to 18 on the position.
        if (locMarker == null) {
            addCircle(cameraPosition, amapLocation.getAccuracy());
            addMarker(cameraPosition);
            mSensorHelper.setCurrentMarker(locMarker);
        } else {
            mCircle.setCenter(cameraPosition);
            mCircle.setRadius(amapLocation.getAccuracy());
            locMarker.setPosition(cameraPosition);
            amap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, 18));
        }
    }

    /**
     * 向地图上添加mark
     */
    private void addMarker(LatLng latlng) {
        // Keeps a single position marker on the map.
        if (locMarker != null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(this.getResources(), R.mipmap.navi_map_gps_locked)));
        // Centres the icon on the position.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(latlng);
        locMarker = amap.addMarker(markerOptions);
        locMarker.setClickable(false);
    }

    /**
     * 绘制系统默认的1种定位圆圈 参数设置
     */
    private void addCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(FILL_COLOR);
        options.center(latlng);
        // The radius is the fix's reported accuracy in metres.
        options.radius(radius);
        mCircle = amap.addCircle(options);
    }

    private void startLocation() {
        mlocationClient.startLocation();
        LogUtils.i("startLocation");
    }

    private void stopLocation() {
        mlocationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check lets deactivate and onDestroy both call this in either order.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
            mlocationClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }
        // Re-attaches the marker that onPause detached; before the first fix locMarker is still
        // null.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
            mSensorHelper.setCurrentMarker(locMarker);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
        }
        if (mapView != null) {
            mapView.onPause();
        }

        if (infoWinAdapter != null) {
            // Closes any open app-choice dialog so it does not outlive the visible screen.
            infoWinAdapter.hideChooseDialog();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        destroyLocation();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0 && (requestCode == LOCATION_PERMISSION_CODE || requestCode == STORAGE_PERMISSION_CODE)) {
            // Empty results mean the request was cancelled, not denied; it is asked again later.
            pendingPermissionCode = requestCode;
            return;
        }
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被用户同意，可以去放肆了。
                LogUtils.i("定位权限已获取");
                startLocation();
            } else{
                // 权限被用户拒绝了，洗洗睡吧。
                LogUtils.i("定位权限被拒绝");
                // A denial with no rationale due is taken as "don't ask again", and the dialog
                // shown then leads to the settings page, since doPositiveClick sees the same false
                // rationale.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {// 返回false，勾选了不再询问
                    HintDialogFragment.newInstance(R.string.location_description_title, R.string.location_description_why_we_need_the_permission, requestCode).show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
                    LogUtils.i("false 勾选了不再询问，并引导用户去设置中手动设置");
                }
            }
        } else if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else{
                // 权限被用户拒绝了，洗洗睡吧。
                LogUtils.i("定位权限被拒绝");
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {// 返回false，勾选了不再询问
                    HintDialogFragment.newInstance(R.string.storage_description_title, R.string.storage_description_why_we_need_the_permission, requestCode).show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
                    LogUtils.i("false 勾选了不再询问，并引导用户去设置中手动设置");
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // After any result the cancelled request is retried once; the slot is cleared first, so
        // only a fresh empty result can store it again.
        if (pendingPermissionCode != -1) {
            int code = pendingPermissionCode;
            pendingPermissionCode = -1;
            if (code == LOCATION_PERMISSION_CODE) {
                checkLocationPermission();
            } else if (code == STORAGE_PERMISSION_CODE) {
                checkStoragePermission();
            }
        }
    }

    @Override
    public void doPositiveClick(int requestCode) {
        String permission = getPermissionString(requestCode);
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        // While a rationale is still due the system can show its prompt; otherwise the prompt
        // would not appear, so the app's details page in system settings is opened instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            //引导用户手动开启权限
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void doNegativeClick(int requestCode) {

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is not kept; fixes reach onLocationChanged, which draws its own marker and
        // circle.
        checkLocationPermission();
    }

    @Override
    public void deactivate() {
        destroyLocation();
    }

    public void setActionBar() {
        // With the default layout and an empty title the system action bar is left as it is;
        // themes without an action bar make getActionBar return null, and nothing is set.
        if (!TextUtils.isEmpty(getTitleString())
                || getCustomTitleView() != R.layout.map_top_action_bar) {
            ActionBar actionBar = getActionBar();
            if (actionBar == null) {
                return;
            }
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(getCustomTitleView());
            setTitleBarEvent(actionBar.getCustomView());
        }
    }

    public void setTitleBarEvent(View view) {
        // Both views are optional in the layout; the back view must be an ImageViewForClick, and
        // tapping it closes the screen.
        View title = view.findViewById(R.id.tv_tbb_title);
        if (title != null) {
            TextView textTitle = (TextView) title;
            textTitle.setText(getTitleString());
        }
        View back = view.findViewById(R.id.img_back);
        if (back != null) {
            ImageViewForClick img = (ImageViewForClick) back;
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    public abstract String getTitleString();

    protected int getCustomTitleView() {
        return  R.layout.map_top_action_bar;
    }

    private void toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    private String getPermissionString(int requestCode) {
        // An empty string is the "no permission" value that requestPermission and doPositiveClick
        // test for.
        String permission = "";
        if (requestCode == LOCATION_PERMISSION_CODE) {
            permission = Manifest.permission.ACCESS_FINE_LOCATION;
        } else if (requestCode == STORAGE_PERMISSION_CODE) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return permission;
    }
}
