/*
 * Starts a StubServer on the port of Constants.SERVER_URL before the application comes up, and
 * stops it after the run. The single test launches the dashboard and selects each tab in turn. For
 * each tab it lets time pass, prints a text outline of that tab's fragment and draws the whole
 * window into a bitmap. print walks the view tree depth first; it sums up maps and elevation
 * charts instead of descending into them.
 */
package com.valtevik.lrbr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.adapter.PageAdapterView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import stubserver.StubServer;

/**
 * The start, not a test: runs the app as Android would, under Robolectric, against the stand-in
 * server on the data folder named by -Dlrbr.data (stubs/data by default). It prints what each
 * dashboard tab shows and saves a PNG of each in target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Shared by the class-level setup and teardown, which JUnit runs once around all tests.
     */
    private static StubServer server;

    // Before the application is created: it asks the server for its data as it starts.
    @BeforeClass
    public static void startServer() throws Exception {
        File data = new File(System.getProperty("lrbr.data", "stubs/data"));
        // The port is taken from the app's own server URL, so the app's requests reach this
        // server.
        server = new StubServer(new URL(Constants.SERVER_URL).getPort(), data);
        System.out.println("Stand-in server at " + Constants.SERVER_URL + " on " + data.getAbsolutePath());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        DashboardActivity dashboard = AppTest.launch();
        File screens = new File("target/start");
        // mkdirs also creates missing parent folders, and it does nothing if the folder already
        // exists.
        screens.mkdirs();
        TabLayout tabs = (TabLayout) dashboard.findViewById(R.id.tablayout_dashboard);
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.viewpager_dashboard);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // The lists are polled every 2 s; the live trackers come after 10 s.
            AppTest.run(i == 2 ? 14000 : 3000);
            // The fragment is read after the wait, so the outline shows what the polls loaded.
            Fragment tab = ((PageAdapterView) pager.getAdapter()).getItem(i);
            System.out.println("== " + tabs.getTabAt(i).getText());
            print(tab, tab.getView(), "  ");

            View screen = dashboard.getWindow().getDecorView();
            // The bitmap matches the laid-out window size; drawing real pixels into it depends on
            // the class's NATIVE graphics mode.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File(screens, "tab" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (screen saved as " + png + ")");
        }
    }

    /**
     * Tries each view in this order: as a map fragment, as an elevation chart, as a visible
     * non-empty text and as a group to descend into. Any other view prints nothing.
     */
    private static void print(Fragment tab, View view, String indent) {
        // Views without an id skip the lookup; otherwise a child fragment registered under the
        // view's id, such as an embedded map, is found.
        Fragment map = view.getId() == View.NO_ID ? null : tab.getChildFragmentManager().findFragmentById(view.getId());
        if (map instanceof SupportMapFragment) {
            GoogleMap googleMap = ((SupportMapFragment) map).getMap();
            // A map with no polyline yet reports 0 points instead of failing on get(0).
            int points = googleMap.getPolylines().isEmpty() ? 0 : googleMap.getPolylines().get(0).getPoints().size();
            System.out.println(indent + "[map: route of " + points + " points, " + googleMap.getMarkers().size() + " markers]");
            for (com.google.android.gms.maps.model.Marker marker : googleMap.getMarkers()) {
                System.out.println(indent + "  marker " + marker.getTitle() + " (" + marker.getSnippet() + ")");
            }
        } else if (view instanceof LineChart) {
            LineChart chart = (LineChart) view;
            // A chart that has not yet been given data reports 0 points.
            System.out.println(indent + "[elevation chart: " + (chart.getData() == null ? 0 : chart.getData().getDataSet().getEntries().size()) + " points]");
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(tab, ((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
