/*
 * Holds a list-level event record deserialized by Gson, mapping JSON keys like "type_event" and
 * "date_start" onto prefixed fields exposed through getters and setters. EventDetails carries the
 * same keys plus description, url, coordinates and end date and time. Defaults are empty strings
 * and fresh nested objects, so absent keys never yield null.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class Event {

    @SerializedName("id")
    private String e_id = "";
    @SerializedName("title")
    private String e_title = "";
    @SerializedName("place")
    private String e_place = "";
    @SerializedName("type_event")
    private TypeEvent e_type_event = new TypeEvent();
    /**
     * Date and time arrive as separate raw strings, with no parsing or validation here. Combining
     * or comparing them is left to callers, and an absent key gives an empty string rather than
     * null.
     */
    @SerializedName("date_start")
    private String e_date_start = "";
    @SerializedName("time_start")
    private String e_time_start = "";
    @SerializedName("filename")
    private String e_filename = "";
    @SerializedName("edition")
    private Edition e_edition = new Edition();

    public String getE_id() {
        return e_id;
    }

    public void setE_id(String e_id) {
        this.e_id = e_id;
    }

    public String getE_title() {
        return e_title;
    }

    public void setE_title(String e_title) {
        this.e_title = e_title;
    }

    public String getE_place() {
        return e_place;
    }

    public void setE_place(String e_place) {
        this.e_place = e_place;
    }

    public TypeEvent getE_type_event() {
        return e_type_event;
    }

    public void setE_type_event(TypeEvent e_type_event) {
        this.e_type_event = e_type_event;
    }

    public String getE_date_start() {
        return e_date_start;
    }

    public void setE_date_start(String e_date_start) {
        this.e_date_start = e_date_start;
    }

    public String getE_time_start() {
        return e_time_start;
    }

    public void setE_time_start(String e_time_start) {
        this.e_time_start = e_time_start;
    }

    public String getE_filename() {
        return e_filename;
    }

    public void setE_filename(String e_filename) {
        this.e_filename = e_filename;
    }

    public Edition getE_edition() {
        return e_edition;
    }

    public void setE_edition(Edition e_edition) {
        this.e_edition = e_edition;
    }
}
