/*
 * Lists the interval of each macro step as a millisecond label in a RecyclerView, with the label,
 * line and arrow hidden on the last row. Unlike a copying adapter, it holds the exact list object
 * the caller passed in. The caller changes that list and then calls updateAllListData, which only
 * logs the size and redraws every row. A click on a label passes the row position to the listener
 * set through setListener.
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

import java.util.List;

public class OneClickMacroIntervalTimeAdapterML352  extends RecyclerView.Adapter<OneClickMacroIntervalTimeAdapterML352.OCMIntervalTimeViewHolder> {
    /**
     * This is the caller's list object, not a copy; a null list is not checked and fails at the
     * first getItemCount.
     */
    public List<BeanMacroPadToApp> mData;
    public Context mContext;
    public OnOCMIntervalTimeClickListener mListener;


    public OneClickMacroIntervalTimeAdapterML352(List<BeanMacroPadToApp> data) {
        this.mData = data;
    }

    public void setListener(OnOCMIntervalTimeClickListener listener) {
        mListener = listener;
    }

    // The adapter shares the caller's list, so only a refresh is needed
    public void updateAllListData(List<BeanMacroPadToApp> data) {
        // data is used only for the logged size. Passing a list other than the one given to the
        // constructor does not change what is shown.
        KLog2.i("OneClickMacro", "updateAllListData " + data.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OCMIntervalTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for the string lookup in onBindViewHolder, which always runs after a
        // holder has been created.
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

        holder.tvItemMacroIntervalTime.setText(mContext.getString(R.string.millisecond, interval));


        // The tag is reset on every bind, so a click reports the position the holder was last
        // bound to.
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
