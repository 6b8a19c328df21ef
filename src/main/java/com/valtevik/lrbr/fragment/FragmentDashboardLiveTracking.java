/*
 * Shows the current stage on a map and an elevation chart, then keeps redrawing live tracker
 * positions. createUi requests the nested map. onMapReady fills the stage texts, builds the chart
 * from Api's elevation samples, adds stage POI markers and the GPX route line, and starts polling
 * if the stage has a GPX file name. Every 10 s the poller fetches the tracker list and starts a
 * watcher timer. Once the list is non-empty, the watcher clears the map on the UI thread and
 * redraws the route, POIs and trackers. onDetach stops both timers.
 */
package com.valtevik.lrbr.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valtevik.lrbr.R;
import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.application.MyApplication;
import com.valtevik.lrbr.gpx_parse.GpxParser;
import com.valtevik.lrbr.gpx_parse.TrackPoint;
import com.valtevik.lrbr.model.Tracker;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentDashboardLiveTracking extends Fragment implements OnMapReadyCallback {

    private SupportMapFragment mapFragment_point;
    private GoogleMap map_point;
    private LineChart lineChart;
    /**
     * The chart points and x labels are paired by index: entry i plots elevation sample i, and
     * labels[i] is its distance.
     */
    private ArrayList<Entry> entries = new ArrayList<>();
    private ArrayList<String> labels = new ArrayList<String>();
    private TextView textView_title;
    private TextView textView_type;
    private TextView textView_distance;
    /**
     * Collects every GPX point, so the camera can fit the whole route.
     */
    private LatLngBounds.Builder builder = new LatLngBounds.Builder();
    /**
     * Kept after loadRoute, so paintTrackers can add the route again after map_point.clear()
     * removes it.
     */
    private PolylineOptions rectOptions;
    /**
     * The view is detached and inflated again on each onCreateView.
     */
    private View view;
    private TimerTask timerTask;
    /**
     * Replaced on the poller's background thread and read on the UI thread by the watcher and
     * paintTrackers.
     */
    private ArrayList<Tracker> trackers = new ArrayList<>();
    /**
     * This timer drives tracker polling. It is scheduled in timer() and stops when the fragment is
     * detached.
     */
    private Timer poller = new Timer();
    /**
     * The watcher that paints the trackers of the latest poll.
     */
    private Timer watcher;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Detach the cached view from its previous parent before inflating again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            // If inflation throws, the previous view, possibly null, is returned and createUi is
            // skipped.
            view = inflater.inflate(R.layout.fragment_current_stage, container, false);
            // Only the map is requested here; the route, chart and polling all wait for
            // onMapReady.
            createUi(view);
        } catch (InflateException e) {
            Log.i("InflaterException", e.toString());
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A view made again keeps its map, so polling goes on until the fragment itself goes.
        poller.cancel();
        // The watcher is null until the first poll has run, 10 s after polling starts.
        if (watcher != null) {
            watcher.cancel();
        }
    }

    public void createUi(View view) {
        lineChart = (LineChart) view.findViewById(R.id.chart_current_stage);
        // The map is a child fragment inside this fragment's layout, so it is found through the
        // child fragment manager, not through view lookup.
        mapFragment_point = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_points_current_stage);
        // Asynchronous: onMapReady is called later with the map, and loadRoute depends on that
        // map.
        mapFragment_point.getMapAsync(this);
        textView_title = (TextView) view.findViewById(R.id.title_curren_stage);
        textView_type = (TextView) view.findViewById(R.id.type_current_stage);
        textView_distance = (TextView) view.findViewById(R.id.distance_current_stage);
    }

    /**
     * Uses map_point, so it is called only from onMapReady, once the map exists.
     */
    private void loadRoute() {
        try {
            // text title, type, duration
            textView_title.setText(MyApplication.getStageDetailses().get(0).getS_name());
            textView_type.setText(MyApplication.getStageDetailses().get(0).getS_type_stage().getE_name());
            textView_distance.setText(MyApplication.getStageDetailses().get(0).getS_duration() + " " + "Km");

            //generate chart
            double duration = 0;
            // Kilometres per elevation sample: a stage duration of "42" with 200 samples gives an
            // interval of 0.21.
            double interval = Double.parseDouble(MyApplication.getStageDetailses().get(0).getS_duration()) / Api.getElevation().getE_results().size();
            for (int i = 0; i < Api.getElevation().getE_results().size(); i++) {
                entries.add(new Entry((float) Api.getElevation().getE_results().get(i).getE_elevation(), i));
                // Each label is the running distance so far, rounded to 2 places, so the labels in
                // that example read 0.0, 0.21, 0.42 and so on.
                labels.add("" + round(duration, 2));
                // Both the sum and the step are rounded each time, so an interval of 0.2149
                // advances the labels by exactly 0.21 per sample.
                duration = round(duration, 2) + round(interval, 2);
            }

            // Stage Pois
            for (int i = 0; i < Api.getStagePois().size(); i++) {
                // POI latitude and longitude come as strings and are parsed to doubles for the
                // marker position.
                map_point.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(Api.getStagePois().get(i).getSp_latitude()), Double.parseDouble(Api.getStagePois().get(i).getSp_longitude())))
                        .title(Api.getStagePois().get(i).getSp_title())
                        .snippet(Api.getStagePois().get(i).getSp_subtitle()));
            }

            //create chart elevation
            LineDataSet lineDataSet = new LineDataSet(entries, "Elevación");
            // A smooth, filled curve with no point circles or value labels.
            lineDataSet.setDrawCubic(true);
            lineDataSet.setDrawFilled(true);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setFillColor(DashboardActivity.getContext().getResources().getColor(R.color.colorLineChart));
            lineDataSet.setColor(DashboardActivity.getContext().getResources().getColor(R.color.colorLineChart));

            // This LineData constructor takes the x labels list together with the data set,
            // matching the indexes given to Entry above.
            LineData lineData = new LineData(labels, lineDataSet);
            lineChart.setData(lineData);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.setDescription("");
            lineChart.animateY(2000);
        } catch (IndexOutOfBoundsException e) {
            Log.i("IndexOutOf StageDetails", e.toString());
        }

        // Any failure while building the route shows a toast; markers already added stay on the
        // map.
        try {
            // create polyline
            rectOptions = new PolylineOptions();
            rectOptions.color(DashboardActivity.getContext().getResources().getColor(R.color.colorLineChart));

            // The GPX path is the app's files directory path followed directly by the stage's GPX
            // file name.
            GpxParser parser = new GpxParser(DashboardActivity.getContext().getFilesDir().getPath() + MyApplication.getStageDetailses().get(0).getS_filename_gpx());
            parser.parse(getActivity());
            GpxParser.Track[] tracks = parser.getTracks();

            for (int i = 0; i < tracks.length; i++) {
                GpxParser.Track track = tracks[i];
                TrackPoint[] points = track.getPoints();
                for (int j = 0; j < points.length; j++) {
                    // Each point both widens the camera bounds and extends the route line.
                    builder.include(new LatLng(points[j].getLatitude(), points[j].getLongitude()));
                    rectOptions.add(new LatLng(points[j].getLatitude(), points[j].getLongitude()));
                }
            }
            map_point.addPolyline(rectOptions);
            // builder.build() throws IllegalStateException when no point was included, so a GPX
            // file with no track points also ends in the toast. The bounds get 10 px of padding.
            map_point.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
        } catch (Exception e) {
            Toast.makeText(getActivity().getBaseContext(), R.string.route_not_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Scales by 10^places, rounds to the nearest whole number with Math.round, then scales back:
     * round(1.2345, 2) gives 123.45, then 123, then 1.23. A negative places throws
     * IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored for loadRoute and paintTrackers; both draw on this map.
        map_point = googleMap;
        map_point.getUiSettings().setZoomControlsEnabled(true);
        map_point.getUiSettings().setCompassEnabled(true);
        map_point.getUiSettings().setIndoorLevelPickerEnabled(true);
        map_point.getUiSettings().setZoomGesturesEnabled(true);
        map_point.getUiSettings().setRotateGesturesEnabled(true);
        map_point.getUiSettings().setScrollGesturesEnabled(true);
        map_point.getUiSettings().setTiltGesturesEnabled(true);
        // loadRoute runs before polling starts, so rectOptions is already set when paintTrackers
        // adds it again.
        loadRoute();
        try {
            // Polling starts only when the first stage has a GPX file name; an empty stage list is
            // logged and no polling starts.
            if (MyApplication.getStageDetailses().get(0).getS_filename_gpx() != null) {
                timer();
            }
        } catch (IndexOutOfBoundsException e) {
            Log.i("IndexOutOf StageDetails", e.toString());
        }
    }

    private void timer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // The list returned by getTracker replaces trackers directly; the listener
                    // callbacks do nothing.
                    trackers = Api.getInstance(DashboardActivity.getContext()).getTracker(new Api.Listener<Tracker>() {
                        @Override
                        public void onSucces(Tracker data) {

                        }

                        @Override
                        public void onError(String description) {

                        }
                    });
                } catch (IndexOutOfBoundsException e) {
                    Log.i("IndexOutOf StageDetails", e.toString());
                }
                // Every poll starts a new 3000 ms watcher, which paints once trackers are present.
                // A fresh watcher is created every 10 s, in place of the last one.
                startTimer(3000);
            }
        };
        // First run after 10 s, then fixed-delay repeats: each run is scheduled 10 s after the
        // previous one actually ran.
        poller.schedule(timerTask, 10000, 10000);
    }

    /**
     * Cancels the previous watcher before installing the new one, so only the newest watcher keeps
     * polling the tracker list.
     */
    private void startTimer(long time) {
        // Same countdown as on the dashboard: the 1002nd tick cancels, about 50 minutes at 3000
        // ms. In practice, the next poll's watcher replaces this one after 10 s.
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        if (watcher != null) {
            watcher.cancel();
        }
        watcher = timer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // An empty list keeps the watcher running until the next poll's
                            // watcher replaces it, or its counter runs out.
                            if (trackers.size() > 0) {
                                // Drawn on the UI thread; the watcher stops after one successful
                                // repaint.
                                paintTrackers();
                                timer.cancel();
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.i("IndexOutOf StageDetails", e.toString());
                        }

                    }
                });
                // The counter is updated on the timer thread after the UI check has been posted.
                if (timeleft[0] >= 0) {
                    timeleft[0] = timeleft[0] - 1;
                } else
                    timer.cancel();
            }
        };
        timer.scheduleAtFixedRate(timerTask, time, time);
    }

    /**
     * Rebuilds the whole map each time: the route, the stage POIs, and one marker per tracker with
     * a recognised position type.
     */
    private void paintTrackers() {
        BitmapDescriptor bitmapHead = BitmapDescriptorFactory.fromResource(R.drawable.head);
        BitmapDescriptor bitmapBack = BitmapDescriptorFactory.fromResource(R.drawable.back);
        BitmapDescriptor bitmapRegular = BitmapDescriptorFactory.fromResource(R.drawable.regular);

        // clear() also removes the route and the POI markers, so both are added again below.
        map_point.clear();
        map_point.addPolyline(rectOptions);

        // A null anywhere in a tracker or POI stops the remaining markers; markers already added
        // stay.
        try {
            // Stage Pois
            for (int i = 0; i < Api.getStagePois().size(); i++) {
                map_point.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(Api.getStagePois().get(i).getSp_latitude()), Double.parseDouble(Api.getStagePois().get(i).getSp_longitude())))
                        .title(Api.getStagePois().get(i).getSp_title())
                        .snippet(Api.getStagePois().get(i).getSp_subtitle()));
            }
            // Trackers
            for (int j = 0; j < trackers.size(); j++) {
                // The name is tested for "cabeza", then "cola", then "intermedio", and the first
                // match picks the head, back or regular icon. A tracker whose name contains none
                // of these gets no marker.
                if (trackers.get(j).getT_type_tracker_position().getT_name().contains("cabeza")) {
                    Marker marker = map_point.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(trackers.get(j).getT_latitude()), Double.parseDouble(trackers.get(j).getT_longitude())))
                            .title(trackers.get(j).getT_title())
                            .snippet(trackers.get(j).getT_type_tracker_position().getT_name()));
                    marker.setIcon(bitmapHead);
                } else if (trackers.get(j).getT_type_tracker_position().getT_name().contains("cola")) {
                    Marker marker = map_point.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(trackers.get(j).getT_latitude()), Double.parseDouble(trackers.get(j).getT_longitude())))
                            .title(trackers.get(j).getT_title())
                            .snippet(trackers.get(j).getT_type_tracker_position().getT_name()));
                    marker.setIcon(bitmapBack);
                } else if (trackers.get(j).getT_type_tracker_position().getT_name().contains("intermedio")) {
                    Marker marker = map_point.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(trackers.get(j).getT_latitude()), Double.parseDouble(trackers.get(j).getT_longitude())))
                            .title(trackers.get(j).getT_title())
                            .snippet(trackers.get(j).getT_type_tracker_position().getT_name()));
                    marker.setIcon(bitmapRegular);
                }
            }
        } catch (NullPointerException e) {
            Log.i("NullPointerException", "Stage Poi");
        }
    }
}
