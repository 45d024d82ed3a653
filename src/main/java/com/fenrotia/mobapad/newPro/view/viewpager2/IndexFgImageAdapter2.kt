/*
 * Feeds the home banner ViewPager2. Each page shows its string, plus a background and a bottom
 * image chosen by position. Positions 0, 1 and 2 each have their own pair, and position 3 and
 * every later one reuse the fourth pair. The background goes through Glide into a custom target
 * that sets it on llMain, while the bottom image is set directly.
 */
package com.fenrotia.mobapad.newPro.view.viewpager2

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenrotia.mobapad.R

/**
 * 首页：顶部banner滚动条 adapter
 *
 */
class IndexFgImageAdapter2(private val images: ArrayList<String> = ArrayList()) : RecyclerView.Adapter<IndexFgImageViewHolder2>() {

    /**
     * Both the item count and binding read this list. Assigning a new list calls no notify method,
     * so the pager shows it only after the caller refreshes the adapter.
     */
    var listTmp: ArrayList<String> = images
        set(listTmp) {
            field = listTmp
        }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): IndexFgImageViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_viewpager2_index_main2, parent, false
        )

        return IndexFgImageViewHolder2(view)
    }

    override fun getItemCount(): Int {
        return listTmp.size
    }


    override fun onBindViewHolder(holder: IndexFgImageViewHolder2, i: Int) {
        holder.tvText.text = listTmp[i].toString()

        //第一个背景色
        val drawable1 = ContextCompat.getDrawable(
            holder.llMain.context,
            R.drawable.icon_main_tab2_item1
        )
        val drawable2 = ContextCompat.getDrawable(
            holder.llMain.context,
            R.drawable.icon_main_tab2_item2
        )
        val drawable3 = ContextCompat.getDrawable(
            holder.llMain.context,
            R.drawable.icon_main_tab2_item3
        )
        val drawable4 = ContextCompat.getDrawable(
            holder.llMain.context,
            R.drawable.icon_main_tab2_item4
        )
        var drawable: Drawable? = drawable1
        // For example, i = 5 falls to else and gets item4, the same as i = 3.
        drawable = when (i) {
            0 -> drawable1
            1 -> drawable2
            2 -> drawable3
            else -> drawable4
        }
        when (i) {
            0 -> holder.ivBottom.setImageResource(R.drawable.icon_main_tab2_iv1)
            1 -> holder.ivBottom.setImageResource(R.drawable.icon_main_tab2_iv2)
            2 -> holder.ivBottom.setImageResource(R.drawable.icon_main_tab2_iv3)
            else -> holder.ivBottom.setImageResource(R.drawable.icon_main_tab2_iv4)
        }
        // The resolved Drawable is loaded through Glide instead of being set directly. The target
        // applies it as the background once Glide delivers it, which can be after this method
        // returns.
        Glide.with(holder.llMain.context)
            .load(drawable)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // 在这里可以获取加载后的Drawable对象
                    holder.llMain.setBackground(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 清理资源时调用
                }
            })


    }


}
