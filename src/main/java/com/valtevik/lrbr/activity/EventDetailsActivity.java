/*
 * Shows one event's details once they have arrived in Api's static holder. onCreate builds the
 * views and starts a timer that posts a check to the UI thread every 2000 ms, then shows a spinner
 * that cannot be cancelled. When the holder's id is no longer empty, the check paints the views,
 * removes the spinner and stops the timer. A countdown on the timer thread ends the polling if the
 * data never comes. Tapping the link view opens the event's address in another app through an
 * ACTION_VIEW intent.
 */
package com.valtevik.lrbr.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valtevik.lrbr.R;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.model.EventDetails;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows one event. The data arrives asynchronously through Api.getEventDetails(), so the screen
 * waits for it behind a progress dialog.
 */
public class EventDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private CoordinatorLayout     mCLayout;
    private NetworkImageView      networkImageView;
    /**
     * paintUi fills these from the loaded EventDetails; textView_url also takes taps, which
     * onClick handles.
     */
    private TextView              textView_title, textView_type_name, textView_place, textView_date_start, textView_date_end, textView_url;
    private WebView webView_description;
    private CollapsingToolbarLayout collapsingToolbarLayout = null;
    private Toolbar               toolbar;
    /**
     * Created just after the timer starts. Either a successful poll or the end of the countdown
     * cancels it.
     */
    private ProgressDialog        progressDialog;
    /**
     * Polls for the data; it stops when the screen goes.
     */
    private Timer                 timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        createUi();
    }

    /**
     * Every view that paintUi writes to is found here, before polling starts, because a poll that
     * finds data paints them at once.
     */
    private void createUi() {
        this.networkImageView = (NetworkImageView)findViewById(R.id.image_event_details);
        this.mCLayout         = (CoordinatorLayout)findViewById(R.id.coordinator_layout_event);

        this.supportPostponeEnterTransition();

        this.toolbar = (Toolbar) findViewById(R.id.toolbar_details_event);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_event);
        collapsingToolbarLayout.setTitle(this.getResources().getString(R.string.action_event));
        // The expanded title is transparent, so the title text shows only once the toolbar has
        // collapsed, and then in black.
        collapsingToolbarLayout.setCollapsedTitleTextColor(this.getResources().getColor(android.R.color.black));
        collapsingToolbarLayout.setExpandedTitleColor(this.getResources().getColor(android.R.color.transparent));

        this.textView_title       = (TextView) findViewById(R.id.event_title);
        this.textView_type_name   = (TextView) findViewById(R.id.event_type_name);
        this.textView_place       = (TextView) findViewById(R.id.event_place);
        this.textView_date_start  = (TextView) findViewById(R.id.event_date_start);
        this.textView_date_end    = (TextView) findViewById(R.id.event_date_end);
        this.webView_description = (WebView) findViewById(R.id.event_description);
        this.textView_url         = (TextView) findViewById(R.id.event_url);
        // This activity is the click listener; onClick picks the action by view id.
        this.textView_url.setOnClickListener(this);

        // The first tick comes 2000 ms after this call, after the dialog below exists.
        this.startTimer(2000);
        this.startProgressDialog();
    }

    // Polls until the event details have been loaded, then paints the UI
    private void startTimer(long time) {
        // Counts the remaining ticks, held in a one-element array so the anonymous TimerTask can
        // change it. Trace: ticks 1 to 1001 lower it from 1000 to -1, and tick 1002 cancels, so
        // with a 2000 ms period polling lasts about 2004 s.
        final int[] timeleft = {1000};
        // Also kept as a final local so the tasks cancel this exact timer; the field lets
        // onDestroy stop it.
        final Timer timer = new Timer();
        this.timer = timer;
        // At a fixed rate, the first run comes after time ms, and each later run comes time ms
        // after the previous scheduled start.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // The check and the painting run on the UI thread because views may only be
                // touched there. The countdown below runs on the timer thread right after posting,
                // without waiting for the check.
                EventDetailsActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Api resets this holder to an empty EventDetails when a request starts
                        // and replaces it when the answer is parsed, so a non-empty id means the
                        // data has arrived.
                        if (!"".equals(Api.getEventDetails().getE_id())){
                            EventDetailsActivity.this.paintUi();
                            EventDetailsActivity.this.progressDialog.cancel();
                            // Once cancelled, the timer ticks no more, so the countdown branch is
                            // never reached.
                            timer.cancel();
                        }
                    }
                });
                if(timeleft[0] >= 0){
                    timeleft[0]--;
                }
                else{
                    timer.cancel();
                    // Nothing came in time: the dialog goes, so the screen can be left again.
                    EventDetailsActivity.this.progressDialog.cancel();
                }
            }
        }, time, time);
    }

    private void startProgressDialog() {
        this.progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        this.progressDialog.setMessage("Cargando datos");
        // Back cannot dismiss it; only the poller removes it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setProgress(0);
        this.progressDialog.setMax(100);
        this.progressDialog.show();
    }

    private void paintUi() {
        // Read from the holder when painting starts, so every view shows fields of the same
        // object.
        EventDetails event = Api.getEventDetails();
        // The image address joins the uploads base with the event's file name. Api's shared
        // ImageLoader fetches and caches the image. The listener is empty because getImageFromUrl
        // only builds and returns the loader.
        this.networkImageView.setImageUrl("http://media-server.example/uploads/" + event.getE_filename(), Api.getInstance(this).getImageFromUrl(new Api.Listener<com.android.volley.toolbox.ImageLoader>() {
            @Override
            public void onSucces(com.android.volley.toolbox.ImageLoader data) {}

            @Override
            public void onError(String description) {}
        }));

        this.textView_title.setText(event.getE_title());
        // The type name comes from the event's nested type object.
        this.textView_type_name.setText(event.getE_type_event().getE_name());
        this.textView_place.setText(event.getE_place());
        // Start and end, each as date and time, e.g. "2017-05-12 10:00".
        this.textView_date_start.setText(event.getE_date_start() + " " + event.getE_time_start());
        this.textView_date_end.setText(event.getE_date_end() + " " + event.getE_time_end());
        // The description is HTML, shown in the WebView as UTF-8 with no base URL.
        this.webView_description.loadDataWithBaseURL(null, event.getE_description(), "text/html", "utf-8", null);
        this.textView_url.setText(event.getE_url());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Up behaves like back: the same slide-out animation, and the activity finishes.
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
        // Set after the back handling, so the closing activity uses the right-slide animations.
        this.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so that no tick reaches this destroyed activity; cancelling a Timer that
        // is already cancelled has no effect.
        this.timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.event_url:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The address is read from the holder at tap time; once painted, it is the same
                // one the view shows.
                intent.setData(Uri.parse(Api.getEventDetails().getE_url()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
