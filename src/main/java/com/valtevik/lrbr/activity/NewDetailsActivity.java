/*
 * Shows one news item. The screen builds its views, then polls on a timer until the shared news
 * details from Api hold a non-empty file name, and only then fills in the image, title, HTML body
 * and link. A spinner dialog that the user cannot dismiss covers the screen from the start until
 * the poll succeeds or gives up. The timer is kept in a field so that onDestroy can stop the
 * polling when the screen goes. Tapping the link hands it to whatever app handles a view intent.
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
 * Acts as its own click listener, and only the link view is registered with it.
 */
public class NewDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private CoordinatorLayout     mCLayout;
    private NetworkImageView      networkImageView;
    private TextView              textView_title, textView_url;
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
        setContentView(R.layout.activity_new_details);
        createUi();
    }

    private void createUi() {
        this.networkImageView = (NetworkImageView)findViewById(R.id.image_news_details);
        this.mCLayout         = (CoordinatorLayout)findViewById(R.id.coordinator_layout_news);

        // Holds back this activity's enter transition until it is started again.
        this.supportPostponeEnterTransition();

        this.toolbar = (Toolbar) findViewById(R.id.toolbar_details_news);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_news);
        collapsingToolbarLayout.setTitle(this.getResources().getString(R.string.action_new));
        // The expanded title is transparent and the collapsed one is black, so the title only
        // shows once the toolbar has collapsed.
        collapsingToolbarLayout.setCollapsedTitleTextColor(this.getResources().getColor(android.R.color.black));
        collapsingToolbarLayout.setExpandedTitleColor(this.getResources().getColor(android.R.color.transparent));

        this.textView_title       = (TextView) findViewById(R.id.news_title);
        this.webView_description = (WebView) findViewById(R.id.news_description);
        this.textView_url         = (TextView) findViewById(R.id.news_url);
        this.textView_url.setOnClickListener(this);

        // The timer starts before the dialog exists, but its first tick waits the full 2000 ms
        // delay, so progressDialog is already set when the first check runs.
        this.startTimer(2000);
        this.startProgressDialog();
    }

    // Polls until the news details have been loaded, then paints the UI
    private void startTimer(long time) {
        // The count is kept in a one-element array because the anonymous task may only capture
        // final locals yet must change it. Starting at 1000, it runs down to -1 over 1001 ticks,
        // and the 1002nd tick gives up: at a 2000 ms period that is about 2004 seconds after the
        // start.
        final int[] timeleft = {1000};
        final Timer timer = new Timer();
        this.timer = timer;
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // The check and the painting run on the UI thread because they touch views. The
                // tick counting below stays on the timer thread and does not wait for them.
                NewDetailsActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Any file name other than the empty string counts as loaded, null
                        // included.
                        if (!"".equals(Api.getNewsDetails().getNd_filename())){
                            NewDetailsActivity.this.paintUi();
                            NewDetailsActivity.this.progressDialog.cancel();
                            // Cancelling stops later ticks, and the counting in the current tick
                            // still runs.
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
                    NewDetailsActivity.this.progressDialog.cancel();
                }
            }
        }, time, time);
    }

    /**
     * Not cancelable, so Back does nothing while it shows. It closes only from the timer task,
     * either on success or when the task gives up.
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
     * Every field is read fresh from Api.getNewsDetails(). If an index error is thrown along the
     * way, it is logged, and any view not yet set keeps its old content.
     */
    private void paintUi() {
        try {
            // The URL is a fixed upload path plus the file name. Both listener callbacks are
            // empty, and the view fetches the image with the loader that getImageFromUrl returns.
            this.networkImageView.setImageUrl("http://media-server.example/uploads/"+Api.getNewsDetails().getNd_filename(), Api.getInstance(this).getImageFromUrl(new Api.Listener<com.android.volley.toolbox.ImageLoader>() {
                @Override
                public void onSucces(com.android.volley.toolbox.ImageLoader data) {}

                @Override
                public void onError(String description) {}
            }));

            this.textView_title.setText(Api.getNewsDetails().getNd_title());
            // The body is HTML. With a null base URL, relative links and images inside it have
            // nothing to resolve against.
            this.webView_description.loadDataWithBaseURL(null, Api.getNewsDetails().getNd_description(), "text/html", "utf-8", null);
            this.textView_url.setText(Api.getNewsDetails().getNd_url());
        }
        catch (IndexOutOfBoundsException ex){
            Log.i("IndexOutOf Document", ex.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up arrow acts like Back: it runs the superclass back handling, then
            // the right-slide animation, then finish.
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
        // Called after the back handling so that the slide animation replaces the default exit
        // transition.
        this.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling so no later tick reaches a destroyed activity. Cancelling a timer that
        // is already cancelled has no effect.
        this.timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news_url:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    // If reading the link throws, the error is logged and the intent is still
                    // started, with no data set.
                    intent.setData(Uri.parse(Api.getNewsDetails().getNd_url()));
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
