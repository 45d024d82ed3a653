/*
 * RecyclerView adapter that shows a list of key strings, one row per entry, as an image with an
 * optional label. setItem supplies the list, and this must happen before binding because getItem
 * and getItemCount read it directly. Each bound row takes its string, picks a background through
 * keyCode2Img and a label through keyCode2Str.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil;

import java.util.List;

public class MacroEditListAdapter extends RecyclerViewAdapter {
    public LayoutInflater mLayoutInflater;
    public Context mContext;
    /**
     * Raw List whose entries must be Strings, because the view holder casts every item to String.
     */
    public List list;

    public MacroEditListAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public void onBindViewHolders(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).onBindViewHolder((ViewHolder) holder, this, position);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Only replaces the reference; no change notification is sent, so the caller must refresh the
     * adapter.
     */
    public void setItem(Object item) {
        list = (List) item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_macrokey, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerViewHolder {
        public TextView stvCode;

        public ViewHolder(View itemView) {
            super(itemView);
            stvCode = itemView.findViewById(R.id.stv_keycode);
        }

        /**
         * The item is fetched through the adapter passed in, not read from the holder itself.
         */
        public void onBindViewHolder(ViewHolder holder, RecyclerViewAdapter context, int position) {
            String item = (String) context.getItem(position);
            stvCode.setBackgroundResource(keyCode2Img(item));
            stvCode.setText(keyCode2Str(item));
        }
    }

    @Override
    public int getItemCount() {
        if (list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    /**
     * Direction and +/- symbols map to their own images. Any other string gets the plain circle,
     * and keyCode2Str supplies the text drawn on it.
     */
    private int keyCode2Img(String key) {
        return switch (key) {
            case "▲" -> R.mipmap.ic_key_up;
            case "▼" -> R.mipmap.ic_key_down;
            case "◀" -> R.mipmap.ic_key_left;
            case "▶" -> R.mipmap.ic_key_right;
            case "L↑" -> R.mipmap.ic_key_l_up;
            case "L↓" -> R.mipmap.ic_key_l_down;
            case "L←" -> R.mipmap.ic_key_l_left;
            case "L→" -> R.mipmap.ic_key_l_right;
            case "R↑" -> R.mipmap.ic_key_r_up;
            case "R↓" -> R.mipmap.ic_key_r_down;
            case "R←" -> R.mipmap.ic_key_r_left;
            case "R→" -> R.mipmap.ic_key_r_right;
            case "L↖" -> R.mipmap.ic_key_l_up_left;
            case "L↙" -> R.mipmap.ic_key_l_down_left;
            case "L↗" -> R.mipmap.ic_key_l_up_right;
            case "L↘" -> R.mipmap.ic_key_l_down_right;
            case "R↖" -> R.mipmap.ic_key_r_up_left;
            case "R↙" -> R.mipmap.ic_key_r_down_left;
            case "R↗" -> R.mipmap.ic_key_r_up_right;
            case "R↘" -> R.mipmap.ic_key_r_down_right;
            case "-" -> R.drawable.icon_key_minus;
            case "+" -> R.drawable.icon_key_plus;
            default -> R.mipmap.ic_circle_white_stroke;
        };
    }

    /**
     * Strings that have their own image get an empty label so no text covers the icon. All others
     * are converted for display by WriteM9HDConfigUtil.
     */
    private String keyCode2Str(String key) {
        return switch (key) {
            case "▲", "▼", "◀", "▶", "L↑", "L↓", "L←", "L→", "R↑", "R↓", "R←", "R→", "L↖",
                 "L↙", "L↗", "L↘", "R↖", "R↙", "R↗", "R↘", "-", "+" -> "";
            default -> WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(key);
        };
    }
}
