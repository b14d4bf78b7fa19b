package com.taldevex.xbed.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.taldevex.xbed.R;

/**
 * 房间列表地图标记
 */
public final class MarkerUtils {

    /**
     * Azure, the hue of the other location markers (MapUtils.createDefaultTargetMarker).
     */
    private static final float LOCATION_HUE = 210;

    private MarkerUtils() {
    }

    /**
     * 楼盘价格标记
     * The title is the price text, which RoomListActivity.onMarkerClick redraws when the marker is
     * selected; the snippet carries the building JSON (SnippetUtils.buildBuildingSnippet). The
     * price text is at most 80% of the screen wide.
     */
    public static MarkerOptions createPriceMarker(Context context, LatLng latLng, String price, String snippet) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(price).snippet(snippet);
        View markView = View.inflate(context, R.layout.view_mark_room_list, null);
        TextView tvPrice = (TextView) markView.findViewById(R.id.tv_room_price);
        tvPrice.setText(price);
        tvPrice.setMaxWidth((int) (KeyboardUtils.getScreenWidth(context) * 0.8F));
        markerOptions.icon(BitmapDescriptorFactory.fromView(markView));
        markerOptions.setFlat(true);
        return markerOptions;
    }

    /**
     * 当前位置标记
     */
    public static MarkerOptions createLocationMarker(Context context, LatLng latLng, String title) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(title);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(LOCATION_HUE));
        markerOptions.setFlat(true);
        return markerOptions;
    }
}
