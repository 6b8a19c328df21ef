/*
 * Supplies a fixed three-page pager of dialog fragments, building a fresh fragment for each page
 * it is asked for.
 */
package com.valtevik.lrbr.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtevik.lrbr.fragment.FragmentDialogOne;
import com.valtevik.lrbr.fragment.FragmentDialogThree;
import com.valtevik.lrbr.fragment.FragmentDialogTwo;

public class PageAdapterDialog extends FragmentPagerAdapter {

    public PageAdapterDialog(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Pages 0, 1 and 2 map to fragments one, two and three; any other position returns null.
        if (position == 0) {
            fragment = new FragmentDialogOne();
        } else if (position == 1) {
            fragment = new FragmentDialogTwo();
        } else if (position == 2) {
            fragment = new FragmentDialogThree();
        }

        return fragment;

    }

    @Override
    public int getCount() {

        return 3;
    }


}
