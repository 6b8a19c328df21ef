/*
 * Checks that ApiClimate fetches the forecast and hands its listener exactly one parsed Climate,
 * whose timezone comes from the server's data.
 */
package com.valtevik.lrbr.api_climate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valtevik.lrbr.AppTest;
import com.valtevik.lrbr.model_climate.Climate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ApiClimateTest extends AppTest {

    @Test
    public void theForecastReachesTheListenersOnSucces() throws Exception {
        final List<Climate> forecasts = new ArrayList<>();
        ApiClimate.getInstance(RuntimeEnvironment.getApplication()).getApiClimate(new ApiClimate.Listener<Climate>() {
            @Override
            public void onSucces(Climate object) {
                forecasts.add(object);
            }

            @Override
            public void onError(String message) {
                // Any error fails the test from inside the callback, so a failed request is
                // reported with its message.
                fail(message);
            }
        });
        run(1000);

        // Exactly one call is expected: a repeated callback and a missing one both fail here.
        assertEquals(1, forecasts.size());
        assertEquals("Europe/Madrid", forecasts.get(0).getTimezone());
    }
}
