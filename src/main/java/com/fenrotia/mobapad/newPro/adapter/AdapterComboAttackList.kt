/*
 * Shows one row per BeanComboAttack, with the key's label and background from UtilsConvertM9s and
 * a radio group for three modes: off, long click and repeat. On bind, the current item's type
 * decides which radio button is checked. A user's pick writes the new type and shutOff back into
 * the item, then reports the row's layout position through Listener. The radio-button fields are
 * shared across rows and are reassigned on every bind.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.utils.UtilsConvertM9s

class AdapterComboAttackList(data: MutableList<BeanComboAttack>) : BaseQuickAdapter<BeanComboAttack, QuickViewHolder>(data) {
    /**
     * These four fields hold the views of the row bound most recently, not of any one fixed row.
     */
    var rbOff: RadioButton? = null
    var rbLongClick: RadioButton? = null
    var rbRepeat: RadioButton? = null
    var rgMode: RadioGroup? = null
    var mListener: Listener? = null
    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setListener(listener: Listener) {
        mListener = listener
    }

    interface Listener {
        /**
         * Called when the mode of an item changes.
         *
         * @param position layout position of the changed item
         */
        fun onChangeItem(position: Int)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_combo_attack_main, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanComboAttack?) {
        if (item != null) {
            // These must be assigned before setOnOffMode runs, since that method only changes
            // whatever the fields point to.
            rbOff = holder.getView(R.id.rbOff)
            rbLongClick = holder.getView(R.id.rbLongClick)
            rbRepeat = holder.getView(R.id.rbRepeat)
            rgMode = holder.getView(R.id.rgMode)
            val tvKeyCode = holder.getView<TextView>(R.id.tvKeycode)
            tvKeyCode.text = UtilsConvertM9s.getInstance().keyCode2Str(item.keyStr)
            tvKeyCode.setBackgroundResource(UtilsConvertM9s.getInstance().keyCode2Img(item.keyStr))
            // Checking the buttons from code here fires no mode change, because the press filter
            // below ignores checks that were not touched.
            setOnOffMode(item.type)
            rgMode?.setOnCheckedChangeListener { group, checkedId ->
                val radioButton = group.findViewById<View>(checkedId)
                // Only a pressed button counts as a user choice; checks made from code, including
                // by a listener left from this recycled row's earlier bind, are skipped.
                if (radioButton == null || radioButton.isPressed) {
                    if (checkedId == R.id.rbOff) {
                        // Off stores type 0 with shutOff false; long click (1) and repeat (2) both
                        // store shutOff true.
                        item.shutOff = false
                        item.type = 0
                        // The position is read when the change happens, not when the row was
                        // bound, so it matches the row's current place in the list.
                        mListener?.onChangeItem(holder.layoutPosition)
                    } else if (checkedId == R.id.rbLongClick) {
                        item.shutOff = true
                        item.type = 1
                        mListener?.onChangeItem(holder.layoutPosition)
                    } else if (checkedId == R.id.rbRepeat) {
                        item.shutOff = true
                        item.type = 2
                        mListener?.onChangeItem(holder.layoutPosition)
                    }
                }
            }
        }
    }

    /**
     * Checks exactly one of the three buttons in the row bound most recently.
     */
    fun setOnOffMode(type: Int) {
        when (type) {
            1 -> {
                rbOff?.isChecked = false
                rbLongClick?.isChecked = true
                rbRepeat?.isChecked = false
            }

            2 -> {
                rbOff?.isChecked = false
                rbLongClick?.isChecked = false
                rbRepeat?.isChecked = true
            }

            else -> {
                // Any type other than 1 or 2, such as 0, shows the row as off.
                rbOff?.isChecked = true
                rbLongClick?.isChecked = false
                rbRepeat?.isChecked = false
            }
        }
    }
}
