/*
 * Shows a room's position on an AMap MapView and offers ways to get there. onCreate inflates and
 * injects the layout, reads the position arguments, passes creation on to the MapView, and then
 * places a marker and the camera on the room; the other lifecycle callbacks are forwarded to the
 * MapView in the same way. As the map's LocationSource, activate and deactivate start and stop a
 * location client whose fixes are kept in currentLatLng. The popup's route buttons use that fix as
 * the start and the room's coordinates as the destination, and show a message instead when no fix
 * has arrived yet.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.HousingEstateFinding;
import com.taldevex.xbed.bean.PositionItem;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.MapUtils;

import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StoreRoomDetailLocationFragment extends BaseFragment implements AMapLocationListener, AMap.OnMapLoadedListener, LocationSource {


    public StoreRoomDetailLocationFragment() {
    }

    @ViewInject(R.id.map)
    private MapView mapView;

    private PositionItem positionItem;
    private AMap aMap;
    private Context context;
    private LatLng roomLatLng;
    private String address;
    private String title;
    private PopupWindow navPopup;
    private List<String> naviPics;
    private List<String> pictures;
    private HousingEstateFinding finding;
    private double currentLat;
    private double currentLng;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private View rootView;
    private LatLng currentLatLng;
    private boolean isStoreRoom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context was stored by onAttach, which runs before onCreate.
        rootView = View.inflate(context, R.layout.fragment_store_room_detail_location, null);

        x.view().inject(this, rootView);
        // Arguments must be read before the map is set up, since the marker and the camera use
        // roomLatLng and address.
        readArguments();

        // The MapView must receive onCreate with the saved state before setupMap calls getMap on
        // it.
        mapView.onCreate(savedInstanceState);
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }


    private void initViews() {
        setupMap();
    }

    private void setupMap() {
        // The null check makes setup run once per fragment instance, so the room marker is not
        // added twice.
        if (aMap == null) {
            aMap = mapView.getMap();
            configureMap();

            // 目标房屋坐标
            MarkerOptions markerRoom = MapUtils.createTargetRoomMarker(context, roomLatLng, address);
            aMap.addMarker(markerRoom);

            // 定位到目标房屋坐标
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new com.amap.api.maps.model.CameraPosition(roomLatLng, 15, 0, 0));
            // Centres the camera on the room at zoom level 15, with no tilt or rotation.
            aMap.moveCamera(cameraUpdate);
        }
    }

    private void configureMap() {
        // With this fragment as the location source, the map calls activate and deactivate on it
        // to start and stop location updates.
        aMap.setLocationSource(this);
        aMap.setOnMapLoadedListener(this);
        // The built-in location button and zoom controls are hidden, while the compass stays
        // visible.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    private void showNavigationDialog() {
        // The popup is built once and then reused; injecting against its view lets the @Event
        // handler below receive clicks from buttons in that layout, and tapping the popup's own
        // view dismisses it.
        if (navPopup == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_window_navigation, null);
            x.view().inject(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navPopup.dismiss();
                }
            });
            // Covers the whole screen and takes focus; it is shown anchored to the bottom of
            // rootView.
            navPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            navPopup.setBackgroundDrawable(new BitmapDrawable());
            navPopup.setOutsideTouchable(true);
            navPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        navPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Event({R.id.btn_cancel, R.id.btn_map_navigation, R.id.btn_find_road, R.id.btn_baidu_navi, R.id.btn_amap_navigation})
    private void onNavigationClick(View v) {
        switch (v.getId()) {
            case R.id.btn_map_navigation:
                showNavigationDialog();
                break;
            case R.id.btn_find_road:
                // Opens CellNaviActivity with the navigation pictures, the finding and the
                // store-room flag taken from the arguments.
                startActivity(CellNaviActivity.createIntent(context, naviPics, finding, isStoreRoom));
                break;
            case R.id.btn_cancel:
                navPopup.dismiss();
                break;
            // Both route buttons close the popup first. Without a location fix they show the
            // location message; otherwise they hand the current and room coordinates to the
            // matching MapUtils route helper.
            case R.id.btn_baidu_navi:
                navPopup.dismiss();
                if (currentLatLng == null) {
                    DialogHelper.showConfirmDialogByResId(context, R.string.location_message);
                } else {
                    MapUtils.openBaiduRoute(context, currentLatLng.latitude, currentLatLng.longitude, roomLatLng.latitude, roomLatLng.longitude);
                }
                break;
            case R.id.btn_amap_navigation:
                navPopup.dismiss();
                if (currentLatLng == null) {
                    DialogHelper.showConfirmDialogByResId(context, R.string.location_message);
                } else {
                    MapUtils.openAmapRoute(context, currentLatLng.latitude, currentLatLng.longitude, roomLatLng.latitude, roomLatLng.longitude);
                }
                break;
        }
    }


    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When arguments exist, they must hold a location with a finding, since positionItem
            // and its finding are dereferenced directly.
            positionItem = (PositionItem) bundle.getSerializable("extra_room_loaction");
            isStoreRoom = bundle.getBoolean("extra_is_store_room", false);

            roomLatLng = new LatLng(positionItem.getLatitude(), positionItem.getLongitude());
            finding = positionItem.getFinding();
            naviPics = positionItem.getNaviPics();
            address = finding.getAddress();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.v("定位成功", "成功");
        // A fix is kept only while the location source is active and the reported error code is 0;
        // otherwise the error code and text are logged.
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            } else {
                String errText = String.format(Locale.US, "定位失败,%d: %s!!",
                        amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                Log.e("Amap Error = ", errText);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // Recentres on the room once the map has finished loading, keeping the current zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(roomLatLng));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs each lifecycle call forwarded to it, including onSaveInstanceState
        // below, to manage its own state.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The client is created and started only once; later calls just replace the listener.
        // High-accuracy mode with a 10000 ms interval requests a fix roughly every 10 seconds.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setInterval(10000);
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and clears the field, so the next activate builds a new
        // one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
