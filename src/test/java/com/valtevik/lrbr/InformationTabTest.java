/*
 * Checks the information tab after a launch. The news pager, the forecast row and the event, place
 * and POI lists must show the server's data. A pull to refresh must rebuild the lists, and the two
 * call-to-action buttons must open their web pages. The text helper reads a TextView's text under
 * a parent view and is shared with the other tests.
 */
package com.valtevik.lrbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevik.lrbr.activity.DashboardActivity;

import org.junit.Test;

public class InformationTabTest extends AppTest {

    @Test
    public void showsNewsForecastEventsPlacesAndPoisAndOpensTheCallsToAction() throws Exception {
        DashboardActivity dashboard = launch();
        run(POLL);

        ViewPager news = (ViewPager) dashboard.findViewById(R.id.viewpager);
        // Two news items on the server give two pages.
        assertEquals(2, news.getAdapter().getCount());
        assertEquals("Noticia uno", text(news.getChildAt(0), R.id.news_title_page));

        // 68 °F and 50 °F average 15 °C; the forecast's days are Madrid midnights.
        RecyclerView climate = (RecyclerView) dashboard.findViewById(R.id.recycler_climate_information);
        assertEquals(2, climate.getAdapter().getItemCount());
        // Traced: (68 + 50) / 2 = 59 °F, and (59 − 32) × 5 / 9 = 15.
        assertEquals("15 ºC", text(climate.getChildAt(0), R.id.text_temperature));
        // The day is written in Spanish, with its weekday name and day-of-month number.
        assertEquals("Viernes, 14", text(climate.getChildAt(0), R.id.text_date));
        // The first day's icon keyword selects the rain drawable.
        assertEquals(R.drawable.rain, shadowOf(((ImageView) climate.getChildAt(0).findViewById(R.id.image_climate)).getDrawable()).getCreatedFromResId());
        assertEquals("0 ºC", text(climate.getChildAt(1), R.id.text_temperature));

        RecyclerView events = (RecyclerView) dashboard.findViewById(R.id.recycler_event_information);
        assertEquals("Briefing", text(events.getChildAt(0), R.id.title_event));
        RecyclerView places = (RecyclerView) dashboard.findViewById(R.id.recycler_place_information);
        // Index 1 is the second place. Its type name comes from the nested type_place object.
        assertEquals("Farmacia", text(places.getChildAt(1), R.id.title_place));
        assertEquals("Salud", text(places.getChildAt(1), R.id.type_place));
        RecyclerView pois = (RecyclerView) dashboard.findViewById(R.id.recycler_pois_information);
        assertEquals("Patrimonio", text(pois.getChildAt(0), R.id.type_poi_details));

        // A pull paints the lists again, with new adapters.
        RecyclerView.Adapter before = places.getAdapter();
        // This calls the refresh listener directly, in place of a drag gesture.
        pullToRefresh((SwipeRefreshLayout) dashboard.findViewById(R.id.swiperefresh));
        run(POLL);
        // A different adapter shows the list was rebuilt, not left as it was; the count shows the
        // same two places came back.
        assertNotSame(before, places.getAdapter());
        assertEquals(2, places.getAdapter().getItemCount());

        dashboard.findViewById(R.id.cta1).performClick();
        Intent sponsor = shadowOf(dashboard).getNextStartedActivity();
        // The first call to action opens the sponsor's page with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, sponsor.getAction());
        assertEquals("http://www.sponsor-event.example/", sponsor.getDataString());
        dashboard.findViewById(R.id.cta2).performClick();
        assertEquals("https://www.larioja.org/es", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    /**
     * This throws if no view under parent has the id, or if the view it finds is not a TextView.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
