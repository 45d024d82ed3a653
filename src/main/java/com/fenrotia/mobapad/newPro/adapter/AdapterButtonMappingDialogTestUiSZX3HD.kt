/*
 * Renders one row per mapped input in a button-mapping dialog, each row drawn as an icon, a text
 * label, or a label over a background. The BaseQuickAdapter library builds every holder from one
 * layout and calls onBindViewHolder for each element. Binding first resets the row's offset,
 * transparency and separator, then branches on the item's type (0 controller key, 1 mouse event, 2
 * keyboard USB HID usage) and on its keyCode to pick a drawable and a label. Rows after the first
 * begin with a comma separator, so the list reads as a comma-separated sequence of keys.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35

/**
 * Backed by the list given to the constructor; the base adapter supplies context and the element
 * for each position to onBindViewHolder.
 */
class AdapterButtonMappingDialogTestUiSZX3HD(data: MutableList<BeanButtonMappingDialog>) : BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(data) {
    /**
     * Every view type gets the same item layout, so all differences between rows come from
     * binding.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog_test_ui, parent)
    }

    /**
     * Public, nullable reference to the list handed to the constructor; nothing in this class
     * reads or writes it after initialization.
     */
    var dataTmp: MutableList<BeanButtonMappingDialog>? = data

    /**
     * Views that the chosen branch does not touch keep whatever an earlier bind left on this
     * reused holder. Any branch that shows one of the two key views must therefore also set the
     * visibility of the other.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanButtonMappingDialog?) {
        holder.itemView.let {
            // Holders are reused across positions, so a row previously moved or faded would
            // reappear offset or transparent; these two lines restore the neutral state on every
            // bind.
            it.translationX = 0f
            it.alpha = 1f
        }

        // The same three views serve every type: ivKeyCode carries the icon or key-cap background,
        // tvKeyCode the text, and tvAdd the separator.
        val tvKeyCode = holder.getView<TextView>(R.id.tvKeyCode)
        val ivKeyCode = holder.getView<ImageView>(R.id.ivKeyCode)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        // Only position 0 hides the separator, so a three-item list reads "A  ,  B  ,  C". Colour
        // and text are set on every bind together with the visibility.
        tvAdd?.visibility = if (position == 0) View.GONE else View.VISIBLE
        tvAdd?.setTextColor(ContextCompat.getColor(context, R.color.color_70748B_2))
        tvAdd?.text = "  ,  "

        // A null item still gets the separator handling above but no key content, so its icon and
        // label keep the state from the holder's last bind.
        if (item == null) return
        // Types other than 0, 1 and 2 match no branch and likewise leave the icon and label as
        // they were.
        when (item.type) {
            0 -> {
                //手柄键值
                when (item.keyCode) {
                    // Eight controller codes (170–173 and 209–212) have their own drawable and
                    // hide the label. Each one sets both visibilities explicitly because the
                    // holder may have last shown a text row.
                    170 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_min_pro2hd)
                    }

                    171 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_add_pro2hd)
                    }

                    172 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_menu_pro2hd)
                    }

                    173 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_ml35_home_normal)
                    }

                    209 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_cross_left_normal2)
                    }
                    210 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_cross_right_normal2)
                    }
                    211 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_cross_up_normal2)

                    }
                    212 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_cross_down_normal2)

                    }

                    else -> {
                        // Any other controller code hides the icon and shows the string returned
                        // by reTurnSZX3HDKeyStr for that code. The icon keeps its old background,
                        // but it is not visible.
                        ivKeyCode?.visibility = View.GONE
                        tvKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.text = (UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(item.keyCode))
                        //做个保底措施
                    }
                }
            }
            1 -> {
                //鼠标事件
                tvKeyCode.visibility = View.GONE
                when (item.keyCode) {
                    1 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_left)
                    }
                    2 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_right)

                    }
                    3 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_middle)
                    }
                    4 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_scroll_up)
                    }
                    5 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_scroll_down)
                    }

                    6 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_backward)
                    }
                    7 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_forward)
                    }
                }
            }

            2 -> {
                //键盘事件（USB HID 键码）
                ivKeyCode?.visibility = View.VISIBLE
                ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_keyboard)
                // Codes that are not listed, such as 0–3, 50, 70–72 or 100–223, keep the key-cap
                // icon but leave the label untouched. The label keeps its previous text and
                // visibility.
                when (item.keyCode) {
                    // 计算机主键盘
                    53 -> {
                        // Cases are grouped by keyboard area, not by numeric order. A when matches
                        // by value, so the order has no effect as long as no value appears twice.
                        showText(tvKeyCode, "`")
                    }

                    30 -> {
                        showText(tvKeyCode, "1")
                    }

                    31 -> {
                        showText(tvKeyCode, "2")
                    }

                    32 -> {
                        showText(tvKeyCode, "3")
                    }

                    33 -> {
                        showText(tvKeyCode, "4")
                    }

                    34 -> {
                        showText(tvKeyCode, "5")
                    }

                    35 -> {
                        showText(tvKeyCode, "6")
                    }

                    36 -> {
                        showText(tvKeyCode, "7")
                    }

                    37 -> {
                        showText(tvKeyCode, "8")
                    }

                    38 -> {
                        showText(tvKeyCode, "9")
                    }

                    39 -> {
                        showText(tvKeyCode, "0")
                    }

                    45 -> {
                        showText(tvKeyCode, "-")
                    }

                    46 -> {
                        showText(tvKeyCode, "=")
                    }

                    47 -> {
                        showText(tvKeyCode, "[")
                    }

                    48 -> {
                        showText(tvKeyCode, "]")
                    }

                    49 -> {
                        showText(tvKeyCode, "\\")
                    }

                    51 -> {
                        showText(tvKeyCode, ";")
                    }

                    52 -> {
                        showText(tvKeyCode, "'")
                    }

                    54 -> {
                        showText(tvKeyCode, ",")
                    }

                    55 -> {
                        showText(tvKeyCode, ".")
                    }

                    56 -> {
                        showText(tvKeyCode, "/")
                    }

                    41 -> {
                        showText(tvKeyCode, "Esc")
                    }

                    43 -> {
                        showText(tvKeyCode, "Tab")
                    }

                    57 -> {
                        showText(tvKeyCode, "Caps Lock")
                    }

                    42 -> {
                        showText(tvKeyCode, "Backspace")
                    }

                    40 -> {
                        showText(tvKeyCode, "Enter")
                    }

                    // In the HID usage table, 224–227 are the left Ctrl, Shift, Alt and GUI keys
                    // and 228–231 the right ones. Each pair shares one label, so left and right
                    // cannot be told apart in the row.
                    225, 229 -> {
                        showText(tvKeyCode, "Shift")
                    }

                    224, 228 -> {
                        showText(tvKeyCode, "Ctrl")
                    }

                    226, 230 -> {
                        showText(tvKeyCode, "Alt")
                    }

                    227, 231 -> {
                        showText(tvKeyCode, "Win")
                    }

                    44 -> {
                        showText(tvKeyCode, "Spacebar")
                    }

                    in 58..69 -> {
                        // F-keys are consecutive from 58, so subtracting 57 gives the number: 58 →
                        // "F1", 69 → "F12".
                        showText(tvKeyCode, "F${item.keyCode - 57}")
                    }

                    73 -> {
                        showText(tvKeyCode, "Insert")
                    }

                    76 -> {
                        showText(tvKeyCode, "Delete")
                    }

                    74 -> {
                        showText(tvKeyCode, "Home")
                    }

                    77 -> {
                        showText(tvKeyCode, "End")
                    }

                    75 -> {
                        showText(tvKeyCode, "PgUp")
                    }

                    78 -> {
                        showText(tvKeyCode, "PgDn")
                    }

                    //字母A-Z

                    4 -> {
                        // Letters run from 4 ("A") to 29 ("Z"), one code per letter in
                        // alphabetical order.
                        showText(tvKeyCode, "A")
                    }

                    5 -> {
                        showText(tvKeyCode, "B")
                    }

                    6 -> {
                        showText(tvKeyCode, "C")
                    }

                    7 -> {
                        showText(tvKeyCode, "D")
                    }

                    8 -> {
                        showText(tvKeyCode, "E")
                    }

                    9 -> {
                        showText(tvKeyCode, "F")
                    }

                    10 -> {
                        showText(tvKeyCode, "G")
                    }

                    11 -> {
                        showText(tvKeyCode, "H")
                    }

                    12 -> {
                        showText(tvKeyCode, "I")
                    }

                    13 -> {
                        showText(tvKeyCode, "J")
                    }

                    14 -> {
                        showText(tvKeyCode, "K")
                    }

                    15 -> {
                        showText(tvKeyCode, "L")
                    }

                    16 -> {
                        showText(tvKeyCode, "M")
                    }

                    17 -> {
                        showText(tvKeyCode, "N")
                    }

                    18 -> {
                        showText(tvKeyCode, "O")
                    }

                    19 -> {
                        showText(tvKeyCode, "P")
                    }

                    20 -> {
                        showText(tvKeyCode, "Q")
                    }

                    21 -> {
                        showText(tvKeyCode, "R")
                    }

                    22 -> {
                        showText(tvKeyCode, "S")
                    }

                    23 -> {
                        showText(tvKeyCode, "T")
                    }

                    24 -> {
                        showText(tvKeyCode, "U")
                    }

                    25 -> {
                        showText(tvKeyCode, "V")
                    }

                    26 -> {
                        showText(tvKeyCode, "W")
                    }

                    27 -> {
                        showText(tvKeyCode, "X")
                    }

                    28 -> {
                        showText(tvKeyCode, "Y")
                    }

                    29 -> {
                        showText(tvKeyCode, "Z")
                    }

                    // 方向键
                    82 -> {
                        // HID places the arrows as 79 right, 80 left, 81 down, 82 up, the reverse
                        // of the order listed here.
                        showText(tvKeyCode, "↑")
                    }

                    81 -> {
                        showText(tvKeyCode, "↓")
                    }

                    80 -> {
                        showText(tvKeyCode, "←")
                    }

                    79 -> {
                        showText(tvKeyCode, "→")
                    }

                    // 数字小键盘
                    83 -> {
                        // Keypad codes 83–99 swap the key-cap background for a keypad drawable
                        // before setting the label. This keeps them distinct from main-area keys
                        // with the same text, such as "/", "-", "Enter" or "0".
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "Num Look")
                    }

                    84 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "/")
                    }

                    85 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "*")
                    }

                    86 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "-")
                    }

                    87 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "+")
                    }

                    88 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "Enter")
                    }

                    98 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "0")
                    }

                    in 89..97 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        // Keypad digits 1–9 are consecutive from 89, so subtracting 88 gives the
                        // digit: 89 → "1", 97 → "9". Keypad 0 follows them at 98, which is why it
                        // has its own case above.
                        showText(tvKeyCode, (item.keyCode - 88).toString())
                    }

                    99 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, ".")
                    }
                }
            }
        }
    }

    /**
     * A null view is skipped silently; otherwise the label is made visible and given the text. It
     * never hides a view, so hiding is left to the calling branches.
     */
    private fun showText(view: TextView?, text: String) {
        if (view != null) {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }
}
