/*
 * Lists Informationsheets objects as cards showing a network image, a title and a type name, and
 * forwards taps on a card to a click listener. onCreateViewHolder inflates
 * card_informationsheetses into an EventViewHolder, onBindViewHolder fills it from the item at the
 * list position, and setAnimation slides in cards reached for the first time. A tap goes from the
 * holder, registered as its card's click listener, through the static getter to the listener in
 * the static field, with the tapped view and the adapter position. The field is overwritten by
 * each new adapter.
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
import com.valtevik.lrbr.model.Informationsheets;

import java.util.ArrayList;

/**
 * The list given to the constructor is kept by reference and read on every bind and count, so it
 * is the only source of rows.
 */
public class ListInformationsheetsesAdapter extends RecyclerView.Adapter<ListInformationsheetsesAdapter.EventViewHolder>
    {//CardView in list of information sheets
        private int lastPosition = -1;
        private ArrayList<Informationsheets> informationsheetses;
        private Context context;
        /**
         * Static, so every instance and every holder share the listener stored by the most recent
         * constructor call.
         */
        public static RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

        // Constructor
        public ListInformationsheetsesAdapter(Context context, ArrayList<Informationsheets> informationsheetses, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
            this.informationsheetses = informationsheetses;
            this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
            this.context = context;
        }

        public static RecyclerViewOnItemClickListener getRecyclerViewOnItemClickListener()
        {
            return recyclerViewOnItemClickListener;
        }

        // Content of cardview card_informationsheetses
        public static class EventViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
            CardView cv;
            TextView title_informationsheetses;
            TextView type_information_sheet;
            NetworkImageView imageView;

            /**
             * Views are looked up once per holder and reused each time RecyclerView recycles it
             * for another position.
             */
            EventViewHolder(View itemView) {
                super(itemView);
                cv = (CardView)itemView.findViewById(R.id.cardview_informationsheetses);
                cv.setOnClickListener(this);

                title_informationsheetses = (TextView) itemView.findViewById(R.id.informationsheetses_title);
                type_information_sheet = (TextView)itemView.findViewById(R.id.informationsheetses_type_information_sheet_name);

                imageView = (NetworkImageView) itemView.findViewById(R.id.image_informationsheetses);


            }

            @Override
            public void onClick(View view) {
                try {
                    // getAdapterPosition may be NO_POSITION (-1) while an adapter change awaits
                    // layout; the listener receives it as is, and only an
                    // IndexOutOfBoundsException from the listener is caught.
                    getRecyclerViewOnItemClickListener().onClick(view, getAdapterPosition());
                } catch (IndexOutOfBoundsException e) {
                    Log.i("IndexOutOf Document", e.toString());
                }
            }
        }

        // Instance the contents of the list information sheets
        @Override
        public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_informationsheetses, parent, false);
            return new EventViewHolder(v);
        }

        // Fill contents  in the list  information sheets
        @Override
        public void onBindViewHolder(EventViewHolder holder, int position) {
            // The image URL is the fixed uploads prefix followed by the sheet's file name, fetched
            // by NetworkImageView through the ImageLoader the Api singleton returns; the callbacks
            // given to getImageFromUrl are empty.
            try {
                // Set Information
                holder.imageView.setImageUrl("http://media.example/uploads/"+ informationsheetses.get(position).getI_filename(),Api.getInstance(context).getImageFromUrl(new Api.Listener<ImageLoader>() {
                    @Override
                    public void onSucces(ImageLoader data) {

                    }

                    @Override
                    public void onError(String description) {

                    }
                }));

                holder.title_informationsheetses.setText(informationsheetses.get(position).getI_title());
                // The type name is read from the nested type-sheet object; this read has no
                // separate guard, and only IndexOutOfBoundsException is caught around the whole
                // bind.
                holder.type_information_sheet.setText(informationsheetses.get(position).getI_type_information_sheet().getTis_name());

                setAnimation(holder.itemView, position);
            } catch (IndexOutOfBoundsException e) {
                Log.i("IndexOutOf Information", e.toString());
            }

        }

        // Definition of the list size
        @Override
        public int getItemCount() {
            // The row count follows the current size of the constructor's list.
            return informationsheetses.size();
        }


        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
        }

        // Animattion for cardview
        private void setAnimation(View viewToAnimate, int position) {
            // With lastPosition starting at -1, positions 0, 1, 2 each slide in on first bind,
            // while a later rebind of position 1 is below 2 and is shown without animation.
            if (position > lastPosition) {
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                viewToAnimate.startAnimation(animation);
                lastPosition = position;
            }
        }
    }
