/*
 * Gives list adapters a shared row-click hook: onBindViewHolder attaches a click listener to each
 * row and then calls the subclass's onBindViewHolders. The listener field is read when a click
 * happens, so a listener set after rows are bound still receives their clicks.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list adapters in this package: subclasses bind in onBindViewHolders and expose their
 * rows through getItem; a click on a row goes to the listener set with setOnItemClickListener.
 */
public abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public abstract void onBindViewHolders(RecyclerView.ViewHolder holder, int position);

    public abstract Object getItem(int position);

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Set before onBindViewHolders, so a subclass that handles row clicks itself replaces it.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not taken from the bind call, so a row moved by
            // later inserts or removals reports where it is now. NO_POSITION, as during a pending
            // removal, drops the click.
            int current = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder, current);
            }
        });
        onBindViewHolders(holder, position);
    }
}
