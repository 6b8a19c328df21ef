package com.valtevik.lrbr.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.valtevik.lrbr.R;
import com.valtevik.lrbr.adapter.PageAdapterView;
import com.valtevik.lrbr.fragment.FragmentDashboardDocumentation;
import com.valtevik.lrbr.fragment.FragmentDashboardEventes;
import com.valtevik.lrbr.fragment.FragmentDashboardInformation;
import com.valtevik.lrbr.fragment.FragmentDashboardLiveTracking;
import com.valtevik.lrbr.fragment.FragmentDashboardStages;
import com.valtevik.lrbr.fragment.FragmentDialogFirst;

/**
 * Hosts the five dashboard tabs, and shows the intro dialog until it has been seen once.
 */
public class DashboardActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * These static fields hold the most recently created instance; the dashboard fragments and
     * their timers reach the activity through the getters below.
     */
    private static Activity activity;
    private static Context context;

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the fragments exist, since they use them as soon as their views are made.
        activity = DashboardActivity.this;
        context = DashboardActivity.this;
        setContentView(R.layout.activity_dashboard);
        createUi();

        // A recreated activity gets its dialog back from the fragment manager.
        if (savedInstanceState == null && !getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE).getBoolean("AOP_PREFS_USER_String", false)) {
            new FragmentDialogFirst(this).show(getSupportFragmentManager(), "intro");
        }
    }

    private void createUi() {
        this.viewPager = (ViewPager) findViewById(R.id.viewpager_dashboard);
        PageAdapterView adapter = new PageAdapterView(getSupportFragmentManager(), this);
        // Tabs appear in the order added, left to right, and a tab's position is its index here;
        // moving a line moves its tab and its title together.
        adapter.addFrag(new FragmentDashboardInformation(), "Información");
        adapter.addFrag(new FragmentDashboardStages(), "Etapas");
        adapter.addFrag(new FragmentDashboardLiveTracking(), "En directo");
        adapter.addFrag(new FragmentDashboardEventes(), "Fichas");
        adapter.addFrag(new FragmentDashboardDocumentation(), "Documentos");
        this.viewPager.setAdapter(adapter);

        this.tabLayout = (TabLayout) findViewById(R.id.tablayout_dashboard);
        // The tab labels are the adapter's page titles, the strings passed to addFrag.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }
}
