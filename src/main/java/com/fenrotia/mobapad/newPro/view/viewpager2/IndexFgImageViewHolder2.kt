/*
 * Caches the four views that IndexFgImageAdapter2 fills on each banner page: the text, the root
 * layout that takes the background, and the top and bottom images. A missing id throws when the
 * holder is constructed.
 */
package com.fenrotia.mobapad.newPro.view.viewpager2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.mobapad.R

/**
 * 首页：顶部banner滚动条 ViewHolder
 *
 */
class IndexFgImageViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvText: TextView= itemView.findViewById(R.id.tvText)!!
    var llMain: ConstraintLayout=itemView.findViewById(R.id.llMain)!!

    var ivTop: ImageView=itemView.findViewById(R.id.ivTop)!!
    var ivBottom: ImageView=itemView.findViewById(R.id.ivBottom)!!
}
