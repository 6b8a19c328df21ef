/*
 * Holds an id, a name and a file name, read by Gson from the JSON keys id, name and filename. The
 * constructor sets all three to empty strings, so a field whose key is absent from the input reads
 * as empty rather than null.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class TypeInformationSheet {
    @SerializedName("id")
    private String tis_id;

    @SerializedName("name")
    private String tis_name;

    @SerializedName("filename")
    private String tis_filename;

    public TypeInformationSheet() {
        this.tis_id = "";
        this.tis_name = "";
        this.tis_filename = "";
    }

    public String getTis_id() {
        return tis_id;
    }

    public void setTis_id(String tis_id) {
        this.tis_id = tis_id;
    }

    public String getTis_name() {
        return tis_name;
    }

    public void setTis_name(String tis_name) {
        this.tis_name = tis_name;
    }

    public String getTis_filename() {
        return tis_filename;
    }

    public void setTis_filename(String tis_filename) {
        this.tis_filename = tis_filename;
    }
}
