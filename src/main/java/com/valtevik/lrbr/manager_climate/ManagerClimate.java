package com.valtevik.lrbr.manager_climate;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtevik.lrbr.model_climate.Climate;

import org.json.JSONObject;

public class ManagerClimate {

    private static ManagerClimate managerClimate;
    private static Context context;

    /**
     * Crée une instance de ManagerClimate
     * @param context contexte
     * @return instance
     */
    public static ManagerClimate getInstance(Context context) {

        // Only the first call creates the instance, so the context passed on later calls is
        // ignored.
        if (managerClimate == null) {
            managerClimate = new ManagerClimate(context);
        }
        return managerClimate;
    }

    /**
     * Constructeur privé
     * @param context contexte
     */
    private ManagerClimate(Context context) {
        this.context = context;
    }

    /**
     * Convertir JSon to Gson
     * @param jsonObject JsonObject
     * @return climate
     */
    public Climate fromJson(JSONObject jsonObject) {

        // The org.json object is written out as text and parsed again, because Gson binds from its
        // own tree or text and not from an org.json JSONObject.
        JsonParser jsonParser = new JsonParser();
        // The cast holds because JSONObject.toString() always yields a JSON object.
        JsonObject gsonObject = (JsonObject) jsonParser.parse(jsonObject.toString());
        String jsonOutput = gsonObject.toString();
        Gson gson = new Gson();
        return gson.fromJson(jsonOutput, Climate.class);
    }
}
