/*
 * Stand-in for the Google Maps SDK's BitmapDescriptorFactory, which no registry here serves.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {

    /**
     * Needs no map or MapsInitializer first, unlike the SDK, which throws.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
