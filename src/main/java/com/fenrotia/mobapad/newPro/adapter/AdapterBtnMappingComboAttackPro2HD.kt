/*
 * Binds a list of BeanButtonMappingDialog items into rows that show each key of a combination
 * either as an icon or as a text label. onBindViewHolder first hides all four row views, then
 * branches on bean.type. Type 0 maps a few codes to drawables and the rest to labels from
 * UtilsDeviceConfigReadML35. Type 1 maps codes 1 to 7 to icons named for mouse buttons. Type 2
 * treats the code as a USB HID keyboard usage id and turns it into a label through showText. In
 * each of these three types, every row but the first also shows tvAdd, so it appears between
 * consecutive entries.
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

class AdapterBtnMappingComboAttackPro2HD(data:MutableList<BeanButtonMappingDialog>): BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(
    data) {
    /**
     * Keeps the list reference that was passed to the constructor, next to the one handed to
     * BaseQuickAdapter.
     */
    var dataTmp:MutableList<BeanButtonMappingDialog>? = data
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every row uses the same layout whatever the viewType. The four view ids read in
        // onBindViewHolder are expected to come from this layout.
        return QuickViewHolder(R.layout.item_button_mapping_dialog2, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanButtonMappingDialog?) {
        // Each view is held as a nullable type, and every later use goes through a safe call. A
        // missing view is skipped rather than touched.
        val ivKeyType:ImageView? = holder.getView(R.id.ivKeyType)
        val tvAdd:View? = holder.getView(R.id.tvAdd)
        val tvKeyCode:TextView? = holder.getView(R.id.tvKeyCode)
        val ivKeyCode:ImageView? = holder.getView(R.id.ivKeyCode)
        // Holders are recycled, so a row that last showed an icon or a label would keep it. Hiding
        // all four views first lets each branch below turn on only what its key needs. A null
        // item, or a type other than 0, 1 or 2, leaves the row fully blank.
        ivKeyType?.visibility = View.GONE
        tvAdd?.visibility = View.GONE
        tvKeyCode?.visibility = View.GONE
        ivKeyCode?.visibility = View.GONE
        item?.let { bean->
            when(bean.type){
                0 ->{
                    // Only the first entry hides tvAdd. For a list of three keys, rows 1 and 2
                    // show tvAdd and row 0 does not. The same rule repeats in the type 1 and type
                    // 2 branches.
                    if(position==0){
                        tvAdd?.visibility = View.GONE
                    }else{
                        tvAdd?.visibility = View.VISIBLE
                    }
                    // The game pad image is assigned but the view is hidden right after. Nothing
                    // in this branch makes it visible, so type 0 rows never show ivKeyType.
                    ivKeyType?.setImageResource(R.drawable.icon_game_pad)
                    ivKeyType?.visibility = View.GONE
                    // Seven codes have their own drawable: 170, 171, 172 and 209 to 212. Each of
                    // them shows ivKeyCode and hides tvKeyCode. For example, a keyCode of 211
                    // shows icon_up.
                    if(bean.keyCode ==170){
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_min_pro2hd)
                        ivKeyCode?.visibility = View.VISIBLE
                    }else if(bean.keyCode ==171){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_add_pro2hd)
                    }else if(bean.keyCode ==172){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_menu_pro2hd)
                    }else if(bean.keyCode ==211){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_up)
                    }else if(bean.keyCode ==212){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_down)
                    }else if(bean.keyCode ==209){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_left)
                    }else if(bean.keyCode ==210){
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode?.setImageResource(R.drawable.icon_right)
                    }else{
                        // Any other type 0 code falls back to the text from reTurnPro2HDKeyStr.
                        // ivKeyCode is hidden explicitly so that a drawable from a recycled row
                        // cannot show.
                        ivKeyCode?.visibility = View.GONE
                        tvKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.text = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(bean.keyCode)
                    }

                }

                1 ->{
                    if(position==0){
                        tvAdd?.visibility = View.GONE
                    }else{
                        tvAdd?.visibility = View.VISIBLE
                    }

                    // Codes 1 to 7 only show ivKeyCode with the matching drawable, and tvKeyCode
                    // is never made visible for type 1. Any other code leaves the row with no key
                    // shown, just tvAdd when the row is not the first.
                    when(bean.keyCode){
                        1 ->{
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_left)
                        }

                        2 ->{
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_right)
                        }

                        3 ->{
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_middle)
                        }

                        4 ->{
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_up)
                        }

                        5 ->{
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_down)
                        }

                        6 ->{
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_backward)
                        }

                        7 ->{
                            ivKeyCode?.visibility = View.VISIBLE
                            ivKeyCode?.setImageResource(R.drawable.icon_btn_mapping_mouse_forward)
                        }
                    }
                }

                2 ->{
                    if(position==0){
                        tvAdd?.visibility = View.GONE
                    }else{
                        tvAdd?.visibility = View.VISIBLE
                    }
                    // The keyboard image is set on every type 2 bind before the code is matched.
                    // This also replaces an icon_pc_num image left behind by a recycled keypad
                    // row.
                    ivKeyType?.visibility = View.VISIBLE
                    ivKeyType?.setImageResource(R.drawable.icon_pc_keyboard)
                    // keyCode holds a USB HID keyboard usage id
                    val keyCode = bean.keyCode
                    // A when takes the first branch that matches. Usage ids that are not listed
                    // leave tvKeyCode and ivKeyCode hidden while ivKeyType still shows the
                    // keyboard image, for example 50, 70 to 72, 227 and 231, or anything above 99
                    // other than the listed modifiers.
                    when(keyCode){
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
                        // In HID usage ids, 224 to 226 are the left Ctrl, Shift and Alt keys and
                        // 228 to 230 are the right ones. Each left and right pair shares one label
                        // here, so a row cannot tell the two sides apart.
                        225,229->{
                            showText(tvKeyCode, ivKeyCode, "Shift")
                        }
                        224,228->{
                            showText(tvKeyCode, ivKeyCode, "Ctrl")
                        }
                        226,230->{
                            showText(tvKeyCode, ivKeyCode, "Alt")
                        }
                        44 -> {
                            showText(tvKeyCode, ivKeyCode, "Spacebar")
                        }

                        in 58..69 -> {
                            // The 12 ids from 58 to 69 map to function keys by subtracting 57. So
                            // 58 gives "F1" and 69 gives "F12".
                            showText(tvKeyCode, ivKeyCode, "F${bean.keyCode - 57}")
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
                        // The letters A to Z are the consecutive ids 4 to 29, listed one per
                        // branch.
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

                        // The arrow keys are ids 79 to 82 in the order right, left, down, up, and
                        // each is shown as an arrow glyph.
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
                        // Ids 83 to 99 are keypad keys. Each of these branches swaps ivKeyType to
                        // icon_pc_num before setting the label. Labels such as "/", "-" and
                        // "Enter" also appear for main keyboard ids, so only that icon tells the
                        // two apart.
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
                        // Keypad 0 is id 98, right after keypad 9. Subtracting 88 would give 10
                        // for it, so it needs its own branch. The range below covers keypad 1 to
                        // 9: 89 gives "1" and 97 gives "9".
                        98->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, "0")
                        }
                        in 89..97->{
                            ivKeyType?.setImageResource(R.drawable.icon_pc_num)
                            showText(tvKeyCode, ivKeyCode, (bean.keyCode-88).toString())
                        }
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
     * Shows a text label in place of an icon: tvKeyCode becomes visible with the given content and
     * ivKeyCode is hidden. A null view is skipped. ivKeyType and tvAdd are left as the caller set
     * them.
     */
    fun showText(tvKeyCode: TextView?,
                         ivKeyCode: ImageView?,content:String){
        tvKeyCode?.apply {
            visibility = View.VISIBLE
            text = content
        }
        ivKeyCode?.visibility = View.GONE
    }
}
