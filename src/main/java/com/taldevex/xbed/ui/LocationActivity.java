/*
 * Abstract base activity that binds to LocationService, registers a Callback with it and passes
 * every location update to the subclass's onLocationChanged. startLocation binds on the first
 * call, and once connected it restarts location on the existing service. While updatesEnabled is
 * true, an update reported as outside China also stops the service's location. stopUpdates clears
 * that flag before starting. onDestroy unregisters the callback and unbinds.
 */
package com.taldevex.xbed.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.taldevex.xbed.binder.Callback;
import com.taldevex.xbed.binder.LocationInterface;
import com.taldevex.xbed.service.LocationService;

public abstract class LocationActivity extends BaseActivity {
    private static final String TAG = LocationActivity.class.getSimpleName();

    private LocationInterface locationService;
    /**
     * True once any bindService call has succeeded; decides whether onDestroy unbinds.
     */
    private boolean bound;
    private boolean updatesEnabled = true;
    private Callback.Stub locationCallback = new Callback.Stub() {
        @Override
        public void onLocationUpdate(String province, String city, String citycode, double latitude, double longitude, boolean inChina) {
            // Only stops the service's location; the update is still passed to onLocationChanged
            // below in every case.
            if (updatesEnabled && locationService != null && !inChina) {
                try {
                    locationService.stopLocation();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "stopLocation exception = " + e.getMessage());
                }
            }

            LocationActivity.this.onLocationChanged(province, city, citycode, latitude, longitude);
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d(TAG, "onServiceConnected");
            // Registers before starting so that updates produced by the start have a callback to
            // reach.
            locationService = LocationInterface.Stub.asInterface(iBinder);
            try {
                locationService.registerCallback(locationCallback);
                locationService.startLocation();
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "exception = " + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG, "onServiceDisconnected");
            // Clearing the reference makes the next startLocation bind again instead of calling a
            // dead service.
            locationService = null;
        }
    };

    protected abstract void onLocationChanged(String province, String city, String citycode, double latitude, double longitude);

    protected final void stopUpdates() {
        updatesEnabled = false;
        // With the flag cleared, outside-China updates no longer stop location, and location is
        // then started or restarted.
        startLocation();
    }

    protected final void startLocation() {
        if (locationService == null) {
            Intent intent = new Intent(this, LocationService.class);
            // The OR keeps bound true if an earlier bind succeeded even when this call returns
            // false.
            bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE) || bound;
        } else {
            try {
                locationService.startLocation();
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "startLocation exception = " + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a connection exists; unbinds whenever a bind succeeded.
        if (locationService != null) {
            try {
                locationService.unregisterCallback(locationCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "unregisterCallback exception = " + e.getMessage());
            }
        }
        if (bound) {
            // Cleared before unbinding so unbindService is called once per successful bind.
            bound = false;
            unbindService(serviceConnection);
        }
    }
}
