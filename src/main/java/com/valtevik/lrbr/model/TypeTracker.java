package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a tracker's position in the race; its name tells the head (cabeza), the tail
 * (cola) or the riders between (intermedio).
 */
public class TypeTracker {
    /**
     * Stays "" when the key is absent.
     */
    @SerializedName("name")
    private String t_name = "";

    public String getT_name() {
        return t_name;
    }
}
