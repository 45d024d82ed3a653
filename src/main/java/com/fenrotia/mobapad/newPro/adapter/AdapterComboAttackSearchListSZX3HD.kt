/*
 * Binds each BeanComboAttack row of a combo search list to layout_item_combo_attack_search_main,
 * showing its key either as a drawable or as text. onCreateViewHolder inflates the row, and
 * onBindViewHolder chooses the display from keyCode. Seven codes get a fixed icon in ivKey with
 * tvKey hidden. Every other code, and a null item, use tvKey, with the text looked up through
 * UtilsDeviceConfigReadML35. The binding field is overwritten on every bind, so it only ever
 * refers to the row bound last.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.LayoutItemComboAttackSearchMainBinding
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35

class AdapterComboAttackSearchListSZX3HD : BaseQuickAdapter<BeanComboAttack, QuickViewHolder> {
    /**
     * Shared by all rows rather than stored per holder, so it is only meaningful right after a
     * bind; the next onBindViewHolder replaces it.
     */
    var binding:LayoutItemComboAttackSearchMainBinding?=null

    constructor(data:List<BeanComboAttack>):super(data){

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_item_combo_attack_search_main, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanComboAttack?
    ) {
        // The holder keeps no binding of its own, so the recycled itemView is bound again on each
        // call.
        binding=LayoutItemComboAttackSearchMainBinding.bind(holder.itemView)
        // Keys shown as an icon instead of text
        when (item?.keyCode){
            170 ->{
                binding?.tvKey?.visibility = View.GONE
                // The text is cleared as well as hidden, so a recycled row does not keep the label
                // of an earlier text key.
                binding?.tvKey?.text=""
                binding?.clImg?.visibility=View.VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_min_pro2hd)
                return
            }
            171 ->{
                binding?.tvKey?.visibility = View.GONE
                binding?.tvKey?.text=""
                binding?.clImg?.visibility=View.VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_add_pro2hd)
                return
            }
            172 ->{
                binding?.tvKey?.visibility = View.GONE
                binding?.tvKey?.text=""
                binding?.clImg?.visibility=View.VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_menu_pro2hd)
                return
            }
            211 ->{
                binding?.tvKey?.visibility = View.GONE
                binding?.tvKey?.text=""
                binding?.clImg?.visibility=View.VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_up)
                return
            }
            212 ->{
                binding?.tvKey?.visibility = View.GONE
                binding?.tvKey?.text=""
                binding?.clImg?.visibility=View.VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_down)
                return
            }
            209 ->{
                binding?.tvKey?.visibility = View.GONE
                binding?.tvKey?.text=""
                binding?.clImg?.visibility=View.VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_left)
                return
            }
            210 ->{
                binding?.tvKey?.visibility = View.GONE
                binding?.tvKey?.text=""
                binding?.clImg?.visibility=View.VISIBLE
                binding?.ivKey?.setBackgroundResource(R.drawable.icon_right)
                return
            }
            else -> {
                // For example, keyCode 5 ends here: tvKey is shown and filled from
                // reTurnSZX3HDKeyStr(5), and the image container clImg is hidden. With a null item
                // the visibility changes still run, but the text is not set.
                binding?.tvKey?.visibility = View.VISIBLE
                if (item!=null){
                    val key:Int=item.keyCode
                    binding?.tvKey?.text=UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(key)
                }
                binding?.clImg?.visibility=View.GONE
                return
            }
        }
    }
}
