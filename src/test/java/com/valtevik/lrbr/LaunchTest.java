/*
 * Checks what a launch loads and what leaving the dashboard stops. The first test waits half a
 * second and reads the number of each kind of race data held in MyApplication, the forecast's
 * timezone, the first stage's id and the five tab titles in order. The second test opens the live
 * tab, destroys the dashboard and waits past a tracker poll, then checks that the views it left
 * stay unchanged.
 */
package com.valtevik.lrbr;

import static com.valtevik.lrbr.StagesTest.map;
import static com.valtevik.lrbr.StagesTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    @Test
    public void launchLoadsTheRaceAndOpensTheDashboardTabs() throws Exception {
        DashboardActivity dashboard = launch();
        // Half a second is enough here for the data the application requested as it was created.
        run(500);

        assertEquals(2, MyApplication.getNews().size());
        assertEquals(1, MyApplication.getEvents().size());
        assertEquals(2, MyApplication.getPlace().size());
        assertEquals(1, MyApplication.getPoi().size());
        assertEquals(1, MyApplication.getDocument().size());
        assertEquals(1, MyApplication.getInformationsheets().size());
        assertEquals(2, MyApplication.getStage().size());
        assertEquals("Europe/Madrid", MyApplication.getClimates().get(0).getTimezone());
        assertEquals("1", MyApplication.getStageDetailses().get(0).getS_id());

        TabLayout tabs = (TabLayout) dashboard.findViewById(R.id.tablayout_dashboard);
        // The titles are in Spanish, in tab order: information, stages, live, sheets, documents.
        String[] titles = {"Información", "Etapas", "En directo", "Fichas", "Documentos"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void aDashboardLeftStopsPollingForTheTabsItShowed() throws Exception {
        // The dashboard is built directly, without going through the launcher screen.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        ViewPager news = (ViewPager) dashboard.get().findViewById(R.id.viewpager);
        // The live tab's map is up and polls; the information tab's view goes on the way there.
        GoogleMap map = map(openTab(dashboard.get(), 2, 500), R.id.map_points_current_stage);
        // The dashboard is destroyed before the tracker request, which the live map makes 10 s
        // after it is up.
        dashboard.pause().stop().destroy();

        // 14 s covers the 10 s delay and the 3 s in which trackers are painted, with one second to
        // spare.
        run(14000);
        // The pager has no adapter after the dashboard is gone, so no late answer set one.
        assertNull(news.getAdapter());
        // The map still has only its one earlier marker, so no tracker markers were added.
        assertEquals(1, map.getMarkers().size());
    }
}
