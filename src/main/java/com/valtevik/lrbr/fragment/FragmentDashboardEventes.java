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
import com.valtevik.lrbr.activity.InformationsheetsesDetailsActivity;
import com.valtevik.lrbr.adapter.ListInformationsheetsesAdapter;
import com.valtevik.lrbr.adapter.RecyclerViewOnItemClickListener;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.application.MyApplication;
import com.valtevik.lrbr.model.InformationsheetsDetails;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the shared information sheet list from MyApplication in a RecyclerView and opens a details
 * screen for a tapped sheet. The list loads asynchronously, so a java.util.Timer polls it every
 * two seconds. Once the first sheet has a title, the adapter is set on the UI thread and polling
 * stops. A swipe reloads the sheets, waits two seconds and starts polling again. Every timer goes
 * into timers, which is touched only on the main thread and emptied when the view is destroyed.
 */
public class FragmentDashboardEventes extends Fragment {

    private RecyclerView recyclerView_events;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The polling timers started for the current view.
     */
    private final ArrayList<Timer> timers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View rootView = inflater.inflate(R.layout.fragment_events, container, false);
        createUi(rootView);
        return rootView;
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
        // Cancelling a timer that has already stopped itself has no effect, so the list can safely
        // hold finished timers.
        for (Timer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    /**
     * Method to create the UI
     * @param rootView
     */
    public void createUi(View rootView) {
        recyclerView_events = (RecyclerView) rootView.findViewById(R.id.recycler_events);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the information sheets through MyApplication, stops the polling still
                // running, then waits two seconds before painting; the spinner is hidden at once,
                // not when the data arrives.
                MyApplication.setInformationsheets(DashboardActivity.getContext());
                cancelTimers();
                startTimerRefresh(2000L);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        paintUi();
    }

    /**
     * Method to load ui
     */
    public void paintUi() {
        startTimerEvents(2000L);
    }

    /**
     * Polls until the information sheets are loaded, then sets the adapter
     * @param time
     */
    private void startTimerEvents(long time) {
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        timers.add(timer);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // The timer thread must not touch views, so the check and setAdapter run in a
                // posted runnable; the countdown below runs on the timer thread whatever that
                // runnable finds.
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (MyApplication.getInformationsheets() != null) {
                                // An empty list is passed over here before get(0) is reached, so
                                // polling simply continues on the next tick; readiness means the
                                // first sheet has a title.
                                if (MyApplication.getInformationsheets().size() > 0) {
                                    if (MyApplication.getInformationsheets().get(0).getI_title() != null) {
                                        ListInformationsheetsesAdapter listInformationsheetsesAdapter = new ListInformationsheetsesAdapter(DashboardActivity.getContext(), MyApplication.getInformationsheets(), new RecyclerViewOnItemClickListener() {
                                            @Override
                                            public void onClick(View view, int position) {
                                                // Requests details for the tapped sheet's id with
                                                // empty callbacks; the activity below starts at
                                                // once, without waiting for that response and with
                                                // no extras in its intent.
                                                Api.getInstance(DashboardActivity.getContext()).getInformationsheetsDetails(MyApplication.getInformationsheets().get(position).getI_id(), new Api.Listener<InformationsheetsDetails>() {
                                                    @Override
                                                    public void onSucces(InformationsheetsDetails infoDetails) {
                                                    }

                                                    @Override
                                                    public void onError(String message) {
                                                    }
                                                });

                                                Intent intent = new Intent(DashboardActivity.getActivity(), InformationsheetsesDetailsActivity.class);
                                                startActivity(intent);
                                                // Applies the slide animation to the details screen;
                                                // it has to follow startActivity to affect that
                                                // transition.
                                                DashboardActivity.getActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
                                            }
                                        });
                                        recyclerView_events.setAdapter(listInformationsheetsesAdapter);
                                        timer.cancel();
                                    }
                                }
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.i("IndexOutOf Information", e.toString());
                        }

                    }
                });

                // Bounds the polling: 1000 counts down to -1 over 1001 ticks, and the 1002nd tick
                // cancels, roughly 2004 seconds at a 2000 ms period.
                if (timeleft[0] >= 0) {
                    timeleft[0]--;
                } else {
                    timer.cancel();
                }
            }
        }, time, time);
    }

    /**
     * Method to refresh ui
     * @param time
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
                        // paintUi starts a new polling timer registered in timers; this timer
                        // cancels itself after its first tick, so its own countdown is only a
                        // backstop.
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
