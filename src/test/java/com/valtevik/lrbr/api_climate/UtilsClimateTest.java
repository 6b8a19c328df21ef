/*
 * Plain JUnit checks of UtilsClimate's static helpers: Fahrenheit to Celsius at one decimal, the
 * drawable for each forecast icon keyword, and the day label for a Unix time in a named timezone.
 */
package com.valtevik.lrbr.api_climate;

import static org.junit.Assert.assertEquals;

import com.valtevik.lrbr.R;

import org.junit.Test;

import java.util.TimeZone;

public class UtilsClimateTest {

    @Test
    public void fahrenheitIsTurnedIntoCelsiusToOneDecimal() {
        // (70 − 32) × 5 / 9 = 21.11…, kept to one decimal as 21.1; likewise 100 °F gives 37.77…,
        // and so 37.8.
        assertEquals(21.1, UtilsClimate.convFahToCel(70), 1e-9);
        assertEquals(0.0, UtilsClimate.convFahToCel(32), 1e-9);
        assertEquals(37.8, UtilsClimate.convFahToCel(100), 1e-9);
        // Below zero the fraction is rounded up from the floor: -0.56 gives -0.6.
        assertEquals(-0.6, UtilsClimate.convFahToCel(31), 1e-9);
    }

    @Test
    public void eachForecastKeywordHasItsIcon() {
        String[] icons = {"partly-cloudy-day", "partly-cloudy-night", "cloudy", "sleet", "rain", "snow", "fog", "clear-day", "clear-night", "wind", "hail"};
        int[] drawables = {R.drawable.partly_cloudy_day, R.drawable.partly_cloudy_night, R.drawable.cloudy, R.drawable.sleet, R.drawable.rain,
                R.drawable.snow, R.drawable.fog, R.drawable.clear_day, R.drawable.clear_night, R.drawable.wind, R.drawable.clear_day};
        for (int i = 0; i < icons.length; i++) {
            // The keyword is the failure message, so a mismatch names the icon that broke.
            assertEquals(icons[i], drawables[i], UtilsClimate.getIconWeather(icons[i]));
        }
    }

    @Test
    public void theDayIsNamedInTheForecastsTimezoneWhateverTheDevices() {
        // The default timezone is global to the JVM; it is saved here and restored in finally, so
        // later tests see the device's zone again.
        TimeZone device = TimeZone.getDefault();
        try {
            // Midnight of Friday 14 May 2027 in Madrid is still Thursday 13 in UTC.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals("Viernes, 14", UtilsClimate.getUnixTime(1810245600L, "Europe/Madrid"));
            assertEquals("Domingo, 16", UtilsClimate.getUnixTime(1810418400L, "Europe/Madrid"));
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
