package com.valtevik.lrbr;

/**
 * App-wide settings. The addresses of the race's content server and of the forecast service point
 * at this machine, where the stand-in server listens; the system properties lrbr.server and
 * lrbr.forecast change them.
 */
public class Constants {

    /**
     * Where the forecast is asked for: Logroño, La Rioja, the race's home.
     */
    public static final double FORECAST_LATITUDE = 42.4627;
    public static final double FORECAST_LONGITUDE = -2.4449;

    /**
     * Base address of the race's content server, ending in "/".
     */
    public static final String SERVER_URL = System.getProperty("lrbr.server", "http://localhost:8089/");

    /**
     * Base address of the forecast service, ending in "/"; the key and the coordinates follow it.
     */
    public static final String FORECAST_URL = System.getProperty("lrbr.forecast", SERVER_URL + "forecast/");
}
