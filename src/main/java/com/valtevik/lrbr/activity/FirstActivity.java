package com.valtevik.lrbr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher, which the push notifications open too: it leads to the dashboard.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, DashboardActivity.class));
        // Finished at once, so Back from the dashboard leaves the app instead of landing here
        // again.
        finish();
    }
}
