/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor, which no registry here serves: it names the
 * drawable resource of a marker's icon.
 */
package com.google.android.gms.maps.model;

/**
 * Adds getResourceId, which the Maps SDK's opaque BitmapDescriptor lacks.
 */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
