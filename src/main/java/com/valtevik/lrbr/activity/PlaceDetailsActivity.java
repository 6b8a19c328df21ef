/*
 * Shows one place from the list held by MyApplication, chosen by the position passed in the
 * launching intent. Unlike the news and POI screens, it paints every field directly from createUi,
 * with no polling or dialog, so the list must already hold the place when the screen opens. The
 * image, name, link, phone, email, type name and HTML description all come from that one list
 * entry. Tapping the link opens it through a view intent.
 */
package com.valtevik.lrbr.activity;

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
import com.valtevik.lrbr.application.MyApplication;

public class PlaceDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private CoordinatorLayout     mCLayout;
    private NetworkImageView      networkImageView;
    private TextView              textView_title, textView_url, textView_email, textView_phone, textView_type_name;

    private WebView webView_description;
    private CollapsingToolbarLayout collapsingToolbarLayout = null;
    private Toolbar               toolbar;
    /**
     * Index into MyApplication.getPlace(). It is read once in onCreate and then used by both
     * painting and the link click.
     */
    private int                   position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_details);
        // The intent must carry extras. If the bundle lacks the key, getInt yields 0 and the first
        // place is shown.
        position = this.getIntent().getExtras().getInt("position");
        createUi();
    }

    private void createUi() {
        this.networkImageView = (NetworkImageView)findViewById(R.id.image_place_details);
        this.mCLayout         = (CoordinatorLayout)findViewById(R.id.coordinator_layout_place);

        // Holds back this activity's enter transition until it is started again.
        this.supportPostponeEnterTransition();

        this.toolbar = (Toolbar) findViewById(R.id.toolbar_details_place);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_place);
        collapsingToolbarLayout.setTitle(this.getResources().getString(R.string.action_place));
        // The collapsed title is black and the expanded one transparent, so the title only appears
        // once the toolbar is collapsed.
        collapsingToolbarLayout.setCollapsedTitleTextColor(this.getResources().getColor(android.R.color.black));
        collapsingToolbarLayout.setExpandedTitleColor(this.getResources().getColor(android.R.color.transparent));

        this.textView_title        = (TextView) findViewById(R.id.place_title);
        this.textView_url         = (TextView) findViewById(R.id.place_url);
        // Only the link view gets a click listener, so onClick only has to handle place_url.
        this.textView_url.setOnClickListener(this);
        this.textView_email      = (TextView) findViewById(R.id.place_email);
        this.textView_phone        = (TextView) findViewById(R.id.place_phone);
        this.textView_type_name   = (TextView) findViewById(R.id.place_type_name);
        this.webView_description = (WebView) findViewById(R.id.place_description);

        // Painting at once relies on the place list already holding an entry at position.
        this.paintUi();
    }

    /**
     * Each field looks up the same list entry again. If position is out of range, the first lookup
     * (the image file name) throws, so no view is set and the error is only logged.
     */
    private void paintUi() {
        try {
            // The URL is a fixed upload path plus the file name. Both listener callbacks are
            // empty, and the view fetches the image with the loader returned by getImageFromUrl.
            this.networkImageView.setImageUrl("http://media-server.example/uploads/"+MyApplication.getPlace().get(position).getP_filename_image(), Api.getInstance(this).getImageFromUrl(new Api.Listener<com.android.volley.toolbox.ImageLoader>() {
                @Override
                public void onSucces(com.android.volley.toolbox.ImageLoader data) {}

                @Override
                public void onError(String description) {}
            }));

            this.textView_title.setText(MyApplication.getPlace().get(position).getP_name());
            this.textView_url.setText(MyApplication.getPlace().get(position).getP_url());
            this.textView_phone.setText(MyApplication.getPlace().get(position).getP_phone());
            this.textView_email.setText(MyApplication.getPlace().get(position).getP_email());
            // The type name is read from a nested type object on the place.
            this.textView_type_name.setText(MyApplication.getPlace().get(position).getP_type_place().getTp_name());
            // The description is HTML, loaded with no base URL, so relative paths inside it have
            // nothing to resolve against.
            this.webView_description.loadDataWithBaseURL(null, MyApplication.getPlace().get(position).getP_description(), "text/html", "utf-8", null);
        }
        catch (IndexOutOfBoundsException ex){
            Log.i("IndexOutOf Document", ex.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like Back: the superclass back handling, the right-slide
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.place_url:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    // If the lookup throws, the error is logged and the intent is started with no
                    // data set.
                    intent.setData(Uri.parse(MyApplication.getPlace().get(position).getP_url()));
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
