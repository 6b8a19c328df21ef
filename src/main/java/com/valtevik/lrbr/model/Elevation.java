/*
 * Carries an elevation lookup response for Gson: the "results" array becomes a list of Pointer
 * objects and "status" becomes a string.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Elevation {

    /**
     * Starts as an empty list, so callers can iterate it even when the response has no "results"
     * key.
     */
    @SerializedName("results")
    private ArrayList<Pointer> e_results = new ArrayList<>();
    @SerializedName("status")
    private String e_status = "";

    public ArrayList<Pointer> getE_results() {
        return e_results;
    }

    public void setE_results(ArrayList<Pointer> e_results) {
        this.e_results = e_results;
    }

    public String getE_status() {
        return e_status;
    }

    public void setE_status(String e_status) {
        this.e_status = e_status;
    }
}
