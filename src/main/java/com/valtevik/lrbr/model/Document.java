/*
 * Holds one document record that Gson fills from JSON. Each @SerializedName maps a JSON key such
 * as "type_document" onto a prefixed field, and plain getters and setters expose those fields.
 * Every field starts non-null, either as an empty string or as a freshly built nested object. A
 * key missing from the payload leaves that default in place, while a key sent as JSON null
 * replaces it with null.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class Document {

    @SerializedName("id")
    private String d_id = "";
    @SerializedName("title")
    private String d_title = "";
    @SerializedName("type_document")
    private TypeDocument d_type_document = new TypeDocument();
    @SerializedName("type_visibility")
    private TypeVisibility d_type_visibility = new TypeVisibility();
    @SerializedName("filename")
    private String d_filename = "";
    @SerializedName("edition")
    private Edition d_edition = new Edition();

    public String getD_id() {
        return d_id;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }

    public String getD_title() {
        return d_title;
    }

    public void setD_title(String d_title) {
        this.d_title = d_title;
    }

    /**
     * Returns the held TypeDocument itself, not a copy, so edits to it show up in this record.
     */
    public TypeDocument getD_type_document() {
        return d_type_document;
    }

    public void setD_type_document(TypeDocument d_type_document) {
        this.d_type_document = d_type_document;
    }

    public TypeVisibility getD_type_visibility() {
        return d_type_visibility;
    }

    public void setD_type_visibility(TypeVisibility d_type_visibility) {
        this.d_type_visibility = d_type_visibility;
    }

    public String getD_filename() {
        return d_filename;
    }

    public void setD_filename(String d_filename) {
        this.d_filename = d_filename;
    }

    public Edition getD_edition() {
        return d_edition;
    }

    public void setD_edition(Edition d_edition) {
        this.d_edition = d_edition;
    }
}
