/*
 * Binds a list of button-mapping entries to RecyclerView rows. Each row shows one mapped key as an
 * icon, a text label, or a background icon with a label over it, and every row after the first
 * starts with a comma separator. onCreateViewHolder inflates a single row layout. onBindViewHolder
 * then picks what to show from the entry's type (0 gamepad, 1 mouse, 2 PC keyboard) and its
 * keyCode. Holders are recycled, and each branch only overwrites the views it touches, so an entry
 * that matches no branch keeps whatever the previous entry left on that row.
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
 * Adapter for the mapping dialog's key list. The constructor list goes to BaseQuickAdapter as its
 * items and is also kept in dataTmp, so both start from the same list reference.
 */
class AdapterButtonMappingDialogTestUi(data: MutableList<BeanButtonMappingDialog>) :
    BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(data) {


    /**
     * Shared by every PC-keyboard case. It makes the label visible before setting its text,
     * because a recycled row may have had the label hidden by a mouse or icon-only gamepad branch.
     * A null view makes both safe calls do nothing.
     */
    fun showText(viewHolder: TextView?, text: String) {
        viewHolder?.visibility = View.VISIBLE
        viewHolder?.text = text
    }

    /**
     * The empty default never survives construction, because init replaces it with the constructor
     * argument. Nothing in this adapter reads or writes it after that.
     */
    var dataTmp: MutableList<BeanButtonMappingDialog> = mutableListOf()

    init {
        // Assigns the reference itself, with no copy made here. Any change a caller makes to the
        // passed list is therefore visible through dataTmp.
        dataTmp = data
    }

    /**
     * Called for every visible position, including recycled holders. The separator is prepared
     * first, before the null check, so even a null item gets a correct separator. The icon and
     * label are then chosen by item.type and item.keyCode. For types 0 and 1 each matched branch
     * sets both visibility and content. Type 2 relies on showText for the label and on the shared
     * keyboard background for the icon.
     */
    override fun onBindViewHolder(
        viewHolder: QuickViewHolder,
        position: Int,
        item: BeanButtonMappingDialog?
    ) {
        // Puts back full opacity and zero horizontal offset. Without this, a recycled holder that
        // was moved or faded by some other code would show its next item shifted or translucent.
        viewHolder.itemView.translationX = 0f
        viewHolder.itemView.alpha = 1f
        val tvKeyCode = viewHolder.getView<TextView>(R.id.tvKeyCode)
        val ivKeyCode = viewHolder.getView<ImageView>(R.id.ivKeyCode)
        val tvAdd = viewHolder.getView<TextView>(R.id.tvAdd)

        // Only the first row has no leading separator. With three entries, the rows read "A  ,  B
        // ,  C" instead of starting with a stray comma.
        if (position == 0) {
            tvAdd.visibility = View.GONE
        } else {
            tvAdd.visibility = View.VISIBLE
        }
        // The color and the "  ,  " text are set on every bind, not only when the view is made, so
        // the separator's look does not depend on which holder is reused.
        tvAdd.setTextColor(ContextCompat.getColor(context, R.color.color_70748B_2))
        tvAdd.text = "  ,  "
        // A null item leaves the key icon and label exactly as the previous binding set them. Only
        // the separator has been refreshed.
        if (item == null) return
        // Any type other than 0, 1 or 2 falls into the empty else branch. Apart from the reset and
        // separator work above, the row is not changed.
        when (item.type) {
            // Mouse buttons
            1 -> {
                // Mouse entries are icon-only, so the label is hidden before the keyCode is
                // inspected. It therefore stays hidden even when no icon case matches.
                tvKeyCode?.visibility = View.GONE
                // keyCode values 1 to 7 each select one mouse drawable (left, right, middle,
                // scroll up, scroll down, backward, forward) and make the image visible. Any other
                // code leaves the image's visibility and background as the recycled row had them.
                when (item.keyCode) {
                    1 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_btn_mapping_mouse_left
                        )
                    }
                    2 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_btn_mapping_mouse_right
                        )
                    }
                    3 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_btn_mapping_mouse_middle
                        )
                    }
                    4 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_btn_mapping_mouse_scroll_up
                        )
                    }
                    5 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_btn_mapping_mouse_scroll_down
                        )
                    }
                    6 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_btn_mapping_mouse_backward
                        )
                    }
                    7 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_btn_mapping_mouse_forward
                        )
                    }
                }
            }
            // Gamepad buttons
            0 -> {
                // Each listed gamepad code shows one drawable and hides the label. The branches
                // set both views because the same row may have shown a text label last time. Codes
                // 170 to 173 use the icon_ml35 set and 209 to 212 use the cross direction
                // drawables.
                when (item.keyCode) {
                    170 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_ml35_min
                        )

                    }
                    171 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_ml35_add
                        )
                    }
                    172 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_ml35_menu
                        )
                    }
                    173 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_ml35_home_normal
                        )
                    }
                    209 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_cross_left_normal2
                        )
                    }
                    210 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_cross_right_normal2
                        )
                    }
                    211 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_cross_up_normal2
                        )
                    }
                    212 -> {
                        ivKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.visibility = View.GONE
                        ivKeyCode.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_cross_down_normal2
                        )
                    }
                    else -> {
                        // Every gamepad code without its own drawable is shown as text. The text
                        // comes from reTurnML35KeyStr on the UtilsDeviceConfigReadML35 singleton,
                        // and the image is hidden so an icon from a previous binding does not stay
                        // behind the label.
                        ivKeyCode?.visibility = View.GONE
                        tvKeyCode?.visibility = View.VISIBLE
                        tvKeyCode?.text =
                            UtilsDeviceConfigReadML35.getInstance()
                                .reTurnML35KeyStr(item.keyCode)
                    }
                }

            }
            // PC keyboard, key codes are HID keyboard usage codes
            2 -> {
                // The generic keyboard background is set first, for every keyboard entry, so the
                // label drawn by showText sits on top of it. Keypad cases below overwrite it with
                // icon_pc_num. A keyCode that matches no case still gets this background but keeps
                // the label text and visibility from the previous binding.
                ivKeyCode?.visibility = View.VISIBLE
                ivKeyCode.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_pc_keyboard
                )
                // Kotlin's when takes the first matching branch. The single-value cases and the
                // two ranges below do not overlap, so the order of the cases does not change the
                // result.
                when (item.keyCode) {

                    53 -> {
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

                    // Each modifier pair holds the left-hand and right-hand usage codes for the
                    // same key, so both sides show one shared label and the row cannot tell them
                    // apart.
                    225, 229 -> {
                        showText(tvKeyCode, "Shift")
                    }

                    224, 228 -> {
                        showText(tvKeyCode, "Ctrl")
                    }

                    226, 230 -> {
                        showText(tvKeyCode, "Alt")
                    }

                    44 -> {
                        showText(tvKeyCode, "Spacebar")
                    }

                    in 58 until 70 -> {
                        // The range covers codes 58 to 69 and its end is exclusive. Subtracting 57
                        // numbers them from one, so 58 gives "F1", 63 gives "F6" and 69 gives
                        // "F12".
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

                    4 -> {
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

                    82 -> {
                        showText(tvKeyCode, "\u2191")
                    }

                    81 -> {
                        showText(tvKeyCode, "\u2193")
                    }

                    80 -> {
                        showText(tvKeyCode, "\u2190")
                    }

                    79 -> {
                        showText(tvKeyCode, "\u2192")
                    }

                    /** Keypad  */
                    83 -> {
                        // Every keypad case swaps the background to the number-pad drawable, while
                        // the label stays the plain symbol. This lets, for example, keypad "/"
                        // (84) be told apart from main-row "/" (56) by icon alone. Visibility was
                        // already set by the keyboard branch above.
                        ivKeyCode?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_pc_num
                        )

                        showText(tvKeyCode, "Num Look")
                    }

                    84 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_pc_num
                        )

                        showText(tvKeyCode, "/")
                    }

                    85 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_pc_num
                        )

                        showText(tvKeyCode, "*")
                    }

                    86 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_pc_num
                        )

                        showText(tvKeyCode, "-")
                    }

                    87 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_pc_num
                        )

                        showText(tvKeyCode, "+")
                    }

                    88 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_pc_num
                        )

                        showText(tvKeyCode, "Enter")
                    }

                    98 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_pc_num
                        )

                        // Keypad zero needs its own case, because the digit range below stops
                        // before 98. The subtraction used there would give 10 here, not 0.
                        showText(tvKeyCode, "0")
                    }

                    in 89 until 98 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_pc_num
                        )

                        // The range covers codes 89 to 97, and subtracting 88 gives the digits one
                        // to nine: 89 shows "1", 93 shows "5" and 97 shows "9".
                        showText(tvKeyCode, "${(item.keyCode - 88)}")
                    }

                    99 -> {
                        ivKeyCode?.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_pc_num
                        )

                        showText(tvKeyCode, ".")
                    }
                }
            }
            else -> {

            }
        }


    }

    /**
     * Every viewType gets the same row layout, and the passed context is not used. The layout must
     * contain tvKeyCode, ivKeyCode and tvAdd, because onBindViewHolder looks up all three by id on
     * each bind.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog_test_ui, parent)
    }
}
