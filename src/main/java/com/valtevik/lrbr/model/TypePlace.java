package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a place type, bound from the "type_place" object.
 */
public class TypePlace {
    /**
     * Bound from "name" only. It stays "" when the key is absent.
     */
    @SerializedName("name")
    private String tp_name = "";

    public String getTp_name() {
        return tp_name;
    }
}
