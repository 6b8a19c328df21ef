/*
 * Checks that items on the information tab (news pages and the event, place and POI rows) start
 * their detail screens, and that those screens show the item's data and open its link. Each test
 * launches the dashboard and waits one poll so the lists are filled. It then clicks a child view
 * and builds the started activity from the recorded intent. openNext waits a further poll for the
 * detail answer to arrive. openAndLeave destroys the screen at once, so a test can check that a
 * late answer changes nothing.
 */
package com.valtevik.lrbr;

import static com.valtevik.lrbr.InformationTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.activity.EventDetailsActivity;
import com.valtevik.lrbr.activity.NewDetailsActivity;
import com.valtevik.lrbr.activity.PlaceDetailsActivity;
import com.valtevik.lrbr.activity.PoiDetailsActivity;
import com.valtevik.lrbr.api.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The information tab's items open their detail screens.
 */
public class DetailsTest extends AppTest {

    /**
     * Opens the screen that the dashboard was asked to start, and waits for it to be painted.
     */
    public static <T extends Activity> T openNext(Activity from, Class<T> screen) throws Exception {
        // This pops the intent that the last click recorded; if the click started nothing it is
        // null, and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class here means a click that opened a different screen fails at this
        // point, not later on a missing view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup drives the screen through create, start and resume, so the screen asks for its
        // item's details here.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen fills its views only after its own request answers, which is why the wait is
        // needed.
        run(POLL);
        return activity;
    }

    /**
     * Opens the screen that the dashboard was asked to start, and leaves it at once.
     */
    public static <T extends Activity> T openAndLeave(Activity from, Class<T> screen) {
        // The screen is taken from create all the way to destroy before any run() lets the main
        // looper deliver a server answer.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().pause().stop().destroy().get();
    }

    /**
     * Both screens are destroyed before the server's answers can arrive, so their titles must keep
     * the empty text they started with.
     */
    @Test
    public void aDetailsScreenLeftBeforeItIsPaintedStaysAsItWasLeft() throws Exception {
        DashboardActivity dashboard = launch();
        run(POLL);
        ((ViewPager) dashboard.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        // The click on the first news page just above recorded the intent that this opens.
        NewDetailsActivity news = openAndLeave(dashboard, NewDetailsActivity.class);
        ((RecyclerView) dashboard.findViewById(R.id.recycler_pois_information)).getChildAt(0).performClick();
        PoiDetailsActivity poi = openAndLeave(dashboard, PoiDetailsActivity.class);

        // This gives the answers for both items time to come back; they must not fill the
        // destroyed screens.
        run(POLL);
        assertEquals("", text(news.getWindow().getDecorView(), R.id.news_title));
        assertEquals("", text(poi.getWindow().getDecorView(), R.id.poi_title));
    }

    /**
     * A second item opened after the first must not show the first item's data while its own is
     * still loading.
     */
    @Test
    public void newsPageOpensItsDetailsAndASecondWaitsForItsOwnItem() throws Exception {
        DashboardActivity dashboard = launch();
        run(POLL);
        ViewPager news = (ViewPager) dashboard.findViewById(R.id.viewpager);

        news.getChildAt(0).performClick();
        NewDetailsActivity first = openNext(dashboard, NewDetailsActivity.class);
        // By now the most recently created dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Noticia uno", text(first.getWindow().getDecorView(), R.id.news_title));
        // Tapping the link starts an intent whose data string is the item's url.
        first.findViewById(R.id.news_url).performClick();
        assertEquals("http://news.example/uno", shadowOf(first).getNextStartedActivity().getDataString());

        // Until the second item arrives, its screen has nothing to show, not the first item.
        news.getChildAt(1).performClick();
        // Checked right after the click and before any answer arrives: the details held in Api
        // must already read empty, not still hold the first item's values.
        assertEquals("", Api.getNewsDetails().getNd_filename());
        NewDetailsActivity second = openNext(dashboard, NewDetailsActivity.class);
        assertEquals("Noticia dos", text(second.getWindow().getDecorView(), R.id.news_title));
    }

    /**
     * The start and end times are shown as year-month-day hour:minute, and the link opens the
     * event's url.
     */
    @Test
    public void eventOpensItsDetails() throws Exception {
        DashboardActivity dashboard = launch();
        run(POLL);
        ((RecyclerView) dashboard.findViewById(R.id.recycler_event_information)).getChildAt(0).performClick();

        EventDetailsActivity event = openNext(dashboard, EventDetailsActivity.class);
        assertEquals("Briefing", text(event.getWindow().getDecorView(), R.id.event_title));
        assertEquals("Reunión", text(event.getWindow().getDecorView(), R.id.event_type_name));
        assertEquals("Ezcaray", text(event.getWindow().getDecorView(), R.id.event_place));
        assertEquals("2027-05-13 19:00", text(event.getWindow().getDecorView(), R.id.event_date_start));
        assertEquals("2027-05-13 20:00", text(event.getWindow().getDecorView(), R.id.event_date_end));
        event.findViewById(R.id.event_url).performClick();
        assertEquals("http://events.example/briefing", shadowOf(event).getNextStartedActivity().getDataString());
    }

    /**
     * Clicking row index 1 must open the second place, Farmacia, so the screen must be chosen by
     * the row's position.
     */
    @Test
    public void placeOpensByItsPosition() throws Exception {
        DashboardActivity dashboard = launch();
        run(POLL);
        ((RecyclerView) dashboard.findViewById(R.id.recycler_place_information)).getChildAt(1).performClick();

        // The phone and email are shown as text, while the link goes through a button that starts
        // a view intent.
        PlaceDetailsActivity place = openNext(dashboard, PlaceDetailsActivity.class);
        assertEquals("Farmacia", text(place.getWindow().getDecorView(), R.id.place_title));
        assertEquals("Salud", text(place.getWindow().getDecorView(), R.id.place_type_name));
        assertEquals("900000002", text(place.getWindow().getDecorView(), R.id.place_phone));
        assertEquals("f@farmacia.example", text(place.getWindow().getDecorView(), R.id.place_email));
        place.findViewById(R.id.place_url).performClick();
        assertEquals("http://farmacia.example/", shadowOf(place).getNextStartedActivity().getDataString());
    }

    /**
     * The POI's type name comes from its nested type object, and its url is shown as text.
     */
    @Test
    public void poiOpensItsDetails() throws Exception {
        DashboardActivity dashboard = launch();
        run(POLL);
        ((RecyclerView) dashboard.findViewById(R.id.recycler_pois_information)).getChildAt(0).performClick();

        PoiDetailsActivity poi = openNext(dashboard, PoiDetailsActivity.class);
        assertEquals("Ermita", text(poi.getWindow().getDecorView(), R.id.poi_title));
        assertEquals("Patrimonio", text(poi.getWindow().getDecorView(), R.id.poi_type_name));
        assertEquals("http://pois.example/ermita", text(poi.getWindow().getDecorView(), R.id.poi_url));
    }
}
