/*
 * Binds a list of combo-attack entries into rows that show each entry's key and a three-way mode
 * radio group. On bind, the row reads keyCode to pick an icon or a text label, and reads type to
 * pick the checked radio button. When the user taps a button, the listener writes shutOff and type
 * straight into the same bean held in dataList. It then reports the row's current adapter position
 * through Listener. Call setListener before the user can interact, or those changes stay in the
 * beans without being reported.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.ItemComboAttackMainSzx3sBinding
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35

class AdapterComboAttackListSzx3s(dataList: List<BeanComboAttack>) :
    RecyclerView.Adapter<AdapterComboAttackListSzx3s.VH>() {
    /**
     * Stays null until setListener is called; mode changes are still written to the bean, but the
     * `?.` calls below then skip the notification.
     */
    private var mListener: Listener? = null
    /**
     * Holds the same list reference passed to the constructor, so the caller's beans are mutated
     * in place by the mode listener and no separate refresh of this list is needed.
     */
    val dataList: List<BeanComboAttack> = dataList

    fun setListener(listener: Listener) {
        this.mListener = listener
    }

    /**
     * Called after the bean already holds its new type and shutOff, with the position read at
     * click time.
     */
    interface Listener {
        fun onChangeItem(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemComboAttackMainSzx3sBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(
        holder: VH,
        position: Int
    ) {
        // Row views are recycled, so every branch below sets the visibility of both tvKeycode and
        // ivKeyCodeTitle to avoid keeping the previous row's view state.
        val bean = dataList[position]
        holder.binding.run {
            llKeyCode.setBackgroundResource(R.drawable.ic_circle_white_stroke)
            // Direction and system keys show an icon, all other keys show their name
            when (bean.keyCode) {
                16 -> {
                    tvKeycode.visibility = GONE
                    ivKeyCodeTitle.visibility = VISIBLE
                    ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_left)
                }

                15 -> {
                    tvKeycode.visibility = GONE
                    ivKeyCodeTitle.visibility = VISIBLE
                    ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_right)
                }

                14 -> {
                    tvKeycode.visibility = GONE
                    ivKeyCodeTitle.visibility = VISIBLE
                    ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_up)
                }

                13 -> {
                    tvKeycode.visibility = GONE
                    ivKeyCodeTitle.visibility = VISIBLE
                    ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_down)
                }

                94 -> {
                    tvKeycode.visibility = GONE
                    ivKeyCodeTitle.visibility = VISIBLE
                    ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_add_pro2hd)
                }

                93 -> {
                    tvKeycode.visibility = GONE
                    ivKeyCodeTitle.visibility = VISIBLE
                    ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_min_pro2hd)
                }

                95 -> {
                    tvKeycode.visibility = GONE
                    ivKeyCodeTitle.visibility = VISIBLE
                    ivKeyCodeTitle.setBackgroundResource(R.drawable.icon_menu_pro2hd)
                }

                else -> {
                    ivKeyCodeTitle.visibility = GONE
                    tvKeycode.visibility = VISIBLE
                    // Keys with no icon branch get their label from reTurnSzx3sKeyStr.
                    tvKeycode.text = UtilsDeviceConfigReadML35.getInstance()
                        .reTurnSzx3sKeyStr(bean.keyCode)
                }
            }

            // Removes the listener left from this view's previous bind, which captured a different
            // bean, so the programmatic check() calls below cannot run it.
            rgMode.setOnCheckedChangeListener(null)

            // Type 1 checks long click, 2 checks repeat, and any other value, including 0, checks
            // off.
            when (bean.type) {
                1 -> {
                    rgMode.check(R.id.rbLongClick)
                }

                2 -> {

                    rgMode.check(R.id.rbRepeat)
                }

                else -> {
                    rgMode.check(R.id.rbOff)
                }
            }

            // Re-attached on every bind so that it captures this bind's bean.
            rgMode.setOnCheckedChangeListener { group, checkedId ->

                // Only react to changes made by the user
                val radioButton = group.findViewById<View>(checkedId)
                // Checks made from code leave the button unpressed and return here; if no view
                // matches checkedId, the code continues and the when below matches nothing.
                if (radioButton != null && !radioButton.isPressed) {
                    return@setOnCheckedChangeListener
                }

                // Read at click time rather than at bind because rows can shift; at NO_POSITION
                // the holder is no longer bound, and the bean is left unchanged.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    when (checkedId) {
                        R.id.rbLongClick -> {
                            // Long click and repeat both set shutOff true, while off sets it false
                            // with type 0, so through this listener shutOff is true exactly when
                            // type is 1 or 2.
                            bean.shutOff = true
                            bean.type = 1
                            mListener?.onChangeItem(currentPosition)
                        }

                        R.id.rbRepeat -> {
                            bean.shutOff = true
                            bean.type = 2
                            mListener?.onChangeItem(currentPosition)
                        }

                        R.id.rbOff -> {
                            bean.shutOff = false
                            bean.type = 0
                            mListener?.onChangeItem(currentPosition)
                        }
                    }
                }


            }
        }
    }


    /**
     * Keeps the generated binding so that bind code reaches the row's views directly.
     */
    class VH(val binding: ItemComboAttackMainSzx3sBinding) : RecyclerView.ViewHolder(binding.root) {

    }

}
