/*
 * Starts loading the app's content lists through Api and the forecast through ApiClimate when the
 * process starts, and keeps each list in a static field that any screen reads through a static
 * getter. Each setter issues one request and stores the list that call returns in place of the
 * previous one, so calling a setter again is how a screen reloads that list. The fragments then
 * poll the getters until the data shows up. Every listener callback here is empty, so success and
 * failure are never reported from this class and the stored lists are the only result.
 */
package com.valtevik.lrbr.application;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.api_climate.ApiClimate;
import com.valtevik.lrbr.model.Document;
import com.valtevik.lrbr.model.Event;
import com.valtevik.lrbr.model.Informationsheets;
import com.valtevik.lrbr.model.New;
import com.valtevik.lrbr.model.Place;
import com.valtevik.lrbr.model.Poi;
import com.valtevik.lrbr.model.Stage;
import com.valtevik.lrbr.model.StageDetails;
import com.valtevik.lrbr.model_climate.Climate;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class MyApplication extends Application {

    /**
     * Static lists shared by every caller in the process; each holds the list its setter last
     * received and is null until that setter has run once.
     */
    private static ArrayList<New> listNews;
    private static ArrayList<Event> eventArrayList;
    private static ArrayList<Place> placeArrayList;
    private static ArrayList<Poi> poiArrayList;
    private static ArrayList<Document> documentArrayList;
    private static ArrayList<Informationsheets> informationsheetsArrayList;
    private static ArrayList<Stage> stageArrayList;
    private static ArrayList<Climate> climates;
    private static ArrayList<StageDetails> stageDetailses;

    /**
     * When creating application, to load various getApi and save it in its corresponding property
     */
    @Override
    public void onCreate() {
        // The nine setters run one after another, then Crashlytics is set up through Fabric; a
        // getter called before onCreate has run returns null.
        super.onCreate();
        MyApplication.setStageDetailses(MyApplication.this);
        MyApplication.setNews(MyApplication.this);
        MyApplication.setEvents(MyApplication.this);
        MyApplication.setClimates(MyApplication.this);
        MyApplication.setPlace(MyApplication.this);
        MyApplication.setPoi(MyApplication.this);
        MyApplication.setDocument(MyApplication.this);
        MyApplication.setInformationsheets(MyApplication.this);
        MyApplication.setStage(MyApplication.this);
        // Crashlytics is set up only after all the loads above have been issued, so an exception
        // thrown inside one of those setters happens before it exists.
        Fabric.with(this, new Crashlytics());
    }


    /**
     * Getter ArrayList of News
     * @return Array News
     */
    public static ArrayList<New> getNews() {
        // Returns the stored field itself rather than a new list, so the caller and every other
        // reader share the same list object.
        return listNews;
    }

    /**
     * Setter ArrayList of News
     * @param context
     */
    public static void setNews(final Context context) {
        // The fresh empty list is replaced on the next line by the list getNews returns, so the
        // field ends up holding that returned list.
        listNews = new ArrayList<>();
        listNews = Api.getInstance(context).getNews(new Api.Listener<New>() {
            // Both callbacks are empty: a failed load leaves no trace here, and the only way to
            // tell that data arrived is to inspect the stored list.
            @Override
            public void onSucces(New object) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Getter ArrayList of Events
     * @return Array Events
     */
    public static ArrayList<Event> getEvents() {
        return eventArrayList;
    }

    /**
     * Setter ArrayList of Events
     * @param context
     */
    public static void setEvents(final Context context) {
        eventArrayList = new ArrayList<>();
        eventArrayList = Api.getInstance(context).getEvents(new Api.Listener<Event>() {
            @Override
            public void onSucces(Event object) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Getter ArrayList of Place
     * @return Array Place
     */
    public static ArrayList<Place> getPlace() {
        return placeArrayList;
    }

    /**
     * Setter ArrayList of Place
     * @param context
     */
    public static void setPlace(final Context context) {
        placeArrayList = new ArrayList<>();
        placeArrayList = Api.getInstance(context).getPlace(new Api.Listener<Place>() {
            @Override
            public void onSucces(Place object) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Getter ArrayList of Poi
     * @return Array Poi
     */
    public static ArrayList<Poi> getPoi() {
        return poiArrayList;
    }

    /**
     * Setter ArrayList of Poi
     * @param context
     */
    public static void setPoi(final Context context) {
        poiArrayList = new ArrayList<>();
        poiArrayList = Api.getInstance(context).getPOI(new Api.Listener<Poi>() {
            @Override
            public void onSucces(Poi object) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Getter ArrayList of Document
     * @return Array Document
     */
    public static ArrayList<Document> getDocument() {
        return documentArrayList;
    }

    /**
     * Setter ArrayList of Document
     * @param context
     */
    public static void setDocument(final Context context) {
        documentArrayList = new ArrayList<>();
        // FragmentDashboardDocumentation calls this again on swipe-to-refresh and then polls
        // getDocument(), so after a refresh the getter returns the newly stored list.
        documentArrayList = Api.getInstance(context).getDocument(new Api.Listener<Document>() {
            @Override
            public void onSucces(Document object) {
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Getter ArrayList of Informationsheets
     * @return Array Informationsheets
     */
    public static ArrayList<Informationsheets> getInformationsheets() {
        return informationsheetsArrayList;
    }

    /**
     * Setter ArrayList of Informationsheets
     * @param context
     */
    public static void setInformationsheets(final Context context) {
        informationsheetsArrayList = new ArrayList<>();
        // FragmentDashboardEventes reloads through this setter on swipe-to-refresh and polls
        // getInformationsheets() for the result.
        informationsheetsArrayList = Api.getInstance(context).getInformationsheetses(new Api.Listener<Informationsheets>() {
            @Override
            public void onSucces(Informationsheets object) {
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Getter ArrayList of Stage
     * @return Array Stage
     */
    public static ArrayList<Stage> getStage() {
        return stageArrayList;
    }

    /**
     * Setter ArrayList of Stage
     * @param context
     */
    public static void setStage(final Context context) {
        stageArrayList = new ArrayList<>();
        stageArrayList = Api.getInstance(context).getStage(new Api.Listener<Stage>() {
            @Override
            public void onSucces(Stage object) {
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Getter ArrayList of Climate
     * @return Array of Climate
     */
    public static ArrayList<Climate> getClimates() {
        return climates;
    }

    /**
     * Setter ArrayList of Climate
     * @param context
     */
    public static void setClimates(final Context context) {
        climates = new ArrayList<>();
        // getApiClimate returns an empty list at once and adds at most one Climate to it when the
        // response arrives on the main thread. getClimates() therefore stays empty until then, and
        // it stays empty for good after a failed or unparsable response.
        climates = ApiClimate.getInstance(context).getApiClimate(new ApiClimate.Listener<Climate>() {
            @Override
            public void onSucces(Climate object) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Getter ArrayList of StageDetailses
     * @return Array StageDetailses
     */
    public static ArrayList<StageDetails> getStageDetailses() {
        return stageDetailses;
    }

    /**
     * Setter ArrayList of StageDetailses
     * @param context
     */
    public static void setStageDetailses(final Context context) {
        stageDetailses = new ArrayList<>();
        // getCurrentDetails receives only the listener and no stage or other argument; the list it
        // returns becomes the stage details list.
        stageDetailses = Api.getInstance(context).getCurrentDetails(new Api.Listener<StageDetails>() {
            @Override
            public void onSucces(StageDetails object) {
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
