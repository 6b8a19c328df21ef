/*
 * Pairs an id with a description, read by Gson from the JSON keys id and description, with both
 * starting as empty strings.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class TypeVisivilityStage {
    /**
     * The sp_ field prefix matches StagePois, where an instance of this class fills the
     * type_visibility_stage_p_o_i key.
     */
    @SerializedName("id")
    private String sp_id;

    @SerializedName("description")
    private String sp_description;

    public TypeVisivilityStage() {
        this.sp_id = "";
        this.sp_description = "";
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public String getSp_description() {
        return sp_description;
    }

    public void setSp_description(String sp_description) {
        this.sp_description = sp_description;
    }
}
