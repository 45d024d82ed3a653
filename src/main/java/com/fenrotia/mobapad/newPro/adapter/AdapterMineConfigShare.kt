/*
 * Binds each ShareConfigGroup to a row of layout_item_device_config_share and shows only the
 * group's name in tvName; this adapter handles no clicks or selection.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.ShareConfigGroup

class AdapterMineConfigShare(var mType: Int, data: List<ShareConfigGroup>) :
    BaseQuickAdapter<ShareConfigGroup, QuickViewHolder>(data) {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_item_device_config_share, parent)
    }

    /**
     * The item is nullable here, so a missing item yields a null name rather than a crash on this
     * line.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, data: ShareConfigGroup?) {
        holder.setText(R.id.tvName, data?.name)
    }


}
