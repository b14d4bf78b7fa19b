// Stand-in for the AMap search SDK's geocoder: answers from the configured location instead of AMap's servers.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows one place: the location set by the {@code amap.*} system properties documented on
 * {@code com.amap.api.location.AMapLocationClient} (default 深圳市). A name equal to that city
 * (with or without the trailing 市) or to its address is found there; any other name gives an
 * empty address list. The answer is posted to the main looper with result code 1000, the SDK's
 * success code.
 */
public class GeocodeSearch {

    /** AMap's result code for a search that ran, whether or not it found anything. */
    private static final int CODE_SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = new GeocodeResult(geocode(query));
                if (listener != null) {
                    listener.onGeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static List<GeocodeAddress> geocode(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query == null || query.getLocationName() == null ? "" : query.getLocationName().trim();
        String city = System.getProperty("amap.city", "深圳市");
        String address = System.getProperty("amap.address", "广东省深圳市福田区福中三路");
        if (!name.isEmpty() && (withoutShi(name).equals(withoutShi(city)) || name.equals(address))) {
            LatLonPoint point = new LatLonPoint(doubleSetting("amap.latitude", 22.5431),
                    doubleSetting("amap.longitude", 114.0579));
            found.add(new GeocodeAddress(point));
        }
        return found;
    }

    private static String withoutShi(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static double doubleSetting(String key, double defaultValue) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
