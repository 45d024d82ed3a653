/*
 * Binds a list of BeanButtonMappingDialog entries into rows that show each mapped input as an
 * icon, a text label, or both, with a comma separator before every row but the first. The item's
 * type picks the branch: 1 draws a mouse-button icon, 2 draws a keyboard or numeric-keypad keycap
 * with a label derived from the key code, and 0 draws either a fixed controller icon or a name
 * returned by UtilsDeviceConfigReadML35. Views are recycled, so each bind resets position and
 * opacity before filling the row. The list passed in is also kept in dataTmp.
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

class AdapterButtonMappingDialogTestUiSzx3s(data: MutableList<BeanButtonMappingDialog>) : BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(data) {
    /**
     * Starts as an empty list, but init replaces it with the list given to the constructor, so it
     * refers to the same list object the adapter shows.
     */
    var dataTmp: MutableList<BeanButtonMappingDialog> = ArrayList()
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Every row uses the same layout whatever the view type.
        return QuickViewHolder(R.layout.item_button_mapping_dialog_test_ui, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanButtonMappingDialog?) {
        // Rows are recycled, so this resets any horizontal offset left on the view from earlier
        // use.
        holder.itemView.translationX = 0f
        // Restores full opacity for the same reason as the offset reset above.
        holder.itemView.alpha = 1.0f
        val tvKeyCode = holder.getView<TextView>(R.id.tvKeyCode)
        val ivKeyCode = holder.getView<ImageView>(R.id.ivKeyCode)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        // The first row has no separator, so the rows read like "A  ,  B  ,  C".
        tvAdd.visibility = if (position == 0) View.GONE else View.VISIBLE
        tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_70748B_2))
        // The separator text and colour are set before the item is checked, so a row with a null
        // item still shows them.
        tvAdd.text = "  ,  "
        // A null item leaves the key views exactly as the recycled row had them.
        item?.let {
            // Types 1, 2 and 0 are handled; any other type leaves the key views unchanged.
            when (it.type) {
                1 -> {
                    //mouse
                    tvKeyCode.visibility = View.GONE
                    // Mouse codes 1 to 7 pick left, right, middle, scroll up, scroll down,
                    // backward and forward icons; the text view stays hidden.
                    when (item.keyCode) {
                        1 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_left)
                        }

                        2 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_right)
                        }

                        3 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_middle)
                        }

                        4 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_scroll_up)
                        }

                        5 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_scroll_down)
                        }

                        6 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_backward)
                        }

                        7 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_btn_mapping_mouse_forward)
                        }
                    }
                }

                2 -> {
                    //key
                    ivKeyCode.visibility = View.VISIBLE
                    // Every keyboard key first gets the plain keycap background; the keypad
                    // branches further down swap it for the keypad keycap.
                    ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_keyboard)
                    // The codes follow the USB HID keyboard usage table, for example 4 to 29 are A
                    // to Z and 30 to 39 are 1 to 9 then 0.
                    if (item.keyCode == 53) {
                        showText(tvKeyCode, "`")
                    } else if (item.keyCode == 30) {
                        showText(tvKeyCode, "1")
                    } else if (item.keyCode == 31) {
                        showText(tvKeyCode, "2")
                    } else if (item.keyCode == 32) {
                        showText(tvKeyCode, "3")
                    } else if (item.keyCode == 33) {
                        showText(tvKeyCode, "4")
                    } else if (item.keyCode == 34) {
                        showText(tvKeyCode, "5")
                    } else if (item.keyCode == 35) {
                        showText(tvKeyCode, "6")
                    } else if (item.keyCode == 36) {
                        showText(tvKeyCode, "7")
                    } else if (item.keyCode == 37) {
                        showText(tvKeyCode, "8")
                    } else if (item.keyCode == 38) {
                        showText(tvKeyCode, "9")
                    } else if (item.keyCode == 39) {
                        showText(tvKeyCode, "0")
                    } else if (item.keyCode == 45) {
                        showText(tvKeyCode, "-")
                    } else if (item.keyCode == 46) {
                        showText(tvKeyCode, "=")
                    } else if (item.keyCode == 47) {
                        showText(tvKeyCode, "[")
                    } else if (item.keyCode == 48) {
                        showText(tvKeyCode, "]")
                    } else if (item.keyCode == 49) {
                        showText(tvKeyCode, "\\")
                    } else if (item.keyCode == 51) {
                        showText(tvKeyCode, ";")
                    } else if (item.keyCode == 52) {
                        showText(tvKeyCode, "'")
                    } else if (item.keyCode == 54) {
                        showText(tvKeyCode, ",")
                    } else if (item.keyCode == 55) {
                        showText(tvKeyCode, ".")
                    } else if (item.keyCode == 56) {
                        showText(tvKeyCode, "/")
                    } else if (item.keyCode == 41) {
                        showText(tvKeyCode, "Esc")
                    } else if (item.keyCode == 43) {
                        showText(tvKeyCode, "Tab")
                    } else if (item.keyCode == 57) {
                        showText(tvKeyCode, "Caps Lock")
                    } else if (item.keyCode == 42) {
                        showText(tvKeyCode, "Backspace")
                    } else if (item.keyCode == 40) {
                        showText(tvKeyCode, "Enter")
                    } else if (item.keyCode == 225 || item.keyCode == 229) {
                        // Each of these pairs maps two codes to one label, so both Shift codes
                        // read "Shift".
                        showText(tvKeyCode, "Shift")
                    } else if (item.keyCode == 224 || item.keyCode == 228) {
                        showText(tvKeyCode, "Ctrl")
                    } else if (item.keyCode == 226 || item.keyCode == 230) {
                        showText(tvKeyCode, "Alt")
                    } else if (item.keyCode == 44) {
                        // Codes 58 to 69 are shown as F1 to F12 by subtracting 57, so 58 gives
                        // "F1" and 69 gives "F12".
                        showText(tvKeyCode, "Spacebar")
                    } else if (item.keyCode >= 58 && item.keyCode < 70) {
                        // F1..F12
                        showText(tvKeyCode, "F" + (item.keyCode - 57))
                    } else if (item.keyCode == 73) {
                        showText(tvKeyCode, "Insert")
                    } else if (item.keyCode == 76) {
                        showText(tvKeyCode, "Delete")
                    } else if (item.keyCode == 74) {
                        showText(tvKeyCode, "Home")
                    } else if (item.keyCode == 77) {
                        showText(tvKeyCode, "End")
                    } else if (item.keyCode == 75) {
                        showText(tvKeyCode, "PgUp")
                    } else if (item.keyCode == 78) {
                        showText(tvKeyCode, "PgDn")
                    } else if (item.keyCode == 4) {
                        showText(tvKeyCode, "A")
                    } else if (item.keyCode == 5) {
                        showText(tvKeyCode, "B")
                    } else if (item.keyCode == 6) {
                        showText(tvKeyCode, "C")
                    } else if (item.keyCode == 7) {
                        showText(tvKeyCode, "D")
                    } else if (item.keyCode == 8) {
                        showText(tvKeyCode, "E")
                    } else if (item.keyCode == 9) {
                        showText(tvKeyCode, "F")
                    } else if (item.keyCode == 10) {
                        showText(tvKeyCode, "G")
                    } else if (item.keyCode == 11) {
                        showText(tvKeyCode, "H")
                    } else if (item.keyCode == 12) {
                        showText(tvKeyCode, "I")
                    } else if (item.keyCode == 13) {
                        showText(tvKeyCode, "J")
                    } else if (item.keyCode == 14) {
                        showText(tvKeyCode, "K")
                    } else if (item.keyCode == 15) {
                        showText(tvKeyCode, "L")
                    } else if (item.keyCode == 16) {
                        showText(tvKeyCode, "M")
                    } else if (item.keyCode == 17) {
                        showText(tvKeyCode, "N")
                    } else if (item.keyCode == 18) {
                        showText(tvKeyCode, "O")
                    } else if (item.keyCode == 19) {
                        showText(tvKeyCode, "P")
                    } else if (item.keyCode == 20) {
                        showText(tvKeyCode, "Q")
                    } else if (item.keyCode == 21) {
                        showText(tvKeyCode, "R")
                    } else if (item.keyCode == 22) {
                        showText(tvKeyCode, "S")
                    } else if (item.keyCode == 23) {
                        showText(tvKeyCode, "T")
                    } else if (item.keyCode == 24) {
                        showText(tvKeyCode, "U")
                    } else if (item.keyCode == 25) {
                        showText(tvKeyCode, "V")
                    } else if (item.keyCode == 26) {
                        showText(tvKeyCode, "W")
                    } else if (item.keyCode == 27) {
                        showText(tvKeyCode, "X")
                    } else if (item.keyCode == 28) {
                        showText(tvKeyCode, "Y")
                    } else if (item.keyCode == 29) {
                        showText(tvKeyCode, "Z")
                    } else if (item.keyCode == 82) {
                        showText(tvKeyCode, "↑")
                    } else if (item.keyCode == 81) {
                        showText(tvKeyCode, "↓")
                    } else if (item.keyCode == 80) {
                        showText(tvKeyCode, "←")
                    } else if (item.keyCode == 79) {
                        showText(tvKeyCode, "→")
                    } else if (item.keyCode == 83) {
                        // Keypad codes 83 to 99 use the keypad keycap, so keypad "/" or "Enter"
                        // looks different from the main-keyboard key with the same label.
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "Num Look")
                    } else if (item.keyCode == 84) {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "/")
                    } else if (item.keyCode == 85) {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "*")
                    } else if (item.keyCode == 86) {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "-")
                    } else if (item.keyCode == 87) {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "+")
                    } else if (item.keyCode == 88) {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, "Enter")
                    } else if (item.keyCode == 98) {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        // Keypad 0 needs its own branch because the 89 to 97 range rule would turn
                        // 98 into "10".
                        showText(tvKeyCode, "0")
                    } else if (item.keyCode >= 89 && item.keyCode < 98) {
                        // keypad 1..9
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        // Keypad digits come from keyCode minus 88, so 89 gives "1" and 97 gives
                        // "9".
                        showText(tvKeyCode, (item.keyCode - 88).toString())
                    } else if (item.keyCode == 99) {
                        ivKeyCode?.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                        showText(tvKeyCode, ".")
                    }
                }

                // Controller inputs: a few codes show a fixed icon with the text hidden, and any
                // other code shows a text label instead.
                0 -> {
                    //key
                    when (item.keyCode) {
                        13 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            tvKeyCode.visibility = View.GONE
                            // Codes 13 to 16 pick the down, up, right and left cross icons, in
                            // that order.
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_cross_down_normal2)
                        }

                        14 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            tvKeyCode.visibility = View.GONE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_cross_up_normal2)
                        }

                        15 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            tvKeyCode.visibility = View.GONE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_cross_right_normal2)
                        }

                        16 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            tvKeyCode.visibility = View.GONE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_cross_left_normal2)
                        }

                        17 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            tvKeyCode.visibility = View.GONE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_ml35_home_normal)
                        }

                        93 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            tvKeyCode.visibility = View.GONE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_min_pro2hd)
                        }

                        94 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            tvKeyCode.visibility = View.GONE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_add_pro2hd)
                        }

                        95 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            tvKeyCode.visibility = View.GONE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_menu_pro2hd)
                        }

                        96 -> {
                            ivKeyCode?.visibility = View.VISIBLE
                            tvKeyCode.visibility = View.GONE
                            ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_common_setting)
                        }

                        else -> {
                            // Any other code hides the image and shows the text that
                            // reTurnSzx3sKeyStr returns for the key code.
                            ivKeyCode?.visibility = View.GONE
                            tvKeyCode.visibility = View.VISIBLE
                            val keyName = UtilsDeviceConfigReadML35.instance.reTurnSzx3sKeyStr(item.keyCode)
                            tvKeyCode.text = keyName
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the view is null; otherwise makes it visible and sets its text.
     */
    private fun showText(view: TextView?, text: String) {
        view?.let {
            it.visibility = View.VISIBLE
            it.text = text
        }
    }

    /**
     * Runs after the field initializer, so dataTmp ends up pointing at the constructor's list, not
     * the empty ArrayList.
     */
    init {
        dataTmp = data
    }
}
