package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a stage point's type, bound from the "type_stage_p_o_i" object.
 */
public class TypeStagePoi {
    /**
     * Bound from "name" only. It stays "" when the key is absent.
     */
    @SerializedName("name")
    private String sp_name = "";

    public String getSp_name() {
        return sp_name;
    }
}
