/*
 * Fills the information dashboard with news, climate, events, places and points of interest held
 * by MyApplication, polling until each list is ready. paintUi starts five timers; every 2 s each
 * one posts a check to the UI thread, and once the first item of its list has the expected field,
 * it sets the matching adapter and cancels itself. Every timer is recorded in timers, so
 * onDestroyView and a swipe refresh can stop the whole batch before new ones start. The pager's
 * scroll state switches pull-to-refresh on and off, and the two call-to-action images open web
 * pages.
 */
package com.valtevik.lrbr.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtevik.lrbr.R;
import com.valtevik.lrbr.activity.DashboardActivity;
import com.valtevik.lrbr.activity.EventDetailsActivity;
import com.valtevik.lrbr.activity.PlaceDetailsActivity;
import com.valtevik.lrbr.activity.PoiDetailsActivity;
import com.valtevik.lrbr.adapter.ListClimateAdapter;
import com.valtevik.lrbr.adapter.ListEventsAdapter;
import com.valtevik.lrbr.adapter.ListNewsPageAdapter;
import com.valtevik.lrbr.adapter.ListPlacesAdapter;
import com.valtevik.lrbr.adapter.ListPoiAdapter;
import com.valtevik.lrbr.adapter.RecyclerViewOnItemClickListener;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.application.MyApplication;
import com.valtevik.lrbr.model.NewDetails;
import com.valtevik.lrbr.model.PoiDetails;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentDashboardInformation extends Fragment implements View.OnClickListener {

    /**
     * Shows the news pages; its adapter is set only by the news timer once news is loaded.
     */
    private ViewPager viewPager;
    private RecyclerView recyclerView_climate;
    private RecyclerView recyclerView_event;
    private RecyclerView recyclerView_places;
    private RecyclerView recyclerView_poi;
    private ImageView cta1;
    private ImageView cta2;
    /**
     * Assigned after paintUi has already run, so it can still be null when
     * enableDisableSwipeRefresh is called; that method checks for null.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The polling timers started for the current view.
     */
    private final ArrayList<Timer> timers = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout and set up the views.
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        // Each new view starts a new batch of five polling timers, since createUi calls paintUi.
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
        // Cancelling a timer that has already stopped itself has no further effect, so the timers
        // that finished on their own can stay in the list until here.
        for (Timer timer : timers) {
            timer.cancel();
        }
        // Clearing drops the old batch, so the next cancel touches only timers started after this
        // point.
        timers.clear();
    }

    public void createUi(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh works only while the pager is idle; it is disabled while a page
                // is being dragged or is settling.
                enableDisableSwipeRefresh( state == ViewPager.SCROLL_STATE_IDLE) ;
            }
        });
        recyclerView_climate = (RecyclerView) view.findViewById(R.id.recycler_climate_information);
        recyclerView_event = (RecyclerView) view.findViewById(R.id.recycler_event_information);
        recyclerView_places = (RecyclerView) view.findViewById(R.id.recycler_place_information);
        recyclerView_poi = (RecyclerView) view.findViewById(R.id.recycler_pois_information);
        cta1 = (ImageView) view.findViewById(R.id.cta1);
        cta2 = (ImageView) view.findViewById(R.id.cta2);
        cta1.setOnClickListener(this);
        cta2.setOnClickListener(this);
        // paintUi only schedules work: the first check runs 2 s later on the UI thread, after this
        // view has been returned.
        paintUi();

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);

        // Refresh listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts five new polling timers in place of any still running.
                cancelTimers();
                paintUi();

                // The spinner is hidden at once instead of waiting for data; the new timers
                // replace the adapters when their lists are ready.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void enableDisableSwipeRefresh(boolean enable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    /**
     * Each timer waits 2000 ms before its first check and then checks every 2000 ms.
     */
    public void paintUi() {
        startTimerNews(2000);
        startTimerClimate(2000);
        startTimerEvents(2000);
        startTimerPlaces(2000);
        startTimerPoi(2000);
    }

    private void startTimerNews(long time) {
        // A one-element array lets the anonymous task change a captured final local. It starts at
        // 1000 and drops by one on each tick while it is still 0 or more. It reaches -1 on the
        // 1001st tick, and the 1002nd tick cancels the timer, about 2004 s after the start at a
        // 2000 ms period.
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        // Registered before scheduling, so cancelTimers reaches this timer even if its first tick
        // has not run yet.
        timers.add(timer);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the timer's background thread, so the view work is
                // posted to the UI thread through DashboardActivity's activity. The counter below
                // is updated on the timer thread after the post.
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // A non-null first title marks the news as loaded. On an empty list,
                            // get(0) throws IndexOutOfBoundsException; the catch logs it and the
                            // timer keeps polling.
                            if (MyApplication.getNews() != null && MyApplication.getNews().size() >= 0 && MyApplication.getNews().get(0).getN_title() != null) {
                                viewPager.setAdapter(new ListNewsPageAdapter(DashboardActivity.getContext(), MyApplication.getNews(), DashboardActivity.getActivity()));
                                // Once the adapter is set, polling stops early and the countdown
                                // no longer matters.
                                timer.cancel();
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.i("IndexOutOf News", e.toString());
                        }
                    }
                });
                // This is the tick budget traced at the top of the method; it runs on every tick
                // whether or not data has arrived.
                if (timeleft[0] >= 0) {
                    timeleft[0] = timeleft[0] - 1;
                } else
                    timer.cancel();
            }
        };
        // Fixed-rate scheduling keeps ticks on the 2000 ms grid even when a tick runs late.
        timer.scheduleAtFixedRate(timerTask, time, time);
    }

    /**
     * Same polling pattern as the news timer; here readiness is a non-null timezone on the first
     * climate entry.
     */
    private void startTimerClimate(long time) {
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        timers.add(timer);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (MyApplication.getClimates() != null && MyApplication.getClimates().size() >= 0 && MyApplication.getClimates().get(0).getTimezone() != null) {
                                // Only the first climate entry goes to the adapter, not the whole
                                // list.
                                recyclerView_climate.setAdapter(new ListClimateAdapter(DashboardActivity.getContext(), MyApplication.getClimates().get(0)));
                                timer.cancel();
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.i("IndexOutOf Climate", e.toString());
                        }
                    }
                });
                if (timeleft[0] >= 0) {
                    timeleft[0] = timeleft[0] - 1;
                } else
                    timer.cancel();
            }
        };
        timer.scheduleAtFixedRate(timerTask, time, time);

    }

    /**
     * Same polling pattern; the events list counts as ready when its first event has a non-null
     * id.
     */
    private void startTimerEvents(long time) {
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        timers.add(timer);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (MyApplication.getEvents() != null && MyApplication.getEvents().size() >= 0 && MyApplication.getEvents().get(0).getE_id() != null) {
                                recyclerView_event.setAdapter(new ListEventsAdapter(DashboardActivity.getContext(), MyApplication.getEvents(), new RecyclerViewOnItemClickListener() {
                                    @Override
                                    public void onClick(View v, int position) {
                                        // The event-details request is sent with empty callbacks,
                                        // and the details screen opens right away without waiting
                                        // for the response.
                                        Api.getInstance(DashboardActivity.getContext()).getEventDetails(MyApplication.getEvents().get(position).getE_id(), new Api.Listener<NewDetails>() {
                                            @Override
                                            public void onSucces(NewDetails data) {
                                            }

                                            @Override
                                            public void onError(String description) {
                                            }
                                        });
                                        // No extras are put on this intent; the place handler
                                        // below passes the tapped position, but this one does not.
                                        Intent intent = new Intent(DashboardActivity.getActivity(), EventDetailsActivity.class);
                                        startActivity(intent);
                                        // Slide-in animation for the new screen; it must be called
                                        // right after startActivity.
                                        DashboardActivity.getActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
                                    }
                                }));
                                timer.cancel();
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.i("IndexOutOfEvents", e.toString());
                        }
                    }
                });
                if (timeleft[0] >= 0) {
                    timeleft[0] = timeleft[0] - 1;
                } else
                    timer.cancel();
            }
        };
        timer.scheduleAtFixedRate(timerTask, time, time);
    }

    /**
     * Same polling pattern; the places list counts as ready when its first place has a non-null
     * id.
     */
    private void startTimerPlaces(long time) {
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        timers.add(timer);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (MyApplication.getPlace() != null && MyApplication.getPlace().size() >= 0 && MyApplication.getPlace().get(0).getP_id() != null) {
                                recyclerView_places.setAdapter(new ListPlacesAdapter(DashboardActivity.getContext(), MyApplication.getPlace(), new RecyclerViewOnItemClickListener() {
                                    @Override
                                    public void onClick(View v, int position) {
                                        Intent intent = new Intent(DashboardActivity.getActivity(), PlaceDetailsActivity.class);
                                        // The tapped row index goes to PlaceDetailsActivity under
                                        // "position"; it is an index into
                                        // MyApplication.getPlace().
                                        intent.putExtra("position", position);
                                        startActivity(intent);
                                        DashboardActivity.getActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
                                    }
                                }));
                                timer.cancel();
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.i("IndexOutOf Place", e.toString());
                        }
                    }
                });
                if (timeleft[0] >= 0) {
                    timeleft[0] = timeleft[0] - 1;
                } else
                    timer.cancel();
            }
        };
        timer.scheduleAtFixedRate(timerTask, time, time);

    }

    /**
     * Same polling pattern; the points of interest count as ready when the first one has a
     * non-null id.
     */
    private void startTimerPoi(long time) {
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        timers.add(timer);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                DashboardActivity.getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (MyApplication.getPoi() != null && MyApplication.getPoi().size() >= 0 && MyApplication.getPoi().get(0).getP_id() != null) {
                                recyclerView_poi.setAdapter(new ListPoiAdapter(DashboardActivity.getContext(), MyApplication.getPoi(), new RecyclerViewOnItemClickListener() {
                                    @Override
                                    public void onClick(View v, int position) {
                                        // As with events, the POI-details request runs with empty
                                        // callbacks and the details screen opens without waiting.
                                        Api.getInstance(DashboardActivity.getContext()).getPoiDetails(MyApplication.getPoi().get(position).getP_id(), new Api.Listener<PoiDetails>() {
                                            @Override
                                            public void onSucces(PoiDetails data) {
                                            }

                                            @Override
                                            public void onError(String description) {
                                            }
                                        });
                                        Intent intent = new Intent(DashboardActivity.getActivity(), PoiDetailsActivity.class);
                                        startActivity(intent);
                                        DashboardActivity.getActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
                                    }
                                }));
                                timer.cancel();
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.i("IndexOutOf Poi", e.toString());
                        }
                    }
                });
                if (timeleft[0] >= 0) {
                    timeleft[0] = timeleft[0] - 1;
                } else
                    timer.cancel();
            }
        };
        timer.scheduleAtFixedRate(timerTask, time, time);

    }

    @Override
    public void onClick(View view) {
        // Only the two call-to-action images use this listener; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.cta1:
                // An ACTION_VIEW intent with a web URI lets the system choose an app to open the
                // page.
                Intent intent_cta1 = new Intent(Intent.ACTION_VIEW);
                intent_cta1.setData(Uri.parse("http://www.sponsor-event.example/"));
                startActivity(intent_cta1);
                break;
            case R.id.cta2:
                Intent intent_cta2 = new Intent(Intent.ACTION_VIEW);
                intent_cta2.setData(Uri.parse("https://www.larioja.org/es"));
                startActivity(intent_cta2);
                break;
        }
    }
}
