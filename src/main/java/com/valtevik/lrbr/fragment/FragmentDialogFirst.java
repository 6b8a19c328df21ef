/*
 * An intro dialog that fills the screen and shows pages in a ViewPager with a circle indicator.
 * One button moves forward a page at a time, and on the last reachable page it says go_for_it; the
 * click after that saves a seen flag to shared preferences and closes the dialog.
 */
package com.valtevik.lrbr.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.valtevik.lrbr.R;
import com.valtevik.lrbr.adapter.PageAdapterDialog;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Fragment controller for first dialog
 */
public class FragmentDialogFirst extends DialogFragment {
    private Dialog dialog;
    private PageAdapterDialog pagAdapter;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private Button buttonSkip;
    private Context context;
    private boolean beforeLastPage = true;

    /**
     * Fragments are recreated by the system through the public no-argument constructor.
     */
    public FragmentDialogFirst(){}

    @SuppressLint("ValidFragment")
    public FragmentDialogFirst(Context context) {
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog is kept in a field so the button listener can cancel it.
        dialog = super.onCreateDialog(savedInstanceState);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
        // Full width and height, shown over the rounded background drawable.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_content, container);

        FragmentManager fm = getChildFragmentManager();
        // The child fragment manager ties the pager's pages to this dialog's lifecycle.
        pagAdapter = new PageAdapterDialog(fm);
        viewPager = (ViewPager)view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagAdapter);

        indicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        buttonSkip = (Button) view.findViewById(R.id.nav);
        buttonSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace from page 0: the first click goes to 1, the second goes to 2 and changes
                // the label, and the third finds page 2 with beforeLastPage false, then saves and
                // cancels. After the cancel, the block below still runs and asks the pager for the
                // next item.
                if(viewPager.getCurrentItem() == 2 && !beforeLastPage){
                    // Remember that the intro has been seen; the fragment's own activity is at
                    // hand even when the system recreated it without a context.
                    save(getActivity(), true);
                    dialog.cancel();
                }
                if(viewPager.getCurrentItem() < 3){
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    if(viewPager.getCurrentItem() == 2){
                        buttonSkip.setText(R.string.go_for_it);
                        beforeLastPage = false;
                    }
                }
            }
        });

        return view;
    }

    /**
     * Saves the intro flag to preferences
     * @param context
     * @param seen
     */
    public void save(Context context, boolean seen) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("AOP_PREFS", Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean("AOP_PREFS_USER_String", seen);

        editor.commit();
    }
}
