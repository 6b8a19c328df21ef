/*
 * Shows the list of stages in a RecyclerView once the stage list held by MyApplication is filled,
 * polling for it with java.util.Timer tasks that hand their work to the UI thread. createUi sets
 * up pull-to-refresh and starts the first poll, and paintUi builds the adapter from the current
 * list. Tapping a row starts three Api requests for that stage and then opens
 * StageDetailsActivity. Each timer is kept in the timers list so cancelTimers can stop the ones
 * still running, which happens on refresh and when the view is destroyed.
 */
package com.valtevik.lrbr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtevik.lrbr.R;
import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.activity.StageDetailsActivity;
import com.valtevik.lrbr.adapter.ListStagesAdapter;
import com.valtevik.lrbr.adapter.RecyclerViewOnItemClickListener;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.application.MyApplication;
import com.valtevik.lrbr.model.Elevation;
import com.valtevik.lrbr.model.StageDetails;
import com.valtevik.lrbr.model.StagePois;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment controller for list of stages Fragment
 */
public class FragmentDashboardStages  extends Fragment {
    private RecyclerView recyclerView_stage;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The polling timers started for the current view.
     */
    private final ArrayList<Timer> timers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stage, container, false);
        // createUi runs here because it needs the inflated views and starts the first poll.
        createUi(view);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timers poll for this view; a new view starts its own.
        cancelTimers();
    }

    /**
     * Stops the polling timers that are still running.
     */
    private void cancelTimers() {
        for (Timer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    public void createUi(View view){
        recyclerView_stage = (RecyclerView) view.findViewById(R.id.recycler_stage);


        // Refresh list of stages
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // A refresh passes the dashboard context to MyApplication.setStage and swaps any running
        // timers for one repaint timer, so only that timer is left. The spinner is hidden at once,
        // not after the repaint.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyApplication.setStage(DashboardActivity.getContext());
                cancelTimers();
                // The first tick comes 2000 ms later, paints and cancels itself, so a refresh
                // gives one repaint about 2 seconds after the swipe.
                startTimerRefresh(2000);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        startTimerStages(2000);
    }

    public void paintUi(){
        try{
            // Create adapter with list of stages
            recyclerView_stage.setAdapter(new ListStagesAdapter(DashboardActivity.getContext(), MyApplication.getStage(), new RecyclerViewOnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // Load stage details
                    Api.getInstance(DashboardActivity.getContext()).getStageDetails( MyApplication.getStage().get(position).getS_id(), new Api.Listener<StageDetails>() {
                        @Override
                        public void onSucces(StageDetails data) {

                        }

                        @Override
                        public void onError(String description) {

                        }
                    });

                    // Load stage pois
                    Api.getInstance(DashboardActivity.getContext()).getStagePoiStage( MyApplication.getStage().get(position).getS_id(), new Api.Listener<StagePois>() {
                        @Override
                        public void onSucces(StagePois data) {

                        }

                        @Override
                        public void onError(String description) {

                        }
                    });

                    // Load stage elevation
                    Api.getInstance(DashboardActivity.getContext()).getElevation( MyApplication.getStage().get(position).getS_id(), new Api.Listener<Elevation>() {
                        @Override
                        public void onSucces(Elevation data) {

                        }

                        @Override
                        public void onError(String description) {

                        }
                    });

                    // Open activity
                    Intent intent = new Intent(DashboardActivity.getActivity(), StageDetailsActivity.class);
                    startActivity(intent);
                    DashboardActivity.getActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);

                }
            }));
        }catch(IndexOutOfBoundsException e){
            Log.i("IndexOutOf StageDetails", e.toString());
        }
    }

    /**
     * Polls every time ms, 2000 from createUi, until the stage list is ready, then paints once.
     * The counter below also stops it after 1002 ticks, which is about 2004 s at a 2000 ms period.
     */
    private void startTimerStages(long time) {
        // A one-element array lets the anonymous TimerTask change the count. Trace: it goes 1000,
        // 999, … 0, then -1 on tick 1001, and tick 1002 finds it below zero and cancels.
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        timers.add(timer);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the views are touched
                // only through runOnUiThread.
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(MyApplication.getStage() != null){
                                if(MyApplication.getStage().size() > 0){
                                    // The list counts as ready once it is non-null, non-empty and
                                    // its first stage has a name. Cancelling inside the UI
                                    // runnable stops any further ticks.
                                    if(MyApplication.getStage().get(0).getS_name() != null){
                                        paintUi();
                                        timer.cancel();
                                    }
                                }
                            }
                        }catch(IndexOutOfBoundsException e){
                            Log.i("IndexOutOf Stage", e.toString());
                        }

                    }
                });
                if (timeleft[0] >= 0) {
                    timeleft[0]--;
                } else {
                    timer.cancel();
                }
            }
        }, time, time);
    }

    /**
     * Unlike startTimerStages, there is no readiness check: the first tick paints whatever list is
     * present and cancels the timer.
     */
    private void startTimerRefresh(long time) {
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        timers.add(timer);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        paintUi();
                        timer.cancel();
                    }
                });
                if (timeleft[0] >= 0) {
                    timeleft[0]--;
                } else {
                    timer.cancel();
                }
            }
        }, time, time);
    }

}
