/*
 * Shows a list of Document objects as cards in a RecyclerView and reports taps to a click
 * listener. Each DocumentViewHolder registers itself on its card, and its onClick passes the
 * tapped view and the adapter position to the listener held in the static field. Because that
 * field is static, the listener from the most recently constructed adapter is the one every holder
 * calls. onBindViewHolder writes the title and type name of the document at a position and
 * animates cards reached for the first time.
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
import com.valtevik.lrbr.model.Document;

import java.util.ArrayList;

/**
 * Adapter to manage the listview of documents
 */
public class ListDocumentAdapter extends RecyclerView.Adapter<ListDocumentAdapter.DocumentViewHolder>
    {//CardView in list of document
    private int lastPosition = -1;
    private ArrayList<Document> documents;
    private Context context;

    /**
     * Static, so it is shared by every instance of this adapter and replaced by each constructor
     * call; the static holder class can reach it only through the static getter.
     */
    public static RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    // Constructor
    public ListDocumentAdapter(Context context, ArrayList<Document> documents, @NonNull RecyclerViewOnItemClickListener recyclerViewOnItemClickListener)
    {
        this.documents = documents;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        this.context = context;
    }

    public static RecyclerViewOnItemClickListener getRecyclerViewOnItemClickListener()
    {
        return recyclerViewOnItemClickListener;
    }

    // Content of cardview cardview_document
    public static class DocumentViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener
    {
        CardView cv;
        TextView title_document;
        TextView type_document;


        DocumentViewHolder(View itemView)
        {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.cardview_document);
            // The holder itself is the card's click listener, so taps are handled in onClick below
            // rather than in the adapter.
            cv.setOnClickListener(this);

            title_document = (TextView) itemView.findViewById(R.id.document_title);
            type_document = (TextView)itemView.findViewById(R.id.documet_name);


        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an adapter change
                // is still pending layout, and the listener receives that value as is; only an
                // IndexOutOfBoundsException raised inside the listener is caught here.
                getRecyclerViewOnItemClickListener().onClick(view, getAdapterPosition());
            } catch (IndexOutOfBoundsException e) {
                Log.i("IndexOutOf Document", e.toString());
            }
        }
    }

    // Instance the contents of the list document
    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_document, parent, false);
        return new DocumentViewHolder(v);
    }

    // Fill contents  in the list document
    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position)
    {
        try { // Set Information

            holder.title_document.setText(documents.get(position).getD_title());
            // The type name is read from the document's nested type object, so that object must be
            // present for this line to succeed.
            holder.type_document.setText(documents.get(position).getD_type_document().getTd_name());

            setAnimation(holder.itemView, position);
        }catch (IndexOutOfBoundsException e){
            Log.i("IndexOutOf Information", e.toString());
        }

    }

    // Definition of the list size
    @Override
    public int getItemCount() {
        // The count is read live from the list passed to the constructor, so changes to that list
        // appear once the adapter is notified.
        return documents.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    // Animattion for cardview
    private void setAnimation(View viewToAnimate, int position)
    {
        // Cards animate only while the position climbs past lastPosition, so scrolling back up
        // shows recycled cards without the slide-in.
        if (position>lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
