/*
 * Holds one shared ManagerElevation and uses it to map org.json objects onto the Elevation model
 * with Gson.
 */
package com.valtevik.lrbr.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtevik.lrbr.model.Elevation;

import org.json.JSONObject;

public class ManagerElevation {

    private static ManagerElevation instance = null;
    private static Context context;

    private ManagerElevation(Context ctx) {
        this.context = ctx;
    }

    /**
     * Lazy creation: the instance is built on the first call only, keeping that call's context.
     */
    public static ManagerElevation getInstance(Context ctx) {
        if (null == instance)
            instance = new ManagerElevation(ctx);
        return instance;
    }

    /**
     * Goes JSONObject, to string, to Gson JsonObject, back to string, and Gson fills an Elevation
     * whose fields match the JSON keys; unmatched keys are skipped.
     */
    public Elevation fromJson(JSONObject jsonObject) {
        JsonParser parser = new JsonParser();

        JsonObject gsonObject = (JsonObject) parser.parse(jsonObject.toString());
        String json = gsonObject.toString();

        Gson gson = new Gson();
        return gson.fromJson(json, Elevation.class);
    }
}
