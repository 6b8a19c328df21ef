/*
 * Shows one stage across three tabs. It polls on a timer until the shared stage details from Api
 * hold a non-empty picture file name, then starts a download of the stage's GPX file, fills the
 * pager with info, POI and map fragments, and closes the spinner. onCreate stores the activity,
 * its context and the pager in static fields so other classes can reach them through the static
 * getters. The timer is cancelled in onDestroy.
 */
package com.valtevik.lrbr.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.valtevik.lrbr.R;
import com.valtevik.lrbr.adapter.PageAdapterView;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.fragment.FragmentStageInfo;
import com.valtevik.lrbr.fragment.FragmentStageMaps;
import com.valtevik.lrbr.fragment.FragmentStagePois;
import com.valtevik.lrbr.gpx_parse.DownloadTask;

import java.util.Timer;
import java.util.TimerTask;

public class StageDetailsActivity extends AppCompatActivity{

    private Toolbar                  toolbar;
    private TabLayout                tabLayout;
    /**
     * Static so the getters serve callers that hold no reference to the screen. Each onCreate
     * overwrites them, so they point at the most recently created instance and are null before the
     * first.
     */
    private static ViewPager         viewPager;
    private static Activity          activity;
    private static Context           context;
    private ProgressDialog progressDialog;
    /**
     * Polls for the stage details; it stops when the screen goes.
     */
    private Timer timer;


    public static Activity getActivity(){
        return activity;
    }

    public static Context getContext(){
        return context;
    }

    public static ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage_details);
        activity = StageDetailsActivity.this;
        context  = StageDetailsActivity.this;
        createUi();
    }

    private void createUi() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_details_stage);
        this.toolbar.setTitle(this.getResources().getString(R.string.action_stage));
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Writes the static field through this.
        this.viewPager = (ViewPager) findViewById(R.id.viewpager_stage);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout_stage);
        // The tabs are linked while the pager still has no adapter. The adapter only arrives in
        // setupViewPager, once the details have loaded.
        this.tabLayout.setupWithViewPager(this.viewPager);

        // The first tick waits 2000 ms, so the dialog built next is already set when the task
        // first reads it.
        this.startTimer(2000);
        this.startProgressDialog();
    }

    // Polls until the stage details have been loaded, then downloads the GPX file
    private void startTimer(long time) {
        // Held in an array so the anonymous task can change it. From 1000 it drops to -1 over 1001
        // ticks, and the 1002nd tick gives up, about 2004 seconds in at 2000 ms per tick.
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        this.timer = timer;
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                StageDetailsActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Unlike the other detail screens, this check catches index errors. The
                        // error is logged and the poll tries again on the next tick.
                        try {
                            if (!"".equals(Api.getStageDetails().getS_filename_stage_pic())) {
                                StageDetailsActivity.this.downloadFile();
                                // downloadFile both starts the download and fills the pager, so
                                // the timer is stopped straight after to run it only once.
                                timer.cancel();
                            }
                        }
                        catch (IndexOutOfBoundsException ex){
                            Log.i("IndexOutOf Document", ex.toString());
                        }
                    }
                });
                if(timeleft[0] >= 0){
                    timeleft[0]--;
                }
                else{
                    timer.cancel();
                    // Nothing came in time: the dialog goes, so the screen can be left again.
                    StageDetailsActivity.this.progressDialog.cancel();
                }
            }
        }, time, time);
    }

    /**
     * The dialog cannot be dismissed by the user. downloadFile closes it, or the timer once it
     * gives up.
     */
    private void startProgressDialog() {
        this.progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        this.progressDialog.setMessage("Cargando datos");
        this.progressDialog.setCancelable(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setProgress(0);
        this.progressDialog.setMax(100);
        this.progressDialog.show();
    }

    private void setupViewPager(ViewPager viewPager) {
        // The pages are added in tab order (INFO, POIS, MAPA), and the adapter is set on the pager
        // only once all three are in.
        PageAdapterView adapter = new PageAdapterView(getSupportFragmentManager(), this);
        adapter.addFrag(new FragmentStageInfo(), "INFO");
        adapter.addFrag(new FragmentStagePois(), "POIS");
        adapter.addFrag(new FragmentStageMaps(), "MAPA");
        viewPager.setAdapter(adapter);
    }

    private void downloadFile() {
        try {
            // The task gets the static context, which onCreate set to this activity, and is handed
            // the GPX file name from the stage details.
            DownloadTask downloadTask = new DownloadTask(context);
            downloadTask.execute(Api.getStageDetails().getS_filename_gpx());
            // The pager is filled as soon as execute returns.
            this.setupViewPager(viewPager);
            // On this path the dialog closes here, not in the timer task.
            this.progressDialog.cancel();
        }
        catch (IndexOutOfBoundsException ex){
            Log.i("IndexOutOf Document", ex.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {

            case android.R.id.home:
                // The up arrow does what Back does: the superclass back handling, the right-slide
                // animation, then finish.
                super.onBackPressed();
                this.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Follows the back handling so that the slide animation replaces the default exit
        // transition.
        this.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling once the screen is destroyed. Cancelling an already cancelled timer
        // has no effect.
        this.timer.cancel();
    }

}
