package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a document type; its name is shown on the document card.
 */
public class TypeDocument {
    /**
     * Bound from "name" only. It stays "" when the key is absent.
     */
    @SerializedName("name")
    private String td_name = "";

    public String getTd_name() {
        return td_name;
    }
}
