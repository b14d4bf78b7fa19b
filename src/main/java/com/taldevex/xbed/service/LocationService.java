/*
 * Bound service that drives an AMap location client and fans each fix out to remote Callback
 * objects registered through the LocationInterface binder. onCreate builds the client for
 * continuous, battery-saving updates every 20 seconds. A client registers its callback and then
 * calls startLocation, which also sends the cached last fix at once with needOptimization true.
 * Later fixes arrive in onLocationChanged and are sent with needOptimization false.
 * broadcastLocation is the single path by which results reach callbacks, and onDestroy stops and
 * releases the client.
 */
package com.taldevex.xbed.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.taldevex.xbed.binder.Callback;
import com.taldevex.xbed.binder.LocationInterface;

public class LocationService extends Service implements AMapLocationListener {

    private static final String logTag = LocationService.class.getSimpleName();

    /**
     * Holds the registered remote callbacks and supplies the
     * beginBroadcast/getBroadcastItem/finishBroadcast sequence used by broadcastLocation.
     */
    private RemoteCallbackList<Callback> callbacks = new RemoteCallbackList<>();

    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;

    private LocationInterface.Stub binder = new LocationInterface.Stub() {
        @Override
        public void registerCallback(Callback callback) throws RemoteException {
            // Null callbacks are ignored, so the list only ever holds real registrations.
            if (callback != null)
                callbacks.register(callback);
        }

        @Override
        public void unregisterCallback(Callback callback) throws RemoteException {
            if (callback != null)
                callbacks.unregister(callback);
        }

        @Override
        public void startLocation() throws RemoteException {
            // Starting location also begins the periodic updates configured in initLocation;
            // onStartCommand starts the client the same way.
            locationClient.startLocation();

            // A cached fix, if any, is pushed straight away so callers get a position before the
            // first live update; it is flagged true, while live fixes are flagged false.
            if (locationClient.getLastKnownLocation() != null) {
                AMapLocation lastLocation = locationClient.getLastKnownLocation();
                broadcastLocation(
                        lastLocation.getProvince(),
                        lastLocation.getCity(),
                        lastLocation.getDistrict(),
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(), true);
            }
        }

        @Override
        public void stopLocation() throws RemoteException {
            // Stops updates for every registered callback, not just the caller, because all
            // callbacks share one client.
            locationClient.stopLocation();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
    }

    /**
     * 初始化定位参数
     */
    private void initLocation() {
        // Runs once from onCreate; locationClient and clientOption stay null until then, so the
        // binder methods and onStartCommand depend on onCreate having run.
        locationClient = new AMapLocationClient(getApplicationContext());
        clientOption = new AMapLocationClientOption();
        // Not a one-shot request: the client keeps locating, 20 * 1000 ms = 20 seconds apart, in
        // battery-saving mode.
        clientOption.setOnceLocation(false);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        clientOption.setInterval(20 * 1000);

        // Listener and option are attached here, before any startLocation call can reach the
        // client.
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(clientOption);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is stopped before it is destroyed.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Each fix is handed to the VdsAgent analytics hook before it is handled here.
        VdsAgent.onLocationChanged(this, amapLocation);
        if (amapLocation != null) {
            // Error code 0 marks a good fix; any other code is only logged and never reaches the
            // callbacks.
            if (amapLocation.getErrorCode() == 0) {
                Log.i(logTag, "province = " + amapLocation.getProvince()
                        + ", city = " + amapLocation.getCity()
                        + ", district = " + amapLocation.getDistrict()
                        + ", latitude = " + amapLocation.getLatitude()
                        + ", longitude = " + amapLocation.getLongitude());
                broadcastLocation(
                        amapLocation.getProvince(),
                        amapLocation.getCity(),
                        amapLocation.getDistrict(),
                        amapLocation.getLatitude(),
                        amapLocation.getLongitude(), false);
            } else {
                Log.e(logTag, "ErrorCode = " + amapLocation.getErrorCode() + "ErrorInfo = " + amapLocation.getErrorInfo());
            }
        } else {
            Log.e(logTag, "null == amapLocation");
        }
    }

    /**
     * 发布定位更新广播
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void broadcastLocation(String province, String city, String district, double latitude, double longitude, boolean needOptimization) {
        // beginBroadcast and finishBroadcast must pair; finishBroadcast runs once the loop has
        // visited every callback.
        int N = callbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                callbacks.getBroadcastItem(i).onLocationUpdate(province, city, district, latitude, longitude, needOptimization);
            } catch (RemoteException e) {
                e.printStackTrace();
                // A RemoteException skips only the failing callback; the rest still get this
                // update.
                continue;
            }
        }
        callbacks.finishBroadcast();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 启动定位
        locationClient.startLocation();
        // The start mode comes from the base Service implementation.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Changes only the interval on the option object created in initLocation; clientOption is null
     * before onCreate.
     */
    public void setInterval(long intervalMs) {
        clientOption.setInterval(intervalMs);
    }

}
