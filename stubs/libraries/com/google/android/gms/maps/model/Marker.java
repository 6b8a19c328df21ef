/*
 * Stand-in for the Google Maps SDK's Marker, which no registry here serves: a marker as it was
 * added, with the icon set on it (null for the default one).
 */
package com.google.android.gms.maps.model;

public class Marker {

    private final MarkerOptions options;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /**
     * The SDK's Marker has no icon getter.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }
}
