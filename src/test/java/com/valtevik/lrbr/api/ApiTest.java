/*
 * Checks that an Api request for an unknown point id ends in onError with the server's body and
 * never in onSucces. It also checks that the static point details are left with an empty id.
 */
package com.valtevik.lrbr.api;

import static org.junit.Assert.assertEquals;

import com.valtevik.lrbr.AppTest;
import com.valtevik.lrbr.model.PoiDetails;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ApiTest extends AppTest {

    @Test
    public void anUnknownIdReachesTheListenersOnError() throws Exception {
        final List<String> errors = new ArrayList<>();
        Api.getInstance(RuntimeEnvironment.getApplication()).getPoiDetails("unknown", new Api.Listener<PoiDetails>() {
            @Override
            public void onSucces(PoiDetails object) {
                errors.add("success");
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        });
        // The reply comes asynchronously, so the listener is only called once time has been run
        // forward.
        run(1000);

        assertEquals(1, errors.size());
        assertEquals("{\"error\":\"not found\"}", errors.get(0));
        assertEquals("", Api.getPoiDetails().getP_id());
    }
}
