/*
 * Shows one mapped input per row in a dialog list, drawing the input as a keyboard label, a mouse
 * icon or a gamepad icon or label, chosen by the item's type and keyCode. RecyclerView calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it. The bind step first resets
 * the row and sets the separator, then branches on type: 2 for keyboard, 1 for mouse, 0 for
 * gamepad. showText is the only helper; it makes the key label visible and sets its text. The list
 * passed to the constructor is the one the base adapter holds, and dataTmp refers to that same
 * list.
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
 * The data list goes straight to BaseQuickAdapter, which owns it as the adapter's items.
 */
class AdapterButtonMappingDialogTestUiPro2HD(data: MutableList<BeanButtonMappingDialog>) :
    BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(data) {


    /**
     * Every viewType gets the same row layout, so all three input kinds share one set of views:
     * the tvKeyCode label, the ivKeyCode image and the tvAdd separator.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog_test_ui, parent)
    }

    /**
     * Each branch sets the visibility and content of tvKey and ivKey for its own input kind. Rows
     * are reused, so a branch that leaves a view untouched keeps whatever the last bound item set
     * on it.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanButtonMappingDialog?) {
        // Rows are recycled, so any offset or fade left on this itemView is cleared first, and the
        // row shows in place and fully opaque.
        holder.itemView.translationX = 0f
        holder.itemView.alpha = 1.0f

        // The three views come from the one layout inflated in onCreateViewHolder, so every row
        // has all of them.
        val tvKey = holder.getView<TextView>(R.id.tvKeyCode)
        val ivKey = holder.getView<ImageView>(R.id.ivKeyCode)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        // The separator goes before every item except the first. Three items read as "A  ,  B  ,
        // C", with no separator ahead of A.
        if (position == 0) {
            tvAdd.visibility = View.GONE
        } else {
            tvAdd.visibility = View.VISIBLE
        }
        // Color and text are set on every bind, whether the separator is shown or hidden.
        tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_70748B_2))
        tvAdd.text = "  " + "," + "  "





            // A null item leaves tvKey and ivKey as the recycled row had them; only the reset and
            // the separator above are applied.
            if (item != null) {
                // type picks the input kind. A type other than 2, 1 or 0 matches no branch, so
                // nothing more is changed.
                when (item.type) {
                    2 -> {
                        //键盘
                        ivKey.visibility = View.VISIBLE
                        // The keyboard icon is set first as the default background. The
                        // numeric-keypad branches below replace it with the keypad icon, so that
                        // one image tells main-row keys from keypad keys that share a label, such
                        // as "/" or "Enter".
                        ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_keyboard)

                            // The keyCodes in this chain match the USB HID keyboard usage numbers.
                            // For example, 4 to 29 are A to Z, 30 to 39 are 1 to 0, and 224 to 230
                            // are the left and right modifier keys. Each branch sets one label
                            // through showText, which also makes tvKey visible.
                            if (item.keyCode == 53) {
                                //`
                                showText(tvKey,"`")
                            } else if (item.keyCode == 30) {
                                showText(tvKey,"1")
                            } else if (item.keyCode == 31) {
                                showText(tvKey,"2")
                            } else if (item.keyCode == 32) {
                                showText(tvKey,"3")
                            } else if (item.keyCode == 33) {
                                showText(tvKey,"4")
                            } else if (item.keyCode == 34) {
                                showText(tvKey,"5")
                            } else if (item.keyCode == 35) {
                                showText(tvKey,"6")
                            } else if (item.keyCode == 36) {
                                showText(tvKey,"7")
                            } else if (item.keyCode == 37) {
                                showText(tvKey,"8")
                            } else if (item.keyCode == 38) {
                                showText(tvKey,"9")
                            } else if (item.keyCode == 39) {
                                showText(tvKey,"0")
                            } else if (item.keyCode == 45) {
                                showText(tvKey,"-")
                            } else if (item.keyCode == 46) {
                                showText(tvKey,"=")
                            } else if (item.keyCode == 47) {
                                showText(tvKey,"[")
                            } else if (item.keyCode == 48) {
                                showText(tvKey,"]")
                            } else if (item.keyCode == 49) {
                                showText(tvKey,"\\")
                            } else if (item.keyCode == 51) {
                                showText(tvKey,";")
                            } else if (item.keyCode == 52) {
                                showText(tvKey,"'")
                            } else if (item.keyCode == 54) {
                                showText(tvKey,",")
                            } else if (item.keyCode == 55) {
                                showText(tvKey,".")
                            } else if (item.keyCode == 56) {
                                showText(tvKey,"/")
                            } else if (item.keyCode == 41) {

                                // Esc, Tab, Caps Lock and Backspace are 41, 43, 57 and 42. These
                                // codes are not consecutive, so each one is tested on its own.
                                showText(tvKey,"Esc")
                            } else if (item.keyCode == 43) {

                                showText(tvKey,"Tab")
                            } else if (item.keyCode == 57) {

                                showText(tvKey,"Caps Lock")
                            } else if (item.keyCode == 42) {

                                showText(tvKey,"Backspace")
                            } else if (item.keyCode == 40) {
                               // Enter
                                showText(tvKey,"Enter")

                            } else if (item.keyCode == 229 || item.keyCode == 225) {
                                // 225 and 229 both show "Shift", so left and right keys get the
                                // same label. Ctrl (224, 228) and Alt (226, 230) work the same
                                // way.
                                showText(tvKey,"Shift")
                            } else if (item.keyCode == 224 || item.keyCode == 228) {
                                showText(tvKey,"Ctrl")
                            } else if (item.keyCode == 230 || item.keyCode == 226) {
                                showText(tvKey,"Alt")
                            } else if (item.keyCode == 44) {
                                showText(tvKey,"Spacebar")
                            } else if (58 <= item.keyCode && item.keyCode < 70) {
                                // F1 to F12 are derived as keyCode minus 57 over the half-open
                                // range 58 to 69. For example, 58 gives "F1" and 69 gives "F12",
                                // while 70 falls outside the range and goes on to the later tests.
                                showText(tvKey,"F"+(item!!.keyCode - 57).toString())
                            } else if (item.keyCode == 73) {

                                showText(tvKey,"Insert")
                            } else if (item.keyCode == 76) {

                                showText(tvKey,"Delete")
                            } else if (item.keyCode == 74) {

                                showText(tvKey,"Home")
                            } else if (item.keyCode == 77) {

                                showText(tvKey,"End")
                            } else if (item.keyCode == 75) {

                                showText(tvKey,"PgUp")
                            } else if (item.keyCode == 78) {

                                showText(tvKey,"PgDn")
                            } else if (item.keyCode == 4) {
                                //A
                                showText(tvKey,"A")
                            } else if (item.keyCode == 5) {
                                //B
                                showText(tvKey,"B")
                            } else if (item.keyCode == 6) {
                                //C
                                showText(tvKey,"C")
                            } else if (item.keyCode == 7) {
                                //D
                                showText(tvKey,"D")
                            } else if (item.keyCode == 8) {
                                //E
                                showText(tvKey,"E")
                            } else if (item.keyCode == 9) {
                                //F
                                showText(tvKey,"F")
                            } else if (item.keyCode == 10) {
                                //G
                                showText(tvKey,"G")

                            } else if (item.keyCode == 11) {

                                showText(tvKey,"H")
                            } else if (item.keyCode == 12) {
                                //I
                                showText(tvKey,"I")
                            } else if (item.keyCode == 13) {
                                //J
                                showText(tvKey,"J")
                            } else if (item.keyCode == 14) {
                                //K
                                showText(tvKey,"K")

                            } else if (item.keyCode == 15) {
                                //L
                                showText(tvKey,"L")
                            } else if (item.keyCode == 16) {
                                //M
                                showText(tvKey,"M")
                            } else if (item.keyCode == 17) {
                                //N
                                showText(tvKey,"N")
                            } else if (item.keyCode == 18) {
                                //O
                                showText(tvKey,"O")
                            } else if (item.keyCode == 19) {
                                //P
                                showText(tvKey,"P")
                            } else if (item.keyCode == 20) {
                                //Q
                                showText(tvKey,"Q")
                            } else if (item.keyCode == 21) {
                                //R
                                showText(tvKey,"R")
                            } else if (item.keyCode == 22) {
                                //S
                                showText(tvKey,"S")

                            } else if (item.keyCode == 23) {
                                //T
                                showText(tvKey,"T")
                            } else if (item.keyCode == 24) {
                                //U
                                showText(tvKey,"U")
                            } else if (item.keyCode == 25) {
                                //V

                                showText(tvKey,"V")

                            } else if (item.keyCode == 26) {
                                //w
                                showText(tvKey,"W")

                            } else if (item.keyCode == 27) {
                                //X
                                showText(tvKey,"X")

                            } else if (item.keyCode == 28) {
                                //Y
                                showText(tvKey,"Y")

                            } else if (item.keyCode == 29) {
                                //Z
                                showText(tvKey,"Z")
                            } else if (item.keyCode == 82) {

                                // The arrow keys are 79 to 82 and are shown as arrow glyphs rather
                                // than words. Note the order: 82 is up, 81 down, 80 left and 79
                                // right.
                                showText(tvKey,"↑")

                            } else if (item.keyCode == 81) {

                                showText(tvKey,"↓")
                            } else if (item.keyCode == 80) {

                                showText(tvKey,"←")
                            } else if (item.keyCode == 79) {

                                showText(tvKey,"→")
                            } else if (item.keyCode == 83) {
                                //Num
                                ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                                // From 83 up to 99, each branch swaps in the keypad icon before
                                // setting the label. That swap is the only thing telling these
                                // keys apart from the main-row keys with the same text.
                                showText(tvKey,"Num Look")

                            } else if (item.keyCode == 84) {
                                //   /
                                ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                                showText(tvKey,"/")
                            } else if (item.keyCode == 85) {
                        //        *
                                ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                                showText(tvKey,"*")
                            } else if (item.keyCode == 86) {
                                //-
                                ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                                showText(tvKey,"-")
                            } else if (item.keyCode == 87) {
                                //   +
                                ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                                showText(tvKey,"+")

                            } else if (item.keyCode == 88) {
                                //Enter
                                ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                                // 88 is the keypad Enter. It shares the "Enter" label with 40, and
                                // only the icon set just above tells the two apart.
                                showText(tvKey,"Enter")

                            } else if (item.keyCode == 98) {
                                //MN0
                                ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                                // Keypad 0 is 98, which sits after keypad 9 in this numbering. So
                                // it needs its own branch; the range formula below would turn 98
                                // into 10.
                                showText(tvKey,"0")
                            } else if (89 <= item.keyCode && item.keyCode < 98) {
                                //MN1 ～9
                                ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                                // Keypad 1 to 9 come from keyCode minus 88 over the range 89 to
                                // 97. For example, 89 gives "1" and 97 gives "9".
                                showText(tvKey,(item.keyCode - 88).toString())

                            } else if (item.keyCode == 99) {
                                //.
                                ivKey.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_num)
                                showText(tvKey,".")
                            } else {
                                // An unknown keyboard code still makes tvKey visible but with
                                // empty text, so the row shows only the keyboard icon.
                                showText(tvKey,"")
                            }
                    }
                    1 -> {
                        // Mouse rows never show text; the image alone carries the meaning.
                        tvKey.visibility =View.GONE
                        //鼠标
                        when (item.keyCode) {
                            // Mouse codes 1 to 7 are left, right and middle buttons, scroll up,
                            // scroll down, backward and forward. A code outside 1 to 7 leaves
                            // ivKey's visibility and background as the recycled row had them.
                            1 -> {
                                //左键
                                ivKey?.visibility = View.VISIBLE

                                ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_btn_mapping_mouse_left)
                            }
                            2 -> {
                                //右键
                                ivKey?.visibility =View.VISIBLE

                                ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_btn_mapping_mouse_right)
                            }
                            3-> {
                                //中键
                                ivKey?.visibility = View.VISIBLE

                                ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_btn_mapping_mouse_middle)
                            }
                            // Scrolling is split into two codes, 4 for up and 5 for down, each
                            // with its own icon.
                            4 -> {
                                //滚动
                                ivKey?.visibility = View.VISIBLE

                                ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_btn_mapping_mouse_scroll_up)

                            }
                            5 ->{
                                //滚动
                                ivKey?.visibility = View.VISIBLE

                                ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_btn_mapping_mouse_scroll_down)
                            }
                            6 ->{
                                //向后
                                ivKey?.visibility = View.VISIBLE

                                ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_btn_mapping_mouse_backward)
                            }
                            7 ->{
                                //向前
                                ivKey?.visibility = View.VISIBLE

                                ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_btn_mapping_mouse_forward)
                            }



                        }

                    }
                  //游戏手柄
                    0 ->{



                    // Gamepad codes with a dedicated icon (170 to 173 and 209 to 212) hide tvKey
                    // and show ivKey. Every other code falls to the else branch, which shows text
                    // instead.
                    when (item.keyCode) {

                        // 171, 170, 172 and 173 use the plus, minus, menu and home icons, as named
                        // by their drawables.
                        171 -> {
                            ivKey?.visibility = View.VISIBLE
                            tvKey.visibility=View.GONE
                            ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_add_pro2hd)

                        }
                        170 -> {
                            ivKey?.visibility = View.VISIBLE
                            tvKey.visibility=View.GONE
                            ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_min_pro2hd)

                        }
                        172 -> {
                            ivKey?.visibility =  View.VISIBLE
                            tvKey.visibility=View.GONE
                            ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_menu_pro2hd)

                        }
                        173 -> {
                            ivKey?.visibility =View.VISIBLE
                            tvKey.visibility=View.GONE
                            ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_ml35_home_normal)

                        }

                        // 209 to 212 are the four directions of the cross pad: left, right, up and
                        // down, in that order.
                        209 -> {
                            ivKey?.visibility =View.VISIBLE
                            tvKey.visibility=View.GONE
                            ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_cross_left_normal2)

                        }

                        210 -> {
                            ivKey?.visibility = View.VISIBLE
                            tvKey.visibility=View.GONE
                            ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_cross_right_normal2)

                        }

                        211 -> {
                            ivKey?.visibility = View.VISIBLE
                            tvKey.visibility=View.GONE
                            ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_cross_up_normal2)

                        }

                        212 -> {
                            ivKey?.visibility = View.VISIBLE
                            tvKey.visibility=View.GONE
                            ivKey?.background=ContextCompat.getDrawable(context,R.drawable.icon_cross_down_normal2)

                        }
                        else->{

                            // In this case the image is hidden rather than left blank, so only the
                            // text label takes up space in the row.
                            ivKey?.visibility =View.GONE
                            tvKey.visibility=View.VISIBLE
                            // The label comes from the shared UtilsDeviceConfigReadML35 instance's
                            // reTurnPro2HDKeyStr for the raw keyCode. The text is set directly
                            // here, not through showText.
                            tvKey.text=UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(item.keyCode)

                        }
                    }
                    }

                }
            }
        }



    /**
     * A null view is skipped without error. Otherwise the label is made visible before its text is
     * set, which undoes any GONE left on a reused row by a mouse or gamepad bind.
     */
    private fun showText(tvKey: TextView?, str: String) {
        if(tvKey!=null){
            tvKey.visibility=View.VISIBLE
            tvKey?.text = str
        }
    }

    /**
     * The empty list made here is replaced in init. Property initializers and init blocks run in
     * declaration order, so the mutableListOf() value never outlives construction.
     */
    var dataTmp: MutableList<BeanButtonMappingDialog> = mutableListOf()

    /**
     * This assigns the same list object the base adapter received. Changes made through dataTmp
     * are therefore seen by the adapter's items, and the reverse also holds.
     */
    init {
        dataTmp = data
    }


}
