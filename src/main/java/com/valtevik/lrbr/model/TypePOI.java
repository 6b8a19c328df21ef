package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a point-of-interest type, bound from the "type_p_o_i" object.
 */
public class TypePOI {
    /**
     * Bound from "name" only. It stays "" when the key is absent.
     */
    @SerializedName("name")
    private String t_name = "";

    public String getT_name() {
        return t_name;
    }
}
