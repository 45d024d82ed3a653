/*
 * Lists controller keys as tappable tiles and marks the ones the caller has selected. The caller
 * supplies keys through setItems and the highlighted key strings through setSelectedKeyCodes. Each
 * call replaces the previous value and redraws every row, and taps go to the listener from
 * setOnItemClickListener. On bind, a row counts as selected when its keyCodeInStr is in the set,
 * and ViewHolder.setViewStates picks the tile's look from the key string, using keyCode2Img or
 * keyCode2PressedImg for button and stick drawables.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey

class AdapterMappingMultiSelectSZX3HD(val context: Context) :
    RecyclerView.Adapter<AdapterMappingMultiSelectSZX3HD.ViewHolder>() {

    /**
     * Current rows, replaced as a whole by setItems and not edited in place anywhere in this
     * class.
     */
    private var list: List<BeanCommonKey> = emptyList()
    /**
     * Null until setOnItemClickListener is called, and while it is null, taps on rows do nothing.
     */
    private var onItemClickListener: ((BeanCommonKey, Int) -> Unit)? = null
    /**
     * Key strings to highlight, compared with each item's keyCodeInStr. Items sharing one string
     * are highlighted together, and an empty set leaves every row unselected.
     */
    private var selectedKeyCodes: Set<String> = emptySet()

    fun setOnItemClickListener(listener: (BeanCommonKey, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setItems(items: List<BeanCommonKey>) {
        list = items
        notifyDataSetChanged()
    }

    fun setSelectedKeyCodes(keys: Set<String>) {
        selectedKeyCodes = keys
        // Every row is rebound because any row may gain or lose its highlight.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_dialog_btn_mapping_szx3hd,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        // 根据data对象的具体属性来设置View的状态
        val isSelected = selectedKeyCodes.contains(data.keyCodeInStr)

        // 设置view的状态
        holder.bind(data.keyCodeInStr, isSelected)

        // 设置点击事件
        holder.itemView.setOnClickListener {
            // The listener is read when the tap happens, so one set after binding still receives
            // clicks. The position passed is the one this row had when it was bound.
            onItemClickListener?.invoke(data, position)
        }
    }

    /**
     * Declared inner so setViewStates can reach the adapter's context for colours and its
     * keyCode2Img and keyCode2PressedImg maps.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clView: ConstraintLayout = itemView.findViewById(R.id.clView)
        val ivAction: ImageView = itemView.findViewById(R.id.ivAction)
        val tvKey: TextView = itemView.findViewById(R.id.tvKey)

        fun bind(keyCode: String, isSelected: Boolean) {
            // 设置view的状态
            setViewStates(isSelected, keyCode)
        }

        /**
         * Each branch sets the visibility of both ivAction and tvKey, because a recycled holder
         * keeps whatever an earlier key left visible.
         */
        fun setViewStates(isSelected: Boolean, keyCode: String) {
            val normalBgResId = R.drawable.shape_radius_90_ececf2
            val pressBgResId = R.drawable.shape_radius_90_f7320b

            // There are three looks. Face and system keys show an icon on a pill background. The
            // 16 stick directions use a whole-tile drawable with no icon or text. Any other key is
            // drawn as its own text. For example, a selected L↖ gets
            // icom_rocker_left_press_left_top as its background, while a selected A gets
            // shape_radius_90_f7320b with white text.
            when (keyCode) {
                "+", "-",
                "▲", "▶", "▼", "◀", "home", "menu" -> {
                    clView.setBackgroundResource(if (isSelected) pressBgResId else normalBgResId)
                    // The pill and the icon switch together, so a selected + shows
                    // icon_select_press_pro2hd on the pressed pill.
                    ivAction.setImageResource(if (isSelected) keyCode2PressedImg(keyCode) else keyCode2Img(keyCode))
                    ivAction.visibility = View.VISIBLE
                    tvKey.visibility = View.GONE
                }

                "R←", "L←", "L↑", "R↑", "R→", "L→", "R↓", "L↓",
                "L↖", "L↗", "L↘", "L↙", "R↖", "R↗", "R↘", "R↙" -> {
                    clView.setBackgroundResource(if (isSelected) keyCode2PressedImg(keyCode) else keyCode2Img(keyCode))
                    ivAction.visibility = View.GONE
                    tvKey.visibility = View.GONE
                }

                else -> {
                    clView.setBackgroundResource(if (isSelected) pressBgResId else normalBgResId)
                    ivAction.visibility = View.GONE
                    // tvKey text is set only in this branch; the other branches hide the view, so
                    // leftover text is never seen.
                    tvKey.text = keyCode
                    tvKey.visibility = View.VISIBLE
                    // The text colour follows the pill: white on the pressed background,
                    // color_414459 on the normal one.
                    tvKey.setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (isSelected) R.color.white else R.color.color_414459
                        )
                    )
                }
            }
        }


    }

    // 这里是你的图片资源映射方法
    fun keyCode2Img(keyCode: String): Int {
        // Unpressed drawables for the 24 keys that setViewStates sends here. Each of those keys
        // has an entry, so the ic_circle_white_stroke fallback only serves other callers.
        return when (keyCode) {
            "+" -> R.drawable.icon_select_normal_pro2hd
            "-" -> R.drawable.icon_start_normal_pro2hd
            "home" -> R.drawable.icon_macro_dialog_btn_normal_home
            "menu" -> R.drawable.icon_screenshot_normal_pro2hd
            "L←" -> R.drawable.icom_rocker_left_normal_left
            "L↑" -> R.drawable.icom_rocker_left_normal_top
            "L→" -> R.drawable.icom_rocker_left_normal_right
            "L↓" -> R.drawable.icom_rocker_left_normal_down
            "L↖" -> R.drawable.icom_rocker_left_normal_left_top
            "L↗" -> R.drawable.icom_rocker_left_normal_right_top
            "L↘" -> R.drawable.icom_rocker_left_normal_right_down
            "L↙" -> R.drawable.icom_rocker_left_normal_left_down
            "▲" -> R.drawable.icon_cross_up_normal2
            "▶" -> R.drawable.icon_cross_right_normal2
            "▼" -> R.drawable.icon_cross_down_normal2
            "◀" -> R.drawable.icon_cross_left_normal2

            "R←" -> R.drawable.icom_rocker_right_normal_left
            "R↑" -> R.drawable.icom_rocker_right_normal_top
            "R→" -> R.drawable.icom_rocker_right_normal_right
            "R↓" -> R.drawable.icom_rocker_right_normal_down
            "R↖" -> R.drawable.icom_rocker_right_normal_left_top
            "R↗" -> R.drawable.icom_rocker_right_normal_right_top
            "R↘" -> R.drawable.icom_rocker_right_normal_right_down
            "R↙" -> R.drawable.icom_rocker_right_normal_left_down

            else -> R.mipmap.ic_circle_white_stroke
        }
    }

    // 这里是你的图片资源映射方法
    fun keyCode2PressedImg(keyCode: String): Int {
        // Pressed counterparts of keyCode2Img, covering the same 24 keys. A key added to
        // setViewStates but missing here shows the fallback image when selected.
        return when (keyCode) {
            "+" -> R.drawable.icon_select_press_pro2hd
            "-" -> R.drawable.icon_start_press_pro2hd
            "home" -> R.drawable.icon_macro_dialog_btn_press_home
            "menu" -> R.drawable.icon_screenshot_press_pro2hd

            "L←" -> R.drawable.icom_rocker_left_press_left
            "L↑" -> R.drawable.icom_rocker_left_press_top
            "L→" -> R.drawable.icom_rocker_left_press_right
            "L↓" -> R.drawable.icom_rocker_left_press_down
            "L↖" -> R.drawable.icom_rocker_left_press_left_top
            "L↗" -> R.drawable.icom_rocker_left_press_right_top
            "L↘" -> R.drawable.icom_rocker_left_press_right_down
            "L↙" -> R.drawable.icom_rocker_left_press_left_down
            "▲" -> R.drawable.icon_cross_up_press
            "▶" -> R.drawable.icon_cross_right_press
            "▼" -> R.drawable.icon_cross_down_press
            "◀" -> R.drawable.icon_cross_left_press

            "R←" -> R.drawable.icom_rocker_right_press_left
            "R↑" -> R.drawable.icom_rocker_right_press_top
            "R→" -> R.drawable.icom_rocker_right_press_right
            "R↓" -> R.drawable.icom_rocker_right_press_down
            "R↖" -> R.drawable.icom_rocker_right_press_left_top
            "R↗" -> R.drawable.icom_rocker_right_press_right_top
            "R↘" -> R.drawable.icom_rocker_right_press_right_down
            "R↙" -> R.drawable.icom_rocker_right_press_left_down

            else -> R.mipmap.ic_circle_white_stroke
        }
    }

}
