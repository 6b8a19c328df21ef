/*
 * Lists Place objects as cards with a network image, a name and a type name, and forwards card
 * taps to a click listener. onCreateViewHolder inflates card_places into a PlaceViewHolder.
 * onBindViewHolder fills it from the place at the list position, building the image address from a
 * fixed uploads prefix and the place's image file name. Each holder is its card's click listener
 * and passes the adapter position to the listener in the static field, which each new adapter
 * overwrites. Cards slide in only the first time their position is reached.
 */
package com.valtevik.lrbr.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valtevik.lrbr.R;
import com.valtevik.lrbr.api.Api;
import com.valtevik.lrbr.model.Place;

import java.util.ArrayList;

/**
 * Adapter to manage the listview of places
 */
public class ListPlacesAdapter extends RecyclerView.Adapter<ListPlacesAdapter.PlaceViewHolder>
    {//CardView in list of places
    /**
     * Starts at -1 so the first card, at position 0, is animated.
     */
    private int lastPosition = -1;
    private ArrayList<Place> places;
    private Context context;
    /**
     * Static, so all instances and holders share the one listener stored by the latest constructor
     * call.
     */
    public static RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    // Constructor
    public ListPlacesAdapter(Context context, ArrayList<Place> places, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.places = places;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.context = context;
    }

    public static RecyclerViewOnItemClickListener getRecyclerViewOnItemClickListener()
    {
        return recyclerViewOnItemClickListener;
    }

    // Content of cardview card_places
    public static class PlaceViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        CardView cv;
        NetworkImageView imageView;
        TextView title_place;
        TextView type_place;


        PlaceViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.cardview_place);
            // Registering the holder as the card's listener routes every card tap to onClick
            // below.
            cv.setOnClickListener(this);

            imageView = (NetworkImageView) itemView.findViewById(R.id.image_place_details);
            title_place = (TextView) itemView.findViewById(R.id.title_place);
            type_place = (TextView)itemView.findViewById(R.id.type_place);


        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition can be NO_POSITION (-1) while an adapter change awaits
                // layout; that value reaches the listener unchanged, and only an
                // IndexOutOfBoundsException thrown inside it is caught.
                getRecyclerViewOnItemClickListener().onClick(view, getAdapterPosition());
            } catch (IndexOutOfBoundsException e) {
                Log.i("IndexOutOf Document", e.toString());
            }
        }
    }

    // Instance the contents of the list places
    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_places, parent, false);
        return new PlaceViewHolder(v);
    }

    // Fill contents  in the list  places
    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        // NetworkImageView loads the prefix plus file name URL through the ImageLoader from the
        // Api singleton; both callbacks passed to getImageFromUrl are empty.
        try {
            // Set Information
            holder.imageView.setImageUrl("http://media.example/uploads/"+ places.get(position).getP_filename_image(),Api.getInstance(context).getImageFromUrl(new Api.Listener<ImageLoader>() {
                @Override
                public void onSucces(ImageLoader data) {

                }

                @Override
                public void onError(String description) {

                }
            }));

            holder.title_place.setText(places.get(position).getP_name());
            // The type name comes from the nested type-place object; only
            // IndexOutOfBoundsException is caught around this bind.
            holder.type_place.setText(places.get(position).getP_type_place().getTp_name());

            setAnimation(holder.itemView, position);
        } catch (IndexOutOfBoundsException e) {
            Log.i("IndexOutOf Information", e.toString());
        }

    }

    // Definition of the list size
    @Override
    public int getItemCount() {
        // The count is read from the constructor's list on each call, so that list must be
        // non-null.
        return places.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    // Animattion for cardview
    private void setAnimation(View viewToAnimate, int position) {
        // Binding positions 0, 1, 2 animates each, since each exceeds lastPosition; scrolling back
        // and rebinding 1 does not, since 1 is not above 2.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
