/*
 * Stand-in for the Google Maps SDK's CameraUpdate, which no registry here serves: where the camera
 * was asked to go, either a whole area or a point.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdate {

    private final LatLngBounds bounds;
    private final LatLng target;

    CameraUpdate(LatLngBounds bounds, LatLng target) {
        this.bounds = bounds;
        this.target = target;
    }

    /**
     * The SDK's CameraUpdate has no getters.
     */
    public LatLngBounds getBounds() {
        return bounds;
    }

    public LatLng getTarget() {
        return target;
    }
}
