package com.valtevik.lrbr.api_climate;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valtevik.lrbr.Constants;
import com.valtevik.lrbr.manager_climate.ManagerClimate;
import com.valtevik.lrbr.model_climate.Climate;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton wrapper around one Volley request queue used to fetch the current forecast for the
 * coordinates held in Constants.
 */
public class ApiClimate {

    private static ApiClimate instance;
    private static RequestQueue requestQueue;
    /**
     * Holds the Context passed to the first getInstance call; later calls with another Context are
     * ignored.
     */
    private static Context context;

    /**
     * Constructor
     * @param context
     */
    private ApiClimate(Context context) {
        // Assigns the static queue, so every caller shares the queue built from the first Context.
        this.requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Getter instance of class
     * @param context
     * @return instance
     */
    public static ApiClimate getInstance(Context context) {
        // Not synchronized, so the single instance holds only if getInstance is first called from
        // one thread.
        if (instance == null) {
            ApiClimate.context = context;
            instance = new ApiClimate(context);
        }
        return instance;
    }

    /**
     * Method to connect to the server to get the weather API operation locations passed on my last Lat and Long by Constants class
     * @param listener
     * @return ArrayList of Climate
     */
    public ArrayList<Climate> getApiClimate(final Listener<Climate> listener) {
        // Returns the list at once; it is filled later on the main thread when the response
        // arrives, so callers see it empty until then; onSucces tells them when.
        final RequestQueue queue = getRequestQueue();
        final ArrayList<Climate> climate = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constants.FORECAST_URL + "YOUR_API_KEY/" + Constants.FORECAST_LATITUDE +
                "," + Constants.FORECAST_LONGITUDE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // At most one Climate is ever added, built by ManagerClimate from the
                            // whole response object, and handed to the listener too.
                            climate.add(ManagerClimate.getInstance(context).fromJson(jsonObject));
                            listener.onSucces(climate.get(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the list stays empty and the listener gets the
                            // exception message.
                            listener.onError(e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(handleError(error));
            }
        });

        // Access the RequestQueue through your singleton class.
        queue.add(stringRequest);
        return climate;
    }

    /**
     * Getter of the request queue
     * @return RequestQueue
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Public Interface
     * @param <T>
     */
    public interface Listener<T> {
        void onSucces(T object);

        void onError(String message);
    }

    /**
     * Method get message error
     * @param volleyError
     * @return VolleyError message
     */

    String handleError(VolleyError volleyError) {
        // Prefers the raw response body, decoded with the platform default charset, over the
        // Volley message when the server answered.
        return volleyError.networkResponse != null ? new String(volleyError.networkResponse.data) : volleyError.getMessage();
    }

}
