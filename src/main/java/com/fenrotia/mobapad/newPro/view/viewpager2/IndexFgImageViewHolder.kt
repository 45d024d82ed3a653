/*
 * Caches the views of a home page item: its text, its root ConstraintLayout, a shimmer container,
 * a background image and a nested RecyclerView. Each lookup uses !!, so a layout missing any of
 * these ids throws as soon as the holder is built.
 */
package com.fenrotia.mobapad.newPro.view.viewpager2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fenrotia.mobapad.R

class IndexFgImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvText: TextView= itemView.findViewById(R.id.tvText)!!
    var llMain: ConstraintLayout=itemView.findViewById(R.id.llMain)!!

    var shimmerViewContainer: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerViewContainer)!!
    var ivBg: ImageView=itemView.findViewById(R.id.ivBg)!!
    var recyclerView: RecyclerView=itemView.findViewById(R.id.recyclerView)!!
}
