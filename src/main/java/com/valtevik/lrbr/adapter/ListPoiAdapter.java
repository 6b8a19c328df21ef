/*
 * Binds a list of Poi models to card views in a RecyclerView, showing each item's image, type name
 * and title. Card clicks are forwarded with the item's position to a
 * RecyclerViewOnItemClickListener. The constructor stores that listener in a static field, and the
 * static view holders reach it through the static getter. A card slides in from the left only the
 * first time a position past any earlier one is bound.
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
import com.valtevik.lrbr.model.Poi;

import java.util.ArrayList;

public class ListPoiAdapter extends RecyclerView.Adapter<ListPoiAdapter.PoiViewHolder> {

    public static class PoiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv;
        TextView textView_type;
        TextView textView_title;
        NetworkImageView imageView;

        PoiViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.cardview_poi);
            cv.setOnClickListener(PoiViewHolder.this);
            imageView = (NetworkImageView)itemView.findViewById(R.id.image_poi_details);
            textView_type = (TextView)itemView.findViewById(R.id.type_poi_details);
            textView_title = (TextView)itemView.findViewById(R.id.title_poi_details);

        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition gives the holder's current place in the adapter; an
                // IndexOutOfBoundsException from the listener is logged and dropped, so the click
                // does not crash.
                ListPoiAdapter.getRecyclerViewOnItemClickListener().onClick(view, getAdapterPosition());
            }catch(IndexOutOfBoundsException e){
                Log.i("IndexOutOf Document", e.toString());
            }
        }
    }

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private ArrayList<Poi> pois;
    private Context context;
    /**
     * Static, so constructing another ListPoiAdapter replaces the listener used by every existing
     * holder of this class.
     */
    public static RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;


    public ListPoiAdapter(Context context, ArrayList<Poi> pois, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.pois = pois;
        ListPoiAdapter.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.context = context;
    }

    public static RecyclerViewOnItemClickListener getRecyclerViewOnItemClickListener(){
        return recyclerViewOnItemClickListener;
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_poi, parent, false);
        return new PoiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PoiViewHolder holder, int position) {

        // A position outside the list is logged instead of thrown, leaving the holder with
        // whatever it showed before.
        try {
            // The URL is a fixed upload base plus the item's image filename, loaded through the
            // ImageLoader the shared Api instance returns.
            holder.imageView.setImageUrl("http://media.example/uploads/" + pois.get(position).getP_filename_image(), Api.getInstance(context).getImageFromUrl(new Api.Listener<ImageLoader>() {
                @Override
                public void onSucces(ImageLoader data) {

                }

                @Override
                public void onError(String description) {

                }
            }));

            holder.textView_type.setText(pois.get(position).getP_type_p_o_i().getT_name());
            holder.textView_title.setText(pois.get(position).getP_name());

            setAnimation(holder.itemView, position);

        }catch(IndexOutOfBoundsException e){
            Log.i("IndexOutOf Information", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    private void setAnimation(View viewToAnimate, int position) {
        // Binding 0, 1 and 2 animates each, but scrolling back to 1 does not, because 1 is not
        // greater than 2.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
