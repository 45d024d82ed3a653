/*
 * Renders a grid of macro key choices and highlights the key whose string matches selectedKeyCode.
 * Callers supply the items through setItem and set the highlight with setSelectedKeyCode, which
 * also updates each BeanCommonKey's choose flag and redraws every cell. On bind, the ViewHolder
 * gets its item through getItem, compares the item's key string with selectedKeyCode, and passes
 * the result to setViewStates. setViewStates picks one of three looks: L/R arrow keys drawn as the
 * whole cell background, the four triangles plus "+", "-", "home" and "menu" drawn as an icon on a
 * round background, and any other key drawn as text. keyCode2Img and keyCode2PressedImg map a key
 * string to its normal or pressed drawable.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.List;

public class MacroEditListAdapterSzx3s extends RecyclerViewAdapter {
    /**
     * Raw list whose elements are cast to BeanCommonKey wherever they are read, so it must hold
     * only BeanCommonKey items; while it is null the grid shows zero cells.
     */
    public List list;

    public Context mContext;
    /**
     * An empty string means no selection; binding also checks for null because the field is public
     * and can be assigned directly.
     */
    public String selectedKeyCode = "";

    public MacroEditListAdapterSzx3s(Context context) {
        mContext = context;
    }
    
    /**
     * Null or empty input clears the selection and redraws. Otherwise, for example with "A", the
     * key whose string is "A" gets setChoose(true), every other key gets false, and then all cells
     * rebind.
     */
    public void setSelectedKeyCode(String keyCode) {
        KLog2.i("setSelectedKeyCode-selectedKeyCode " + keyCode);
        if (keyCode == null || keyCode.isEmpty()) {
            selectedKeyCode = "";
            notifyDataSetChanged();
            return;
        }
        selectedKeyCode = keyCode;
        // With no list yet, only the string is stored; it still applies once items arrive because
        // binding compares against selectedKeyCode, not against the choose flags.
        if (list != null) {
            for (BeanCommonKey key : (List<BeanCommonKey>) list) {
                key.setChoose(selectedKeyCode.equals(key.getKeyCodeInStr()));
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Linear scan that returns the first item whose key string equals the selection, so with
     * duplicate keys the earliest wins; returns null when there is no list, no selection or no
     * match.
     */
    public BeanCommonKey getSelectedItem() {
        if (list != null && selectedKeyCode != null && !selectedKeyCode.isEmpty()) {
            for (BeanCommonKey data : (List<BeanCommonKey>) list) {
                if (selectedKeyCode.equals(data.getKeyCodeInStr())) {
                    return data;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolders(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.onBindViewHolder(viewHolder, this, position);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Stores the caller's list reference as is and does not redraw, so the caller has to call
     * notifyDataSetChanged afterwards.
     */
    public void setItem(Object object) {
        list = (List) object;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; passing parent
        // still gives the inflated root its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_macrokey_szx3hd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerViewHolder {

        public ConstraintLayout clView;
        public ImageView ivAction;
        public TextView tvKey;

        public ViewHolder(View itemView) {
            super(itemView);
            clView = itemView.findViewById(R.id.clView);
            ivAction = itemView.findViewById(R.id.ivAction);
            tvKey = itemView.findViewById(R.id.tvKey);
        }

        public void onBindViewHolder(final ViewHolder holder, final RecyclerViewAdapter adapter, int position) {
            final BeanCommonKey item = (BeanCommonKey) adapter.getItem(position);
            // Highlight comes from the string comparison alone, not from the choose flag on the
            // item.
            boolean isSelected = selectedKeyCode != null && selectedKeyCode.equals(item.getKeyCodeInStr());
            setViewStates(isSelected, item.getKeyCodeInStr(), clView, ivAction, tvKey);
        }
    }

    /**
     * Every branch sets the visibility of all three views because holders are recycled: a cell
     * that last showed a text key and is reused for an arrow key would otherwise keep its text
     * visible.
     */
    private void setViewStates(boolean isSelected, String key, ConstraintLayout clView, ImageView ivAction, TextView tvKey) {
        switch (key) { // 针对不同按键需要单独处理
            case "L←":
            case "L→":
            case "L↑":
            case "L↓":
            case "L↖":
            case "L↗":
            case "L↙":
            case "L↘":
            case "R←":
            case "R→":
            case "R↑":
            case "R↓":
            case "R↖":
            case "R↗":
            case "R↙":
            case "R↘":
                // Arrow keys have no separate icon; the pressed or normal artwork replaces the
                // cell background, and the icon and text are hidden.
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(key) : keyCode2Img(key));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;

            case "▲":
            case "▼":
            case "◀":
            case "▶":
            case "+":
            case "-":
            case "home":
            case "menu":
                // These keys share the selected and unselected round backgrounds with the text
                // keys but draw their symbol as an image instead of text.
                clView.setBackgroundResource(isSelected?  R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                ivAction.setImageResource(isSelected? keyCode2PressedImg(key) : keyCode2Img(key));
                ivAction.setVisibility(View.VISIBLE);
                tvKey.setVisibility(View.GONE);
                break;
            default:
                clView.setBackgroundResource(isSelected? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                // Any key not listed above, such as "A" or "L1", shows its own string as the
                // label.
                tvKey.setText(key);
                tvKey.setVisibility(View.VISIBLE);

                //非特殊按键普通处理
                int textColorRes = isSelected? R.color.white : R.color.color_414459;
                tvKey.setTextColor(ContextCompat.getColor(mContext, textColorRes));
        }
    }

    /**
     * Returns the normal drawable for a key string; setViewStates calls it only for the listed
     * keys, so the default circle is reached only by other callers or unmatched strings.
     */
    private int keyCode2Img(String keyCode) {
        switch (keyCode) {
            case "L←":
                return R.drawable.icom_rocker_left_normal_left;
            case "L→":
                return R.drawable.icom_rocker_left_normal_right;
            case "L↑":
                return R.drawable.icom_rocker_left_normal_top;
            case "L↓":
                return R.drawable.icom_rocker_left_normal_down;
            case "L↖":
                return R.drawable.icom_rocker_left_normal_left_top;
            case "L↗":
                return R.drawable.icom_rocker_left_normal_right_top;
            case "L↙":
                return R.drawable.icom_rocker_left_normal_left_down;
            case "L↘":
                return R.drawable.icom_rocker_left_normal_right_down;

            case "R←":
                return R.drawable.icom_rocker_right_normal_left;
            case "R→":
                return R.drawable.icom_rocker_right_normal_right;
            case "R↑":
                return R.drawable.icom_rocker_right_normal_top;
            case "R↓":
                return R.drawable.icom_rocker_right_normal_down;
            case "R↖":
                return R.drawable.icom_rocker_right_normal_left_top;
            case "R↗":
                return R.drawable.icom_rocker_right_normal_right_top;
            case "R↙":
                return R.drawable.icom_rocker_right_normal_left_down;
            case "R↘":
                return R.drawable.icom_rocker_right_normal_right_down;

            case "▲":
                return R.drawable.icon_cross_up_normal2;
            case "▼":
                return R.drawable.icon_cross_down_normal2;
            case "◀":
                return R.drawable.icon_cross_left_normal2;
            case "▶":
                return R.drawable.icon_cross_right_normal2;
            case "+":
                return R.drawable.icon_select_normal_pro2hd;
            case "-":
                return R.drawable.icon_start_normal_pro2hd;
            case "home":
                return R.drawable.icon_macro_dialog_btn_normal_home;
            case "menu":
                return R.drawable.icon_screenshot_normal_pro2hd;
            default:
                return R.mipmap.ic_circle_white_stroke;
        }
    }

    /**
     * Mirrors keyCode2Img case for case with the pressed variants; both fall back to the same
     * circle drawable.
     */
    private int keyCode2PressedImg(String keyCode) {
        switch (keyCode) {
            case "L←":
                return R.drawable.icom_rocker_left_press_left;
            case "L→":
                return R.drawable.icom_rocker_left_press_right;
            case "L↑":
                return R.drawable.icom_rocker_left_press_top;
            case "L↓":
                return R.drawable.icom_rocker_left_press_down;
            case "L↖":
                return R.drawable.icom_rocker_left_press_left_top;
            case "L↗":
                return R.drawable.icom_rocker_left_press_right_top;
            case "L↙":
                return R.drawable.icom_rocker_left_press_left_down;
            case "L↘":
                return R.drawable.icom_rocker_left_press_right_down;

            case "R←":
                return R.drawable.icom_rocker_right_press_left;
            case "R→":
                return R.drawable.icom_rocker_right_press_right;
            case "R↑":
                return R.drawable.icom_rocker_right_press_top;
            case "R↓":
                return R.drawable.icom_rocker_right_press_down;
            case "R↖":
                return R.drawable.icom_rocker_right_press_left_top;
            case "R↗":
                return R.drawable.icom_rocker_right_press_right_top;
            case "R↙":
                return R.drawable.icom_rocker_right_press_left_down;
            case "R↘":
                return R.drawable.icom_rocker_right_press_right_down;

            case "▲":
                return R.drawable.icon_cross_up_press;
            case "▼":
                return R.drawable.icon_cross_down_press;
            case "◀":
                return R.drawable.icon_cross_left_press;
            case "▶":
                return R.drawable.icon_cross_right_press;
            case "+":
                return R.drawable.icon_select_press_pro2hd;
            case "-":
                return R.drawable.icon_start_press_pro2hd;
            case "home":
                return R.drawable.icon_macro_dialog_btn_press_home;
            case "menu":
                return R.drawable.icon_screenshot_press_pro2hd;
            default:
                return R.mipmap.ic_circle_white_stroke;
        }
    }
}
