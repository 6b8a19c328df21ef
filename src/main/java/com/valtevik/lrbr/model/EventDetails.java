/*
 * Holds the full event record Gson builds from a detail payload: each @SerializedName ties a JSON
 * key to a prefixed field, and the getters and setters read and replace those fields without
 * checks. It shares the id, title, place, type_event, date and time start, filename and edition
 * keys with Event. It adds description, url, latitude, longitude, date_end and time_end. Fields
 * start as empty strings or new nested objects, so keys missing from the JSON keep those defaults,
 * while a key sent as null replaces them.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class EventDetails {

    @SerializedName("id")
    private String e_id = "";
    @SerializedName("title")
    private String e_title = "";
    @SerializedName("description")
    private String e_description = "";
    @SerializedName("url")
    private String e_url = "";
    @SerializedName("place")
    private String e_place = "";
    /**
     * Coordinates are kept as strings, not numbers, so a caller placing the event on a map must
     * parse them. It must also handle an empty string when the key was absent.
     */
    @SerializedName("latitude")
    private String e_latitude = "";
    @SerializedName("longitude")
    private String e_longitude = "";
    @SerializedName("type_event")
    private TypeEvent e_type_event = new TypeEvent();
    @SerializedName("date_start")
    private String e_date_start = "";
    /**
     * End date and time are separate strings like the start pair; nothing here checks that the end
     * follows the start.
     */
    @SerializedName("date_end")
    private String e_date_end = "";
    @SerializedName("time_start")
    private String e_time_start = "";
    @SerializedName("time_end")
    private String e_time_end = "";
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

    public String getE_description() {
        return e_description;
    }

    public void setE_description(String e_description) {
        this.e_description = e_description;
    }

    public String getE_url() {
        return e_url;
    }

    public void setE_url(String e_url) {
        this.e_url = e_url;
    }

    public String getE_place() {
        return e_place;
    }

    public void setE_place(String e_place) {
        this.e_place = e_place;
    }

    public String getE_latitude() {
        return e_latitude;
    }

    public void setE_latitude(String e_latitude) {
        this.e_latitude = e_latitude;
    }

    public String getE_longitude() {
        return e_longitude;
    }

    public void setE_longitude(String e_longitude) {
        this.e_longitude = e_longitude;
    }

    /**
     * Returns the stored TypeEvent itself, so edits to it change this record.
     */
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

    public String getE_date_end() {
        return e_date_end;
    }

    public void setE_date_end(String e_date_end) {
        this.e_date_end = e_date_end;
    }

    public String getE_time_start() {
        return e_time_start;
    }

    public void setE_time_start(String e_time_start) {
        this.e_time_start = e_time_start;
    }

    public String getE_time_end() {
        return e_time_end;
    }

    public void setE_time_end(String e_time_end) {
        this.e_time_end = e_time_end;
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
