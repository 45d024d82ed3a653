/*
 * Binds a list of BeanButtonMappingDialog entries into RecyclerView rows, turning each entry's
 * numeric type and keyCode into either an icon or a short text label. For each row,
 * onBindViewHolder first hides all four child views, then branches on type: type 0 uses fixed
 * icons for a few codes and otherwise asks UtilsDeviceConfigReadML35 for a label, type 1 maps
 * mouse codes to icons, and type 2 maps keyboard codes to text through showText. The adapter keeps
 * no per-row state, so every bind rebuilds a row's look only from its item and its position.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35

/**
 * Every row uses one layout whatever the item's type; rows differ only in which of ivKeyType,
 * tvAdd, tvKeyCode and ivKeyCode are visible and what they contain.
 */
class AdapterButtonMappingDialog2(data: MutableList<BeanButtonMappingDialog>) :
    BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(data) {

    /**
     * Starts as the same list reference handed to the base adapter's constructor; assigning a new
     * list to this property later does not change the reference the base adapter already received.
     */
    var dataTmp: MutableList<BeanButtonMappingDialog> = data
    /**
     * viewType is ignored, so every holder is built from item_button_mapping_dialog2 and any
     * holder can be reused for any item type.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog2, parent)
    }

    /**
     * Result is produced purely by toggling visibility and setting content on the four views;
     * position matters only for whether tvAdd is shown, and a null item leaves the row with all
     * four views hidden.
     */
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanButtonMappingDialog?
    ) {
        val ivKeyType = holder.getView<ImageView>(R.id.ivKeyType)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        val tvKeyCode = holder.getView<TextView>(R.id.tvKeyCode)
        val ivKeyCode = holder.getView<ImageView>(R.id.ivKeyCode)

        // Hiding everything first is needed because holders are recycled: a holder that last
        // showed, say, a mouse icon would otherwise keep that icon visible when rebound to a
        // keyboard item whose branch only turns tvKeyCode on.
        ivKeyType?.visibility = View.GONE
        tvAdd?.visibility = View.GONE
        tvKeyCode?.visibility = View.GONE
        ivKeyCode?.visibility = View.GONE

        // A null item, or a type other than 0, 1 or 2, falls through every branch and leaves the
        // row blank after the reset above.
        if (item!=null){
            when(item.type){
                0->{
                    // tvAdd depends on position rather than on the item, so it is hidden only at
                    // index 0; if rows are inserted or removed above, rows whose index changes
                    // must be rebound or one may keep a stale tvAdd state.
                    if(position==0){
                        tvAdd?.visibility = View.GONE
                    }else{
                        tvAdd?.visibility = View.VISIBLE
                    }
                    ivKeyType?.setImageResource(R.drawable.icon_game_pad)
                    ivKeyType?.visibility = View.GONE
                    // Only the seven codes 170, 171, 172, 209, 210, 211 and 212 get a drawable in
                    // this branch; each shows ivKeyCode and hides tvKeyCode, while every other
                    // code reaches the final else and is shown as text.
                    if (item.keyCode==170){
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_ml35_min)
                        ivKeyCode?.visibility = View.VISIBLE
                    }else if (item.keyCode==171){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_ml35_add)
                    }else if (item.keyCode==172){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_ml35_menu)
                    }else if (item.keyCode==211){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_up)
                    }else if (item.keyCode==212){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_down)
                    }else if (item.keyCode==209){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_left)
                    }else if (item.keyCode==210){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_right)
                    }else{
                        // Fallback path: the label comes from UtilsDeviceConfigReadML35's
                        // singleton and is placed in tvKeyCode unchanged, so whatever string
                        // reTurnML35KeyStr returns for this keyCode is what the user sees.
                        ivKeyCode?.visibility = View.GONE
                        tvKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.text = UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(item.keyCode)
                    }
                }
                // Mouse rows never show tvKeyCode or ivKeyType; a keyCode outside 1 to 7 matches
                // no case, so apart from tvAdd the row stays empty.
                1->{
                    if(position==0){
                        tvAdd?.visibility = View.GONE
                    }else{
                        tvAdd?.visibility = View.VISIBLE
                    }
                    // Mouse buttons: 1 left, 2 right, 3 middle, 4/5 wheel up/down, 6 backward, 7 forward
                    when (item.keyCode) {
                        1 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_left)
                        }
                        2 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_right)
                        }
                        3 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_middle)
                        }
                        4 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_up)
                        }
                        5 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_down)
                        }
                        6 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_backward)
                        }
                        7 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_forward)
                        }
                    }
                }
                2->{
                    if(position==0){
                        tvAdd?.visibility = View.GONE
                    }else{
                        tvAdd?.visibility = View.VISIBLE
                    }
                    // Every type 2 row starts with the keyboard icon; the keypad cases further
                    // down overwrite it with icon_pc_num, and a keyCode not listed below leaves
                    // only this icon visible with no text.
                    ivKeyType?.visibility = View.VISIBLE
                    ivKeyType?.setImageResource(R.drawable.icon_pc_keyboard)
                    // Key codes are USB HID keyboard usage IDs
                    when (item.keyCode) {
                        53->{
                            showText(tvKeyCode, ivKeyCode, "`")
                        }
                        30->{
                            showText(tvKeyCode, ivKeyCode, "1")
                        }
                        31->{
                            showText(tvKeyCode, ivKeyCode, "2")
                        }
                        32->{
                            showText(tvKeyCode, ivKeyCode, "3")
                        }
                        33->{
                            showText(tvKeyCode, ivKeyCode, "4")
                        }
                        34->{
                            showText(tvKeyCode, ivKeyCode, "5")
                        }
                        35->{
                            showText(tvKeyCode, ivKeyCode, "6")
                        }
                        36->{
                            showText(tvKeyCode, ivKeyCode, "7")
                        }
                        37->{
                            showText(tvKeyCode, ivKeyCode, "8")
                        }
                        38->{
                            showText(tvKeyCode, ivKeyCode, "9")
                        }
                        39->{
                            showText(tvKeyCode, ivKeyCode, "0")
                        }
                        45->{
                            showText(tvKeyCode, ivKeyCode, "-")
                        }
                        46->{
                            showText(tvKeyCode, ivKeyCode, "=")
                        }
                        47->{
                            showText(tvKeyCode, ivKeyCode, "[")
                        }
                        48->{
                            showText(tvKeyCode, ivKeyCode, "]")
                        }
                        49->{
                            showText(tvKeyCode, ivKeyCode, "\\")
                        }
                        51->{
                            showText(tvKeyCode, ivKeyCode, ";")
                        }
                        52->{
                            showText(tvKeyCode, ivKeyCode, "'")
                        }
                        54->{
                            showText(tvKeyCode, ivKeyCode, ",")
                        }
                        55->{
                            showText(tvKeyCode, ivKeyCode, ".")
                        }
                        56->{
                            showText(tvKeyCode, ivKeyCode, "/")
                        }
                        41->{
                            showText(tvKeyCode, ivKeyCode, "Esc")
                        }
                        43->{
                            showText(tvKeyCode, ivKeyCode, "Tab")
                        }
                        57->{
                            showText(tvKeyCode, ivKeyCode, "Caps Lock")
                        }
                        42->{
                            showText(tvKeyCode, ivKeyCode, "Backspace")
                        }
                        40->{
                            showText(tvKeyCode, ivKeyCode, "Enter")
                        }
                        // Each modifier label covers a pair of usage IDs, one for the left key and
                        // one for the right, so 225 and 229 both render as Shift and the two sides
                        // cannot be told apart in the list.
                        225, 229->{
                            showText(tvKeyCode, ivKeyCode, "Shift")
                        }
                        224, 228->{
                            showText(tvKeyCode, ivKeyCode, "Ctrl")
                        }
                        226, 230->{
                            showText(tvKeyCode, ivKeyCode, "Alt")
                        }
                        44->{
                            showText(tvKeyCode, ivKeyCode, "Spacebar")
                        }
                        in 58.. 69->{
                            showText(tvKeyCode, ivKeyCode, "F" + (item.keyCode - 57))
                        }
                        73->{
                            showText(tvKeyCode, ivKeyCode, "Insert")
                        }
                        76->{
                            showText(tvKeyCode, ivKeyCode, "Delete")
                        }
                        74->{
                            showText(tvKeyCode, ivKeyCode, "Home")
                        }
                        77->{
                            showText(tvKeyCode, ivKeyCode, "End")
                        }
                        75->{
                            showText(tvKeyCode, ivKeyCode, "PgUp")
                        }
                        78->{
                            showText(tvKeyCode, ivKeyCode, "PgDn")
                        }
                        // Letters run in order from 4 for A up to 29 for Z.
                        4->{
                            showText(tvKeyCode, ivKeyCode, "A")
                        }
                        5->{
                            showText(tvKeyCode, ivKeyCode, "B")
                        }
                        6->{
                            showText(tvKeyCode, ivKeyCode, "C")
                        }
                        7->{
                            showText(tvKeyCode, ivKeyCode, "D")
                        }
                        8->{
                            showText(tvKeyCode, ivKeyCode, "E")
                        }
                        9->{
                            showText(tvKeyCode, ivKeyCode, "F")
                        }
                        10->{
                            showText(tvKeyCode, ivKeyCode, "G")
                        }
                        11->{
                            showText(tvKeyCode, ivKeyCode, "H")
                        }
                        12->{
                            showText(tvKeyCode, ivKeyCode, "I")
                        }
                        13->{
                            showText(tvKeyCode, ivKeyCode, "J")
                        }
                        14->{
                            showText(tvKeyCode, ivKeyCode, "K")
                        }
                        15->{
                            showText(tvKeyCode, ivKeyCode, "L")
                        }
                        16->{
                            showText(tvKeyCode, ivKeyCode, "M")
                        }
                        17->{
                            showText(tvKeyCode, ivKeyCode, "N")
                        }
                        18->{
                            showText(tvKeyCode, ivKeyCode, "O")
                        }
                        19->{
                            showText(tvKeyCode, ivKeyCode, "P")
                        }
                        20->{
                            showText(tvKeyCode, ivKeyCode, "Q")
                        }
                        21->{
                            showText(tvKeyCode, ivKeyCode, "R")
                        }
                        22->{
                            showText(tvKeyCode, ivKeyCode, "S")
                        }
                        23->{
                            showText(tvKeyCode, ivKeyCode, "T")
                        }
                        24->{
                            showText(tvKeyCode, ivKeyCode, "U")
                        }
                        25->{
                            showText(tvKeyCode, ivKeyCode, "V")
                        }
                        26->{
                            showText(tvKeyCode, ivKeyCode, "W")
                        }
                        27->{
                            showText(tvKeyCode, ivKeyCode, "X")
                        }
                        28->{
                            showText(tvKeyCode, ivKeyCode, "Y")
                        }
                        29->{
                            showText(tvKeyCode, ivKeyCode, "Z")
                        }
                        // Arrow keys use glyphs rather than words; 82 is up, 81 down, 80 left and
                        // 79 right.
                        82->{
                            showText(tvKeyCode, ivKeyCode, "↑")
                        }
                        81->{
                            showText(tvKeyCode, ivKeyCode, "↓")
                        }
                        80->{
                            showText(tvKeyCode, ivKeyCode, "←")
                        }
                        79->{
                            showText(tvKeyCode, ivKeyCode, "→")
                        }
                        // Keypad codes 83 to 99 swap ivKeyType to icon_pc_num, which is the only
                        // thing that distinguishes them from same-looking main keys, for example
                        // keypad 84 and main 56 both display "/" and keypad 88 and main 40 both
                        // display Enter.
                        83->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, "Num Look")
                        }
                        84->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, "/")
                        }
                        85->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, "*")
                        }
                        86->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, "-")
                        }
                        87->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, "+")
                        }
                        88->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, "Enter")
                        }
                        // Keypad zero sits at 98, after the run for 1 to 9, so it needs its own
                        // case; the range branch below cannot produce it.
                        98->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, "0")
                        }
                        in 89.. 97->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, (item.keyCode - 88).toString() + "")
                        }
                        // 99 is the last keypad code handled; a higher value in type 2, other than
                        // the modifier codes above, gets no text.
                        99->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, ".")
                        }
                    }
                }
            }
        }

    }

    /**
     * Shared by all keyboard cases: shows the given text and hides ivKeyCode so a text label and a
     * key icon are never visible together; it leaves ivKeyType and tvAdd as the caller set them.
     */
    private fun showText(
        tvKeyCode: TextView?,
        ivKeyCode: ImageView?,
        text: String
    ) {
        tvKeyCode?.visibility = View.VISIBLE
        tvKeyCode?.text = text
        ivKeyCode?.visibility = View.GONE
    }

}
