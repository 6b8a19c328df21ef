package com.valtevik.lrbr.model_climate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The forecast service's answer as ManagerClimate binds it: the forecast's timezone and one entry
 * a day, under the service's own keys.
 */
public class Climate {

    @SerializedName("timezone")
    private String timezone = "";
    /**
     * When "daily" is absent, getDaily().getData() gives an empty list and never null.
     */
    @SerializedName("daily")
    private Daily daily = new Daily();

    public String getTimezone() {
        return timezone;
    }

    public Daily getDaily() {
        return daily;
    }

    /**
     * The "daily" block: its entries, one a day from today.
     */
    public static class Daily {
        @SerializedName("data")
        private ArrayList<DataDaily> data = new ArrayList<>();

        public ArrayList<DataDaily> getData() {
            return data;
        }
    }

    /**
     * One day: its midnight in the forecast's timezone (seconds since the epoch), an icon keyword
     * such as "partly-cloudy-day", and the highest and lowest temperatures in Fahrenheit.
     */
    public static class DataDaily {
        /**
         * Seconds, not milliseconds: multiply by 1000 for Java's Date and Calendar.
         */
        @SerializedName("time")
        private long time;
        @SerializedName("icon")
        private String icon = "";
        /**
         * Fahrenheit: 68 °F is (68 − 32) × 5 / 9 = 20 °C.
         */
        @SerializedName("temperatureMax")
        private double temperatureMax;
        @SerializedName("temperatureMin")
        private double temperatureMin;

        public long getTime() {
            return time;
        }

        public String getIcon() {
            return icon;
        }

        public double getTemperatureMax() {
            return temperatureMax;
        }

        public double getTemperatureMin() {
            return temperatureMin;
        }
    }
}
