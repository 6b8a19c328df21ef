/*
 * Shows a stage's route on a Google map and its elevation profile on a line chart. createUi asks
 * the nested SupportMapFragment for the map, and onMapReady then calls loadRoute. loadRoute reads
 * the GPX track from internal storage, the elevation results and the POIs from Api's stage data. A
 * local broadcast named "speedPosition" moves the camera to the POI at the index it carries. The
 * receiver is registered in onCreateView and unregistered in onDestroyView.
 */
package com.valtevik.lrbr.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valtevik.lrbr.R;
import com.valtevik.lrbr.activity.StageDetailsActivity;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.gpx_parse.GpxParser;
import com.valtevik.lrbr.gpx_parse.TrackPoint;

import java.util.ArrayList;

public class FragmentStageMaps extends Fragment implements OnMapReadyCallback {
    /**
     * Detached from its old parent before it is inflated again.
     */
    private View view;

    private LineChart lineChart;

    /**
     * Chart points and x labels; loadRoute appends one of each per elevation result.
     */
    private ArrayList<Entry> entries = new ArrayList<>();
    private ArrayList<String> labels = new ArrayList<>();

    private PolylineOptions rectOptions;
    private SupportMapFragment mapFragment_point;
    private GoogleMap map_point;
    /**
     * Collects every track point so the camera can fit the whole route.
     */
    private LatLngBounds.Builder builder = new LatLngBounds.Builder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from an earlier creation may still sit in a parent, and a view can have only one
        // parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();

            if (parent != null) {
                parent.removeView(view);
            }
        }

        // A failed re-inflation is logged, and the previous view is returned.
        try {
            view = inflater.inflate(R.layout.fragment_stage_map, container, false);
            createUi(view);
        } catch (InflateException e) {
            Log.i("InflaterException", e.toString());
        }
        // Registered each time a view is created, and unregistered when it is destroyed.
        LocalBroadcastManager.getInstance(StageDetailsActivity.getContext()).registerReceiver(mMessageReceiver, new IntentFilter("speedPosition"));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(StageDetailsActivity.getContext()).unregisterReceiver(mMessageReceiver);
    }

    public void createUi(View view){
        lineChart = (LineChart) view.findViewById(R.id.chart1);

        // The map fragment is found through the child fragment manager. getMapAsync calls
        // onMapReady later, and that is the only place loadRoute starts from.
        mapFragment_point = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_points);
        mapFragment_point.getMapAsync(this);
    }

    private void loadRoute(){
        try {
            // Draw route
            rectOptions = new PolylineOptions();
            rectOptions.color(StageDetailsActivity.getContext().getResources().getColor(R.color.colorLineChart));

            // Read the stage GPX file from internal storage
            GpxParser parser = new GpxParser(StageDetailsActivity.getContext().getFilesDir().getPath() + Api.getStageDetails().getS_filename_gpx());
            parser.parse(getActivity());
            GpxParser.Track track[] = parser.getTracks();
            // Every point of every track goes both into the bounds and into the route line, in
            // file order.
            for (int i = 0; i < track.length; i++) {
                TrackPoint points[] = track[i].getPoints();
                for (int j = 0; j < points.length; j++) {
                    builder.include(new LatLng(points[j].getLatitude(), points[j].getLongitude()));
                    rectOptions.add(new LatLng(points[j].getLatitude(), points[j].getLongitude()));
                }
            }

            // km is the distance per elevation sample. Example: a duration of "10" with 3 results
            // gives km = 3.333…, and the labels come out 0.0, 3.33, 6.66, because each step adds
            // round(km, 2).
            double km = Double.parseDouble(Api.getStageDetails().getS_duration()) / Api.getElevation().getE_results().size(),
                    kms = 0;

            for (int i = 0; i < Api.getElevation().getE_results().size(); i++) {
                // Each y value is the sample's elevation and each x value its index, which matches
                // the label at the same position.
                entries.add(new Entry((float) Api.getElevation().getE_results().get(i).getE_elevation(), i));
                labels.add(round(kms, 2) + "");
                kms = round(kms, 2) + round(km, 2);
            }

            // Paint POIS in stage
            for(int i = 0; i< Api.getStagePoisStage().size(); i++){
                // POI coordinates are strings that are parsed to doubles; a value that can't be
                // parsed ends in the catch below.
                map_point.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(Api.getStagePoisStage().get(i).getSp_latitude()), Double.parseDouble(Api.getStagePoisStage().get(i).getSp_longitude())))
                        .title(Api.getStagePoisStage().get(i).getSp_title())
                        .snippet(Api.getStagePoisStage().get(i).getSp_subtitle())
                );
            }


            // Draw route in Map
            map_point.addPolyline(rectOptions);
            // Zoom in route

            map_point.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
            // The elevation line is drawn smooth and filled, with no point values and no circles,
            // in the route colour.
            LineDataSet dataset = new LineDataSet(entries, "Elevación");
            dataset.setDrawCubic(true);
            dataset.setDrawFilled(true);
            dataset.setDrawValues(false);
            dataset.setDrawCircles(false);
            dataset.setFillColor(StageDetailsActivity.getContext().getResources().getColor(R.color.colorLineChart));
            dataset.setColor(StageDetailsActivity.getContext().getResources().getColor(R.color.colorLineChart));
            dataset.setDrawCubic(true);

            // This LineData constructor takes the x labels built above together with the dataset.
            LineData data = new LineData(labels, dataset);
            lineChart.setData(data);
            lineChart.setDescription("");
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.animateY(2000);

        } catch (Exception e) {
            Toast.makeText(getActivity().getBaseContext(), R.string.route_not_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rounds by scaling. Example: round(3.14159, 2) gives factor 100, 314.159 rounds to 314, and
     * 314 / 100 = 3.14. A negative number of places throws IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    // Broadcast receiver for receive speed point position
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing the position is 0, which is the first POI.
            final int position =  intent.getIntExtra("position", 0);
            try{
                // The position is used as an index into the POI list. Before the map is ready
                // there is nothing to move.
                if (map_point != null) {
                    // Zoom level 10 is fixed. An index past the end of the POI list is caught and
                    // logged.
                    map_point.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(Api.getStagePoisStage().get(position).getSp_latitude()), Double.parseDouble(Api.getStagePoisStage().get(position).getSp_longitude())), 10));
                }
            } catch(IndexOutOfBoundsException e){
                Log.i("IndexOutOf StageDetails", e.toString());
            }

        }
    };


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before loadRoute, which adds the markers, line and camera move to this map.
        map_point = googleMap;


// Enable / Disable zooming controls
        map_point.getUiSettings().setZoomControlsEnabled(true);

// Enable / Disable Compass icon
        map_point.getUiSettings().setCompassEnabled(true);

// Enable / Disable indoor level picker
        map_point.getUiSettings().setIndoorLevelPickerEnabled(true);

// Enable / Disable gestures
        map_point.getUiSettings().setZoomGesturesEnabled(true);
        map_point.getUiSettings().setRotateGesturesEnabled(true);
        map_point.getUiSettings().setScrollGesturesEnabled(true);
        map_point.getUiSettings().setTiltGesturesEnabled(true);

        // Called only once the map exists, because loadRoute draws on map_point.
        loadRoute();
    }
}
