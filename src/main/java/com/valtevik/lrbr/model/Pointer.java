/*
 * Holds one elevation result that Gson reads from the "results" array of Elevation: a numeric
 * elevation, a nested location and a resolution.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class Pointer {

    /**
     * Primitive doubles default to 0.0, so a missing elevation reads as zero and cannot be told
     * apart from a true zero.
     */
    @SerializedName("elevation")
    private double e_elevation = 0.0;
    @SerializedName("location")
    private LocationPointer e_location = new LocationPointer();
    @SerializedName("resolution")
    private double e_resolution = 0.0;

    public double getE_elevation() {
        return e_elevation;
    }

    public void setE_elevation(double e_elevation) {
        this.e_elevation = e_elevation;
    }

    public LocationPointer getE_location() {
        return e_location;
    }

    public void setE_location(LocationPointer e_location) {
        this.e_location = e_location;
    }

    public double getE_resolution() {
        return e_resolution;
    }

    public void setE_resolution(double e_resolution) {
        this.e_resolution = e_resolution;
    }
}
