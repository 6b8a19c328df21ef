/*
 * Keeps two parallel lists, fragments and their titles, in the order addFrag was called. The pager
 * gets each page and its tab title by the same index.
 */
package com.valtevik.lrbr.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * A pager of the fragments added with addFrag, in that order; each title shows on its tab.
 */
public class PageAdapterView extends FragmentPagerAdapter {

    /**
     * Index i here matches index i in titles, because addFrag appends to both together.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public PageAdapterView(FragmentManager fm, Context context) {
        // The context is not kept.
        super(fm);
    }

    public void addFrag(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance given to addFrag, not a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
