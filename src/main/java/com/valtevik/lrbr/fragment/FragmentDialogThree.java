/*
 * An intro page with a fixed image, title and Spanish description about the race packs, set on the
 * shared dialog_fragment layout.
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

public class FragmentDialogThree extends Fragment {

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
        // The image, title and text are fixed here, not taken from arguments or the network.
        imageView.setImageResource(R.drawable.third_dialog);
        textView_title.setText("PACKS");
        textView_description.setText("Consigue uno de nuestros packs y disfruta de todos los servicios que este año la RBR ofrece para ti.");
    }
}
