/*
 * Lists the interval of each macro step as a millisecond label in a RecyclerView, with the label,
 * line and arrow hidden on the last row. The adapter keeps its own copy of the list, filled in the
 * constructor and replaced by updateData, which redraws every row. A click on a label hands that
 * row's position to the listener set through setListener.
 */
package com.fenrotia.mobapad.ui.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.padEntity.BeanMacroPadToApp;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.ArrayList;
import java.util.List;

public class OneClickMacroIntervalTimeAdapter extends RecyclerView.Adapter<OneClickMacroIntervalTimeAdapter.OCMIntervalTimeViewHolder> {
    /**
     * This is an owned copy, so later changes to the caller's list are not shown until updateData
     * is called.
     */
    public List<BeanMacroPadToApp> mData = new ArrayList<>();
    public Context mContext;
    public OnOCMIntervalTimeClickListener mListener;


    /**
     * Copies the elements, so a null list throws from addAll. The clear() runs on a list that is
     * still empty.
     */
    public OneClickMacroIntervalTimeAdapter(List<BeanMacroPadToApp> data) {
        mData.clear();
        this.mData.addAll(data);
    }

    public void setListener(OnOCMIntervalTimeClickListener listener) {
        mListener = listener;
    }

    /**
     * Clears and refills the copy, then notifyDataSetChanged rebinds every visible row. Passing
     * the adapter's own mData would clear it before the copy and leave it empty.
     */
    public void updateData(List<BeanMacroPadToApp> data) {
        KLog2.i("OneClickMacro", "updateAllListData " + data.size());
        mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OCMIntervalTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept because onBindViewHolder needs it for the string resource, and
        // RecyclerView creates a holder before binding it.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_macro_interval_time, parent, false);
        return new OCMIntervalTimeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull OCMIntervalTimeViewHolder holder, int position) {
        // In a one-item list the only row is also the last one, so its label, line and arrow are
        // all hidden.
        if (position == mData.size() - 1) {
            holder.tvItemMacroIntervalTime.setVisibility(View.GONE);
            holder.ivLine.setVisibility(View.GONE);
            holder.ivArrow.setVisibility(View.GONE);
        } else {
            holder.tvItemMacroIntervalTime.setVisibility(View.VISIBLE);
            holder.ivLine.setVisibility(View.VISIBLE);
            holder.ivArrow.setVisibility(View.VISIBLE);

        }
        long interval;
        // A null entry shows 111 instead of calling getInterval() on null.
        if (mData.get(position)==null){
            interval=111;
        }else {
            interval =mData.get(position).getInterval();
        }

        // Formats the label through the millisecond string resource, with the interval as its
        // argument.
        holder.tvItemMacroIntervalTime.setText(mContext.getString(R.string.millisecond, interval));


        // The tag and the click listener are both reset on every bind, so a click reports the
        // position the holder was last bound to.
        holder.tvItemMacroIntervalTime.setTag(position);
        holder.tvItemMacroIntervalTime.setOnClickListener(v -> {
            // Clicks made before setListener is called are ignored.
            if (mListener != null) {
                mListener.onClickIntervalTime((int) holder.tvItemMacroIntervalTime.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class OCMIntervalTimeViewHolder extends RecyclerView.ViewHolder {
        public ShapeTextView tvItemMacroIntervalTime;
        public ImageView ivLine;
        public ImageView ivArrow;

        public OCMIntervalTimeViewHolder(@NonNull View view) {
            super(view);
            tvItemMacroIntervalTime = view.findViewById(R.id.tvItemMacroIntervalTime);
            ivLine = view.findViewById(R.id.iv_item_macro_line);
            ivArrow = view.findViewById(R.id.iv_item_macro_arrow);
        }
    }

    public interface OnOCMIntervalTimeClickListener {
        void onClickIntervalTime(int position);
    }

}
