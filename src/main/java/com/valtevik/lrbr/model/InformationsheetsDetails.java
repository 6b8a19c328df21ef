/*
 * Holds the detailed information sheet record filled by Gson, with the same keys as
 * Informationsheets plus "description". Every field begins as an empty string or a new nested
 * object, so missing keys keep those values. The setters replace fields without any checks.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class InformationsheetsDetails {

    @SerializedName("id")
    private String i_id = "";
    @SerializedName("title")
    private String i_title = "";
    /**
     * The description is stored exactly as received and passed on unchanged to callers.
     */
    @SerializedName("description")
    private String i_description = "";
    @SerializedName("type_information_sheet")
    private TypeInformationSheet i_type_information_sheet = new TypeInformationSheet();
    @SerializedName("filename")
    private String i_filename = "";
    @SerializedName("edition")
    private Edition i_edition = new Edition();

    public String getI_id() {
        return i_id;
    }

    public void setI_id(String i_id) {
        this.i_id = i_id;
    }

    public String getI_title() {
        return i_title;
    }

    public void setI_title(String i_title) {
        this.i_title = i_title;
    }

    public String getI_description() {
        return i_description;
    }

    public void setI_description(String i_description) {
        this.i_description = i_description;
    }

    /**
     * Returns the held nested object rather than a copy.
     */
    public TypeInformationSheet getI_type_information_sheet() {
        return i_type_information_sheet;
    }

    public void setI_type_information_sheet(TypeInformationSheet i_type_information_sheet) {
        this.i_type_information_sheet = i_type_information_sheet;
    }

    public String getI_filename() {
        return i_filename;
    }

    public void setI_filename(String i_filename) {
        this.i_filename = i_filename;
    }

    public Edition getI_edition() {
        return i_edition;
    }

    public void setI_edition(Edition i_edition) {
        this.i_edition = i_edition;
    }
}
