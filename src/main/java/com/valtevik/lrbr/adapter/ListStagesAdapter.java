/*
 * Fills stage cards in a RecyclerView from a list of Stage models, with a network image, the stage
 * type name, the start date and time, and the stage name. Card clicks go to a
 * RecyclerViewOnItemClickListener, held in a static field set by the constructor and read by the
 * static holder through the static getter. Each card slides in from the left the first time its
 * position exceeds every position bound before.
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
import com.valtevik.lrbr.model.Stage;

import java.util.ArrayList;

public class ListStagesAdapter extends RecyclerView.Adapter<ListStagesAdapter.StageViewHolder> {

    public static class StageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv;
        TextView type_stage_name;
        TextView time_stage;
        TextView name_stage;
        NetworkImageView imageView;

        StageViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.cardview_informationsheetses);
            cv.setOnClickListener(StageViewHolder.this);
            type_stage_name = (TextView)itemView.findViewById(R.id.name_type_stage);
            time_stage = (TextView)itemView.findViewById(R.id.date_stage);
            name_stage = (TextView)itemView.findViewById(R.id.name_stage);
            imageView = (NetworkImageView)itemView.findViewById(R.id.stage_image);
        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition reflects the holder's current slot; an
                // IndexOutOfBoundsException from the listener is logged so a tap cannot crash the
                // list.
                ListStagesAdapter.getRecyclerViewOnItemClickListener().onClick(view, getAdapterPosition());
            }catch(IndexOutOfBoundsException e){
                Log.i("IndexOutOf Document", e.toString());
            }
        }
    }

    /**
     * Starts at -1 so that the first bound position, 0, is greater and animates.
     */
    private int lastPosition = -1;
    private ArrayList<Stage> stages;
    private Context context;
    /**
     * Static, so a newly built ListStagesAdapter takes over click handling for holders created by
     * earlier instances too.
     */
    public static RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;


    public ListStagesAdapter(Context context, ArrayList<Stage> stages, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.stages = stages;
        ListStagesAdapter.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.context = context;
    }

    public static RecyclerViewOnItemClickListener getRecyclerViewOnItemClickListener(){
        return recyclerViewOnItemClickListener;
    }

    @Override
    public StageViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_stage, parent, false);
        return new StageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StageViewHolder holder, int position) {


        // Any IndexOutOfBoundsException from reading stages is logged and the bind is abandoned,
        // leaving the holder's earlier views.
        try {


            // The image URL joins a fixed upload base with the stage picture's filename, and the
            // shared Api supplies the ImageLoader.
            holder.imageView.setImageUrl("http://media.example/uploads/" + stages.get(position).getS_filename_stage_pic(), Api.getInstance(context).getImageFromUrl(new Api.Listener<ImageLoader>() {
                @Override
                public void onSucces(ImageLoader data) {

                }

                @Override
                public void onError(String description) {

                }
            }));

            holder.type_stage_name.setText(stages.get(position).getS_type_stage().getE_name());
            // The start date and start time are joined with a single space into one label.
            holder.time_stage.setText(stages.get(position).getS_date_start() + " " + stages.get(position).getS_time_start());
            holder.name_stage.setText(stages.get(position).getS_name());



            setAnimation(holder.itemView, position);

        }catch(IndexOutOfBoundsException e){
            Log.i("IndexOutOf Information", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return stages.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }



    private void setAnimation(View viewToAnimate, int position) {
        // After positions 0 to 4 are bound, lastPosition is 4, so rebinding position 3 while
        // scrolling back skips the animation.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
