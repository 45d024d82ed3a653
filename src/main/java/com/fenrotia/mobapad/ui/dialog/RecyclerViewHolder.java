/*
 * Abstract base view holder that passes the item view to RecyclerView.ViewHolder unchanged.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder{
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
