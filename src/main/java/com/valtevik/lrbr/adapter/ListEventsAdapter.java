/*
 * Lists Event objects as cards with a network image, a title and a type, and forwards card taps to
 * a click listener. Binding builds the image address from a fixed uploads prefix plus the event's
 * file name and hands it to the NetworkImageView, together with the ImageLoader returned by the
 * Api singleton. Each holder is its card's click listener. It passes getAdapterPosition to the
 * listener kept in the static field, which each new adapter overwrites. Cards slide in only the
 * first time their position is reached.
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
import com.valtevik.lrbr.model.Event;

import java.util.ArrayList;

/**
 * Adapter to manage the listview of events
 */
public class ListEventsAdapter extends RecyclerView.Adapter<ListEventsAdapter.EventViewHolder>
    {//CardView in list of events
    private int lastPosition = -1;
    private ArrayList<Event> event;
    private Context context;
    /**
     * Static, so one listener is shared by every instance and the constructor's argument replaces
     * whatever an earlier adapter stored.
     */
    public static RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    // Constructor
    public ListEventsAdapter(Context context, ArrayList<Event> event, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.event = event;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.context = context;
    }

    public static RecyclerViewOnItemClickListener getRecyclerViewOnItemClickListener()
    {
        return recyclerViewOnItemClickListener;
    }

    // Content of cardview card_events
    public static class EventViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        CardView cv;
        NetworkImageView imageView;
        TextView title_event;
        TextView type_event;


        EventViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.cardview_event);
            cv.setOnClickListener(this);

            imageView = (NetworkImageView) itemView.findViewById(R.id.image_event_details);
            title_event = (TextView) itemView.findViewById(R.id.title_event);
            type_event = (TextView)itemView.findViewById(R.id.type_event);


        }

        @Override
        public void onClick(View view) {
            try {
                // The position can be NO_POSITION (-1) while the adapter change awaits layout; the
                // listener gets it unchanged and only an IndexOutOfBoundsException it throws is
                // caught.
                getRecyclerViewOnItemClickListener().onClick(view, getAdapterPosition());
            } catch (IndexOutOfBoundsException e) {
                Log.i("IndexOutOf Document", e.toString());
            }
        }
    }

    // Instance the contents of the list events
    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_events, parent, false);
        return new EventViewHolder(v);
    }

    // Fill contents  in the list  events
    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {

        // NetworkImageView fetches the URL through the given ImageLoader; both callbacks of the
        // listener passed to getImageFromUrl are empty, so this adapter does nothing on either
        // outcome of that call.
        try { // Set Information
            holder.imageView.setImageUrl("http://media.example/uploads/"+ event.get(position).getE_filename(),Api.getInstance(context).getImageFromUrl(new Api.Listener<ImageLoader>() {
                @Override
                public void onSucces(ImageLoader data) {

                }

                @Override
                public void onError(String description) {

                }
            }));
            holder.title_event.setText(event.get(position).getE_title());

            // The type is guarded on its own: any exception while reading it, such as a missing
            // type object, is only logged, and the title already set and the animation below still
            // take effect.
            try {
                holder.type_event.setText(event.get(position).getE_type_event().getE_name());
            } catch (Exception e) {
                Log.i("Exception:", e.toString());
            }
            setAnimation(holder.itemView, position);
        } catch (IndexOutOfBoundsException e) {
            Log.i("IndexOutOf Information", e.toString());
        }
    }

    // Definition of the list size
    @Override
    public int getItemCount() {
        // The count is taken from the constructor's list each time, so that list must not be null.
        return event.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    // Animattion for cardview
    private void setAnimation(View viewToAnimate, int position) {
        // Animates only positions beyond the highest seen so far: binding 0 then 1 slides both in,
        // and rebinding 0 after scrolling back does not.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
