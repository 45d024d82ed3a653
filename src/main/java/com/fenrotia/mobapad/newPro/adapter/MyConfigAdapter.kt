/*
 * Lists DevConfigInfo items, each with a name and an apply button, in item_config_list rows. The
 * name comes from getSubject, with the current language flag. A tap on the button reports the
 * row's current adapter position to MyConfigClickListener.toApply. The listener gets only a
 * position, so it must look the item up in the same list the adapter shows.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeButton
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages

class MyConfigAdapter( data: List<DevConfigInfo>, var mListener:  MyConfigClickListener) : BaseQuickAdapter<DevConfigInfo, QuickViewHolder>(data) {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_config_list, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder,  position: Int,  config: DevConfigInfo?) {
        // A null item binds nothing, so a recycled view keeps its previous name and click handler.
        if(config!=null){
            val tvName=holder.getView<TextView>(R.id.tv_config_name)
            val btnApply=holder.getView<ShapeButton>(R.id.btn_config_apply)
            //设置名称
            tvName.setText(config.getSubject(UtilsLanguages.instance.isZh()))
            btnApply.setOnClickListener {

                // The position is read at click time so moved rows report where they are now;
                // NO_POSITION means the row is leaving, and the tap is ignored.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {//判断当前的下标是否可用
                    mListener?.toApply(adapterPosition)
                }

            }

        }
    }
}
