/*
 * A RecyclerView adapter that lists the keys in a button-mapping combo sequence, one row per
 * BeanButtonMappingDialog entry. onCreateViewHolder inflates the same row layout for every view
 * type. onBindViewHolder first hides all four row views, then uses the item's type and keyCode to
 * show either a fixed icon or a text label. Gamepad rows (type 0) can look up their text through
 * DeviceManagement and the key tables. Mouse rows (type 1) only ever show icons. Keyboard rows
 * (type 2) turn codes into labels with a local table and route them through showText.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35

/**
 * Takes the item list through the constructor and hands it to BaseQuickAdapter, which supplies
 * position and item to onBindViewHolder. All rows share one layout, so every branch below works on
 * the same four views: ivKeyType, tvAdd, tvKeyCode and ivKeyCode.
 */
class AdapterBtnMappingComboAttackSZX3HD(data: List<BeanButtonMappingDialog>) :
    BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(data) {
    var dataTmp = data
    /**
     * Builds each row from scratch on every bind. It hides everything, exits early on a null item,
     * and then turns on only the views that the item's type and keyCode call for. Any keyCode that
     * no branch matches leaves the key area empty rather than showing a guess.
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
        // Rows are recycled, so a holder can still carry the previous row's icon, text or
        // visibility. Without this reset, a code that matches no branch would show stale content
        // from another row.
        ivKeyType?.visibility = GONE
        tvAdd?.visibility = GONE
        tvKeyCode?.visibility = GONE
        ivKeyCode?.visibility = GONE

        // A null item keeps the row fully hidden, including tvAdd, so it takes up only the
        // layout's empty space.
        if (item == null) return

        // Only types 0, 1 and 2 draw anything. Any other type falls to the empty else, so the row
        // keeps the all-hidden state set above.
        when (item.type) {
            0 -> { //虚拟手柄

                // tvAdd is shown in front of every entry except the first, so it sits only between
                // consecutive keys of the combo. For example, a three-item list shows it on rows 1
                // and 2 but not on row 0.
                if (position == 0) {
                    tvAdd?.visibility = GONE
                } else {
                    tvAdd?.visibility = VISIBLE
                }
                ivKeyType?.setImageResource(R.drawable.icon_game_pad)
                ivKeyType?.visibility = GONE

                // These seven gamepad codes (0xaa, 0xab, 0xac and 0xd1 to 0xd4) have dedicated
                // drawables and never show text. Each branch makes ivKeyCode visible and keeps
                // tvKeyCode hidden.
                if (item.keyCode == 0xaa) {
                    tvKeyCode?.visibility = GONE
                    ivKeyCode?.setImageResource(R.drawable.icon_min_pro2hd)
                    ivKeyCode?.visibility = VISIBLE
                } else if (item.keyCode == 0xab) {
                    ivKeyCode?.visibility = VISIBLE
                    tvKeyCode?.visibility = GONE
                    ivKeyCode?.setImageResource(R.drawable.icon_add_pro2hd)
                } else if (item.keyCode == 0xac) {
                    ivKeyCode?.visibility = VISIBLE
                    tvKeyCode?.visibility = GONE
                    ivKeyCode?.setImageResource(R.drawable.icon_menu_pro2hd)
                } else if (item.keyCode == 0xd3) {
                    ivKeyCode?.visibility = VISIBLE
                    tvKeyCode?.visibility = GONE
                    ivKeyCode?.setImageResource(R.drawable.icon_up)
                } else if (item.keyCode == 0xd4) {
                    ivKeyCode?.visibility = VISIBLE
                    tvKeyCode?.visibility = GONE
                    ivKeyCode?.setImageResource(R.drawable.icon_down)
                } else if (item.keyCode == 0xd1) {
                    ivKeyCode?.visibility = VISIBLE
                    tvKeyCode?.visibility = GONE
                    ivKeyCode?.setImageResource(R.drawable.icon_left)
                } else if (item.keyCode == 0xd2) {
                    ivKeyCode?.visibility = VISIBLE
                    tvKeyCode?.visibility = GONE
                    ivKeyCode?.setImageResource(R.drawable.icon_right)
                } else {
                    ivKeyCode?.visibility = GONE
                    tvKeyCode?.visibility = VISIBLE
                    // When returnDeviceTypeMode() returns 7, the code tries KeyInfosM12Pro first.
                    // It falls back to reTurnSZX3HDKeyStr only when findByKeyCode gives null or
                    // its displayText is null. For every other mode, only reTurnSZX3HDKeyStr is
                    // used.
                    var keyStr = if (DeviceManagement.returnDeviceTypeMode() == 7) {
                        KeyInfosM12Pro.findByKeyCode(item.keyCode)?.displayText ?: UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(item.keyCode)
                    }else{
                        UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(item.keyCode)
                    }
                    tvKeyCode?.text = keyStr
                }
            }

            1 -> { //鼠标
                if (position == 0) {
                    tvAdd?.visibility = GONE
                } else {
                    tvAdd?.visibility = VISIBLE
                }
                // Mouse codes 1 to 7 each map to one icon: left, right, middle, scroll up, scroll
                // down, backward and forward. tvKeyCode and ivKeyType stay hidden for mouse rows.
                // Any other code leaves ivKeyCode hidden too, so only tvAdd can appear.
                when (item.keyCode) {
                    1 -> {
                        ivKeyCode?.visibility = VISIBLE
                        ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_left)
                    }


                    2 -> {
                        ivKeyCode?.visibility = VISIBLE
                        ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_right)
                    }


                    3 -> {
                        ivKeyCode?.visibility = VISIBLE
                        ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_middle)
                    }


                    4 -> {
                        ivKeyCode?.visibility = VISIBLE
                        ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_up)
                    }


                    5 -> {
                        ivKeyCode?.visibility = VISIBLE
                        ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_down)
                    }


                    6 -> {
                        ivKeyCode?.visibility = VISIBLE
                        ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_backward)
                    }


                    7 -> {
                        ivKeyCode?.visibility = VISIBLE
                        ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_forward)
                    }

                    else -> {

                    }
                }
            }
            // Keyboard codes follow the USB HID keyboard usage IDs: letters, digits, punctuation,
            // control keys, F-keys, navigation, arrows and keypad. Codes not listed here, such as
            // 0x46 to 0x48, reach the empty else. That leaves ivKeyType visible but no label.
            2 -> { //键盘
                if (position == 0) {
                    tvAdd?.visibility = GONE
                } else {
                    tvAdd?.visibility = VISIBLE
                }
                ivKeyType?.visibility = VISIBLE
                // Set on every keyboard bind, not only once. The keypad branches below swap this
                // to icon_pc_num, and a recycled holder would otherwise keep the keypad icon for
                // an ordinary key.
                ivKeyType?.setImageResource(R.drawable.icon_pc_keyboard)
                when (item.keyCode) {
                    // Note that in the HID order, grave (0x35) comes after the quote key (0x34),
                    // not before the digits. Digits 1 to 9 are 0x1e to 0x26, and 0 is 0x27.
                    0x35 -> {
                        showText(tvKeyCode, ivKeyCode, "`")
                    }


                    0x1e -> {
                        showText(tvKeyCode, ivKeyCode, "1")
                    }


                    0x1f -> {
                        showText(tvKeyCode, ivKeyCode, "2")
                    }


                    0x20 -> {
                        showText(tvKeyCode, ivKeyCode, "3")
                    }


                    0x21 -> {
                        showText(tvKeyCode, ivKeyCode, "4")
                    }


                    0x22 -> {
                        showText(tvKeyCode, ivKeyCode, "5")
                    }


                    0x23 -> {
                        showText(tvKeyCode, ivKeyCode, "6")
                    }


                    0x24 -> {
                        showText(tvKeyCode, ivKeyCode, "7")
                    }


                    0x25 -> {
                        showText(tvKeyCode, ivKeyCode, "8")
                    }


                    0x26 -> {
                        showText(tvKeyCode, ivKeyCode, "9")
                    }


                    0x27 -> {
                        showText(tvKeyCode, ivKeyCode, "0")
                    }


                    0x2d -> {
                        showText(tvKeyCode, ivKeyCode, "-")
                    }


                    0x2e -> {
                        showText(tvKeyCode, ivKeyCode, "=")
                    }


                    0x2f -> {
                        showText(tvKeyCode, ivKeyCode, "[")
                    }


                    0x30 -> {
                        showText(tvKeyCode, ivKeyCode, "]")
                    }


                    0x31 -> {
                        showText(tvKeyCode, ivKeyCode, "\\")
                    }


                    0x33 -> {
                        showText(tvKeyCode, ivKeyCode, ";")
                    }


                    0x34 -> {
                        showText(tvKeyCode, ivKeyCode, "\'")
                    }


                    0x36 -> {
                        showText(tvKeyCode, ivKeyCode, ",")
                    }


                    0x37 -> {
                        showText(tvKeyCode, ivKeyCode, ".")
                    }


                    0x38 -> {
                        showText(tvKeyCode, ivKeyCode, "/")
                    }


                    0x29 -> {
                        showText(tvKeyCode, ivKeyCode, "Esc")
                    }


                    0x2b -> {
                        showText(tvKeyCode, ivKeyCode, "Tab")
                    }


                    0x39 -> {
                        showText(tvKeyCode, ivKeyCode, "Caps Lock")
                    }


                    0x2a -> {
                        showText(tvKeyCode, ivKeyCode, "Backspace")
                    }


                    0x28 -> {
                        showText(tvKeyCode, ivKeyCode, "Enter")
                    }


                    // Left and right modifiers share one label. 0xe0 to 0xe2 are left Ctrl, Shift
                    // and Alt, and 0xe4 to 0xe6 are the right-hand ones. The GUI keys 0xe3 and
                    // 0xe7 are not matched, so they show no text.
                    0xe1, 0xe5 -> {
                        showText(tvKeyCode, ivKeyCode, "Shift")
                    }


                    0xe0, 0xe4 -> {
                        showText(tvKeyCode, ivKeyCode, "Ctrl")
                    }


                    0xe2, 0xe6 -> {
                        showText(tvKeyCode, ivKeyCode, "Alt")
                    }


                    0x2c -> {
                        showText(tvKeyCode, ivKeyCode, "Spacebar")
                    }


                    in 0x3a..0x45 -> {
                        // The label is the offset from 0x39. For example, 0x3a gives F1 and 0x45
                        // gives F12. Because the range check follows the earlier single-value
                        // branches, the first matching branch wins.
                        showText(tvKeyCode, ivKeyCode, "F${item.keyCode - 0x39}")
                    }


                    0x49 -> {
                        showText(tvKeyCode, ivKeyCode, "Insert")
                    }


                    0x4c -> {
                        showText(tvKeyCode, ivKeyCode, "Delete")
                    }


                    0x4a -> {
                        showText(tvKeyCode, ivKeyCode, "Home")
                    }


                    0x4d -> {
                        showText(tvKeyCode, ivKeyCode, "End")
                    }


                    0x4b -> {
                        showText(tvKeyCode, ivKeyCode, "PgUp")
                    }


                    0x4e -> {
                        showText(tvKeyCode, ivKeyCode, "PgDn")
                    }


                    // Letters run contiguously from 0x04 (A) to 0x1d (Z). Each one is listed as a
                    // separate branch rather than computed from the offset.
                    0x04 -> {
                        showText(tvKeyCode, ivKeyCode, "A")
                    }


                    0x05 -> {
                        showText(tvKeyCode, ivKeyCode, "B")
                    }


                    0x06 -> {
                        showText(tvKeyCode, ivKeyCode, "C")
                    }


                    0x07 -> {
                        showText(tvKeyCode, ivKeyCode, "D")
                    }


                    0x08 -> {
                        showText(tvKeyCode, ivKeyCode, "E")
                    }


                    0x09 -> {
                        showText(tvKeyCode, ivKeyCode, "F")
                    }


                    0x0a -> {
                        showText(tvKeyCode, ivKeyCode, "G")
                    }


                    0x0b -> {
                        showText(tvKeyCode, ivKeyCode, "H")
                    }


                    0x0c -> {
                        showText(tvKeyCode, ivKeyCode, "I")
                    }


                    0x0d -> {
                        showText(tvKeyCode, ivKeyCode, "J")
                    }


                    0x0e -> {
                        showText(tvKeyCode, ivKeyCode, "K")
                    }


                    0x0f -> {
                        showText(tvKeyCode, ivKeyCode, "L")
                    }


                    0x10 -> {
                        showText(tvKeyCode, ivKeyCode, "M")
                    }


                    0x11 -> {
                        showText(tvKeyCode, ivKeyCode, "N")
                    }


                    0x12 -> {
                        showText(tvKeyCode, ivKeyCode, "O")
                    }


                    0x13 -> {
                        showText(tvKeyCode, ivKeyCode, "P")
                    }


                    0x14 -> {
                        showText(tvKeyCode, ivKeyCode, "Q")
                    }


                    0x15 -> {
                        showText(tvKeyCode, ivKeyCode, "R")
                    }


                    0x16 -> {
                        showText(tvKeyCode, ivKeyCode, "S")
                    }


                    0x17 -> {
                        showText(tvKeyCode, ivKeyCode, "T")
                    }


                    0x18 -> {
                        showText(tvKeyCode, ivKeyCode, "U")
                    }


                    0x19 -> {
                        showText(tvKeyCode, ivKeyCode, "V")
                    }


                    0x1a -> {
                        showText(tvKeyCode, ivKeyCode, "W")
                    }


                    0x1b -> {
                        showText(tvKeyCode, ivKeyCode, "X")
                    }


                    0x1c -> {
                        showText(tvKeyCode, ivKeyCode, "Y")
                    }


                    0x1d -> {
                        showText(tvKeyCode, ivKeyCode, "Z")
                    }


                    // The HID arrow order is right 0x4f, left 0x50, down 0x51 and up 0x52. That
                    // order is why these branches appear reversed.
                    0x52 -> {
                        showText(tvKeyCode, ivKeyCode, "↑")
                    }


                    0x51 -> {
                        showText(tvKeyCode, ivKeyCode, "↓")
                    }


                    0x50 -> {
                        showText(tvKeyCode, ivKeyCode, "←")
                    }


                    0x4f -> {
                        showText(tvKeyCode, ivKeyCode, "→")
                    }


                    // Keypad codes 0x53 to 0x63 replace the type icon with icon_pc_num. This tells
                    // keypad "/", "-", "Enter" and "." apart from the main-block keys that have
                    // the same label.
                    0x53 -> {
                        ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                        showText(tvKeyCode, ivKeyCode, "Num Look")
                    }


                    0x54 -> {
                        ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                        showText(tvKeyCode, ivKeyCode, "/")
                    }


                    0x55 -> {
                        ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                        showText(tvKeyCode, ivKeyCode, "*")
                    }


                    0x56 -> {
                        ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                        showText(tvKeyCode, ivKeyCode, "-")
                    }


                    0x57 -> {
                        ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                        showText(tvKeyCode, ivKeyCode, "+")
                    }


                    0x58 -> {
                        ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                        showText(tvKeyCode, ivKeyCode, "Enter")
                    }


                    // A Kotlin when takes the first branch that matches, so 0x62 always shows "0"
                    // from this branch. The range below therefore only produces values for 0x59 to
                    // 0x61.
                    0x62 -> {
                        ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                        showText(tvKeyCode, ivKeyCode, "0")
                    }


                    in 0x59..0x62 -> {
                        ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                        // The digit is keyCode minus 0x58. For example, 0x59 gives "1" and 0x61
                        // gives "9", which follows the HID keypad 1 to 9 order.
                        showText(tvKeyCode, ivKeyCode, "${item.keyCode - 0x58}")
                    }


                    0x63 -> {
                        ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                        showText(tvKeyCode, ivKeyCode, ".")
                    }


                    else -> {

                    }
                }


            }

            else -> {

            }
        }
    }


    /**
     * Shows a text label and hides the key image. Every keyboard branch relies on this so that
     * only one of the two key views is visible. It does not touch ivKeyType or tvAdd, which the
     * caller sets before calling it.
     */
    private fun showText(tvKeyCode: TextView?, ivKeyCode: ImageView?, str: String) {
        tvKeyCode?.visibility = View.VISIBLE
        tvKeyCode?.text = str
        ivKeyCode?.visibility = View.GONE
    }


    /**
     * Ignores viewType and always inflates item_button_mapping_dialog2. That layout must hold
     * ivKeyType, tvAdd, tvKeyCode and ivKeyCode for the lookups in onBindViewHolder.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog2, parent)
    }
}
