/*
 * Shows rentable rooms near the user as price markers on a map. The base map activity supplies
 * amap and the hooks shown here: zoom 12, this layout, and stopping location updates after a fix.
 * When a fix arrives, onLocationReady asks NearRoomPresenter for rooms around it, and the
 * presenter answers through showNearRooms or showError. Each marker carries its NearRoomData, so a
 * marker tap opens that room's detail page.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.NearRoomData;
import com.taldevex.xbed.presenter.NearRoomPresenter;
import com.taldevex.xbed.view.NearRoomView;
import com.taldevex.xbed.utils.MapUtils;
import com.taldevex.xbed.utils.PriceUtils;

import java.util.List;

import org.xutils.view.annotation.Event;

/**
 * 地图找附近房源
 */

public class MapNearRoomActivity extends BaseMapActivity implements NearRoomView, AMap.OnMarkerClickListener {
    private NearRoomPresenter presenter;

    @Override
    protected float getMapZoom() {
        return 12f;
    }

    @Event(R.id.btn_location)
    private void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.btn_location:
                // The camera moves only when the map has a location of its own. The zoom level is
                // kept.
                if (amap.getMyLocation() != null) {
                    amap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amap.getMyLocation().getLatitude(), amap.getMyLocation().getLongitude())));
                }
                break;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_near_rooms;
    }

    @Override
    protected void initData() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initViews() {
        // amap must already be set when initViews runs, since the click listener and presenter are
        // created here.
        amap.setOnMarkerClickListener(this);
        presenter = new NearRoomPresenter(this);
    }

    @Override
    protected boolean shouldStopOnFix() {
        return true;
    }

    @Override
    protected void onLocationReady(AMapLocation location) {
        // The presenter takes longitude first and latitude second, the reverse of LatLng's order.
        presenter.loadNearRooms(location.getLongitude(), location.getLatitude());
    }

    @Override
    public void showError(String msg) {
        showErrorText(msg);
    }

    @Override
    public void showNearRooms(List<NearRoomData> nearRoomDatas) {
        // A null list adds nothing. Earlier markers are not removed here, so each call adds to the
        // map.
        if (nearRoomDatas != null) {
            for (NearRoomData data : nearRoomDatas) {
                MarkerOptions markerOptions = MapUtils.createMarker(this, new LatLng(data.getLatitude(), data.getLongitude()), PriceUtils.formatPrice(data.getPrice()));
                Marker marker = amap.addMarker(markerOptions);
                // Storing the bean on the marker lets onMarkerClick find the room without a
                // separate lookup.
                marker.setObject(data);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers carrying NearRoomData open a detail page; the room id comes from that bean.
        if (marker.getObject() != null && marker.getObject() instanceof NearRoomData) {
            startActivity(RoomDetailActivity.createIntent(this, ((NearRoomData) marker.getObject()).getRoomId(), 1));
        }
        // Returning true marks every marker click as handled, including markers without room data.
        return true;
    }
}
