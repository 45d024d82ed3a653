/*
 * Binds each page of a pager to one BeanHomeController. The title and picture URL are picked by
 * the app language, and the card's sub list fills a four-column icon grid. Each holder has at most
 * one live Glide target in targets. That target is cleared on rebind before a new load starts, so
 * a late image for an earlier position never lands in a reused holder. The shimmer is restarted on
 * every bind and stopped only by a finished load.
 */
package com.fenrotia.mobapad.newPro.view.viewpager2

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.adapter.AdapterIndexFgGameIcon
import com.fenrotia.mobapad.newPro.bean.BeanHomeController
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages

/**
 * 首页：推荐手柄卡片 adapter
 *
 * One page per card: title and picture in the app's language, and the card's game icons in a
 * grid. The shimmer runs until the picture has loaded, so a placeholder card (no picture) keeps
 * shimmering.
 */
class IndexFgImageAdapter(
    private val activity: FragmentActivity,
    private val list: ArrayList<BeanHomeController>
) : RecyclerView.Adapter<IndexFgImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexFgImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewpager2_index_main, parent, false)
        return IndexFgImageViewHolder(view)
    }

    /**
     * Maps each holder to its current request, so a rebind can cancel the previous one.
     */
    private val targets = HashMap<IndexFgImageViewHolder, CustomTarget<Drawable>>()

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: IndexFgImageViewHolder, position: Int) {
        val bean = list[position]
        // The language is read on every bind, so a rebind after a language change shows the
        // matching title and URL.
        val isZh = UtilsLanguages.instance.isZh()
        holder.tvText.text = if (isZh) bean.ImageTitle else bean.ImageTitleEn
        val url = if (isZh) bean.ImageUrl else bean.ImageUrlEn

        // Clearing the old target stops its onResourceReady from firing into this holder after it
        // shows another card.
        targets.remove(holder)?.let { Glide.with(activity).clear(it) }
        holder.shimmerViewContainer.showShimmer(true)
        // Cleared so that the previous card's picture is not shown under the shimmer.
        holder.ivBg.setImageDrawable(null)
        if (url.isNotEmpty()) {
            targets[holder] = Glide.with(activity).load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    holder.ivBg.setImageDrawable(resource)
                    holder.shimmerViewContainer.stopShimmer()
                    holder.shimmerViewContainer.hideShimmer()
                }

                // Called when Glide releases the request, as on the clear above. The old drawable
                // is dropped from the view before Glide reuses it.
                override fun onLoadCleared(placeholder: Drawable?) {
                    holder.ivBg.setImageDrawable(placeholder)
                }
            })
        }

        holder.recyclerView.layoutManager = GridLayoutManager(activity, SPAN_COUNT)
        holder.recyclerView.isNestedScrollingEnabled = false
        // A new grid and adapter are set on each bind. A null sub list gives an empty grid.
        holder.recyclerView.adapter = AdapterIndexFgGameIcon(bean.sub?.toMutableList() ?: mutableListOf())
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
