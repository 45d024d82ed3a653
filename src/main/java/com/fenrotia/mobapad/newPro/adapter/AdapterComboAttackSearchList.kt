/*
 * Displays combo-attack entries in a search list built on BaseQuickAdapter. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder binds that row's views for each item. For each
 * keyCode it shows either the image container with an icon or a text label. It uses its own
 * key-code numbers and reTurnPro2HDKeyStr instead of the Szx3s mapping. No click handling or data
 * changes happen here.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.LayoutItemComboAttackSearchMainBinding
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35

class AdapterComboAttackSearchList(data: List<BeanComboAttack>): BaseQuickAdapter<BeanComboAttack, QuickViewHolder>(data) {

    /**
     * This public field is overwritten on every bind, so afterwards it refers only to the most
     * recently bound row.
     */
    var binding: LayoutItemComboAttackSearchMainBinding? = null


    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanComboAttack?
    ) {
        // Binds to a view inflated from layout_item_combo_attack_search_main, so the binding class
        // must match that layout.
        binding =  LayoutItemComboAttackSearchMainBinding.bind(holder.itemView)

        // Direction and system keys show an icon, all other keys show their name
        when(item?.keyCode){
            170 -> {
                binding?.tvKey?.visibility = GONE
                binding?.tvKey?.text = ""

                binding?.clImg?.visibility = VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_min_pro2hd)
            }

            171 -> {
                binding?.tvKey?.visibility = GONE
                binding?.tvKey?.text = ""

                binding?.clImg?.visibility = VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_add_pro2hd)
            }

            172 -> {
                binding?.tvKey?.visibility = GONE
                binding?.tvKey?.text = ""

                binding?.clImg?.visibility = VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_menu_pro2hd)
            }

            211 -> {
                binding?.tvKey?.visibility = GONE
                binding?.tvKey?.text = ""

                binding?.clImg?.visibility = VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_up)
            }

            212 -> {
                binding?.tvKey?.visibility = GONE
                binding?.tvKey?.text = ""

                binding?.clImg?.visibility = VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_down)
            }

            209 -> {
                binding?.tvKey?.visibility = GONE
                binding?.tvKey?.text = ""

                binding?.clImg?.visibility = VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_left)
            }

            210 -> {
                binding?.tvKey?.visibility = GONE
                binding?.tvKey?.text = ""

                binding?.clImg?.visibility = VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_right)
            }
            else -> {
                binding?.tvKey?.visibility = VISIBLE



                // The label text is set only when item is non-null; a null item still reaches this
                // else branch.
                item?.keyCode?.let {
                    binding?.tvKey?.text = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(it)
                }

                // Hides the image container so that only the text label shows.
                binding?.clImg?.visibility = GONE

            }
        }
    }

    /**
     * The context argument is not used; QuickViewHolder is given the layout resource id and the
     * parent.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_item_combo_attack_search_main, parent)
    }
}
