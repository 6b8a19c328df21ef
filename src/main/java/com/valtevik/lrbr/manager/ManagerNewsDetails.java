/*
 * Turns org.json objects into NewDetails models using Gson; getInstance lazily builds the single
 * shared converter.
 */
package com.valtevik.lrbr.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtevik.lrbr.model.NewDetails;

import org.json.JSONObject;

public class ManagerNewsDetails {

    private static ManagerNewsDetails instance = null;
    private static Context context;

    private ManagerNewsDetails(Context ctx) {
        this.context = ctx;
    }

    /**
     * First call creates and caches the converter along with its context; subsequent calls hand
     * back the cached object unchanged.
     */
    public static ManagerNewsDetails getInstance(Context ctx) {
        if (null == instance)
            instance = new ManagerNewsDetails(ctx);
        return instance;
    }

    /**
     * Converts via text: JSONObject to string, Gson tree, string again, then NewDetails; a null
     * jsonObject fails with NullPointerException on toString.
     */
    public NewDetails fromJson(JSONObject jsonObject) {
        JsonParser parser = new JsonParser();

        JsonObject gsonObject = (JsonObject) parser.parse(jsonObject.toString());
        String json = gsonObject.toString();

        Gson gson = new Gson();
        return gson.fromJson(json, NewDetails.class);
    }
}
