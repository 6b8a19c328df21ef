/*
 * Checks the live tab. It must show the current stage's title, type and distance, its elevation
 * chart and its route on the map. After the tracker poll, each tracker must be marked with an icon
 * chosen by its position in the race.
 */
package com.valtevik.lrbr;

import static com.valtevik.lrbr.InformationTabTest.text;
import static com.valtevik.lrbr.StagesTest.map;
import static com.valtevik.lrbr.StagesTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.valtevik.lrbr.activity.DashboardActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class LiveTrackingTest extends AppTest {

    @Test
    public void showsTheCurrentStageAndMarksTheTrackersByTheirPosition() throws Exception {
        DashboardActivity dashboard = launch();
        run(500);
        // Tab index 2 is the live tab, and 500 ms lets it be painted.
        Fragment live = openTab(dashboard, 2, 500);
        View tab = live.getView();
        assertEquals("Prólogo", text(tab, R.id.title_curren_stage));
        assertEquals("Contrarreloj", text(tab, R.id.type_current_stage));
        assertEquals("2 Km", text(tab, R.id.distance_current_stage));
        assertEquals(2, ((LineChart) tab.findViewById(R.id.chart_current_stage)).getData().getDataSet().getEntries().size());
        GoogleMap map = map(live, R.id.map_points_current_stage);
        // The route polyline has two points, the same number as the chart's entries.
        assertEquals(2, map.getPolylines().get(0).getPoints().size());
        // Before the poll, the only marker is the one titled Salida.
        assertEquals(1, map.getMarkers().size());

        // Trackers are asked for 10 s after the map is up, and painted within 3 s more.
        run(14000);
        Map<String, Marker> markers = new HashMap<>();
        for (Marker marker : map.getMarkers()) {
            markers.put(marker.getTitle(), marker);
        }
        // The poll does not redraw the route with any extra points.
        assertEquals(2, map.getPolylines().get(0).getPoints().size());
        // The head, regular and back drawables go to the leading, middle and trailing trackers.
        assertEquals(R.drawable.head, markers.get("Líder").getIcon().getResourceId());
        assertEquals(R.drawable.regular, markers.get("Grupo").getIcon().getResourceId());
        assertEquals(R.drawable.back, markers.get("Escoba").getIcon().getResourceId());
        // No marker carries the title Moto, so that tracker is not drawn.
        assertNull(markers.get("Moto"));
        assertNull(markers.get("Salida").getIcon());
        // Four markers in all: three trackers and the start.
        assertEquals(4, markers.size());
    }
}
