/*
 * Shows one information sheet once its details have arrived in Api's static holder. onCreate
 * builds the views and starts a timer that posts a check to the UI thread every 2000 ms, then
 * shows a spinner that cannot be cancelled. When the holder's id is no longer empty, the check
 * paints the title, the type, the image and the HTML description, removes the spinner and stops
 * the timer. A countdown on the timer thread ends the polling if the data never arrives.
 */
package com.valtevik.lrbr.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valtevik.lrbr.R;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.model.InformationsheetsDetails;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows one information sheet. The data arrives asynchronously through
 * Api.getInformationsheetsDetails(), so the screen waits for it behind a progress dialog.
 */
public class InformationsheetsesDetailsActivity extends AppCompatActivity {

    private CoordinatorLayout     mCLayout;
    private NetworkImageView      networkImageView;
    /**
     * paintUi fills these from the loaded InformationsheetsDetails.
     */
    private TextView              textView_title, textView_type_name;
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
        setContentView(R.layout.activity_informationsheets_details);
        createUi();
    }

    /**
     * Every view that paintUi writes to is found before polling starts, since a poll that finds
     * data paints them at once.
     */
    private void createUi() {
        this.networkImageView = (NetworkImageView)findViewById(R.id.image_informationsheets_details);
        this.mCLayout         = (CoordinatorLayout)findViewById(R.id.coordinator_layout_informationsheets);

        this.supportPostponeEnterTransition();

        this.toolbar = (Toolbar) findViewById(R.id.toolbar_details_informationsheets);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_informationsheets);
        collapsingToolbarLayout.setTitle(this.getResources().getString(R.string.action_informationsheet));
        // The expanded title is transparent, so the title shows only once the toolbar has
        // collapsed, and then in black.
        collapsingToolbarLayout.setCollapsedTitleTextColor(this.getResources().getColor(android.R.color.black));
        collapsingToolbarLayout.setExpandedTitleColor(this.getResources().getColor(android.R.color.transparent));

        this.textView_title       = (TextView) findViewById(R.id.informationsheets_title);
        this.textView_type_name   = (TextView) findViewById(R.id.informationsheets_type_name);
        this.webView_description = (WebView) findViewById(R.id.informationsheets_description);

        // The first tick comes 2000 ms after this call, after the dialog below exists.
        this.startTimer(2000);
        this.startProgressDialog();
    }

    // Polls until the sheet's details have been loaded, then paints the UI
    private void startTimer(long time) {
        // Remaining ticks, in a one-element array so the anonymous task can change it. From 1000,
        // ticks 1 to 1001 bring it to -1, and tick 1002 cancels: about 2004 s at a 2000 ms period.
        final int[] timeleft = {1000};
        // Also a final local, so the tasks cancel this exact timer; the field lets onDestroy stop
        // it.
        final Timer timer = new Timer();
        this.timer = timer;
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // Views may only be touched on the UI thread, so only the check and the painting
                // are posted there. The countdown keeps running on the timer thread.
                InformationsheetsesDetailsActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Api resets the holder to an empty model when a request starts and
                        // replaces it when the answer is parsed, so a non-empty id means the data
                        // has arrived.
                        if (!"".equals(Api.getInformationsheetsDetails().getI_id())){
                            InformationsheetsesDetailsActivity.this.paintUi();
                            InformationsheetsesDetailsActivity.this.progressDialog.cancel();
                            // After this the timer ticks no more, so the countdown branch is never
                            // reached.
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
                    InformationsheetsesDetailsActivity.this.progressDialog.cancel();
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
        // Read from the holder once, so every view shows fields of the same object.
        InformationsheetsDetails sheet = Api.getInformationsheetsDetails();
        // The uploads base joined with the sheet's file name; Api's shared ImageLoader fetches and
        // caches it, so the empty listener is never called.
        this.networkImageView.setImageUrl("http://media-server.example/uploads/" + sheet.getI_filename(), Api.getInstance(this).getImageFromUrl(new Api.Listener<com.android.volley.toolbox.ImageLoader>() {
            @Override
            public void onSucces(com.android.volley.toolbox.ImageLoader data) {}

            @Override
            public void onError(String description) {}
        }));

        this.textView_title.setText(sheet.getI_title());
        // The type name comes from the sheet's nested type object.
        this.textView_type_name.setText(sheet.getI_type_information_sheet().getTis_name());
        // The description is HTML, shown in the WebView as UTF-8 with no base URL.
        this.webView_description.loadDataWithBaseURL(null, sheet.getI_description(), "text/html", "utf-8", null);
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
        this.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so that no tick reaches this destroyed activity; a second cancel on a
        // Timer has no effect.
        this.timer.cancel();
    }
}
