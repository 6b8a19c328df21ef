/*
 * An intro page with a fixed image, title and Spanish description about the route distance and
 * race category, set on the shared dialog_fragment layout.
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

public class FragmentDialogTwo extends Fragment {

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
        // These are the same view ids used by the other intro pages on this layout.
        textView_description = (TextView) view.findViewById(R.id.text_descrition_dialog);
    }

    public void paintUi(){
        // The content is fixed, and the text is set straight in code rather than from string
        // resources.
        imageView.setImageResource(R.drawable.second_dialog);
        textView_title.setText("KILÓMETROS");
        textView_description.setText("Mas de 200 kilómetros harán que tus piernas disfruten al máximo de un elevado nivel de competición como es la categoría UCI XCS 1.");
    }
}
