/*
 * Builds AMap MarkerOptions whose icons come from inflated layouts, a drawable or the built-in
 * pin, and hands routes to installed map apps through intents. Every marker is draggable and flat;
 * title and snippet are set only by the three methods that take a title or price. The launchers
 * check the target package first and show a dialog instead when it is missing; the Baidu route is
 * the only launcher that converts coordinates, from GCJ-02 to BD-09 through CoordinateTransform.
 */
package com.taldevex.xbed.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.taldevex.xbed.R;

import java.net.URISyntaxException;

public final class MapUtils {

    public static MarkerOptions createMarker(Context context, LatLng latLng, String title) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(title).snippet(title);
        markerOptions.draggable(true);
        // Inflated with a null parent only to be rendered into the icon; the title is shown in
        // tv_price.
        View markView = View.inflate(context, R.layout.view_mark_near_rooms, null);
        TextView tvPrice = (TextView) markView.findViewById(R.id.tv_price);
        tvPrice.setText(title);
        markerOptions.icon(BitmapDescriptorFactory
                .fromView(markView));
        markerOptions.setFlat(true);
        return markerOptions;
    }

    public static MarkerOptions createMarker(Context context, LatLng latLng, String title, int ResourceId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(title).snippet(title);
        markerOptions.draggable(true);
        // decodeResource decodes a new bitmap on every call.
        markerOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(context.getResources(), ResourceId)));
        markerOptions.setFlat(true);
        return markerOptions;
    }

    public static MarkerOptions createRoomListMarker(Context context, LatLng latLng, String price, String default_name, String end) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(price).snippet(default_name);
        markerOptions.draggable(true);
        View markView = View.inflate(context, R.layout.view_mark_room_list, null);
        TextView tvPrice = (TextView) markView.findViewById(R.id.tv_room_price);
        TextView tvEnd = (TextView) markView.findViewById(R.id.tv_end);
        tvPrice.setText(price);
        tvEnd.setText(end);
        // Caps the price label at 80% of the screen width, e.g. 864 px on a 1080-px-wide screen,
        // so the label cannot grow wider than that.
        tvPrice.setMaxWidth((int) (AppApplication.getInstance().getScreenWidth() * 0.8F));
        markerOptions.icon(BitmapDescriptorFactory
                .fromView(markView));
        markerOptions.setFlat(true);
        return markerOptions;
    }

    public static void openAmapNavigation(Context context, double latitude, double longitude) {
        // The package check runs before the intent is built, so a missing app only produces the
        // dialog.
        if (!AppInstallUtil.isPackageInstalled(context, "com.autonavi.minimap")) {
            DialogHelper.showConfirmMessageDialog(context, "您尚未安装高德地图！");
        } else {
            // Coordinates are appended with Double's default string form and passed as given,
            // without conversion.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=sampleapp" + "&lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
            // setPackage limits the intent to that app instead of any handler of the scheme.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        }
    }

    public static void openAmapRoute(Context context, double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        if (!AppInstallUtil.isPackageInstalled(context, "com.autonavi.minimap")) {
            DialogHelper.showConfirmMessageDialog(context, "您尚未安装高德地图！");
        } else {
            // Route from slat/slon to dlat/dlon with fixed display names; as with navigation, the
            // coordinates are not converted.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=sampleapp" + "&slat=" + startLatitude + "&slon=" + startLongitude + "&sname=我的位置&dlat=" + endLatitude + "&dlon=" + endLongitude + "&dname=目标位置&dev=0&t=2"));
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        }
    }

    public static MarkerOptions createTargetRoomMarker(Context context, LatLng latLng, String address) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(true);
        View markView = View.inflate(context, R.layout.view_mark_target_room, null);
        TextView tvAddress = (TextView) markView.findViewById(R.id.tv_room_address);
        tvAddress.setText(address);
        // Same 80% width cap as the room-list marker, applied to the address label.
        tvAddress.setMaxWidth((int) (AppApplication.getInstance().getScreenWidth() * 0.8F));
        markerOptions.icon(BitmapDescriptorFactory
                .fromView(markView));
        markerOptions.setFlat(true);
        return markerOptions;
    }

    public static void openBaiduRoute(Context context, double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        if (!AppInstallUtil.isPackageInstalled(context, "com.baidu.BaiduMap")) {
            DialogHelper.showConfirmMessageDialog(context, "您尚未安装百度地图！");
        } else {
            try {
                // gcj02ToBd09 takes (lng, lat) and returns [lng, lat], so the URI below reads
                // index 1 then 0 to write latlng:lat,lng.
                Double[] sGps = CoordinateTransform.gcj02ToBd09(startLongitude, startLatitude);
                Double[] eGps = CoordinateTransform.gcj02ToBd09(endLongitude, endLatitude);
                // Intent.getIntent parses the intent: URI, including its scheme and package, into
                // an Intent.
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "origin=latlng:" + sGps[1] + "," + sGps[0] + "|name:我的位置&" +
                        "destination=latlng:" + eGps[1] + "," + eGps[0] + "|name:目标房间&" +
                        "mode=driving&" + "src=samplecompany|sampleapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    public static MarkerOptions createDefaultTargetMarker(Context context, LatLng latLng, String address) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(true);
        View markView = View.inflate(context, R.layout.view_mark_target_room, null);
        TextView tvAddress = (TextView) markView.findViewById(R.id.tv_room_address);
        tvAddress.setText(address);
        tvAddress.setMaxWidth((int) (AppApplication.getInstance().getScreenWidth() * 0.8F));
        // The icon is the built-in pin with hue 210.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(210));
        markerOptions.setFlat(true);
        return markerOptions;
    }
}
