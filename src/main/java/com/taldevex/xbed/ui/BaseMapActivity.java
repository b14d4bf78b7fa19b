/*
 * Shows an AMap map and feeds it device locations. onCreate sets the layout, passes the intent to
 * handleIntent, runs initData before handing the saved state to mapView.onCreate, gets the AMap
 * once and registers this class as its location source and load listener, then calls initViews.
 * The map calls activate to start a high-accuracy location client polling every 10 seconds, and
 * deactivate to stop and release it. Each successful fix goes to the map's listener and then to
 * onLocationReady. The MapView's pause, resume, save and destroy calls follow the activity's own.
 */
package com.taldevex.xbed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.taldevex.xbed.R;

import java.util.Locale;

import org.xutils.view.annotation.ViewInject;

public abstract class BaseMapActivity extends BaseActivity
        implements AMapLocationListener, AMap.OnMapLoadedListener, LocationSource {
    protected AMap amap;
    @ViewInject(R.id.map)
    protected MapView mapView;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * mapView must be bound by the time initData returns; a null view fails here at once rather
     * than on a later map call.
     */
    private void initMapView(Bundle bundle) {
        initData();
        if (this.mapView == null) {
            throw new NullPointerException();
        }
        this.mapView.onCreate(bundle);
    }

    private void initMap() {
        // Gets the map only once, so listeners and UI settings are not registered twice.
        if (this.amap == null) {
            this.amap = this.mapView.getMap();
            setupMapUi();
        }
    }

    private void setupMapUi() {
        this.amap.setLocationSource(this);
        this.amap.setOnMapLoadedListener(this);
        this.amap.getUiSettings().setMyLocationButtonEnabled(false);
        this.amap.getUiSettings().setCompassEnabled(true);
        this.amap.getUiSettings().setZoomControlsEnabled(false);
        this.amap.setMyLocationEnabled(true);
        this.amap.setMyLocationType(1);
    }

    protected abstract void onLocationReady(AMapLocation aMapLocation);

    public void activate(OnLocationChangedListener listener) {
        this.locationChangedListener = listener;
        // The client is built only once; a repeated activate just swaps in the new listener.
        if (this.locationClient == null) {
            this.locationClient = new AMapLocationClient(this);
            this.locationOption = new AMapLocationClientOption();
            this.locationClient.setLocationListener(this);
            this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Interval is in milliseconds, so a new fix is requested every 10 seconds.
            this.locationOption.setInterval(10000);
            this.locationClient.setLocationOption(this.locationOption);
            this.locationClient.startLocation();
        }
    }

    protected abstract void handleIntent(Intent intent);

    public void deactivate() {
        this.locationChangedListener = null;
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
            // Cleared so the next activate builds a fresh client.
            this.locationClient = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViews();

    protected float getMapZoom() {
        return 15.0f;
    }

    /**
     * Subclasses return true to take a single fix; the client then stops after the first
     * successful update.
     */
    protected boolean shouldStopOnFix() {
        return false;
    }

    /**
     * Only valid while locationClient exists, i.e. after activate and before deactivate.
     */
    protected final void startLocationUpdates() {
        this.locationClient.startLocation();
    }

    protected final void stopLocationUpdates() {
        this.locationClient.stopLocation();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        handleIntent(getIntent());
        initMapView(savedInstanceState);
        initMap();
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
        }
    }

    public void onLocationChanged(AMapLocation amapLocation) {
        VdsAgent.onLocationChanged(this, amapLocation);
        // Updates that arrive with no listener, such as after deactivate, are dropped without
        // logging.
        if (this.locationChangedListener != null && amapLocation != null) {
            // Only error code 0 counts as a fix; any other code is logged with its error info.
            if (amapLocation.getErrorCode() == 0) {
                this.locationChangedListener.onLocationChanged(amapLocation);
                onLocationReady(amapLocation);
                if (shouldStopOnFix()) {
                    this.locationClient.stopLocation();
                    return;
                }
                return;
            }
            Log.e("Amap Error = ", String.format(
                    Locale.US, "定位失败,%d: %s!!", new Object[]{
                            Integer.valueOf(amapLocation.getErrorCode()),
                            amapLocation.getErrorInfo()}));
        }
    }

    public void onMapLoaded() {
        // Applies the zoom once the map has loaded, 15 unless a subclass overrides getMapZoom.
        this.amap.moveCamera(CameraUpdateFactory.zoomTo(getMapZoom()));
    }

    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapView.onSaveInstanceState(outState);
    }
}
