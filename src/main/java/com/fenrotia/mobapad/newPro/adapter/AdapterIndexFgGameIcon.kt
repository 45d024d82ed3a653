/*
 * Binds Sub entries to tiles from layout_item_index_fg_game_icon, each showing a title in tvName
 * and an image in ivIcon loaded with Glide. Both fields follow the same language test: title and
 * icon when UtilsLanguages reports Chinese, titleEn and iconEn otherwise.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.Sub
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages

class AdapterIndexFgGameIcon(data: MutableList<Sub>) :
    BaseQuickAdapter<Sub, QuickViewHolder>(data) {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_item_index_fg_game_icon, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Sub?) {
        var name = if (UtilsLanguages.getInstance().isZh())
            item?.title
        else
            item?.titleEn
        var url = if (UtilsLanguages.getInstance().isZh())
            item?.icon
        else
            item?.iconEn
        // Kotlin's toString on a null title returns the text null, so a missing item or title
        // still hands setText a non-null string.
        holder.setText(R.id.tvName, name.toString())
        Glide.with(context).load(url)
            .into(holder.getView<ImageView>(R.id.ivIcon))
    }
}
