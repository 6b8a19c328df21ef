package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an event type; its name is shown on the event card and screen.
 */
public class TypeEvent {
    /**
     * Bound from "name" only. It stays "" when the key is absent.
     */
    @SerializedName("name")
    private String e_name = "";

    public String getE_name() {
        return e_name;
    }
}
