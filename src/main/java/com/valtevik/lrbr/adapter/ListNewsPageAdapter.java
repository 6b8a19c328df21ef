/*
 * Feeds a ViewPager with one page per New item, each page showing a network image and a title.
 * instantiateItem inflates pager_list_news, fills it, adds it to the container and returns the
 * view itself as the page key. isViewFromObject matches that key by identity and destroyItem
 * removes the same view, so these three methods must keep using the view as the key. Tapping a
 * page requests that item's details through the Api singleton and opens NewDetailsActivity with a
 * slide transition.
 */
package com.valtevik.lrbr.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valtevik.lrbr.R;
import com.valtevik.lrbr.activity.NewDetailsActivity;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.application.MyApplication;
import com.valtevik.lrbr.model.New;
import com.valtevik.lrbr.model.NewDetails;

import java.util.ArrayList;

/**
 * Adapter to manage the pager view of news
 */
public class ListNewsPageAdapter extends PagerAdapter //CardView in the pager view
{
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<New> listnews;
    private Activity activity;

    // Constructor
    public ListNewsPageAdapter(Context context, ArrayList<New> dataObjectList,Activity activity)
    {
        this.context = context;
        this.activity = activity;
        // The inflater is fetched once from the context's system service and reused for every
        // page.
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listnews = dataObjectList;
    }

    @Override
    public int getCount()
    {
        // The page count is the current size of the list passed to the constructor.
        return listnews.size();
    }

    // Instance the contents of the pager view
    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        View view = layoutInflater.inflate(R.layout.pager_list_news, container, false);

        NetworkImageView displayImage = (NetworkImageView) view.findViewById(R.id.image_news_pager);
        TextView titleText = (TextView) view.findViewById(R.id.news_title_page);

        // The image URL is the fixed uploads prefix plus the item's file name, loaded through the
        // ImageLoader returned by the Api singleton, whose listener callbacks are empty.
        try { // Set Information
            displayImage.setImageUrl("http://media.example/uploads/"+ listnews.get(position).getN_filename(),Api.getInstance(context).getImageFromUrl(new Api.Listener<ImageLoader>() {
                @Override
                public void onSucces(ImageLoader data) {

                }

                @Override
                public void onError(String description) {

                }
            }));

            titleText.setText(listnews.get(position).getN_title());
        }catch (IndexOutOfBoundsException e){
            Log.i("IndexOutOf Document", e.toString());
        }
        container.addView(view);
        // position is final, so this listener keeps the position of the page it was created for.
        view.setOnClickListener(new View.OnClickListener() { //Onclick listener in the pager item view

            @Override
            public void onClick(View v) {
                // The intent carries no extras, and it is started right after the request below is
                // issued; both callbacks of that request are empty, so nothing waits for them.
                Intent i = new  Intent(activity, NewDetailsActivity.class);
                try {//Call of Api class with method getNewDetails for extracting the new selected


                        // The id is read from MyApplication.getNews() at this page's position
                        // rather than from listnews, so both lists must be in the same order for
                        // the tapped item to be requested.
                        Api.getInstance(context).getNewDetails(MyApplication.getNews().get(position).getN_id(), new Api.Listener<NewDetails>() {
                            @Override
                            public void onSucces(NewDetails data) {

                            }

                            @Override
                            public void onError(String description) {

                            }
                        });



                }catch (IndexOutOfBoundsException e){
                    Log.i("IndexOutOf Information", e.toString());
                }
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);

            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity works here because instantiateItem returns the inflated view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The key is the page view, so casting it back removes exactly the view that
        // instantiateItem added.
        container.removeView((View) object);
    }

}
