/*
 * Holds the full point-of-interest record deserialized by Gson, with the Poi keys plus
 * description, latitude, longitude and url. Each field starts as an empty string or a new nested
 * object, so keys missing from the JSON leave those defaults. Getters see null only if the payload
 * sent null or a setter stored it.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class PoiDetails {

    @SerializedName("id")
    private String p_id = "";
    @SerializedName("name")
    private String p_name = "";
    @SerializedName("description")
    private String p_description = "";
    /**
     * Latitude and longitude are strings, so any map or distance use needs parsing. An empty
     * string marks a missing key rather than a zero coordinate.
     */
    @SerializedName("latitude")
    private String p_latitude = "";
    @SerializedName("longitude")
    private String p_longitude = "";
    @SerializedName("url")
    private String p_url = "";
    @SerializedName("type_p_o_i")
    private TypePOI p_type_p_o_i = new TypePOI();
    @SerializedName("filename_image")
    private String p_filename_image = "";
    @SerializedName("filename_icon")
    private String p_filename_icon = "";
    @SerializedName("edition")
    private Edition p_edition= new Edition();

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_description() {
        return p_description;
    }

    public void setP_description(String p_description) {
        this.p_description = p_description;
    }

    public String getP_latitude() {
        return p_latitude;
    }

    public void setP_latitude(String p_latitude) {
        this.p_latitude = p_latitude;
    }

    public String getP_longitude() {
        return p_longitude;
    }

    public void setP_longitude(String p_longitude) {
        this.p_longitude = p_longitude;
    }

    public String getP_url() {
        return p_url;
    }

    public void setP_url(String p_url) {
        this.p_url = p_url;
    }

    /**
     * Returns the stored TypePOI reference, so edits to it change this record.
     */
    public TypePOI getP_type_p_o_i() {
        return p_type_p_o_i;
    }

    public void setP_type_p_o_i(TypePOI p_type_p_o_i) {
        this.p_type_p_o_i = p_type_p_o_i;
    }

    public String getP_filename_image() {
        return p_filename_image;
    }

    public void setP_filename_image(String p_filename_image) {
        this.p_filename_image = p_filename_image;
    }

    public String getP_filename_icon() {
        return p_filename_icon;
    }

    public void setP_filename_icon(String p_filename_icon) {
        this.p_filename_icon = p_filename_icon;
    }

    public Edition getP_edition() {
        return p_edition;
    }

    /**
     * Accepts null, which later getP_edition calls then return.
     */
    public void setP_edition(Edition p_edition) {
        this.p_edition = p_edition;
    }
}
