/*
 * Holds one Volley request queue, created from the Context of the first getInstance call, and
 * turns the server's JSON into models through the managers. Every call goes through request, which
 * appends the path to Constants.SERVER_URL and sends a GET. getList adds each array item to a list
 * it has already returned, and get hands one object to a converter. The detail converters store
 * their model in static holders that the screens read through the static getters. Listeners only
 * ever get onError, with the body of an error answer, Volley's message, or the JSON parser's
 * message.
 */
package com.valtevik.lrbr.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valtevik.lrbr.Constants;
import com.valtevik.lrbr.gpx_parse.DownloadTask;
import com.valtevik.lrbr.manager.ManagerDocument;
import com.valtevik.lrbr.manager.ManagerElevation;
import com.valtevik.lrbr.manager.ManagerEvents;
import com.valtevik.lrbr.manager.ManagerEventsDetails;
import com.valtevik.lrbr.manager.ManagerInformationsheets;
import com.valtevik.lrbr.manager.ManagerInformationsheetsDetails;
import com.valtevik.lrbr.manager.ManagerNews;
import com.valtevik.lrbr.manager.ManagerNewsDetails;
import com.valtevik.lrbr.manager.ManagerPOI;
import com.valtevik.lrbr.manager.ManagerPlace;
import com.valtevik.lrbr.manager.ManagerPoiDetails;
import com.valtevik.lrbr.manager.ManagerStage;
import com.valtevik.lrbr.manager.ManagerStageDetails;
import com.valtevik.lrbr.manager.ManagerStagePoi;
import com.valtevik.lrbr.manager.ManagerTracker;
import com.valtevik.lrbr.model.Document;
import com.valtevik.lrbr.model.Elevation;
import com.valtevik.lrbr.model.Event;
import com.valtevik.lrbr.model.EventDetails;
import com.valtevik.lrbr.model.Informationsheets;
import com.valtevik.lrbr.model.InformationsheetsDetails;
import com.valtevik.lrbr.model.New;
import com.valtevik.lrbr.model.NewDetails;
import com.valtevik.lrbr.model.Place;
import com.valtevik.lrbr.model.Poi;
import com.valtevik.lrbr.model.PoiDetails;
import com.valtevik.lrbr.model.Stage;
import com.valtevik.lrbr.model.StageDetails;
import com.valtevik.lrbr.model.StagePois;
import com.valtevik.lrbr.model.Tracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Singleton client of the race's content server, around one Volley request queue. List calls
 * return their list at once and fill it when the answer arrives; detail calls fill static holders
 * that the screens poll. Only failures reach the listeners, as in ApiClimate.
 */
public class Api {

    /**
     * Created by the first getInstance call; later calls ignore their context.
     */
    private static Api instance;
    private static RequestQueue requestQueue;
    /**
     * Holds the Context passed to the first getInstance call, as ApiClimate does.
     */
    private static Context context;
    /**
     * Built on the first getImageFromUrl call and shared afterwards.
     */
    private static ImageLoader imageLoader;

    // Detail holders. Each starts as an empty model, so a screen waits while its key is "".
    private static NewDetails newsDetails = new NewDetails();
    /**
     * Each getXDetails call replaces its holder with a fresh empty model before sending. If two
     * requests overlap, the answer parsed last wins.
     */
    private static EventDetails eventDetails = new EventDetails();
    private static PoiDetails poiDetails = new PoiDetails();
    private static InformationsheetsDetails informationsheetsDetails = new InformationsheetsDetails();
    private static StageDetails stageDetails = new StageDetails();
    /**
     * Replaced by a new, still empty list on each getStagePoiStage call, and filled when the
     * answer arrives.
     */
    private static ArrayList<StagePois> stagePoisStage = new ArrayList<>();
    private static Elevation elevation = new Elevation();
    /**
     * The current stage's points, for the live-tracking tab.
     */
    private static ArrayList<StagePois> stagePois = new ArrayList<>();

    private Api(Context context) {
        // The queue lives in a static field, so the single instance and all of its calls share it.
        this.requestQueue = Volley.newRequestQueue(context);
    }

    public static Api getInstance(Context context) {
        // Only the first caller's context is stored and used to build the queue; managers and
        // DownloadTask later receive that same context.
        if (instance == null) {
            Api.context = context;
            instance = new Api(context);
        }
        return instance;
    }

    /**
     * Public Interface
     * @param <T>
     */
    public interface Listener<T> {
        /**
         * Never called by this class; onSucces here only satisfies the interface.
         */
        void onSucces(T object);

        void onError(String message);
    }

    /**
     * Turns one JSON item of an answer into its model, through the matching manager.
     */
    private interface Converter<T> {
        T fromJson(JSONObject jsonObject);
    }

    // ////////////////////////
    // LISTS
    // ////////////////////////

    public ArrayList<New> getNews(Listener<New> listener) {
        // Each list call works the same way: a path, a converter that calls the manager, and the
        // caller's listener for failures.
        return getList("news", new Converter<New>() {
            @Override
            public New fromJson(JSONObject jsonObject) {
                return ManagerNews.getInstance(context).fromJson(jsonObject);
            }
        }, listener);
    }

    public ArrayList<Event> getEvents(Listener<Event> listener) {
        return getList("events", new Converter<Event>() {
            @Override
            public Event fromJson(JSONObject jsonObject) {
                return ManagerEvents.getInstance(context).fromJson(jsonObject);
            }
        }, listener);
    }

    public ArrayList<Place> getPlace(Listener<Place> listener) {
        return getList("places", new Converter<Place>() {
            @Override
            public Place fromJson(JSONObject jsonObject) {
                return ManagerPlace.getInstance(context).fromJson(jsonObject);
            }
        }, listener);
    }

    public ArrayList<Poi> getPOI(Listener<Poi> listener) {
        return getList("pois", new Converter<Poi>() {
            @Override
            public Poi fromJson(JSONObject jsonObject) {
                return ManagerPOI.getInstance(context).fromJson(jsonObject);
            }
        }, listener);
    }

    public ArrayList<Document> getDocument(Listener<Document> listener) {
        return getList("documents", new Converter<Document>() {
            @Override
            public Document fromJson(JSONObject jsonObject) {
                return ManagerDocument.getInstance(context).fromJson(jsonObject);
            }
        }, listener);
    }

    public ArrayList<Informationsheets> getInformationsheetses(Listener<Informationsheets> listener) {
        return getList("informationsheets", new Converter<Informationsheets>() {
            @Override
            public Informationsheets fromJson(JSONObject jsonObject) {
                return ManagerInformationsheets.getInstance(context).fromJson(jsonObject);
            }
        }, listener);
    }

    public ArrayList<Stage> getStage(Listener<Stage> listener) {
        return getList("stages", new Converter<Stage>() {
            @Override
            public Stage fromJson(JSONObject jsonObject) {
                return ManagerStage.getInstance(context).fromJson(jsonObject);
            }
        }, listener);
    }

    public ArrayList<Tracker> getTracker(Listener<Tracker> listener) {
        return getList("trackers", new Converter<Tracker>() {
            @Override
            public Tracker fromJson(JSONObject jsonObject) {
                return ManagerTracker.getInstance(context).fromJson(jsonObject);
            }
        }, listener);
    }

    /**
     * The current stage's details, in a list of one. When they arrive, the live-tracking tab's data
     * is loaded too: the stage's points, its elevation and its GPX file.
     */
    public ArrayList<StageDetails> getCurrentDetails(final Listener<StageDetails> listener) {
        // Empty when returned; the converter adds the details once the answer is parsed.
        final ArrayList<StageDetails> current = new ArrayList<>();
        get("stages/current", listener, new Converter<StageDetails>() {
            @Override
            public StageDetails fromJson(JSONObject jsonObject) {
                StageDetails details = ManagerStageDetails.getInstance(context).fromJson(jsonObject);
                // These requests start only after the stage id is known from this answer. Until
                // the answer comes, getStagePois returns the previous list, or the empty one from
                // startup.
                stagePois = getStagePoiList(details.getS_id(), listener);
                getElevation(details.getS_id(), listener);
                // Started with the GPX file name the answer names.
                new DownloadTask(context).execute(details.getS_filename_gpx());
                current.add(details);
                return details;
            }
        });
        return current;
    }

    // ////////////////////////
    // DETAILS
    // ////////////////////////

    public void getNewDetails(String id, Listener<NewDetails> listener) {
        // Reset first, so a screen that polls after this call waits until the new answer replaces
        // the holder.
        newsDetails = new NewDetails();
        get("news/" + id, listener, new Converter<NewDetails>() {
            @Override
            public NewDetails fromJson(JSONObject jsonObject) {
                // The assignment both fills the holder and returns the model.
                return newsDetails = ManagerNewsDetails.getInstance(context).fromJson(jsonObject);
            }
        });
    }

    /**
     * Only failures reach the listener, so a listener of any type is taken.
     */
    public void getEventDetails(String id, Listener<?> listener) {
        eventDetails = new EventDetails();
        get("events/" + id, listener, new Converter<EventDetails>() {
            @Override
            public EventDetails fromJson(JSONObject jsonObject) {
                return eventDetails = ManagerEventsDetails.getInstance(context).fromJson(jsonObject);
            }
        });
    }

    public void getPoiDetails(String id, Listener<PoiDetails> listener) {
        poiDetails = new PoiDetails();
        get("pois/" + id, listener, new Converter<PoiDetails>() {
            @Override
            public PoiDetails fromJson(JSONObject jsonObject) {
                return poiDetails = ManagerPoiDetails.getInstance(context).fromJson(jsonObject);
            }
        });
    }

    public void getInformationsheetsDetails(String id, Listener<InformationsheetsDetails> listener) {
        informationsheetsDetails = new InformationsheetsDetails();
        get("informationsheets/" + id, listener, new Converter<InformationsheetsDetails>() {
            @Override
            public InformationsheetsDetails fromJson(JSONObject jsonObject) {
                return informationsheetsDetails = ManagerInformationsheetsDetails.getInstance(context).fromJson(jsonObject);
            }
        });
    }

    public void getStageDetails(String id, Listener<StageDetails> listener) {
        stageDetails = new StageDetails();
        get("stages/" + id, listener, new Converter<StageDetails>() {
            @Override
            public StageDetails fromJson(JSONObject jsonObject) {
                return stageDetails = ManagerStageDetails.getInstance(context).fromJson(jsonObject);
            }
        });
    }

    public void getStagePoiStage(String id, Listener<StagePois> listener) {
        // The holder gets a new empty list right away; getList fills it later.
        stagePoisStage = getStagePoiList(id, listener);
    }

    public void getElevation(String id, Listener<?> listener) {
        // Also reset when getCurrentDetails requests the current stage's elevation.
        elevation = new Elevation();
        get("stages/" + id + "/elevation", listener, new Converter<Elevation>() {
            @Override
            public Elevation fromJson(JSONObject jsonObject) {
                return elevation = ManagerElevation.getInstance(context).fromJson(jsonObject);
            }
        });
    }

    private ArrayList<StagePois> getStagePoiList(String id, Listener<?> listener) {
        // For example, id "7" asks for "stages/7/pois".
        return getList("stages/" + id + "/pois", new Converter<StagePois>() {
            @Override
            public StagePois fromJson(JSONObject jsonObject) {
                return ManagerStagePoi.getInstance(context).fromJson(jsonObject);
            }
        }, listener);
    }

    public static NewDetails getNewsDetails() {
        return newsDetails;
    }

    public static EventDetails getEventDetails() {
        return eventDetails;
    }

    public static PoiDetails getPoiDetails() {
        return poiDetails;
    }

    public static InformationsheetsDetails getInformationsheetsDetails() {
        return informationsheetsDetails;
    }

    public static StageDetails getStageDetails() {
        return stageDetails;
    }

    public static ArrayList<StagePois> getStagePoisStage() {
        return stagePoisStage;
    }

    public static Elevation getElevation() {
        return elevation;
    }

    public static ArrayList<StagePois> getStagePois() {
        return stagePois;
    }

    // ////////////////////////
    // IMAGES
    // ////////////////////////

    /**
     * The one ImageLoader that the NetworkImageViews share, with a small in-memory cache.
     */
    public ImageLoader getImageFromUrl(Listener<ImageLoader> listener) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
                // With LruCache's default size of one per entry, it holds at most 20 bitmaps;
                // adding a 21st evicts the one used least recently.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    // ////////////////////////
    // REQUESTS
    // ////////////////////////

    /**
     * Asks for a JSON array and returns the list at once; each item is added when the answer
     * arrives on the main thread.
     */
    private <T> ArrayList<T> getList(String path, final Converter<T> converter, Listener<?> listener) {
        final ArrayList<T> list = new ArrayList<>();
        request(path, listener, new Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // A body that is not a JSON array throws here, and request turns that into onError
                // with nothing added.
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Items are added one by one, so if getJSONObject throws on the third item of
                    // three, the list keeps the first two and the listener gets onError.
                    list.add(converter.fromJson(jsonArray.getJSONObject(i)));
                }
            }
        });
        return list;
    }

    /**
     * Asks for one JSON object and hands it to the converter when the answer arrives.
     */
    private void get(String path, Listener<?> listener, final Converter<?> converter) {
        request(path, listener, new Answer() {
            @Override
            public void onAnswer(String response) throws JSONException {
                // The converter's return value is dropped; each detail converter stores its result
                // itself.
                converter.fromJson(new JSONObject(response));
            }
        });
    }

    /**
     * What to do with an answer's body; a JSONException is passed to the listener's onError.
     */
    private interface Answer {
        void onAnswer(String response) throws JSONException;
    }

    private void request(String path, final Listener<?> listener, final Answer answer) {
        requestQueue.add(new StringRequest(Request.Method.GET, Constants.SERVER_URL + path,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            answer.onAnswer(response);
                        } catch (JSONException e) {
                            // Only JSONException is caught; any other exception thrown by a
                            // converter propagates out of this callback.
                            listener.onError(e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onError(handleError(error));
                    }
                }));
    }

    /**
     * Method get message error
     * @param volleyError
     * @return the answer's body when the server answered, else Volley's message
     */
    String handleError(VolleyError volleyError) {
        // The body bytes are decoded with the platform's default charset. With no network answer,
        // for example a timeout, Volley's message is used instead.
        return volleyError.networkResponse != null ? new String(volleyError.networkResponse.data) : volleyError.getMessage();
    }
}
