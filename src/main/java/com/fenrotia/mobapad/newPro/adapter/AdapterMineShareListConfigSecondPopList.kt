/*
 * Binds each DevConfigInfo to a row that shows its like count, friendly time, title, collapsible
 * description and like icon. Title and description come from the Chinese or English fields,
 * depending on UtilsLanguages. The action label is always the delete string.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.utils.UtilsDataKt
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.view.expandlayout2.CollapsibleTextView

class AdapterMineShareListConfigSecondPopList(data: List<DevConfigInfo>) :
    BaseQuickAdapter<DevConfigInfo, QuickViewHolder>(data) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_item_game_detail_pop_list, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DevConfigInfo?) {
        if (item == null) return
        // An empty fav_num would leave the count blank, so "0" is shown instead; any other string
        // is shown as it is.
        holder.setText(R.id.tvCount, if (item.fav_num.isEmpty()) "0" else item.fav_num)
        holder.setText(R.id.tvApply, context.getString(R.string.delete))
        holder.setText(R.id.tvTime, UtilsDataKt.instance.getFormatTimeWithFriend(context, item.time))

        // isZh is asked separately for the subject and the description, so both follow the current
        // language at bind time.
        val subject: String = if (UtilsLanguages.instance.isZh()) item.subject else item.subject_en
        holder.setText(R.id.tvTitle, subject)
        val description: String = if (UtilsLanguages.instance.isZh()) item.description else item.description_en
        holder.getView<CollapsibleTextView>(R.id.tvContent).setDesc(description, TextView.BufferType.NORMAL)
        val ivLove = holder.getView<ImageView>(R.id.ivLove)
        // Only the exact string "1" counts as liked; any other value, empty included, shows the
        // normal icon.
        if (item.is_fav == "1") {//说明已经点赞了
            ivLove.setImageResource(R.drawable.icon_love_press)
        } else {
            ivLove.setImageResource(R.drawable.icon_love_normal)
        }

    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView does not reuse one
     * row's holder for a row at another position. All types inflate the same layout.
     */
    override fun getItemViewType(position: Int, list: List<DevConfigInfo>): Int {
        return position
    }
}
