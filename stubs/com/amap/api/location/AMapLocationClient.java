// Stand-in for the AMap SDK's location client: reports a location taken from system properties (the real one needs a device).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the location given by these Java system properties, read again for every fix:
 * <ul>
 * <li>{@code amap.latitude}, default 22.5431</li>
 * <li>{@code amap.longitude}, default 114.0579</li>
 * <li>{@code amap.province}, default 广东省</li>
 * <li>{@code amap.city}, default 深圳市</li>
 * <li>{@code amap.cityCode}, default 0755</li>
 * <li>{@code amap.district}, default 福田区</li>
 * <li>{@code amap.address}, default 广东省深圳市福田区福中三路</li>
 * </ul>
 * The geocoder stand-in ({@code com.amap.api.services.geocoder.GeocodeSearch}) reads the same
 * properties. Every fix has error code 0.
 * <p>
 * startLocation posts the first fix to the main looper at once. Unless the option says
 * setOnceLocation(true), a further fix follows every option interval (2000 ms by default) until
 * stopLocation or onDestroy.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastKnownLocation;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The option is kept, not copied, so later changes to it apply from the next fix on. */
    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The last fix delivered by this client, or null before the first one. */
    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        AMapLocation location = currentLocation();
        lastKnownLocation = location;
        // The next fix is scheduled before the listener runs, so a listener that stops the
        // client also cancels it.
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(locate, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(doubleSetting("amap.latitude", 22.5431));
        location.setLongitude(doubleSetting("amap.longitude", 114.0579));
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.setProvince(System.getProperty("amap.province", "广东省"));
        location.setCity(System.getProperty("amap.city", "深圳市"));
        location.setCityCode(System.getProperty("amap.cityCode", "0755"));
        location.setDistrict(System.getProperty("amap.district", "福田区"));
        location.setAddress(System.getProperty("amap.address", "广东省深圳市福田区福中三路"));
        return location;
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
}
