// Stand-in for the AMap SDK's camera update: a change the map applies to its stored camera position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    /** A whole new position, or null. */
    private final CameraPosition position;
    /** A new centre, or null to keep the centre. */
    private final LatLng target;
    /** A new zoom, or NaN to keep the zoom. */
    private final float zoom;

    CameraUpdate(CameraPosition position, LatLng target, float zoom) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            LatLng newTarget = position.target != null ? position.target : current.target;
            return new CameraPosition(newTarget, position.zoom, position.tilt, position.bearing);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }
}
