/*
 * Holds one point of interest tied to a stage, as decoded from JSON by Gson. Each field is bound
 * to a JSON key through @SerializedName, so the sp_ Java names never appear in the payload. The
 * constructor fills every String with an empty string and every nested object with a new instance,
 * so a getter returns non-null even when its key is missing from the JSON. Getters and setters
 * only read and write the fields, with no checks.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class StagePois {
    @SerializedName("id")
    private String sp_id;

    @SerializedName("title")
    private String sp_title;

    @SerializedName("subtitle")
    private String sp_subtitle;

    /**
     * Coordinates are kept as text exactly as received, so any arithmetic needs a parse first, and
     * an empty string is what a missing key leaves behind.
     */
    @SerializedName("latitude")
    private String sp_latitude;

    @SerializedName("longitude")
    private String sp_longitude;

    /**
     * The type_stage_p_o_i key carries a nested JSON object, which Gson decodes into its own class
     * instead of a String.
     */
    @SerializedName("type_stage_p_o_i")
    private TypeStagePoi sp_type_stage_p_o_i;

    @SerializedName("type_visibility_stage_p_o_i")
    private TypeVisivilityStage sp_type_visibility_stage_p_o_i;

    @SerializedName("filename")
    private String sp_filename;

    @SerializedName("stage")
    private TStage sp_stage;

    /**
     * Gson uses this no-argument constructor before filling fields, so these defaults survive for
     * any key absent from the input, while a key sent as JSON null still overwrites them with
     * null.
     */
    public StagePois() {
        this.sp_id = "";
        this.sp_title = "";
        this.sp_subtitle = "";
        this.sp_latitude = "";
        this.sp_longitude = "";
        this.sp_type_stage_p_o_i = new TypeStagePoi();
        this.sp_type_visibility_stage_p_o_i = new TypeVisivilityStage();
        this.sp_filename = "";
        this.sp_stage = new TStage();
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public String getSp_title() {
        return sp_title;
    }

    public void setSp_title(String sp_title) {
        this.sp_title = sp_title;
    }

    public String getSp_subtitle() {
        return sp_subtitle;
    }

    public void setSp_subtitle(String sp_subtitle) {
        this.sp_subtitle = sp_subtitle;
    }

    public String getSp_latitude() {
        return sp_latitude;
    }

    public void setSp_latitude(String sp_latitude) {
        this.sp_latitude = sp_latitude;
    }

    public String getSp_longitude() {
        return sp_longitude;
    }

    public void setSp_longitude(String sp_longitude) {
        this.sp_longitude = sp_longitude;
    }

    public TypeStagePoi getSp_type_stage_p_o_i() {
        return sp_type_stage_p_o_i;
    }

    /**
     * There is no null check, so passing null here makes the getter return null despite the
     * constructor default.
     */
    public void setSp_type_stage_p_o_i(TypeStagePoi sp_type_stage_p_o_i) {
        this.sp_type_stage_p_o_i = sp_type_stage_p_o_i;
    }

    public TypeVisivilityStage getSp_type_visibility_stage_p_o_i() {
        return sp_type_visibility_stage_p_o_i;
    }

    public void setSp_type_visibility_stage_p_o_i(TypeVisivilityStage sp_type_visibility_stage_p_o_i) {
        this.sp_type_visibility_stage_p_o_i = sp_type_visibility_stage_p_o_i;
    }

    public String getSp_filename() {
        return sp_filename;
    }

    public void setSp_filename(String sp_filename) {
        this.sp_filename = sp_filename;
    }

    public TStage getSp_stage() {
        return sp_stage;
    }

    public void setSp_stage(TStage sp_stage) {
        this.sp_stage = sp_stage;
    }
}
