/*
 * Shows one room on a Gaode map and offers routes to it from the user's current position.
 * newIntent packs the room name, address, coordinates, navigation files, traffic tags and
 * housing-finding bean under keys that readIntent reads back in onCreate. setupMap then marks and
 * centres the room, and registers this class as the map's location source. Through that
 * registration the map drives activate and deactivate, and onLocationChanged stores the latest fix
 * in currentLatLng. The route buttons in the lazily built bottom popup need that fix, and each
 * Activity lifecycle call is forwarded to the MapView.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.HousingEstateFinding;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.MapUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 高德地图
 */
public class MapActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnMapLoadedListener {

    /**
     * Keys here must match those in readIntent. The navi list is cast to Serializable and the
     * traffic list to ArrayList, so callers must pass lists of those types or a ClassCastException
     * is thrown here.
     */
    public static Intent newIntent(Context context, String roomName, String roomAddress, double lat, double lng,
                                   List<String> navi, List<String> traffic, HousingEstateFinding findingBean) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("extra_room_name", roomName);
        intent.putExtra("extra_room_addr", roomAddress);
        intent.putExtra("extra_room_latitude", lat);
        intent.putExtra("extra_room_longitude", lng);
        intent.putExtra("extra_navi_file_path", (Serializable) navi);
        intent.putExtra("extra_house_finding", findingBean);
        intent.putStringArrayListExtra("extra_traffic_list", (ArrayList<String>) traffic);
        return intent;
    }

    @ViewInject(R.id.map)
    private MapView mapView;

    private AMap aMap;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private String roomName;

    private boolean autoLocate = true;

    /**
     * 房间地址
     */
    private String roomAddress;
    /**
     * 房间纬度
     */
    private double latitude;

    /**
     * 房间经度
     */
    private double longitude;

    /**
     * 当前位置经纬度
     */
    private LatLng currentLatLng;

    private LatLng roomLatLng;
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();

    /**
     * 城市代码
     */
    private String cityCode;

    private List<String> naviFiles;
    private List<String> trafficTags;

    private PopupWindow navigationPopup;
    private View rootView;
    private HousingEstateFinding housingFinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated by hand and kept because showNavigationPopup uses it as the
        // popup's anchor.
        rootView=View.inflate(this,R.layout.activity_map, null);
        setContentView(rootView);
        // readIntent must run before setupMap, because the room marker and camera position come
        // from roomLatLng and roomAddress.
        readIntent(getIntent());
        // MapView.onCreate has to be called with the saved state before getMap is used in
        // setupMap.
        initMapView(savedInstanceState);
        setupMap();
    }

    private void initMapView(Bundle savedState) {
        mapView.onCreate(savedState);
    }

    @Event({R.id.btn_back, R.id.btn_navi, R.id.btn_cell_map, R.id.btn_parking_info,
            R.id.btn_amap_navigation, R.id.btn_baidu_navi, R.id.btn_cancel, R.id.btn_location})
    private void onButtonClick(View buttonView) {
        // The cancel and both route buttons are in the popup layout and are bound only when
        // showNavigationPopup injects it, so navigationPopup is already set when their cases run.
        switch (buttonView.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_navi:
                showNavigationPopup();
                break;
            case R.id.btn_cell_map:
                // Opens CellNaviActivity with the navigation files and housing-finding bean passed
                // in through the intent.
                startActivity(CellNaviActivity.createIntent(this, naviFiles, housingFinding, false));
                break;
            case R.id.btn_parking_info:
                if (trafficTags == null || trafficTags.isEmpty()) {
                    showResToast(R.string.none_data_msg);
                } else {
                    DialogHelper.showTrafficDialog(this, trafficTags);
                }
                break;
            case R.id.btn_cancel:
                navigationPopup.dismiss();
                break;
            case R.id.btn_baidu_navi:
                navigationPopup.dismiss();
                // Without a location fix there is no route start, so a toast is shown instead of
                // opening the route.
                if (currentLatLng == null) {
                    showResToast(R.string.location_message);
                } else {
                    // The route runs from the last fix in currentLatLng to the room coordinates
                    // read from the intent.
                    MapUtils.openBaiduRoute(this, currentLatLng.latitude, currentLatLng.longitude, latitude, longitude);
                }
                break;
            case R.id.btn_amap_navigation:
                navigationPopup.dismiss();
                if (currentLatLng == null) {
                    // Same check as the Baidu case, but the missing fix is reported in a confirm
                    // dialog rather than a toast.
                    DialogHelper.showConfirmDialogByResId(this, R.string.location_message);
                } else {
                    MapUtils.openAmapRoute(this, currentLatLng.latitude, currentLatLng.longitude, latitude, longitude);
                }
                break;

        }
    }


    private void readIntent(Intent intent) {
        if (intent != null) {
            roomName = intent.getStringExtra("extra_room_name");
            roomAddress = intent.getStringExtra("extra_room_addr");
            // A missing coordinate defaults to 0.0, so a room without extras is marked at latitude
            // 0, longitude 0.
            latitude = intent.getDoubleExtra("extra_room_latitude", 0.0);
            longitude = intent.getDoubleExtra("extra_room_longitude", 0.0);
            // If the intent is null, roomLatLng stays null and setupMap builds the marker with it.
            roomLatLng = new LatLng(latitude, longitude);
            naviFiles = (List<String>) intent.getSerializableExtra("extra_navi_file_path");
            housingFinding = (HousingEstateFinding) intent.getSerializableExtra("extra_house_finding");
            trafficTags = intent.getStringArrayListExtra("extra_traffic_list");
        }
    }

    private void setupMap() {
        // The null check makes setupMap run at most once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            configureMapUi();
            MarkerOptions roomMarker = MapUtils.createTargetRoomMarker(this, roomLatLng, roomAddress);
            aMap.addMarker(roomMarker);
            // Only the centre is changed here; the zoom level is set to 15 later, in onMapLoaded.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(roomLatLng));
        }
    }


    private void configureMapUi() {
        // With this class as location source, the map calls activate and deactivate, and
        // setMyLocationEnabled(true) below turns that on.
        aMap.setLocationSource(this);
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        // The built-in my-location button is hidden; route buttons rely on currentLatLng instead.
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }


    private void showNavigationPopup() {
        // The popup is built on first use and reused afterwards. Injection wires its buttons to
        // onButtonClick.
        if (navigationPopup == null) {
            View popLayout = LayoutInflater.from(this).inflate(R.layout.pop_window_navigation, null);
            x.view().inject(this, popLayout);
            popLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the popup's own background, outside its buttons, closes it.
                    navigationPopup.dismiss();
                }
            });
            // A size of -1 is MATCH_PARENT for both width and height. The last argument makes the
            // popup focusable.
            navigationPopup = new PopupWindow(popLayout, -1, -1, true);
            navigationPopup.setOutsideTouchable(true);
        }
        navigationPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map's listener is only tested for null in onLocationChanged, where it serves as the
        // flag that locating is active.
        locationListener = listener;
        //初始化定位
        if (locationClient == null) {
            // The client is built only when none exists. deactivate sets it back to null, so a
            // later activate creates a fresh one.
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(10000);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any fix delivered after
        // deactivation.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 自带的定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationListener != null && amapLocation != null) {
            // An error code of 0 marks a successful fix. Only then is currentLatLng replaced, so a
            // failed fix keeps the previous position.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // The city code is kept from the first fix that reports a non-empty one and is
                // never replaced afterwards.
                if (cityCode == null && !TextUtils.isEmpty(amapLocation.getCityCode())) {
                    cityCode = amapLocation.getCityCode();
                }
            } else {
                // On failure, the code and error text from the SDK are written to the error log.
                String errText = String.format(Locale.US, "定位失败,%d: %s!!", amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                Log.e("Amap Error = ", errText);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView must be destroyed with the activity. The location client and popup are
        // released after it.
        mapView.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        if (navigationPopup != null) {
            navigationPopup.dismiss();
            navigationPopup = null;
        }
    }

    @Override
    public void onMapLoaded() {
        // Zooming waits for the map to finish loading; the room was already centred in setupMap.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
