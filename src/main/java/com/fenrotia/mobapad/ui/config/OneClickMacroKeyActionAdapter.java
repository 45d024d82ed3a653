/*
 * Adapter for a RecyclerView list of macro steps, each step being a key string and a duration.
 * Each row shows the key on key-down and key-up controls, plus a duration label and delete and add
 * controls. Clicks are throttled by DoubleUtils and passed to OnOCMKeyActionClickListener with the
 * row position. mNullDataPos records at most one pending empty step: the add methods reserve
 * position+1 only when none is pending, and setKey or deleting that row clears it. The adapter
 * never inserts rows itself; the caller supplies new lists through updateData.
 */
package com.fenrotia.mobapad.ui.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.newPro.padEntity.BeanMacroPadToApp;
import com.fenrotia.mobapad.newPro.utils.DoubleUtils;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class OneClickMacroKeyActionAdapter extends RecyclerView.Adapter<OneClickMacroKeyActionAdapter.OCMKeyActionViewHolder> {
    /**
     * The adapter owns this list. The constructor and updateData copy elements into it, while
     * getData hands out the live list, so changes made through it show only after a notify call.
     */
    public List<BeanMacroPadToApp> mData = new ArrayList<>();
    public OnOCMKeyActionClickListener mListener;
    /**
     * Stays null until the first onCreateViewHolder, so the toasts in the add methods need at
     * least one created row.
     */
    public Context mContext;
    // Position of the pending empty entry, -1 when there is none
    public int mNullDataPos = -1;

    public OneClickMacroKeyActionAdapter(List<BeanMacroPadToApp> data) {
        mData.clear();
        mData.addAll(data);
    }

    public void setListener(OnOCMKeyActionClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces all contents and redraws every row. No per-item change events are sent.
     */
    public void updateData(List<BeanMacroPadToApp> data) {
        KLog2.i("OneClickMacro", "updateAllListData " + data.size());
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public boolean hasNullData() {
        return mNullDataPos >= 0;
    }

    public void setmNullDataPos(int mNullDataPos) {
        this.mNullDataPos = mNullDataPos;
    }

    /**
     * Only touches mNullDataPos: filling the reserved position ends the pending state so another
     * empty step can be added. Storing the key and duration in the bean is left to the caller.
     */
    public void setKey(String keyStr, long duration, int position) {
        if (position == mNullDataPos) {
            mNullDataPos = -1;
        }
    }

    public List<BeanMacroPadToApp> getData() {
        return mData;
    }

    @NonNull
    @Override
    public OCMKeyActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_macro_key_action, parent, false);
        return new OCMKeyActionViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull OCMKeyActionViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // keyCode2Img and keyCode2Str work as a pair. A direction symbol such as "L↑" gets its own
        // icon and an empty label. Any other key gets the generic circle background with a text
        // label. Down and up always show the same key.
        holder.tvKeyDown.setBackgroundResource(keyCode2Img(mData.get(position).getKeyStr()));
        holder.tvKeyUp.setBackgroundResource(keyCode2Img(mData.get(position).getKeyStr()));
        holder.tvKeyDown.setText(keyCode2Str(mData.get(position).getKeyStr()));
        holder.tvKeyUp.setText(keyCode2Str(mData.get(position).getKeyStr()));
        // The number is formatted through the millisecond string resource rather than
        // concatenated.
        holder.tvDurationTime.setText(mContext.getString(R.string.millisecond, mData.get(position).getDuration()));

        // Positions are stored as tags and read back at click time, so a recycled holder reports
        // the position of its latest bind.
        holder.tvKeyDown.setTag(position);
        holder.tvKeyDown.setOnClickListener(v -> {
            // Drops a click that DoubleUtils reports as a quick repeat, so one tap cannot open two
            // dialogs.
            if (DoubleUtils.isFastDoubleClick200()) return;
            if (mListener != null) mListener.onClickKey((Integer) v.getTag());
        });

        holder.tvKeyUp.setTag(position);
        holder.tvKeyUp.setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick200()) return;
            if (mListener != null) mListener.onClickKey((Integer) v.getTag());
        });

        holder.tvDurationTime.setTag(position);
        holder.tvDurationTime.setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick200()) return;
            if (mListener != null) mListener.onClickDurationTime((Integer) v.getTag());
        });

        holder.ivDel.setTag(position);
        holder.rl_item_macro_del.setTag(position);
        // Unlike the other controls, this uses the position captured at bind time. It is checked
        // against the current count because the list may have shrunk since the bind. The pending
        // marker is cleared before the listener runs, so deleting the unfilled step allows a new
        // one to be added.
        holder.rl_item_macro_del.setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick200()) return;
            if (mListener == null) return;
            if (position >= getItemCount()) return;
            if (position == mNullDataPos) mNullDataPos = -1;
            mListener.onClickDel(position);
        });

        holder.ivAdd.setTag(position);
        holder.ivAdd.setOnClickListener(v -> {
            if (DoubleUtils.isFastDoubleClick200()) return;
            if (mListener != null) mListener.onClickAdd((Integer) v.getTag());
        });

        // INVISIBLE rather than GONE keeps the hint's space, so rows stay the same height whether
        // or not a key is set.
        if (TextUtils.isEmpty(mData.get(position).getKeyStr())) {
            holder.tvTips.setVisibility(View.VISIBLE);
        } else {
            holder.tvTips.setVisibility(View.INVISIBLE);
        }

        // Only this device family hides the first row's delete and the add on an empty last row.
        // Other devices leave delete visibility as the layout set it.
        if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
            // Delete is set back to VISIBLE on other rows, so a recycled holder first bound at
            // position 0 shows its delete control again at later positions.
            if (position == 0) {
                holder.ivDel.setVisibility(View.INVISIBLE);
                holder.rl_item_macro_del.setVisibility(View.INVISIBLE);
            } else {
                holder.ivDel.setVisibility(View.VISIBLE);
                holder.rl_item_macro_del.setVisibility(View.VISIBLE);
            }
            // Example: with three steps and an empty key at index 2, add is hidden on that row, so
            // nothing can be added after an unfilled trailing step.
            if (position == mData.size() - 1 && TextUtils.isEmpty(mData.get(position).getKeyStr())) {
                holder.ivAdd.setVisibility(View.INVISIBLE);
            } else {
                holder.ivAdd.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 只有一个空数据
     * 增加一个空数据
     */
    public boolean addNullData2(int position) {
        // Example: with nothing pending, calling with position 2 sets mNullDataPos to 3 and
        // returns true. A second call before index 3 is filled shows the toast and returns false.
        if (!hasNullData()) {
            mNullDataPos = position + 1;
            return true;
        } else {
            Toaster.showLong(mContext.getString(R.string.has_null_macro_key));
            return false;
        }
    }

    /**
     * 只有一个空数据
     * 增加一个空数据
     */
    public boolean addNullDataM6HD(int position) {
        //如果已经有了，就提示，否则增加
        if (!hasNullData()) {
            // Same rule and result as addNullData2: the new empty step goes just after the clicked
            // row.
            mNullDataPos = position + 1;
            return true;
        } else {
            Toaster.showLong(mContext.getString(R.string.has_null_macro_key));
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * View lookups are done once per holder, so binding only sets values and listeners.
     */
    public static class OCMKeyActionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTips;
        public TextView testView;
        public TextView tvKeyDown, tvKeyUp;
        public ImageView ivDel, ivAdd;
        public ShapeTextView tvDurationTime;
        public RelativeLayout rl_item_macro_del;


        public OCMKeyActionViewHolder(View itemView) {
            super(itemView);
            tvTips = itemView.findViewById(R.id.tv_item_macro_tips);
            tvKeyDown = itemView.findViewById(R.id.tv_item_macro_key_down);
            tvKeyUp = itemView.findViewById(R.id.tv_item_macro_key_up);
            ivDel = itemView.findViewById(R.id.iv_item_macro_del);
            rl_item_macro_del = itemView.findViewById(R.id.rl_item_macro_del);
            ivAdd = itemView.findViewById(R.id.iv_item_macro_add);
            tvDurationTime = itemView.findViewById(R.id.tv_item_macro_duration_time);
            testView = itemView.findViewById(R.id.testView);
        }
    }

    /**
     * Every callback gets the adapter position of the row whose control was clicked.
     */
    public interface OnOCMKeyActionClickListener {
        void onClickDel(int position);

        void onClickAdd(int position);

        void onClickKey(int position);

        void onClickDurationTime(int position);
    }

    /**
     * Direction and stick symbols map to their icons, and "+" and "-" to drawables. Any other
     * string falls back to the white circle. A null keyCode throws NullPointerException, because a
     * switch on a String dereferences it.
     */
    private int keyCode2Img(String keyCode) {
        switch (keyCode) {
            case "▲":
                return R.mipmap.ic_key_up;
            case "◀":
                return R.mipmap.ic_key_left;
            case "▼":
                return R.mipmap.ic_key_down;
            case "▶":
                return R.mipmap.ic_key_right;
            case "L↑":
                return R.mipmap.ic_key_l_up;
            case "L←":
                return R.mipmap.ic_key_l_left;
            case "L↓":
                return R.mipmap.ic_key_l_down;
            case "L→":
                return R.mipmap.ic_key_l_right;
            case "L↖":
                return R.mipmap.ic_key_l_up_left;
            case "L↗":
                return R.mipmap.ic_key_l_up_right;
            case "L↙":
                return R.mipmap.ic_key_l_down_left;
            case "L↘":
                return R.mipmap.ic_key_l_down_right;
            case "R↑":
                return R.mipmap.ic_key_r_up;
            case "R←":
                return R.mipmap.ic_key_r_left;
            case "R↓":
                return R.mipmap.ic_key_r_down;
            case "R→":
                return R.mipmap.ic_key_r_right;
            case "R↖":
                return R.mipmap.ic_key_r_up_left;
            case "R↗":
                return R.mipmap.ic_key_r_up_right;
            case "R↙":
                return R.mipmap.ic_key_r_down_left;
            case "R↘":
                return R.mipmap.ic_key_r_down_right;
            case "+":
                return R.drawable.icon_key_plus;
            case "-":
                return R.drawable.icon_key_minus;
            default:
                return R.mipmap.ic_circle_white_stroke;
        }
    }

    /**
     * Empty keys and every key that keyCode2Img draws as an icon get an empty label, so no text is
     * printed over the image. Any other key is converted to display text by WriteM9HDConfigUtil.
     */
    public final String keyCode2Str(String keyCode) {
        return switch (keyCode) {
            case "", "▲", "◀", "▼", "▶",
                    "L↑", "L←", "L↓", "L→", "L↖", "L↗", "L↙", "L↘",
                    "R↑", "R←", "R↓", "R→", "R↖", "R↗", "R↙", "R↘",
                    "+", "-"
                    -> "";
            default -> WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(keyCode);
        };
    }
}
