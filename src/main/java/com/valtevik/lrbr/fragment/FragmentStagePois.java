/*
 * Shows a stage's points of interest in a RecyclerView and lets a tap on one hand its position to
 * another page. onCreateView inflates the layout, createUi finds the list, and paintUi fills it
 * from Api.getStagePoisStage() using the context held statically by StageDetailsActivity. A tap
 * calls showOnMap, which sends a local broadcast with action "speedPosition" carrying the tapped
 * index, then switches the activity's shared ViewPager to page index 3.
 */
package com.valtevik.lrbr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtevik.lrbr.R;
import com.valtevik.lrbr.activity.StageDetailsActivity;
import com.valtevik.lrbr.adapter.ListStagePoisAdapter;
import com.valtevik.lrbr.adapter.RecyclerViewOnItemClickListener;
import com.valtevik.lrbr.api.Api;

public class FragmentStagePois extends Fragment {

    // ////////////////////////
    // UI VARS
    // ////////////////////////

    private RecyclerView recyclerView_stage_pois;

    // ////////////////////////
    // LIFE-CYCLE METHODS
    // ////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_stage_pois, container,
                false);

        this.createUi(view);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // ////////////////////////
    // -----LAYOUT-----
    // ////////////////////////

    private void createUi(View view) {

            recyclerView_stage_pois = (RecyclerView) view
                    .findViewById(R.id.recycler_stage_pois);

        // Must run after the lookup above, since paintUi dereferences the RecyclerView field.
        this.paintUi();
    }

    private void paintUi() {

        // If building the list data or the adapter throws IndexOutOfBoundsException, it is only
        // logged and the RecyclerView is left with no adapter, so the list shows empty.
        try {
            recyclerView_stage_pois.setAdapter(new ListStagePoisAdapter(
                    StageDetailsActivity.getContext(),
                    Api.getStagePoisStage(),
                    new RecyclerViewOnItemClickListener() {
                        @Override
                        public void onClick(View v, int position) {
                            // position is the index the adapter reports for the tapped row; it is
                            // forwarded unchanged.
                            showOnMap(position);
                        }
                    }));

        } catch (IndexOutOfBoundsException exc) {
            Log.i("IndexOutOf StageDetails", exc.toString());
        }

    }

    private void showOnMap(int position) {

        Intent intent = new Intent("speedPosition");
        sendPosition(intent, position);
    }

    private void sendPosition(Intent intent, int position) {

        // Receivers registered for "speedPosition" read the index from the "position" extra; for
        // the third row that is 2.
        intent.putExtra("position", position);
        LocalBroadcastManager.getInstance(StageDetailsActivity.getContext())
                .sendBroadcast(intent);

        // The broadcast is queued before the page switch; ViewPager indices start at 0, so 3
        // selects the fourth page.
        StageDetailsActivity.getViewPager().setCurrentItem(3);
    }

}
