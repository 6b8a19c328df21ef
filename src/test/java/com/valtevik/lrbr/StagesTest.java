/*
 * Covers the dashboard's stages tab and the stage screen it opens. openTab is a helper that other
 * tests use too: it selects a dashboard tab, lets time pass and returns that page's fragment. map
 * reaches the GoogleMap kept by a SupportMapFragment. The tests go from the list to a stage and
 * through its INFO, POIS and MAPA pages. They also check that a stage screen left early is never
 * set up, and that one already destroyed does not follow later point taps.
 */
package com.valtevik.lrbr;

import static com.valtevik.lrbr.DetailsTest.openAndLeave;
import static com.valtevik.lrbr.DetailsTest.openNext;
import static com.valtevik.lrbr.InformationTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.activity.StageDetailsActivity;
import com.valtevik.lrbr.adapter.PageAdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class StagesTest extends AppTest {

    /**
     * Opens a dashboard tab and lets its lists be polled.
     */
    public static Fragment openTab(DashboardActivity dashboard, int position, long millis) throws Exception {
        ((TabLayout) dashboard.findViewById(R.id.tablayout_dashboard)).getTabAt(position).select();
        // Time has to pass for the selected tab to load its lists; the caller picks how long.
        run(millis);
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.viewpager_dashboard);
        // Reading getView() from this fragment relies on getItem returning the instance the pager
        // is showing.
        return ((PageAdapterView) pager.getAdapter()).getItem(position);
    }

    public static GoogleMap map(Fragment fragment, int id) {
        // The id is that of the map fragment inside the page fragment, so it is looked up in the
        // child fragment manager.
        return ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(id)).getMap();
    }

    @Test
    public void stagesTabListsTheStagesAndRefreshesFromTheServer() throws Exception {
        DashboardActivity dashboard = launch();
        View tab = openTab(dashboard, 1, POLL).getView();
        RecyclerView stages = (RecyclerView) tab.findViewById(R.id.recycler_stage);
        assertEquals(2, stages.getAdapter().getItemCount());
        assertEquals("Reina", text(stages.getChildAt(1), R.id.name_stage));
        assertEquals("Maratón", text(stages.getChildAt(1), R.id.name_type_stage));
        assertEquals("2027-05-15 09:00", text(stages.getChildAt(1), R.id.date_stage));

        String list = new String(Files.readAllBytes(data.resolve("stages.json")), StandardCharsets.UTF_8);
        // Appends a third stage to the file; the replace works only while the JSON has a single
        // closing bracket.
        Files.write(data.resolve("stages.json"), list.replace("]", ",{\"id\":\"3\",\"name\":\"Final\"}]").getBytes(StandardCharsets.UTF_8));
        pullToRefresh((SwipeRefreshLayout) tab.findViewById(R.id.swiperefresh));
        run(POLL);
        assertEquals(3, stages.getAdapter().getItemCount());
    }

    @Test
    public void stageOpensItsInfoPoisAndMap() throws Exception {
        DashboardActivity dashboard = launch();
        RecyclerView stages = (RecyclerView) openTab(dashboard, 1, POLL).getView().findViewById(R.id.recycler_stage);
        stages.getChildAt(1).performClick();

        StageDetailsActivity stage = openNext(dashboard, StageDetailsActivity.class);
        ViewPager pages = (ViewPager) stage.findViewById(R.id.viewpager_stage);
        PageAdapterView adapter = (PageAdapterView) pages.getAdapter();
        // The stage screen's pager holds three pages in this order, so indices 0, 1 and 2 stand
        // for info, points and map below.
        assertEquals(Arrays.asList("INFO", "POIS", "MAPA"), Arrays.asList(adapter.getPageTitle(0), adapter.getPageTitle(1), adapter.getPageTitle(2)));
        View info = adapter.getItem(0).getView();
        assertEquals("Reina", text(info, R.id.stage_info_title));
        assertEquals("4 Km", text(info, R.id.stage_info_distance));
        assertEquals("2027-05-15 09:00", text(info, R.id.stage_info_date));

        pages.setCurrentItem(1);
        // The wait lets the getMapAsync callback run, since SupportMapFragment posts it to the
        // main looper, before the map is read.
        run(500);
        RecyclerView pois = (RecyclerView) adapter.getItem(1).getView().findViewById(R.id.recycler_stage_pois);
        assertEquals("Meta", text(pois.getChildAt(1), R.id.stage_poi_title));

        // The map: the downloaded route, both segments, the stage's points and its elevation.
        Fragment maps = adapter.getItem(2);
        GoogleMap map = map(maps, R.id.map_points);
        // The one polyline holds three route points, and the camera's last move was to an area, so
        // getBounds is filled.
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        assertEquals(42.40, map.getCameraUpdate().getBounds().northeast.latitude, 1e-9);
        assertEquals(-3.20, map.getCameraUpdate().getBounds().southwest.longitude, 1e-9);
        assertEquals(2, map.getMarkers().size());
        LineData elevation = ((LineChart) maps.getView().findViewById(R.id.chart1)).getData();
        // The x labels are the indices 0 to 3 as text, one per elevation sample, and entry 2 holds
        // 900.
        assertEquals(Arrays.asList("0.0", "1.0", "2.0", "3.0"), elevation.getXVals());
        assertEquals(900f, elevation.getDataSet().getEntries().get(2).getVal(), 0);
        assertNull(ShadowToast.getLatestToast());

        // A tap on a point shows the map centred on it.
        pois.getChildAt(1).performClick();
        run(100);
        // The tap switches the pager to the map page and moves the camera to a single point, so
        // getTarget is set.
        assertEquals(2, pages.getCurrentItem());
        assertEquals(42.40, map.getCameraUpdate().getTarget().latitude, 1e-9);
    }

    @Test
    public void aStageScreenLeftIsNotSetUpAndNoLongerFollowsPointTaps() throws Exception {
        DashboardActivity dashboard = launch();
        RecyclerView stages = (RecyclerView) openTab(dashboard, 1, POLL).getView().findViewById(R.id.recycler_stage);
        stages.getChildAt(1).performClick();
        // The screen from openAndLeave is left at once; after the wait its pager must still have
        // no adapter, so no page was built for it.
        StageDetailsActivity early = openAndLeave(dashboard, StageDetailsActivity.class);
        run(POLL);
        assertNull(((ViewPager) early.findViewById(R.id.viewpager_stage)).getAdapter());

        stages.getChildAt(1).performClick();
        // Built by hand from the started intent, so this activity can be destroyed later through
        // its controller.
        ActivityController<StageDetailsActivity> first = Robolectric.buildActivity(StageDetailsActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        run(POLL);
        ViewPager pages = (ViewPager) first.get().findViewById(R.id.viewpager_stage);
        pages.setCurrentItem(1);
        run(500);
        // The destroyed screen's map is kept to check that a tap on the next screen does not reach
        // it.
        GoogleMap left = map(((PageAdapterView) pages.getAdapter()).getItem(2), R.id.map_points);
        first.pause().stop().destroy();

        stages.getChildAt(1).performClick();
        StageDetailsActivity second = openNext(dashboard, StageDetailsActivity.class);
        pages = (ViewPager) second.findViewById(R.id.viewpager_stage);
        pages.setCurrentItem(1);
        run(500);
        ((RecyclerView) ((PageAdapterView) pages.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_stage_pois)).getChildAt(1).performClick();
        run(100);
        assertEquals(42.40, map(((PageAdapterView) pages.getAdapter()).getItem(2), R.id.map_points).getCameraUpdate().getTarget().latitude, 1e-9);
        // getCameraUpdate must be non-null here or getTarget would throw; a null target means the
        // old map's last move was to an area, not to the tapped point.
        assertNull(left.getCameraUpdate().getTarget());
    }
}
