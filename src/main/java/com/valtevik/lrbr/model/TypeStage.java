package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a stage type; its name is shown with the stage.
 */
public class TypeStage {
    /**
     * Same field name as in TypeEvent. Only the "name" key binds it.
     */
    @SerializedName("name")
    private String e_name = "";

    public String getE_name() {
        return e_name;
    }
}
