/*
 * Callback the list adapters call with the tapped card and its position.
 */
package com.valtevik.lrbr.adapter;

import android.view.View;

public interface RecyclerViewOnItemClickListener
{
    void onClick(View itemView, int position);
}
