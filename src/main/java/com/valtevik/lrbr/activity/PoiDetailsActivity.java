/*
 * Shows one point of interest. After building its views, the screen polls on a timer until the
 * shared POI details from Api hold a non-empty image file name, then fills in the image, name,
 * HTML description, link and type name. A spinner dialog covers the screen until that poll
 * succeeds or gives up. The timer is kept in a field so onDestroy can end the polling. Tapping the
 * link sends it to whatever app handles a view intent.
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valtevik.lrbr.R;
import com.valtevik.lrbr.api.Api;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Is its own click listener, with only the link view registered.
 */
public class PoiDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private CoordinatorLayout     mCLayout;
    private NetworkImageView      networkImageView;
    private TextView              textView_title, textView_url, textView_type_name;
    private WebView webView_description;
    private CollapsingToolbarLayout collapsingToolbarLayout = null;
    private Toolbar               toolbar;
    private ProgressDialog        progressDialog;
    /**
     * Polls for the data; it stops when the screen goes.
     */
    private Timer                 timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_details);
        createUi();
    }

    private void createUi() {
        this.networkImageView = (NetworkImageView)findViewById(R.id.image_poi_details);
        this.mCLayout         = (CoordinatorLayout)findViewById(R.id.coordinator_layout_poi);

        // Holds back this activity's enter transition until it is started again.
        this.supportPostponeEnterTransition();

        this.toolbar = (Toolbar) findViewById(R.id.toolbar_details_poi);
        // The same title string is given to both the plain toolbar and the collapsing layout
        // below.
        this.toolbar.setTitle(this.getResources().getString(R.string.action_poi));
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_poi);
        collapsingToolbarLayout.setTitle(this.getResources().getString(R.string.action_poi));
        collapsingToolbarLayout.setCollapsedTitleTextColor(this.getResources().getColor(android.R.color.black));
        // A transparent expanded title means the title only becomes visible once the toolbar has
        // collapsed.
        collapsingToolbarLayout.setExpandedTitleColor(this.getResources().getColor(android.R.color.transparent));

        this.textView_title       = (TextView) findViewById(R.id.poi_title);
        this.textView_type_name      = (TextView) findViewById(R.id.poi_type_name);
        this.webView_description = (WebView) findViewById(R.id.poi_description);
        this.textView_url         = (TextView) findViewById(R.id.poi_url);
        this.textView_url.setOnClickListener(this);

        // The dialog is built after this call, but the first tick waits the full 2000 ms delay, so
        // progressDialog is set before any check reads it.
        this.startTimer(2000);
        this.startProgressDialog();
    }

    // Polls until the POI details have been loaded, then paints the UI
    private void startTimer(long time) {
        // A one-element array lets the anonymous task change a captured final local. From 1000 it
        // counts down to -1 over 1001 ticks, and the 1002nd tick gives up, which at 2000 ms per
        // tick is roughly 2004 seconds after the start.
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        this.timer = timer;
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // Views may only be touched on the UI thread, so the check is posted there. The
                // countdown below keeps running on the timer thread without waiting for it.
                PoiDetailsActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Any image file name except the empty string counts as loaded, null
                        // included.
                        if (!"".equals(Api.getPoiDetails().getP_filename_image())){
                            PoiDetailsActivity.this.paintUi();
                            PoiDetailsActivity.this.progressDialog.cancel();
                            // Stops later ticks, though the countdown in the current tick still
                            // finishes.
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
                    PoiDetailsActivity.this.progressDialog.cancel();
                }
            }
        }, time, time);
    }

    /**
     * The dialog is not cancelable. It closes once the data check succeeds, or once the timer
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

    /**
     * Each value is read again from Api.getPoiDetails(). An index error on the way is logged, and
     * views not yet reached keep their old content.
     */
    private void paintUi() {
        try {
            // The URL joins a fixed upload path and the file name. The listener ignores both
            // outcomes, and the view fetches the image with the loader that getImageFromUrl
            // returns.
            this.networkImageView.setImageUrl("http://media-server.example/uploads/"+Api.getPoiDetails().getP_filename_image(), Api.getInstance(this).getImageFromUrl(new Api.Listener<com.android.volley.toolbox.ImageLoader>() {
                @Override
                public void onSucces(com.android.volley.toolbox.ImageLoader data) {}

                @Override
                public void onError(String description) {}
            }));

            this.textView_title.setText(Api.getPoiDetails().getP_name());
            // The HTML description gets a null base URL, so relative links inside it cannot
            // resolve.
            this.webView_description.loadDataWithBaseURL(null, Api.getPoiDetails().getP_description(), "text/html", "utf-8", null);
            this.textView_url.setText(Api.getPoiDetails().getP_url());
            // The type name comes from a nested type object of the POI.
            this.textView_type_name.setText(Api.getPoiDetails().getP_type_p_o_i().getT_name());
        }
        catch (IndexOutOfBoundsException ex){
            Log.i("IndexOutOf Document", ex.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow repeats what Back does: the superclass back handling, the right-slide
            // animation, then finish.
            case android.R.id.home:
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
        // Runs after the back handling so that the slide animation replaces the default one.
        this.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling when the screen goes. A second cancel on the same timer has no effect.
        this.timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.poi_url:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    // If the lookup throws, the error is logged and the intent still starts, with
                    // no data.
                    intent.setData(Uri.parse(Api.getPoiDetails().getP_url()));
                }catch (IndexOutOfBoundsException ex){
                    Log.i("IndexOutOf Document", ex.toString());
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
