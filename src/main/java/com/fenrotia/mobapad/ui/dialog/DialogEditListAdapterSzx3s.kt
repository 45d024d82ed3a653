/*
 * Shows a list of key entries as rows and highlights the one whose keyLogic equals
 * selectedKeyLogic. Each row is drawn as an icon if keyLogic is in the icon table, and as text
 * otherwise. Data reaches the rows through list (or setItem), then getItemCount and getItem, then
 * onBindViewHolders, ViewHolder.onBindViewHolder and finally setViewStates. A tap only reports
 * keyLogic and position to the listener and does not move the highlight; the caller has to call
 * setSelectedKeyCode, which redraws every row.
 */
package com.fenrotia.mobapad.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.config.key.KeyBaseInfo

/*============================================================================
 * Class Name: DialogEditListAdapterSzx3s
 *
 * Description:
 * This is a RecyclerView adapter for displaying key mapping options.
 * Key Features:
 * 1. Supports both text and icon display for keys
 * 2. Has visual indicators for selected states
 * 3. Provides two distinct visual styles for normal and selected states
 * 4. Implements standard RecyclerView adapter patterns with custom view holder
 * 5. Supports dynamic switching between image and text display modes
 * 6. Handles user selection through click listeners
 *
============================================================================*/

class DialogEditListAdapterSzx3s(private val mContext: Context) : RecyclerViewAdapter() {

    /**
     * 按键信息列表，元素为 KeyBaseInfo。
     */
    var list:List<Any?> = listOf()



    /**
     * 当前选中的 KeyCode
     */
    var selectedKeyLogic: String = ""

    /**
     * 设置选中的 KeyCode
     */
    fun setSelectedKeyCode(logic: String?) {
        // A null argument is stored as an empty string, so later comparisons against keyLogic
        // never deal with null.
        selectedKeyLogic = logic ?: ""
        // Both the old and the new selected rows need a redraw, and their positions are not known
        // here, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    /**
     * 获取选中项的 KeyBaseInfo
     */
    fun getSelectedItem(): KeyBaseInfo? {
        // Returns the first entry whose keyLogic equals selectedKeyLogic, or null if no entry
        // matches. Every element is expected to be a KeyBaseInfo, because the cast inside the
        // predicate runs on each element it checks.
        return list.firstOrNull { item ->
            val keyInfo = item as KeyBaseInfo
            keyInfo.keyLogic == selectedKeyLogic
        } as? KeyBaseInfo
    }

    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing while it is null.
     */
    private var onItemClickListener: OnItemClickListener? = null  // 点击事件监听器

    // 定义接口
    interface OnItemClickListener {
        /**
         * logic is the tapped entry's keyLogic, and position is the index captured when the row
         * was last bound.
         */
        fun onItemClick(logic: String, position: Int)
    }

    // 提供设置监听器的方法
    fun setOnItemClickListener(listener: OnItemClickListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        onItemClickListener = listener
    }

    /**
     * The cast holds because onCreateViewHolder is the only place that creates holders, and it
     * always returns this ViewHolder.
     */
    override fun onBindViewHolders(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int){
        val  holder:ViewHolder = viewHolder as ViewHolder
        holder.onBindViewHolder(holder,this,position)
    }

    /**
     * There is no bounds check, so a position outside 0 until list.size throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any? {
        return list[position]
    }

    fun setItem(obj: Any){
        // This method does not notify the RecyclerView, so the caller must trigger a refresh
        // before the new rows appear.
        this.list  = obj as List<Any?>
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses this single layout, because no view types are defined.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_btn_mapping_szx3s, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Follows the current list, so bound positions always index into it.
        return list.size
    }


    /**
     * ViewHolder 类
     *
     * 用于保存和管理每个项（item）的视图引用。
     * @property tvKey 显示文本内容的 TextView。
     * @property ivAction 显示动作图标的 ImageView。
     */
    inner class ViewHolder(itemView: View) : RecyclerViewHolder(itemView) {
        val tvKey: TextView = itemView.findViewById(R.id.tvKey) // 文本显示控件
        val ivAction: ImageView = itemView.findViewById(R.id.ivAction) // 图标显示控件
        val clView: ConstraintLayout =itemView.findViewById(R.id.clView) // 根布局


        /**
         * Reads selectedKeyLogic and onItemClickListener from the enclosing adapter at bind time.
         */
        fun onBindViewHolder(holder:ViewHolder,adapter: RecyclerViewAdapter,position:Int){
            val keyInfo = adapter.getItem(position) as KeyBaseInfo

            // 判断是否选中
            val isSelected = selectedKeyLogic == keyInfo.keyLogic

            // 设置视图状态
            setViewStates(isSelected, keyInfo, clView, ivAction, tvKey)

            // 设置点击监听
            itemView.setOnClickListener {
                // Uses the keyInfo and position captured during this bind, not values re-read at
                // click time.
                onItemClickListener?.onItemClick(keyInfo.keyLogic, position)
            }
        }
    }

    /**
     * 判断指定内容是否是图标
     */
    fun isImageKey(content: String): Boolean {
        // Any content missing from the keyCode2Img table falls through to the placeholder. For
        // example, "▲" gives a cross icon and counts as an icon key, while "A" gives the
        // placeholder and is shown as text.
        val imageId = keyCode2Img(content)
        return imageId != R.mipmap.ic_circle_white_stroke
    }


    /**
     * 设置View的状态（背景、图标/文字）
     * @param isSelected 是否选中
     * @param keyInfo 按键信息
     * @param clView 根布局
     * @param ivAction 图标控件
     * @param tvKey 文字控件
     */
    fun setViewStates(
        isSelected: Boolean,
        keyInfo: KeyBaseInfo,
        clView: ConstraintLayout,
        ivAction: ImageView,
        tvKey: TextView
    ) {
        // 设置背景状态
        clView.setBackgroundResource(
            if (isSelected) {
                // Selection is decided only by string equality of keyLogic, so at most the entries
                // that share the selected value are highlighted.
                R.drawable.shape_radius_90_f7320b  // 选中状态背景
            } else {
                R.drawable.shape_radius_90_ececf2  // 未选中状态背景
            }
        )

        // 判断是否为图标
        if (isImageKey(keyInfo.keyLogic)) {
            // Both visibilities are set on every bind because recycled rows can keep the mode from
            // an earlier item.
            ivAction.visibility = View.VISIBLE
            tvKey.visibility = View.GONE
            // 选中时使用按下状态的图标
            ivAction.setImageResource(
                if (isSelected) keyCode2PressedImg(keyInfo.keyLogic)
                else keyCode2Img(keyInfo.keyLogic)
            )
        } else {
            // In text mode the icon view is hidden, and the row shows displayText instead of
            // keyLogic.
            ivAction.visibility = View.GONE
            tvKey.visibility = View.VISIBLE
            // displayText is only shown, while keyLogic drives icon lookup, selection and the
            // click callback.
            tvKey.text = keyInfo.displayText
            // 设置文字颜色
            tvKey.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (isSelected) R.color.white else R.color.color_414459
                )
            )
        }
    }


    /**
     * 根据输入的显示内容，返回对应的图标资源ID或默认值。
     *
     * @param content 输入的内容字符串（例如 "▲", "▶", "+", 等）。
     * @return 对应的图标资源ID或默认占位符资源ID。
     */
    @SuppressLint("NonConstantResourceId")
    @DrawableRes
    private fun keyCode2Img(content: String): Int {
        // Maps keyLogic values to normal icons, and any other value returns the placeholder that
        // isImageKey treats as text. Its keys need to match those of keyCode2PressedImg, so that a
        // selected icon key gets a pressed icon rather than the placeholder.
        return when (content) {
            "▲" -> R.drawable.icon_cross_up_normal2
            "▶" -> R.drawable.icon_cross_right_normal2
            "▼" -> R.drawable.icon_cross_down_normal2
            "◀" -> R.drawable.icon_cross_left_normal2
            "+" -> R.drawable.icon_select_normal_pro2hd
            "-" -> R.drawable.icon_start_normal_pro2hd
            "home"->R.drawable.icon_macro_dialog_btn_normal_home
            "menu"->R.drawable.icon_screenshot_normal_pro2hd


            "L←"->R.drawable.icom_rocker_left_normal_left
            "L↑"->R.drawable.icom_rocker_left_normal_top
            "L→"->R.drawable.icom_rocker_left_normal_right
            "L↓"->R.drawable.icom_rocker_left_normal_down

            "L↖"->R.drawable.icom_rocker_left_normal_left_top
            "L↗"->R.drawable.icom_rocker_left_normal_right_top
            "L↘"->R.drawable.icom_rocker_left_normal_right_down
            "L↙"->R.drawable.icom_rocker_left_normal_left_down


            "R←"->R.drawable.icom_rocker_right_normal_left
            "R↑"->R.drawable.icom_rocker_right_normal_top
            "R→"->R.drawable.icom_rocker_right_normal_right
            "R↓"->R.drawable.icom_rocker_right_normal_down

            "R↖"->R.drawable.icom_rocker_right_normal_left_top
            "R↗"->R.drawable.icom_rocker_right_normal_right_top
            "R↘"->R.drawable.icom_rocker_right_normal_right_down
            "R↙"->R.drawable.icom_rocker_right_normal_left_down


            else -> R.mipmap.ic_circle_white_stroke // 默认占位图标
        }
    }

    /**
     * 根据输入的显示内容，返回对应的按下状态图标资源ID或默认值。
     *
     * @param content 输入的内容字符串（例如 "▲", "▶", "+", 等）。
     * @return 对应的按下状态图标资源ID或默认占位符资源ID。
     */
    @DrawableRes
    private fun keyCode2PressedImg(content: String): Int {
        // Called only for icon keys that are selected, and each key is paired with the pressed
        // version of its keyCode2Img icon.
        return when (content) {
            "▲" -> R.drawable.icon_cross_up_press
            "▶" -> R.drawable.icon_cross_right_press
            "▼" -> R.drawable.icon_cross_down_press
            "◀" -> R.drawable.icon_cross_left_press
            "+" -> R.drawable.icon_select_press_pro2hd
            "-" -> R.drawable.icon_start_press_pro2hd
            "home"->R.drawable.icon_macro_dialog_btn_press_home
            "menu"->R.drawable.icon_screenshot_press_pro2hd


            "L←"->R.drawable.icom_rocker_left_press_left
            "L↑"->R.drawable.icom_rocker_left_press_top
            "L→"->R.drawable.icom_rocker_left_press_right
            "L↓"->R.drawable.icom_rocker_left_press_down

            "L↖"->R.drawable.icom_rocker_left_press_left_top
            "L↗"->R.drawable.icom_rocker_left_press_right_top
            "L↘"->R.drawable.icom_rocker_left_press_right_down
            "L↙"->R.drawable.icom_rocker_left_press_left_down


            "R←"->R.drawable.icom_rocker_right_press_left
            "R↑"->R.drawable.icom_rocker_right_press_top
            "R→"->R.drawable.icom_rocker_right_press_right
            "R↓"->R.drawable.icom_rocker_right_press_down

            "R↖"->R.drawable.icom_rocker_right_press_left_top
            "R↗"->R.drawable.icom_rocker_right_press_right_top
            "R↘"->R.drawable.icom_rocker_right_press_right_down
            "R↙"->R.drawable.icom_rocker_right_press_left_down

            else -> R.mipmap.ic_circle_white_stroke // 默认占位图标
        }
    }


}
