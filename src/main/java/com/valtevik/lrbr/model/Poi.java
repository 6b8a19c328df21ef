/*
 * Holds a point-of-interest summary filled by Gson: @SerializedName maps id, name, type_p_o_i, two
 * filenames and edition onto prefixed fields with plain accessors. The image and icon filenames
 * come from two distinct keys. PoiDetails adds description, coordinates and url to the same keys.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Classe pour les POIs
 */
public class Poi {

    @SerializedName("id")
    private String p_id = "";
    @SerializedName("name")
    private String p_name = "";
    /**
     * The JSON key is spelled "type_p_o_i". Renaming this annotation would make Gson miss the
     * value and leave the default TypePOI in place.
     */
    @SerializedName("type_p_o_i")
    private TypePOI p_type_p_o_i = new TypePOI();
    @SerializedName("filename_image")
    private String p_filename_image = "";
    @SerializedName("filename_icon")
    private String p_filename_icon = "";
    @SerializedName("edition")
    private Edition p_edition = new Edition();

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

    public void setP_edition(Edition p_edition) {
        this.p_edition = p_edition;
    }
}
