/*
 * Holds the full news record Gson builds from JSON, mapping id, title, url, description,
 * date_creation, date_publication, filename and edition onto prefixed fields. Defaults are empty
 * strings and a new Edition, so keys absent from the payload keep them, whereas a key sent as null
 * overwrites them.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class NewDetails {

    @SerializedName("id")
    private String nd_id = "";
    @SerializedName("title")
    private String nd_title = "";
    @SerializedName("url")
    private String nd_url = "";
    @SerializedName("description")
    private String nd_description = "";
    /**
     * Creation and publication dates stay raw strings with no format parsed or checked here, so
     * any ordering or display by date depends on how callers read them.
     */
    @SerializedName("date_creation")
    private String nd_date_creation = "";
    @SerializedName("date_publication")
    private String nd_date_publication = "";
    @SerializedName("filename")
    private String nd_filename = "";
    @SerializedName("edition")
    private Edition nd_edition = new Edition();

    public String getNd_id() {
        return nd_id;
    }

    public void setNd_id(String nd_id) {
        this.nd_id = nd_id;
    }

    public String getNd_title() {
        return nd_title;
    }

    public void setNd_title(String nd_title) {
        this.nd_title = nd_title;
    }

    public String getNd_url() {
        return nd_url;
    }

    public void setNd_url(String nd_url) {
        this.nd_url = nd_url;
    }

    public String getNd_description() {
        return nd_description;
    }

    public void setNd_description(String nd_description) {
        this.nd_description = nd_description;
    }

    public String getNd_date_creation() {
        return nd_date_creation;
    }

    public void setNd_date_creation(String nd_date_creation) {
        this.nd_date_creation = nd_date_creation;
    }

    public String getNd_date_publication() {
        return nd_date_publication;
    }

    public void setNd_date_publication(String nd_date_publication) {
        this.nd_date_publication = nd_date_publication;
    }

    public String getNd_filename() {
        return nd_filename;
    }

    public void setNd_filename(String nd_filename) {
        this.nd_filename = nd_filename;
    }

    /**
     * Hands back the stored Edition itself, so changes to it affect this record.
     */
    public Edition getNd_edition() {
        return nd_edition;
    }

    public void setNd_edition(Edition nd_edition) {
        this.nd_edition = nd_edition;
    }
}
