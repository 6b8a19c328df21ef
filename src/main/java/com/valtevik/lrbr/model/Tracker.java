/*
 * Holds one tracker record decoded from JSON by Gson: an identifier, a title, a position, the last
 * update time, a tracker number, image and icon file names, and a nested position type. Each field
 * is bound to its JSON key through @SerializedName. The constructor sets every String to empty and
 * the nested object to a new instance, so getters on a new or partly filled object return
 * non-null. Accessors copy values in and out without validation.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class Tracker {
    @SerializedName("id")
    private String t_id;

    @SerializedName("title")
    private String t_title;

    /**
     * Latitude and longitude stay strings as received, so an empty string means the key was
     * missing, and callers must parse them before using them as numbers.
     */
    @SerializedName("latitude")
    private String t_latitude;

    @SerializedName("longitude")
    private String t_longitude;

    /**
     * The last_update value is kept as unparsed text, and no date format is enforced here.
     */
    @SerializedName("last_update")
    private String t_last_update;

    /**
     * num_tracker is also a String, so String comparisons on it are textual: "10" sorts before
     * "9".
     */
    @SerializedName("num_tracker")
    private String t_num_tracker;

    @SerializedName("filename_image")
    private String t_filename_image;

    @SerializedName("filename_icon")
    private String t_filename_icon;

    @SerializedName("type_tracker_position")
    private TypeTracker t_type_tracker_position;

    public Tracker() {
        this.t_id = "";
        this.t_title = "";
        this.t_latitude = "";
        this.t_longitude = "";
        this.t_last_update = "";
        this.t_num_tracker = "";
        this.t_filename_image = "";
        this.t_filename_icon = "";
        this.t_type_tracker_position = new TypeTracker();
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getT_title() {
        return t_title;
    }

    public void setT_title(String t_title) {
        this.t_title = t_title;
    }

    public String getT_latitude() {
        return t_latitude;
    }

    public void setT_latitude(String t_latitude) {
        this.t_latitude = t_latitude;
    }

    public String getT_longitude() {
        return t_longitude;
    }

    public void setT_longitude(String t_longitude) {
        this.t_longitude = t_longitude;
    }

    public String getT_last_update() {
        return t_last_update;
    }

    public void setT_last_update(String t_last_update) {
        this.t_last_update = t_last_update;
    }

    public String getT_num_tracker() {
        return t_num_tracker;
    }

    public void setT_num_tracker(String t_num_tracker) {
        this.t_num_tracker = t_num_tracker;
    }

    public String getT_filename_image() {
        return t_filename_image;
    }

    public void setT_filename_image(String t_filename_image) {
        this.t_filename_image = t_filename_image;
    }

    public String getT_filename_icon() {
        return t_filename_icon;
    }

    public void setT_filename_icon(String t_filename_icon) {
        this.t_filename_icon = t_filename_icon;
    }

    public TypeTracker getT_type_tracker_position() {
        return t_type_tracker_position;
    }

    public void setT_type_tracker_position(TypeTracker t_type_tracker_position) {
        this.t_type_tracker_position = t_type_tracker_position;
    }
}
