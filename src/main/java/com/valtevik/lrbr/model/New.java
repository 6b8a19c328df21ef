/*
 * Holds a short news record for Gson with id, title, filename and edition, each mapped by
 * @SerializedName to a prefixed field. NewDetails repeats these keys and adds url, description,
 * and creation and publication dates.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class New {

    @SerializedName("id")
    private String n_id = "";
    @SerializedName("title")
    private String n_title = "";
    @SerializedName("filename")
    private String n_filename = "";
    /**
     * Created up front so getN_edition never returns null when the key is absent from the JSON.
     */
    @SerializedName("edition")
    private Edition n_edition = new Edition();

    public String getN_id() {
        return n_id;
    }

    public void setN_id(String n_id) {
        this.n_id = n_id;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public String getN_filename() {
        return n_filename;
    }

    public void setN_filename(String n_filename) {
        this.n_filename = n_filename;
    }

    public Edition getN_edition() {
        return n_edition;
    }

    public void setN_edition(Edition n_edition) {
        this.n_edition = n_edition;
    }
}
