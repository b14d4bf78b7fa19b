/*
 * Fragment counterpart of the location base activity: binds to LocationService through the host
 * activity's context, registers a Callback and forwards every update to the subclass's
 * onLocationChanged. The context is captured in onActivityCreated, which then calls stopUpdates,
 * so binding starts automatically with updatesEnabled already false. While the flag is true, an
 * outside-China update stops the service's location. onDestroy unregisters the callback and
 * unbinds through the stored context.
 */
package com.taldevex.xbed.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.taldevex.xbed.binder.Callback;
import com.taldevex.xbed.binder.LocationInterface;
import com.taldevex.xbed.service.LocationService;

public abstract class LocationFragment extends BaseFragment {
    private static final String TAG = LocationFragment.class.getSimpleName();

    private LocationInterface locationService;
    private boolean updatesEnabled = true;
    private boolean bound;
    /**
     * The host activity, captured in onActivityCreated; startLocation and onDestroy both need it,
     * so neither may run before that point.
     */
    private Context context;
    private Callback.Stub locationCallback = new Callback.Stub() {
        @Override
        public void onLocationUpdate(String province, String city, String citycode, double latitude, double longitude, boolean inChina) {
            // The subclass still receives this update below, whether or not location was stopped.
            if (updatesEnabled && locationService != null && !inChina) {
                try {
                    locationService.stopLocation();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    Log.e(TAG, "stopLocation exception = " + e.getMessage());
                }
            }
            onLocationChanged(province, city, citycode, latitude, longitude);
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d(TAG, "onServiceConnected");
            // The callback is registered before startLocation so updates from the start have
            // somewhere to go.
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
            // Clearing the reference makes the next startLocation bind again.
            locationService = null;
        }
    };

    protected abstract void onLocationChanged(String province, String city, String citycode, double latitude, double longitude);

    protected final void stopUpdates() {
        // Clearing the flag first means outside-China updates will not stop location once it
        // starts.
        updatesEnabled = false;
        startLocation();
    }

    protected final void startLocation() {
        if (locationService == null) {
            Intent intent = new Intent(context, LocationService.class);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // Set regardless of what bindService returns, so onDestroy unbinds after any bind
            // attempt.
            bound = true;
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
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // Must come before stopUpdates, because startLocation builds the Intent and binds with
        // this context.
        context = getActivity();
        stopUpdates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base fragment's creation.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds whenever a bind was made, through the same context that was used to bind.
        if (locationService != null) {
            try {
                locationService.unregisterCallback(locationCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
                Log.e(TAG, "unregisterCallback exception = " + e.getMessage());
            }
        }
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }
}
