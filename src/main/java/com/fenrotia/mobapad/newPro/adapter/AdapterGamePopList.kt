/*
 * Binds BeanGameList entries to rows inflated from layout_item_game_pop_list, filling only the
 * tvName text. On each bind it asks UtilsLanguages whether the UI is Chinese and shows game_name
 * if so, game_name_en otherwise.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanGameList
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages

class AdapterGamePopList(data: MutableList<BeanGameList>) :
    BaseQuickAdapter<BeanGameList, QuickViewHolder>(data) {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_item_game_pop_list, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanGameList?) {
        // The language is checked on every bind, so rows rebound after a language change show the
        // other name field.
        if (UtilsLanguages.getInstance().isZh()) {
            holder.setText(R.id.tvName, item?.game_name)
        } else {
            holder.setText(R.id.tvName, item?.game_name_en)
        }
    }
}
