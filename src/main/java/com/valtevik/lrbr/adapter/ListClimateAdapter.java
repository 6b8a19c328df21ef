/*
 * Binds one Climate forecast into a RecyclerView of cards, one card per entry of its daily data
 * list. onCreateViewHolder inflates card_climate and keeps its views in a ClimateViewHolder.
 * onBindViewHolder fills in the icon, the average temperature and the date for a position, and
 * setAnimation slides in each card the first time its position is reached. The row count and every
 * bound field are read from climate.getDaily().getData(), so the climate object and its daily data
 * must be set before the list is shown.
 */
package com.valtevik.lrbr.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevik.lrbr.R;
import com.valtevik.lrbr.api_climate.UtilsClimate;
import com.valtevik.lrbr.model_climate.Climate;

/**
 * Adapter to manage the listview of weather forecast
 */

public class ListClimateAdapter extends RecyclerView.Adapter<ListClimateAdapter.ClimateViewHolder> {//CardView in list of climate
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;
    private Climate climate;
    private Context context;

    // Constructor
    public ListClimateAdapter(Context context, Climate climate) {
        this.climate = climate;
        this.context = context;
    }

    // Content of card_climate
    public static class ClimateViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        ImageView imageView;
        TextView t_tem;
        TextView t_date;


        ClimateViewHolder(View itemView) {
            super(itemView);
            cv = (CardView) itemView.findViewById(R.id.cardview_contacts);

            // Configuration
            imageView = (ImageView) itemView.findViewById(R.id.image_climate);
            t_tem = (TextView) itemView.findViewById(R.id.text_temperature);
            t_date = (TextView) itemView.findViewById(R.id.text_date);

        }

    }

    // Instance the contents of the list climate
    @Override
    public ClimateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_climate, parent, false);
        return new ClimateViewHolder(v);
    }

    // Fill contents  in the list climate
    @Override
    public void onBindViewHolder(ClimateViewHolder holder, int position) {
        try { // Set Information


            // The day's icon code is mapped by UtilsClimate.getIconWeather to a drawable resource
            // id, which is then loaded from the context's resources.
            holder.imageView.setImageDrawable(context.getResources().getDrawable(UtilsClimate.getIconWeather(climate.getDaily().getData().get(position).getIcon())));

            // Both extremes are converted to Celsius first, then averaged, then cast to int, which
            // drops the fraction toward zero: 20.0 and 15.0 give 17.5, shown as "17 ºC".
            holder.t_tem.setText((int) getTempAverage(UtilsClimate.convFahToCel(climate.getDaily().getData().get(position).getTemperatureMax()), UtilsClimate.convFahToCel(climate.getDaily().getData().get(position).getTemperatureMin())) + " ºC");
            holder.t_date.setText(UtilsClimate.getUnixTime(climate.getDaily().getData().get(position).getTime(), climate.getTimezone()));

            setAnimation(holder.itemView, position);
        } catch (IndexOutOfBoundsException e) {
            Log.i("IndexOutOf Information", e.toString());
        }

    }

    // Definition of the list size
    @Override
    public int getItemCount() {
        return climate.getDaily().getData().size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    private double getTempAverage(double max, double min) {
        return ((max + min) / 2);
    }

    // Animattion for cardview
    private void setAnimation(View viewToAnimate, int position) {
        // Only a position above every earlier one animates: binding 0, 1, 2 slides each card in,
        // but rebinding 1 after scrolling back does not.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
