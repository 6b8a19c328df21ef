package com.valtevik.lrbr.api_climate;

import com.valtevik.lrbr.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Static helpers for temperatures, weather icons and day labels shown with the forecast.
 */
public class UtilsClimate {

    /**
     * Method to convert Fahrenheit to Celsius
     * @param fah
     * @return the number of degrees Celsius
     */
    public static double convFahToCel(double fah) {
        // Rounds to one decimal by splitting off the floor, e.g. 70F gives 21.111..., floor 21,
        // fraction rounds to 1, result 21.1.
        double celsius = ((fah - 32) * 5.0 / 9.0);
        double redondeo = celsius;
        double parteEntera = Math.floor( redondeo );
        redondeo = Math.round ( (redondeo - parteEntera) * Math.pow( 10, 1 ) );
        redondeo = (redondeo / Math.pow( 10, 1 )) + parteEntera;
        return redondeo;

    }

    /**
     * Method to return the icon depending on the type of weather
     * @param icon
     * @return drawable
     */
    public static int getIconWeather(String icon) {
        // Falls back to the clear day icon when no keyword matches, including an empty string.
        int drawable = R.drawable.clear_day;
        // Order matters because contains() matches substrings: the partly-cloudy checks must come
        // before "cloudy".
        if (icon.contains("partly-cloudy-day")) {
            drawable = R.drawable.partly_cloudy_day;
        } else if (icon.contains("partly-cloudy-night")) {
            drawable = R.drawable.partly_cloudy_night;
        } else if (icon.contains("cloudy")) {
            drawable = R.drawable.cloudy;
        } else if (icon.contains("sleet")) {
            drawable = R.drawable.sleet;
        } else if (icon.contains("rain")) {
            drawable = R.drawable.rain;
        } else if (icon.contains("snow")) {
            drawable = R.drawable.snow;
        } else if (icon.contains("fog")) {
            drawable = R.drawable.fog;
        } else if (icon.contains("clear-day")) {
            // keeps the default clear day icon
        } else if (icon.contains("clear-night")) {
            drawable = R.drawable.clear_night;
        } else if (icon.contains("wind")) {
            drawable = R.drawable.wind;
        }
        return drawable;
    }

    /**
     * Method to convert Long to date and getting the day of the week
     * @param time
     * @param timezone
     * @return the day of the week and the day of the month
     */
    public static String getUnixTime(long time, String timezone) {
        // time is in seconds since the epoch, so it is scaled to milliseconds.
        Date temp = new Date(time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The formatter gets the timezone but is never used for output; the calendar below
        // reckons in the same timezone.
        sdf.setTimeZone(TimeZone.getTimeZone(timezone));
        int diaSemana;
        GregorianCalendar fechaCalendario = new GregorianCalendar(TimeZone.getTimeZone(timezone));
        fechaCalendario.setTime(temp);
        diaSemana = fechaCalendario.get(Calendar.DAY_OF_WEEK);
        String dateweek = "";
        if (diaSemana == Calendar.SUNDAY) {
            dateweek = "Domingo";
        } else if (diaSemana == Calendar.MONDAY) {
            dateweek = "Lunes";
        } else if (diaSemana == Calendar.TUESDAY) {
            dateweek = "Martes";
        } else if (diaSemana == Calendar.WEDNESDAY) {
            dateweek = "Miercoles";
        } else if (diaSemana == Calendar.THURSDAY) {
            dateweek = "Jueves";
        } else if (diaSemana == Calendar.FRIDAY) {
            dateweek = "Viernes";
        } else if (diaSemana == Calendar.SATURDAY) {
            dateweek = "Sabado";
        }

        String datePrint = "";
        // The day of the month in the forecast's timezone, e.g. "Lunes, 14".
        datePrint = dateweek + ", " + fechaCalendario.get(Calendar.DAY_OF_MONTH);
        return datePrint;
    }
}
