/*
 * Shows one name per BeanConfigGameWithClassName row in layout_item_device_config_share, picking
 * the Chinese or _en field with UtilsLanguages.isZh(). mType is fixed at construction and decides
 * whether a class name may replace the game name.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanConfigGameWithClassName
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages

class AdapterDeviceConfigShare:BaseQuickAdapter<BeanConfigGameWithClassName, QuickViewHolder> {

    var mType:Int
    constructor(mType:Int,data:List<BeanConfigGameWithClassName>):super(data){
        this.mType=mType
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ):QuickViewHolder{
        return QuickViewHolder(R.layout.layout_item_device_config_share,parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanConfigGameWithClassName?
    ) {
        val string: String? = if (UtilsLanguages.getInstance().isZh()) {
            if (mType == 1) {
                // With mType 1, a game_id above zero shows the game name, and zero or below shows
                // the class name; for example, game_id 0 gives classname. A null item throws
                // NullPointerException at the !! check.
                if (item?.game_id!! >0) item?.game_name else item?.classname
            } else {
                item?.game_name
            }
        } else {
            if (mType == 1) {
                if (item?.game_id!! > 0) item?.game_name_en else item?.classname_en
            } else {
                item?.game_name_en
            }
        }
        holder.setText(R.id.tvName, string)

    }

}
