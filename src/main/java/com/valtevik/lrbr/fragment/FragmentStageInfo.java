/*
 * Shows one stage's picture, name, type, distance, start date and time, and an HTML description.
 * All of it is read from the stage details returned by Api.getStageDetails, so those details must
 * already be loaded when the view is created.
 */
package com.valtevik.lrbr.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valtevik.lrbr.R;
import com.valtevik.lrbr.activity.StageDetailsActivity;
import com.valtevik.lrbr.api.Api;

public class FragmentStageInfo extends Fragment {

    private TextView stage_info_title, placestage_info_type_stage_name, stage_info_distance, stage_info_date;
    private WebView stage_info_description;
    private NetworkImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stage_info, container, false);
        createUi(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void createUi(View view){
        imageView = (NetworkImageView) view.findViewById(R.id.stage_image);
        stage_info_title = (TextView) view.findViewById(R.id.stage_info_title);
        placestage_info_type_stage_name = (TextView) view.findViewById(R.id.placestage_info_type_stage_name);
        stage_info_distance = (TextView) view.findViewById(R.id.stage_info_distance);
        stage_info_date = (TextView) view.findViewById(R.id.stage_info_date);
        stage_info_description = (WebView) view.findViewById(R.id.stage_info_description);

        // The fields are filled as soon as the views are found, at the time the view is created.
        paintUi();
    }

    public void paintUi(){
        try{
            // The picture filename is appended to a fixed upload path. The ImageLoader comes from
            // Api.getImageFromUrl, and its listener is empty.
            imageView.setImageUrl( "http://images.example/uploads/" + Api.getStageDetails().getS_filename_stage_pic(),
                    Api.getInstance(StageDetailsActivity.getContext()).getImageFromUrl(new Api.Listener<ImageLoader>() {
                        @Override
                        public void onSucces(ImageLoader data) {

                        }

                        @Override
                        public void onError(String description) {

                        }
                    }));


            stage_info_title.setText(Api.getStageDetails().getS_name());
            // The type shown is the name of the nested type-stage object.
            placestage_info_type_stage_name.setText(Api.getStageDetails().getS_type_stage().getE_name());
            // The s_duration value is shown as the distance, with " Km" after it.
            stage_info_distance.setText(Api.getStageDetails().getS_duration() + " Km");
            // Date and time are joined by one space.
            stage_info_date.setText(Api.getStageDetails().getS_date_start() + " " + Api.getStageDetails().getS_time_start());
            // The description is HTML, loaded with no base URL and as UTF-8.
            stage_info_description.loadDataWithBaseURL(null, Api.getStageDetails().getS_description(), "text/html", "utf-8", null);
        }catch(IndexOutOfBoundsException e){
            Log.i("IndexOutOf StageDetails", e.toString());
        }
    }
}
