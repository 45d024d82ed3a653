/*
 * Shows a list of ChoiceEntity.Data rows, each with a name, an optional description and a
 * checkbox, and keeps each row's choice flag in step with its checkbox. A tap on a row's checkbox
 * area toggles that row in multiple-choice mode. In single-choice mode the tap instead unchecks
 * the row recorded in mSelectedPos and selects the tapped one. The checkbox tag carries the
 * checked marker that the toggle reads. After each tap the optional listener gets the position and
 * the row's new flag.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeCheckBox;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.entity.ChoiceEntity;

import java.util.List;

public class ChoiceAdapter extends RecyclerViewAdapter {
    public Context context;
    public List list;
    /**
     * Position of the selected row in single-choice mode, or -1 when none is known; set by binding
     * a chosen row and by refreshSingleSelected.
     */
    public int mSelectedPos = -1;
    /**
     * Used to reach the previously selected row's holder so it can be unchecked in place.
     */
    public RecyclerView mRecyclerView;
    public LayoutInflater mLayoutInflater;
    public ChoiceEntity.ChoiceType choiceType;
    private OnChoiceClickListener choiceClickListener;

    public ChoiceAdapter(Context context, List list, RecyclerView mRecyclerView, ChoiceEntity.ChoiceType choiceType) {
        this.context = context;
        this.list = list;
        this.mRecyclerView = mRecyclerView;
        this.choiceType = choiceType;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_dialog_choice, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolders(RecyclerView.ViewHolder holder, int position) {
        FileHolder fileHolder = (FileHolder) holder;
        fileHolder.onBindViewHolder(fileHolder, this, position);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so getItem is not asked for any position.
        return list != null ? list.size() : 0;
    }

    public class FileHolder extends RecyclerViewHolder {
        public TextView tvName;
        public TextView tvDescribe;
        public ShapeCheckBox checkBox;
        public LinearLayout checkboxLayout;

        public FileHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
            checkBox = (ShapeCheckBox) itemView.findViewById(R.id.checkbox);
            checkboxLayout = (LinearLayout) itemView.findViewById(R.id.checkbox_layout);
        }

        public void onBindViewHolder(final FileHolder fileHolder, final RecyclerViewAdapter adapter, final int position) {
            // Every list element must be a ChoiceEntity.Data, or this cast throws.
            ChoiceEntity.Data fileBean = (ChoiceEntity.Data) adapter.getItem(position);
            fileHolder.tvName.setText(fileBean.getName());
            // A null or empty description hides the line with GONE, so it takes no space.
            if (!TextUtils.isEmpty(fileBean.getDescribe())) {
                fileHolder.tvDescribe.setText(fileBean.getDescribe());
                fileHolder.tvDescribe.setVisibility(View.VISIBLE);
            } else
                fileHolder.tvDescribe.setVisibility(View.GONE);
            // When several rows are chosen, mSelectedPos ends at the last chosen row bound.
            if (fileBean.isChoice()) {
                mSelectedPos = position;
                fileHolder.checkBox.setChecked(true);
                // The tag stores the checked state as a drawable id; refreshMultipleSelected
                // compares against it to decide which way to toggle.
                fileHolder.checkBox.setTag(R.drawable.pop_icon_input_pressed);
            } else {
                fileHolder.checkBox.setChecked(false);
                fileHolder.checkBox.setTag(R.drawable.pop_icon_input_nomal);
            }
            // The listener is set again on each bind, so it captures this bind's position and
            // holder.
            checkboxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ChoiceEntity.ChoiceType.SingleChoice.equals(choiceType)) {
                        refreshSingleSelected(fileHolder, position);
                    } else {
                        refreshMultipleSelected(fileHolder, position);
                    }
                    if (choiceClickListener != null) {
                        // Reports the flag after the refresh, so it is the new state; in
                        // single-choice mode it is true.
                        choiceClickListener.onChoiceClick(position, ((ChoiceEntity.Data) list.get(position)).isChoice());
                    }
                }
            });
        }

        public final void refreshMultipleSelected(FileHolder fileHolder, int position) {
            // The tag is set on every bind, so it is present here and unboxes to an int.
            if ((int) fileHolder.checkBox.getTag() == R.drawable.pop_icon_input_pressed) {
                fileHolder.checkBox.setChecked(false);
                fileHolder.checkBox.setTag(R.drawable.pop_icon_input_nomal);
                ((ChoiceEntity.Data) list.get(position)).setChoice(false);
            } else {
                fileHolder.checkBox.setChecked(true);
                fileHolder.checkBox.setTag(R.drawable.pop_icon_input_pressed);
                ((ChoiceEntity.Data) list.get(position)).setChoice(true);
            }
        }

        /**
         * 刷新item
         */
        public final void refreshSingleSelected(FileHolder fileHolder, int position) {

            // If no chosen row has been bound yet, the list is scanned and the first chosen item
            // is taken as the current selection.
            if (mSelectedPos == -1) {
                for (int i = 0; i < list.size(); i++) {
                    if (((ChoiceEntity.Data) list.get(i)).isChoice()) {
                        mSelectedPos = i;
                        break;
                    }
                }
            }
            if (mSelectedPos != -1) {
                // A visible previous row is unchecked directly; an off-screen one is rebound
                // through notifyItemChanged and reads the false flag set next. Example: row 1
                // chosen, tap row 3: row 1 is unchecked and its flag is cleared, mSelectedPos
                // becomes 3, and row 3 is checked. Tapping the selected row again unchecks it and
                // then rechecks it, so it stays selected.
                FileHolder viewHolder = (FileHolder) mRecyclerView.findViewHolderForLayoutPosition(mSelectedPos);
                if (viewHolder != null) {
                    viewHolder.checkBox.setChecked(false);
                    viewHolder.checkBox.setTag(R.drawable.pop_icon_input_nomal);
                } else {
                    notifyItemChanged(mSelectedPos);
                }
                ((ChoiceEntity.Data) list.get(mSelectedPos)).setChoice(false);
            }
            mSelectedPos = position;
            ((ChoiceEntity.Data) list.get(mSelectedPos)).setChoice(true);
            fileHolder.checkBox.setChecked(true);
            fileHolder.checkBox.setTag(R.drawable.pop_icon_input_pressed);

        }
    }

    /**
     * Pass null to stop the click reports.
     */
    public void setChoiceClickListener(OnChoiceClickListener listener) {
        choiceClickListener = listener;
    }

    public interface OnChoiceClickListener {
        void onChoiceClick(int position, boolean isChecked);
    }
}
