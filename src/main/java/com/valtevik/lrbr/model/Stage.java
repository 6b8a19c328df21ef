/*
 * Holds a stage summary Gson builds from JSON, mapping id, name, duration, type_stage, start date
 * and time, end date, a GPX filename, a picture filename and edition onto prefixed fields. Plain
 * getters and setters expose those fields, and StageDetails repeats these keys and adds
 * description. Fields start as empty strings or new nested objects, so a stage missing a key still
 * returns non-null values. A key sent as null replaces the default.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Classe pour les Stages
 */
public class Stage {

    @SerializedName("id")
    private String s_id = "";
    @SerializedName("name")
    private String s_name = "";
    /**
     * Duration is a string, not a number, so sorting or summing stages needs parsing by the
     * caller; no unit or format is enforced here.
     */
    @SerializedName("duration")
    private String s_duration = "";
    @SerializedName("type_stage")
    private TypeStage s_type_stage = new TypeStage();
    /**
     * There is a start time but no end time key; the end side carries only a date.
     */
    @SerializedName("date_start")
    private String s_date_start = "";
    @SerializedName("time_start")
    private String s_time_start = "";
    @SerializedName("date_end")
    private String s_date_end = "";
    @SerializedName("filename_gpx")
    private String s_filename_gpx = "";
    @SerializedName("filename_stage_pic")
    private String s_filename_stage_pic = "";
    @SerializedName("edition")
    private Edition s_edition = new Edition();

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getS_duration() {
        return s_duration;
    }

    public void setS_duration(String s_duration) {
        this.s_duration = s_duration;
    }

    public TypeStage getS_type_stage() {
        return s_type_stage;
    }

    public void setS_type_stage(TypeStage s_type_stage) {
        this.s_type_stage = s_type_stage;
    }

    public String getS_date_start() {
        return s_date_start;
    }

    public void setS_date_start(String s_date_start) {
        this.s_date_start = s_date_start;
    }

    public String getS_time_start() {
        return s_time_start;
    }

    public void setS_time_start(String s_time_start) {
        this.s_time_start = s_time_start;
    }

    public String getS_date_end() {
        return s_date_end;
    }

    public void setS_date_end(String s_date_end) {
        this.s_date_end = s_date_end;
    }

    public String getS_filename_gpx() {
        return s_filename_gpx;
    }

    public void setS_filename_gpx(String s_filename_gpx) {
        this.s_filename_gpx = s_filename_gpx;
    }

    public String getS_filename_stage_pic() {
        return s_filename_stage_pic;
    }

    public void setS_filename_stage_pic(String s_filename_stage_pic) {
        this.s_filename_stage_pic = s_filename_stage_pic;
    }

    public Edition getS_edition() {
        return s_edition;
    }

    public void setS_edition(Edition s_edition) {
        this.s_edition = s_edition;
    }
}
