/*
 * Pairs an id with a text read by Gson, with empty-string defaults for any key absent from the
 * JSON.
 */
package com.valtevik.lrbr.model;

import com.google.gson.annotations.SerializedName;

public class TypeVisibility {
    @SerializedName("id")
    private String tv_id;

    /**
     * The JSON key is name, not description, so the getter named for a description returns
     * whatever arrives under name.
     */
    @SerializedName("name")
    private String tv_description;

    public TypeVisibility() {
        this.tv_id = "";
        this.tv_description = "";
    }

    public String getTv_id() {
        return tv_id;
    }

    public void setTv_id(String tv_id) {
        this.tv_id = tv_id;
    }

    public String getTv_description() {
        return tv_description;
    }

    public void setTv_description(String tv_description) {
        this.tv_description = tv_description;
    }
}
