/*
 * Fills rows of the mix layout from BeanButtonMappingDialog items, showing each key as a drawable
 * or as text, with a "+" TextView hidden only at position 0. Position 2 is a text-only row that
 * shows the item's content. Other rows choose their display from type and keyCode, and controller
 * codes without a drawable are labeled through KeyInfosM12Pro.findByKeyCode. Once the content is
 * set, text and icon sizes are divided by a factor from the item count. The base sizes for that
 * division live on the adapter and are taken from the first suitable holder, so every holder
 * shares them.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.utils.KLog2

/**
 * Items are handed straight to BaseQuickAdapter and read back by position, so the order of the
 * list decides which row is plain text (index 2) and which has no "+" (index 0).
 */
class AdapterButtonMappingDialogMixM12Pro(data: MutableList<BeanButtonMappingDialog>) :
    BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(data) {

    // Unscaled sizes from the layout, read once from a freshly inflated holder.
    private var baseAddTextSize = 0f
    private var baseKeyTextSize = 0f
    /**
     * Zero marks the icon size as not yet captured; it is filled from the first bound holder whose
     * icon has a fixed, positive width and height.
     */
    private var baseIconWidth = 0
    private var baseIconHeight = 0

    /**
     * All view types inflate the same layout, which is why one stored base size can apply to every
     * holder.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog_mix, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanButtonMappingDialog?
    ) {
        // Holders are reused, so the branches below set the visibility of the views they show
        // instead of relying on the layout's initial state.
        val tvKeyCode: TextView = holder.getView(R.id.tvKeyCode)
        val ivKeyCode: ImageView = holder.getView(R.id.ivKeyCode)
        val tvAdd: TextView = holder.getView(R.id.tvAdd)

        // A null item changes nothing, and the holder keeps its previous content and sizes.
        item?.apply {
            // The third row is text only: type and keyCode are not read, the icon is hidden and
            // content is displayed.
            if (position == 2) { // 第三项只显示文字内容
                ivKeyCode.visibility = View.GONE
                tvKeyCode.visibility = View.VISIBLE
                tvKeyCode.text = content
                // Only the bottom padding is replaced, with 18 in pixel units because setPadding
                // takes pixels; the other sides keep their layout values.
                tvKeyCode.setPadding(
                    tvKeyCode.paddingLeft,
                    tvKeyCode.paddingTop,
                    tvKeyCode.paddingRight,
                    18
                )
            } else {
                // Row 0 hides the "+" and all later rows except row 2 show it.
                tvAdd.visibility = if (position == 0) View.GONE else View.VISIBLE
                tvAdd.text = "+"

                // type 0 is a controller key, 1 a mouse button and 2 the PC keyboard; other values
                // leave the row's icon and text unchanged.
                when (type) {//类型
                    0 -> {
                        // Eight codes have icons: 170 to 173 and the four direction codes 209 to
                        // 212; any other code is shown as text.
                        when (keyCode) { // 手柄按键
                            170 -> { // 减
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                // The background is used here, while mouse icons use the image
                                // source and clear the background. A mouse image left by a
                                // recycled view stays over this icon.
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_min_pro2hd)
                            }
                            171 -> { // 加
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_add_pro2hd)
                            }
                            172 -> { // 菜单
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_menu_pro2hd)
                            }
                            // Code 173 has a home icon in this adapter only; the other two
                            // adapters send 173 to their text lookup.
                            173 -> { // 主页
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_ml35_home_normal)
                            }
                            209 -> { // 左
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_left)
                            }
                            210 -> { // 右
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_right)
                            }
                            211 -> { // 上
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_up)
                            }
                            212 -> { // 下
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_down)
                            }
                            else -> { // 其他按键
                                // The text path hides the icon so only the label is laid out.
                                ivKeyCode.visibility = View.GONE
                                tvKeyCode.visibility = View.VISIBLE
                                // findByKeyCode returning null gives an empty string, so an
                                // unknown code shows a visible but blank label rather than old
                                // text.
                                tvKeyCode.text =
                                    KeyInfosM12Pro.findByKeyCode(keyCode)?.displayText ?: ""
                            }
                        }
                    }
                    // Mouse codes 1 to 7 each set one image through setImageResource; any other
                    // code sets no image and keeps ivKeyCode's visibility from before.
                    1 -> {//鼠标
                        tvKeyCode.visibility = View.GONE
                        // Clearing the background leaves only the image source set below to draw
                        // the mouse button.
                        ivKeyCode.background = null
                        when (keyCode) {
                            1 -> {//左
                                ivKeyCode?.apply {
                                    this.visibility = View.VISIBLE
                                    this.setImageResource(R.drawable.icon_btn_mapping_mouse_left)
                                }
                            }

                            2 -> {//右键
                                ivKeyCode?.apply {
                                    this.visibility = View.VISIBLE
                                    this.setImageResource(R.drawable.icon_btn_mapping_mouse_right)
                                }
                            }

                            3 -> {//中键
                                ivKeyCode?.apply {
                                    this.visibility = View.VISIBLE
                                    this.setImageResource(R.drawable.icon_btn_mapping_mouse_middle)
                                }
                            }

                            4 -> {//滚轮上
                                ivKeyCode?.apply {
                                    this.visibility = View.VISIBLE
                                    this.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_up)
                                }
                            }

                            5 -> {//滚轮下
                                ivKeyCode?.apply {
                                    this.visibility = View.VISIBLE
                                    this.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_down)
                                }
                            }

                            6 -> {//后退键
                                ivKeyCode?.apply {
                                    this.visibility = View.VISIBLE
                                    this.setImageResource(R.drawable.icon_btn_mapping_mouse_backward)
                                }
                            }

                            7 -> {//前进键
                                ivKeyCode?.apply {
                                    this.visibility = View.VISIBLE
                                    this.setImageResource(R.drawable.icon_btn_mapping_mouse_forward)
                                }
                            }
                        }
                    }
                    // One fixed keyboard icon is used for every keyCode of this type.
                    2 -> {//pc键盘
                        tvKeyCode.visibility = View.GONE
                        ivKeyCode.visibility = View.VISIBLE
                        ivKeyCode.background =
                            ContextCompat.getDrawable(context, R.drawable.icon_pc_keyboard)
                    }
                }
            }

            // 根据项目数量调整视图大小
            val scaleFactor = when (itemCount) {
                // Example: three items give 1.4, so a 56px base label becomes 40px; five or more
                // items give 1, which keeps the base size.
                2, 3 -> 1.4f
                4 -> 2.3f
                else -> 1f
            }


            // The division is applied to the unscaled layout sizes, so a rebound holder keeps
            // the intended size.
            if (itemCount > 1) {
                // A single-item list never resizes, so its views keep their current size.
                tvAdd?.apply {
                    // textSize is a pixel value, so the base is stored in pixels and written back
                    // with COMPLEX_UNIT_PX to avoid converting again from sp.
                    if (baseAddTextSize == 0f) baseAddTextSize = this.textSize
                    val beforeSize = this.textSize
                    val afterSize = baseAddTextSize / scaleFactor
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, afterSize)
                    KLog2.d("Adapter-大小", "tvAdd text size changed: before = $beforeSize, after = $afterSize")
                }
                tvKeyCode?.apply {
                    if (baseKeyTextSize == 0f) baseKeyTextSize = this.textSize
                    val beforeSize = this.textSize
                    val afterSize = baseKeyTextSize / scaleFactor
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, afterSize)
                    KLog2.d("Adapter-大小", "tvKeyCode text size changed: before = $beforeSize, after = $afterSize")
                }
                ivKeyCode?.let {
                    val params = it.layoutParams
                    // Icons sized MATCH_PARENT (-1) or WRAP_CONTENT (-2) fail this check and keep
                    // their layout size.
                    if (params.width > 0 && params.height > 0) {
                        if (baseIconWidth == 0 || baseIconHeight == 0) {
                            baseIconWidth = params.width
                            baseIconHeight = params.height
                        }
                        val beforeWidth = params.width.toFloat()
                        val beforeHeight = params.height.toFloat()
                        // Example: a 90x60 base with four items gives 39.13 by 26.09, which toInt
                        // truncates to 39x26.
                        params.width = (baseIconWidth / scaleFactor).toInt()
                        params.height = (baseIconHeight / scaleFactor).toInt()
                        // Assigning layoutParams again requests a new layout, so the changed size
                        // is applied.
                        it.layoutParams = params
                        KLog2.d("Adapter-大小", "ivKeyCode size changed: before = (${beforeWidth}x${beforeHeight}), after = (${params.width}x${params.height})")
                    }
                }
            }

        }
    }

}
