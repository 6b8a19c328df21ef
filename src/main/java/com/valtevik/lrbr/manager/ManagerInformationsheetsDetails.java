/*
 * Converts org.json objects to InformationsheetsDetails models with Gson; a single instance, built
 * lazily, is shared by callers of getInstance.
 */
package com.valtevik.lrbr.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtevik.lrbr.model.InformationsheetsDetails;

import org.json.JSONObject;

public class ManagerInformationsheetsDetails {

    private static ManagerInformationsheetsDetails instance = null;
    private static Context context;

    private ManagerInformationsheetsDetails(Context ctx) {
        this.context = ctx;
    }

    /**
     * The instance and its stored context are fixed by whichever call arrives first; any ctx given
     * afterwards is not used.
     */
    public static ManagerInformationsheetsDetails getInstance(Context ctx) {
        if (null == instance)
            instance = new ManagerInformationsheetsDetails(ctx);
        return instance;
    }

    /**
     * JSON text is reparsed by Gson's JsonParser and rewritten before Gson fills an
     * InformationsheetsDetails; keys without a matching field are dropped.
     */
    public InformationsheetsDetails fromJson(JSONObject jsonObject) {
        JsonParser parser = new JsonParser();

        JsonObject gsonObject = (JsonObject) parser.parse(jsonObject.toString());
        String json = gsonObject.toString();

        Gson gson = new Gson();
        return gson.fromJson(json, InformationsheetsDetails.class);
    }
}
