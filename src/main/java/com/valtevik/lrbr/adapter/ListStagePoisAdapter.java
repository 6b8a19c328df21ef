/*
 * Shows StagePois models as cards with a title and a type name, and reports card clicks with their
 * position to a RecyclerViewOnItemClickListener. The listener lives in a static field set by the
 * constructor and is read by the static holder through the static getter. Newly reached positions
 * slide in from the left, tracked by lastPosition.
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

import com.valtevik.lrbr.R;
import com.valtevik.lrbr.model.StagePois;

import java.util.ArrayList;

public class ListStagePoisAdapter extends RecyclerView.Adapter<ListStagePoisAdapter.StagePoiViewHolder> {

    public static class StagePoiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv;
        TextView textView_type;
        TextView textView_title;

        StagePoiViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.cardview_stage_poi);

            cv.setOnClickListener(StagePoiViewHolder.this);
            textView_title = (TextView)itemView.findViewById(R.id.stage_poi_title);
            textView_type = (TextView)itemView.findViewById(R.id.stage_poi_type_stage_p_o_i);
        }

        @Override
        public void onClick(View view) {
            try {
                // An IndexOutOfBoundsException thrown by the listener is logged rather than
                // propagated out of the click.
                ListStagePoisAdapter.getRecyclerViewOnItemClickListener().onClick(view, getAdapterPosition());
            }catch(IndexOutOfBoundsException e){
                Log.i("IndexOutOf Document", e.toString());
            }
        }
    }

    /**
     * Starts at -1 so that position 0 counts as new and animates on its first bind.
     */
    private int lastPosition = -1;
    private ArrayList<StagePois> stagePoises;
    private Context context;

    /**
     * Shared by all instances: the most recently constructed adapter's listener handles clicks for
     * every holder of this class.
     */
    public static RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;


    public ListStagePoisAdapter(Context context, ArrayList<StagePois> stagePoises, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.stagePoises = stagePoises;
        ListStagePoisAdapter.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.context = context;
    }

    public static RecyclerViewOnItemClickListener getRecyclerViewOnItemClickListener(){
        return recyclerViewOnItemClickListener;
    }

    @Override
    public StagePoiViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_stage_poi, parent, false);
        return new StagePoiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StagePoiViewHolder holder, int position) {

        // A position outside stagePoises is caught and logged, leaving the holder's previous
        // contents on screen.
        try {
            holder.textView_title.setText(stagePoises.get(position).getSp_title());
            holder.textView_type.setText(stagePoises.get(position).getSp_type_stage_p_o_i().getSp_name());

            setAnimation(holder.itemView, position);

        }catch(IndexOutOfBoundsException e){
            Log.i("IndexOutOf Information", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return stagePoises.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    private void setAnimation(View viewToAnimate, int position) {
        // Only positions above the highest one seen animate, so scrolling back up shows recycled
        // cards without sliding them in again.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
