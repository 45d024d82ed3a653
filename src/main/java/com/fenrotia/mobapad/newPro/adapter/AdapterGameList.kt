/*
 * Shows a selectable game list in which each BeanGameList row gets its Chinese or English game
 * name and an outline that marks whether it is selected.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanGameList
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages

class AdapterGameList:BaseQuickAdapter<BeanGameList,QuickViewHolder>{

    constructor(data:List<BeanGameList>):super(data){

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ):QuickViewHolder{
        return QuickViewHolder(R.layout.layout_item_device_game_list,parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanGameList?
    ) {
        if (UtilsLanguages.getInstance().isZh()){
            holder.setText(R.id.tvName,item?.game_name)
        }else{
            holder.setText(R.id.tvName,item?.game_name_en)
        }

        // isSelect is read only during a bind, so a change shows only after the row is rebound; a
        // null item throws NullPointerException at the !! check.
        if (item?.isSelect!!){
            // Selected rows get the shape_stroke_radius_f7320b_23 outline and all others get the
            // cdcdcd one. Both branches set the background, so a recycled row never keeps its
            // previous state.
            holder.getView<ConstraintLayout>(R.id.clMain).background= ContextCompat.getDrawable(context,R.drawable.shape_stroke_radius_f7320b_23)
        }else{
            holder.getView<ConstraintLayout>(R.id.clMain).background= ContextCompat.getDrawable(context,R.drawable.shape_stroke_radius_cdcdcd_23)
        }

    }

}
