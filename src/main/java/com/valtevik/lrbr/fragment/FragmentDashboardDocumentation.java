/*
 * Shows the shared document list from MyApplication in a RecyclerView and opens a tapped
 * document's file in a browser. The list loads asynchronously, so a java.util.Timer polls it every
 * two seconds. Once the first entry has a filename, the adapter is set on the UI thread and
 * polling stops. A swipe reloads the list, waits two seconds and starts polling again. Every timer
 * is kept in timers, so destroying the view stops them all.
 */
package com.valtevik.lrbr.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.valtevik.lrbr.adapter.ListDocumentAdapter;
import com.valtevik.lrbr.adapter.RecyclerViewOnItemClickListener;
import com.valtevik.lrbr.application.MyApplication;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentDashboardDocumentation extends Fragment {

    private RecyclerView recyclerView_documents;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The polling timers started for the current view.
     */
    private final ArrayList<Timer> timers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View rootView = inflater.inflate(R.layout.fragment_documentation, container, false);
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
        // Runs only on the main thread, as does every add to timers, so the list never changes
        // during this loop; cancelling a timer that already stopped itself has no effect.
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
        recyclerView_documents = (RecyclerView) rootView.findViewById(R.id.recycler_document);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is reloaded, any polling still running is stopped, and a single
                // two-second delay comes before new polling starts; the spinner is hidden at once
                // rather than when the data arrives.
                MyApplication.setDocument(DashboardActivity.getContext());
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
        startTimerDocumentation(2000L);
    }

    /**
     * Polls until the documents are loaded, then sets the adapter
     * @param time
     */
    private void startTimerDocumentation(long time) {
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        timers.add(timer);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the view work is posted to the UI
                // thread; the counter below is updated on the timer thread whether or not that
                // work succeeds.
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Readiness is judged by the first entry having a filename. An empty
                            // list makes get(0) throw IndexOutOfBoundsException, which is caught
                            // and logged, and the next tick tries again.
                            if (MyApplication.getDocument() != null) {
                                if (MyApplication.getDocument().size() >= 0) {
                                    if (MyApplication.getDocument().get(0).getD_filename() != null) {
                                        ListDocumentAdapter listDocumentAdapter = new ListDocumentAdapter(DashboardActivity.getContext(), MyApplication.getDocument(), new RecyclerViewOnItemClickListener() {
                                            @Override
                                            public void onClick(View view, int position) {
                                                // Reads getDocument() at tap time, so position
                                                // indexes whatever list is stored then; the URL is a
                                                // fixed prefix followed by the filename.
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://files.example/uploads/" + MyApplication.getDocument().get(position).getD_filename()));
                                                startActivity(browserIntent);
                                            }
                                        });
                                        recyclerView_documents.setAdapter(listDocumentAdapter);
                                        timer.cancel();
                                    }
                                }
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.i("IndexOutOf Document", e.toString());
                        }
                    }
                });

                // Stops polling if data never comes: counting 1000 down to -1 takes 1001 ticks,
                // and the 1002nd tick cancels, about 2004 seconds at the 2000 ms period.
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
                        // paintUi starts a new polling timer, and this one-shot timer cancels
                        // itself after its first tick, so a refresh is a two-second delay followed
                        // by fresh polling.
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
