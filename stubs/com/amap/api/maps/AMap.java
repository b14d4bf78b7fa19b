// Stand-in for the AMap SDK's map controller: keeps markers, camera, UI settings and listeners in memory (the real one draws with native code).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Every camera move changes the stored camera at once and is reported to the camera change
 * listener (onCameraChange, then onCameraChangeFinish). The map counts as loaded once the main
 * looper runs after the first OnMapLoadedListener is set. While my-location is enabled the
 * location source is active; with LOCATION_TYPE_LOCATE its first fix also centres the camera.
 */
public class AMap {

    /** Locate once and move the camera to the fix. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    /** Equator length in metres, for the scale of one 256-pixel tile at zoom 0. */
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;
    private static final int TILE_SIZE = 256;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    /** The real map opens on the centre of Beijing at zoom 10 until the camera is moved. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private OnMapLoadedListener onMapLoadedListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private boolean loadPosted;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private Location myLocation;
    private boolean locatedSinceActivate;

    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            if (onMapLoadedListener != null) {
                onMapLoadedListener.onMapLoaded();
            }
        }
    };

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null || !locationActive) {
                return;
            }
            myLocation = location;
            if (!locatedSinceActivate) {
                locatedSinceActivate = true;
                if (myLocationType == LOCATION_TYPE_LOCATE) {
                    moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            }
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        CameraPosition moved = update.applyTo(cameraPosition);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, moved.zoom));
        cameraPosition = new CameraPosition(moved.target, zoom, moved.tilt, moved.bearing);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    /** Metres shown by one pixel at the camera's latitude and zoom. */
    public float getScalePerPixel() {
        double latitude = cameraPosition.target != null ? cameraPosition.target.latitude : 0;
        return (float) (EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(latitude))
                / (TILE_SIZE * Math.pow(2, cameraPosition.zoom)));
    }

    public Marker addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * With moveToCenter the camera is centred on the new markers and zoomed so that all of them
     * fit into the view.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        if (options != null) {
            for (MarkerOptions option : options) {
                Marker marker = addMarker(option);
                if (marker != null) {
                    added.add(marker);
                }
            }
        }
        if (moveToCenter) {
            fitCamera(added);
        }
        return added;
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        if (listener != null && !loadPosted) {
            loadPosted = true;
            handler.post(loadRunnable);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        if (source != locationSource) {
            stopLocationSource();
        }
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    /** The last fix the location source reported to the map, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    private void updateLocationSource() {
        if (myLocationEnabled && locationSource != null && !locationActive) {
            locationActive = true;
            locatedSinceActivate = false;
            locationSource.activate(myLocationListener);
        } else if (!myLocationEnabled) {
            stopLocationSource();
        }
    }

    private void stopLocationSource() {
        if (locationActive) {
            locationActive = false;
            if (locationSource != null) {
                locationSource.deactivate();
            }
        }
    }

    /** Called by the view when it is clicked: the click lands on the camera target. */
    void click() {
        if (onMapClickListener != null && cameraPosition.target != null) {
            onMapClickListener.onMapClick(cameraPosition.target);
        }
    }

    /** Called by MapView.onDestroy. */
    void destroy() {
        stopLocationSource();
        handler.removeCallbacks(loadRunnable);
    }

    private void fitCamera(List<Marker> fitted) {
        if (fitted.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Marker marker : fitted) {
            LatLng position = marker.getPosition();
            if (position == null) {
                continue;
            }
            minLat = Math.min(minLat, position.latitude);
            maxLat = Math.max(maxLat, position.latitude);
            minLng = Math.min(minLng, position.longitude);
            maxLng = Math.max(maxLng, position.longitude);
        }
        if (minLat > maxLat) {
            return;
        }
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        float zoom = cameraPosition.zoom;
        if (maxLat > minLat || maxLng > minLng) {
            DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
            // A tenth of the view is kept free around the markers.
            double width = 0.9 * (mapView.getWidth() > 0 ? mapView.getWidth() : metrics.widthPixels);
            double height = 0.9 * (mapView.getHeight() > 0 ? mapView.getHeight() : metrics.heightPixels);
            // Share of the whole Mercator world the markers span, in each direction.
            double lngShare = (maxLng - minLng) / 360d;
            double latShare = (mercatorY(maxLat) - mercatorY(minLat)) / (2 * Math.PI);
            double fit = MAX_ZOOM;
            if (lngShare > 0) {
                fit = Math.min(fit, log2(width / (TILE_SIZE * lngShare)));
            }
            if (latShare > 0) {
                fit = Math.min(fit, log2(height / (TILE_SIZE * latShare)));
            }
            zoom = (float) fit;
        }
        moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(center, zoom, cameraPosition.tilt, cameraPosition.bearing)));
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85, Math.min(85, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
