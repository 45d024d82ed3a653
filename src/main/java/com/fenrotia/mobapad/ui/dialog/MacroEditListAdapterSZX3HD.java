/*
 * Shows a list of controller key codes as tappable cells in a macro-editing dialog and highlights
 * the one key code currently selected. The caller passes in the list of BeanCommonKey items with
 * setItem and picks a key with setSelectedKeyCode, which redraws every row. When a row is bound,
 * the inner ViewHolder compares that row's key string with selectedKeyCode and passes the result
 * to setViewStates. setViewStates chooses one of three looks from the key string, and two switch
 * helpers map each known key to a normal or a pressed drawable. getSelectedItem reads the
 * selection back as an item.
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

import java.util.List;

/**
 * Selection is held in one place, the selectedKeyCode string. A row counts as selected only by
 * string equality with it, so every row whose key string matches is drawn as selected.
 */
public class MacroEditListAdapterSZX3HD extends RecyclerViewAdapter {

    /**
     * Used both to inflate row layouts and to resolve text colours, so it must be a Context that
     * can reach this app's resources.
     */
    public Context mContext;
    /**
     * Raw list whose elements are cast to BeanCommonKey wherever they are read; any other element
     * type throws ClassCastException at bind or lookup time.
     */
    public List list;

    /**
     * The empty string means nothing is selected. It starts empty, so before the first call every
     * row is drawn unselected.
     */
    public String selectedKeyCode = "";

    public MacroEditListAdapterSZX3HD(Context context) {
        this.mContext = context;
    }

    /**
     * A null or empty argument clears the selection. Any other value becomes the selection, even
     * if no item carries that key.
     */
    public void setSelectedKeyCode(String keyCode) {
        if (keyCode != null && !keyCode.isEmpty()) {
            this.selectedKeyCode = keyCode;
            if (list != null) {
                // The loop also writes each item's choose flag. Only items in the list at call
                // time are updated, so a list passed to setItem afterwards keeps whatever flags it
                // already had.
                for (Object obj : list) {
                    BeanCommonKey item = (BeanCommonKey) obj;
                    item.setChoose(keyCode.equals(item.getKeyCodeInStr()));
                }
            }
            // Every row is redrawn because the row that lost the selection and the row that gained
            // it can be anywhere in the list.
            notifyDataSetChanged();
        } else {
            this.selectedKeyCode = "";
            notifyDataSetChanged();
        }
    }

    /**
     * Scans the list in order and returns the first item whose key string equals the selection. If
     * several items share that key, only the first is returned; null means no selection, no list,
     * or no match.
     */
    public BeanCommonKey getSelectedItem() {
        if (list != null && selectedKeyCode != null && !selectedKeyCode.isEmpty()) {
            for (Object obj : list) {
                BeanCommonKey item = (BeanCommonKey) obj;
                if (selectedKeyCode.equals(item.getKeyCodeInStr())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Binding is handed to the holder, which reads the item back through getItem, so the position
     * must be within getItemCount.
     */
    @Override
    public void onBindViewHolders(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.onBindViewHolder(viewHolder, this, position);
    }

    /**
     * Hands back the element as stored. The caller casts it to BeanCommonKey.
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Keeps the caller's list object as it is and triggers no redraw, so the caller must refresh
     * the adapter, for example through setSelectedKeyCode, before new rows appear.
     */
    public void setItem(Object obj) {
        list = (List) obj;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        // The layout must contain clView, ivAction and tvKey, which the holder looks up by id.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_macrokey_szx3hd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives an empty view rather than an error.
        return list == null ? 0 : list.size();
    }

    /**
     * A non-static inner class, so its bind step reads the adapter's current selectedKeyCode
     * directly instead of taking it as an argument.
     */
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

        /**
         * The item is taken from the adapter argument. The three views are this holder's own
         * fields, not those of the holder parameter.
         */
        public void onBindViewHolder(ViewHolder holder, RecyclerViewAdapter adapter, int position) {
            BeanCommonKey item = (BeanCommonKey) adapter.getItem(position);
            // Compares with the adapter's selection string, not with the item's choose flag. For
            // example, with selectedKeyCode "R↙", only the row whose key string is "R↙" gets
            // isSelected true.
            boolean isSelected = selectedKeyCode != null && selectedKeyCode.equals(item.getKeyCodeInStr());
            setViewStates(isSelected, item.getKeyCodeInStr(), clView, ivAction, tvKey);
        }
    }

    /**
     * Java switches on strings by equals, so matching is exact and case-sensitive. For example,
     * "Home" is not "home" and falls through to the text look. Each branch sets the visibility of
     * all three views because recycled rows may still show the state left by a different key type.
     */
    public final void setViewStates(boolean isSelected, String keyCode, ConstraintLayout clView, ImageView ivAction, TextView tvKey) {

        switch (keyCode) {
            case "▲":
                // First look: a round background that swaps between two shapes on selection, with
                // the key's icon in ivAction and the text hidden. The same body is repeated for
                // the cases down to "+".
                clView.setBackgroundResource(isSelected ? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                // On selection, the icon swaps to the pressed drawable from keyCode2PressedImg.
                // Otherwise it uses the normal drawable from keyCode2Img.
                ivAction.setImageResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                ivAction.setVisibility(View.VISIBLE);
                tvKey.setVisibility(View.GONE);
                break;
            case "▼":
                clView.setBackgroundResource(isSelected ? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                ivAction.setImageResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                ivAction.setVisibility(View.VISIBLE);
                tvKey.setVisibility(View.GONE);
                break;
            case "◀":
                clView.setBackgroundResource(isSelected ? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                ivAction.setImageResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                ivAction.setVisibility(View.VISIBLE);
                tvKey.setVisibility(View.GONE);
                break;
            case "▶":
                clView.setBackgroundResource(isSelected ? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                ivAction.setImageResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                ivAction.setVisibility(View.VISIBLE);
                tvKey.setVisibility(View.GONE);
                break;
            case "-":
                clView.setBackgroundResource(isSelected ? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                ivAction.setImageResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                ivAction.setVisibility(View.VISIBLE);
                tvKey.setVisibility(View.GONE);
                break;
            case "+":
                clView.setBackgroundResource(isSelected ? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                ivAction.setImageResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                ivAction.setVisibility(View.VISIBLE);
                tvKey.setVisibility(View.GONE);
                break;
            case "L↑":
                // Second look, shared by all sixteen "L" and "R" arrow cases: the key's own
                // drawable is the whole cell background, not an icon inside a shape. For example,
                // a selected "L↑" row gets icom_rocker_left_press_top as its background.
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                // The icon and the text are both hidden, so only the background image shows. This
                // hiding is what clears any icon or label left from a previous use of the row.
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "L→":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "L↓":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "L←":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "L↗":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "L↘":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "L↙":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "L↖":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "R↑":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "R→":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "R↓":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "R←":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "R↗":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "R↘":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "R↙":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            case "R↖":
                clView.setBackgroundResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                clView.setVisibility(View.VISIBLE);
                ivAction.setVisibility(View.GONE);
                tvKey.setVisibility(View.GONE);
                break;
            // "home" and "menu" go back to the first look: shape background plus icon, with the
            // text hidden.
            case "home":
                clView.setBackgroundResource(isSelected ? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                ivAction.setImageResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                ivAction.setVisibility(View.VISIBLE);
                tvKey.setVisibility(View.GONE);
                break;
            case "menu":
                clView.setBackgroundResource(isSelected ? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                ivAction.setImageResource(isSelected ? keyCode2PressedImg(keyCode) : keyCode2Img(keyCode));
                ivAction.setVisibility(View.VISIBLE);
                tvKey.setVisibility(View.GONE);
                break;
            // Third look, for any key string not listed above: a shape background with the key
            // string itself as the label. For example, a key "A" that is not selected shows the
            // text "A" in color_414459 on the unselected shape.
            default:
                clView.setBackgroundResource(isSelected ? R.drawable.shape_radius_90_f7320b : R.drawable.shape_radius_90_ececf2);
                clView.setVisibility(View.VISIBLE);
                // The icon is hidden so that a recycled row that last showed an icon key does not
                // keep that image next to the text.
                ivAction.setVisibility(View.GONE);
                // 显示文案
                tvKey.setText(keyCode);
                tvKey.setVisibility(View.VISIBLE);
                // 选中时字体白色，否则用color_414459
                int textColor = isSelected ? R.color.white : R.color.color_414459;
                // ContextCompat turns the colour resource id into an actual colour value.
                // setTextColor expects that value, not the id.
                tvKey.setTextColor(ContextCompat.getColor(mContext, textColor));
                break;
        }
    }

    /**
     * Maps each key string listed in setViewStates to its drawable for the selected state. The
     * case labels must stay identical to those in setViewStates and keyCode2Img, or a key gets the
     * fallback image.
     */
    private int keyCode2PressedImg(String keyCode) {
        switch (keyCode) {
            case "▲":
                return R.drawable.icon_cross_up_press;
            case "▼":
                return R.drawable.icon_cross_down_press;
            case "◀":
                return R.drawable.icon_cross_left_press;
            case "▶":
                return R.drawable.icon_cross_right_press;
            // "-" and "+" map to the start and select images respectively, as written here.
            case "-":
                return R.drawable.icon_start_press_pro2hd;
            case "+":
                return R.drawable.icon_select_press_pro2hd;
            // The arrow keys map to images that setViewStates uses as whole backgrounds. Icon keys
            // map to images placed inside ivAction.
            case "L↑":
                return R.drawable.icom_rocker_left_press_top;
            case "L→":
                return R.drawable.icom_rocker_left_press_right;
            case "L↓":
                return R.drawable.icom_rocker_left_press_down;
            case "L←":
                return R.drawable.icom_rocker_left_press_left;
            case "L↗":
                return R.drawable.icom_rocker_left_press_right_top;
            case "L↘":
                return R.drawable.icom_rocker_left_press_right_down;
            case "L↙":
                return R.drawable.icom_rocker_left_press_left_down;
            case "L↖":
                return R.drawable.icom_rocker_left_press_left_top;
            case "R↑":
                return R.drawable.icom_rocker_right_press_top;
            case "R→":
                return R.drawable.icom_rocker_right_press_right;
            case "R↓":
                return R.drawable.icom_rocker_right_press_down;
            case "R←":
                return R.drawable.icom_rocker_right_press_left;
            case "R↗":
                return R.drawable.icom_rocker_right_press_right_top;
            case "R↘":
                return R.drawable.icom_rocker_right_press_right_down;
            case "R↙":
                return R.drawable.icom_rocker_right_press_left_down;
            case "R↖":
                return R.drawable.icom_rocker_right_press_left_top;
            case "home":
                return R.drawable.icon_macro_dialog_btn_press_home;
            case "menu":
                return R.drawable.icon_screenshot_press_pro2hd;
            // Any unlisted key string gets the white-stroke circle from the mipmap resources
            // instead of a drawable.
            default:
                return R.mipmap.ic_circle_white_stroke;
        }
    }

    /**
     * The unselected counterpart of keyCode2PressedImg. It uses the same key strings in the same
     * order with the same fallback, so the two must be edited together when a key is added.
     */
    private int keyCode2Img(String keyCode) {
        switch (keyCode) {
            case "▲":
                return R.drawable.icon_cross_up_normal2;
            case "▼":
                return R.drawable.icon_cross_down_normal2;
            case "◀":
                return R.drawable.icon_cross_left_normal2;
            case "▶":
                return R.drawable.icon_cross_right_normal2;
            case "-":
                return R.drawable.icon_start_normal_pro2hd;
            case "+":
                return R.drawable.icon_select_normal_pro2hd;
            case "L↑":
                return R.drawable.icom_rocker_left_normal_top;
            case "L→":
                return R.drawable.icom_rocker_left_normal_right;
            case "L↓":
                return R.drawable.icom_rocker_left_normal_down;
            case "L←":
                return R.drawable.icom_rocker_left_normal_left;
            case "L↗":
                return R.drawable.icom_rocker_left_normal_right_top;
            case "L↘":
                return R.drawable.icom_rocker_left_normal_right_down;
            case "L↙":
                return R.drawable.icom_rocker_left_normal_left_down;
            case "L↖":
                return R.drawable.icom_rocker_left_normal_left_top;
            case "R↑":
                return R.drawable.icom_rocker_right_normal_top;
            case "R→":
                return R.drawable.icom_rocker_right_normal_right;
            case "R↓":
                return R.drawable.icom_rocker_right_normal_down;
            case "R←":
                return R.drawable.icom_rocker_right_normal_left;
            case "R↗":
                return R.drawable.icom_rocker_right_normal_right_top;
            case "R↘":
                return R.drawable.icom_rocker_right_normal_right_down;
            case "R↙":
                return R.drawable.icom_rocker_right_normal_left_down;
            case "R↖":
                return R.drawable.icom_rocker_right_normal_left_top;
            case "home":
                return R.drawable.icon_macro_dialog_btn_normal_home;
            case "menu":
                return R.drawable.icon_screenshot_normal_pro2hd;
            // Same fallback as the pressed map, so an unlisted key looks the same whether or not
            // it is selected.
            default:
                return R.mipmap.ic_circle_white_stroke;
        }
    }
}
