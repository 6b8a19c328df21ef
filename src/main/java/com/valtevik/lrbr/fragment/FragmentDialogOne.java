/*
 * An intro page with a fixed image, title and Spanish description about the race's three marathon
 * stages, set on the shared dialog_fragment layout.
 */
package com.valtevik.lrbr.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevik.lrbr.R;

public class FragmentDialogOne extends Fragment {

    private TextView textView_description, textView_title;
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment, container, false);
        // createUi has to run before paintUi, since paintUi writes to the views it finds.
        createUi(view);
        paintUi();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void createUi(View view){
        imageView = (ImageView) view.findViewById(R.id.image_dialog);
        textView_title = (TextView) view.findViewById(R.id.text_title_dialog);
        // The ids match the other intro pages, which share this layout.
        textView_description = (TextView) view.findViewById(R.id.text_descrition_dialog);
    }

    public void paintUi(){
        // All content is fixed here; nothing is read from the network or the arguments.
        imageView.setImageResource(R.drawable.first_dialog);
        textView_title.setText("TRES ETAPAS");
        textView_description.setText("LA RIOJA BIKE RACE presented by SHIMANO es una " +
                "competición por etapas (XCS) de bicicleta de montaña, compuesta de tres (3) etapas " +
                "maratón (XCM).");
    }
}
