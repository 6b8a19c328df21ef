/*
 * Gson fills these fields from a place's JSON object, using the keys named in @SerializedName. The
 * getters return the fields as bound. The defaults apply because Gson builds the object through
 * its implicit no-arg constructor, which runs the field initializers. So a key that is absent
 * leaves "" or an empty TypePlace rather than null.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a place of the race (lodging, restaurant, service). Missing keys keep the "" or
 * new-object defaults.
 */
public class Place {

    @SerializedName("id")
    private String p_id = "";
    @SerializedName("name")
    private String p_name = "";
    @SerializedName("description")
    private String p_description = "";
    @SerializedName("url")
    private String p_url = "";
    @SerializedName("phone")
    private String p_phone = "";
    @SerializedName("email")
    private String p_email = "";
    /**
     * This is bound as a nested object, and the place's type name is read from it.
     */
    @SerializedName("type_place")
    private TypePlace p_type_place = new TypePlace();
    @SerializedName("filename_image")
    private String p_filename_image = "";

    public String getP_id() {
        return p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_description() {
        return p_description;
    }

    public String getP_url() {
        return p_url;
    }

    public String getP_phone() {
        return p_phone;
    }

    public String getP_email() {
        return p_email;
    }

    public TypePlace getP_type_place() {
        return p_type_place;
    }

    public String getP_filename_image() {
        return p_filename_image;
    }
}
