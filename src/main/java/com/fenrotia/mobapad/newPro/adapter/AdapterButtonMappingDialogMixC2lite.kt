/*
 * Turns BeanButtonMappingDialog items into rows of the mix layout, showing each key as either a
 * drawable or a text label, with a "+" TextView whose visibility depends on position. Position 2
 * is a text-only row that shows the item's content, and the other rows choose their display from
 * type and keyCode. Controller codes that have no drawable use the string from
 * UtilsDeviceConfigReadML35.reTurnPro2HDKeyStr. After the content is set, text and icon sizes
 * shrink by a factor taken from the item count, measured against base sizes that the adapter
 * captures once and shares across all holders.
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
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35

/**
 * A read-only List is enough here because the adapter only reads items by position.
 */
class AdapterButtonMappingDialogMixC2lite(data: List<BeanButtonMappingDialog>) :
    BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(data) {

    // Unscaled sizes from the layout, read once from a freshly inflated holder.
    private var baseAddTextSize = 0f
    private var baseKeyTextSize = 0f
    /**
     * Both icon fields start at 0, meaning not yet captured; they are filled from the first bound
     * holder whose icon has a fixed, positive size.
     */
    private var baseIconWidth = 0
    private var baseIconHeight = 0

    /**
     * One layout serves every view type, so sizes measured on one holder hold for all of them.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog_mix, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanButtonMappingDialog?
    ) {
        // These views belong to a recycled holder, so each branch below sets the visibility of
        // what it shows rather than trusting the layout defaults.
        val tvKeyCode: TextView = holder.getView(R.id.tvKeyCode)
        val ivKeyCode: ImageView = holder.getView(R.id.ivKeyCode)
        val tvAdd: TextView = holder.getView(R.id.tvAdd)

        // When the item is null nothing is touched, and the holder keeps the content and sizes of
        // its last bind.
        item?.apply {
            // The third row never looks at type or keyCode: it hides the icon and shows the
            // content string.
            if (position == 2) { // 第三项只显示文字内容
                ivKeyCode.visibility = View.GONE
                tvKeyCode.visibility = View.VISIBLE
                tvKeyCode.text = content
                // setPadding takes pixels, so the bottom gap becomes exactly 18px while the left,
                // top and right padding are carried over.
                tvKeyCode.setPadding(
                    tvKeyCode.paddingLeft,
                    tvKeyCode.paddingTop,
                    tvKeyCode.paddingRight,
                    18
                )
            } else {
                // The first row has no "+", and every row after it except position 2 shows one.
                tvAdd.visibility = if (position == 0) View.GONE else View.VISIBLE
                tvAdd.text = "+"

                // 0 means a controller key, 1 a mouse button and 2 the PC keyboard; any other type
                // leaves the icon and label unchanged.
                when (type) {//类型
                    0 -> {
                        // Seven codes (170 to 172 and 209 to 212) get icons; the direction codes
                        // share their drawables with the other adapters, while the three system
                        // keys use the pro2hd set.
                        when (keyCode) { // 手柄按键
                            170 -> { // 减
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                // Controller icons are set as the background, while mouse icons
                                // use the image source. The mouse branch clears the background,
                                // but a mouse image left by a recycled view stays over this icon.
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
                                // Any other code becomes text from reTurnPro2HDKeyStr, and the
                                // image view is hidden so only the label takes space.
                                ivKeyCode.visibility = View.GONE
                                tvKeyCode.visibility = View.VISIBLE
                                tvKeyCode.text = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(keyCode)
                            }
                        }
                    }
                    // Codes 1 to 7 select mouse images through setImageResource; a code outside
                    // that range sets no image and leaves ivKeyCode's visibility as it was.
                    1 -> {//鼠标
                        tvKeyCode.visibility = View.GONE
                        // After this, only the image source set below is drawn for a mouse key.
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
                    // The PC keyboard row always shows the same icon, regardless of keyCode.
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
                // For example, four items give 2.3, so a 46px base "+" becomes 46 / 2.3 = 20px; a
                // count of 5 or more gives 1 and keeps the base size.
                2, 3 -> 1.4f
                4 -> 2.3f
                else -> 1f
            }


            // The unscaled layout size is divided by the factor on each bind, so a holder that
            // is bound repeatedly stays at one target size.
            if (itemCount > 1) {
                // With one item no size is written, so a holder keeps whatever size it already
                // has.
                tvAdd?.apply {
                    // getTextSize returns pixels, so the stored base is in pixels and is set back
                    // with COMPLEX_UNIT_PX instead of the default sp.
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
                    // Width and height must both be positive, which excludes MATCH_PARENT (-1) and
                    // WRAP_CONTENT (-2); those icons are never resized.
                    if (params.width > 0 && params.height > 0) {
                        if (baseIconWidth == 0 || baseIconHeight == 0) {
                            baseIconWidth = params.width
                            baseIconHeight = params.height
                        }
                        val beforeWidth = params.width.toFloat()
                        val beforeHeight = params.height.toFloat()
                        // Float division then toInt truncation: a 100x100 base with three items
                        // gives 71.43, stored as 71x71.
                        params.width = (baseIconWidth / scaleFactor).toInt()
                        params.height = (baseIconHeight / scaleFactor).toInt()
                        // Setting layoutParams again requests a layout pass so the new dimensions
                        // are applied.
                        it.layoutParams = params
                        KLog2.d("Adapter-大小", "ivKeyCode size changed: before = (${beforeWidth}x${beforeHeight}), after = (${params.width}x${params.height})")
                    }
                }
            }

        }
    }

}
