/*
 * Binds BeanButtonMappingDialog items into rows of one shared layout, each showing a key as an
 * icon or a text label, with a "+" TextView whose visibility depends on position. The row at
 * position 2 is handled differently and shows only the item's content text. For other rows,
 * onBindViewHolder picks the icon or label from the item's type and keyCode. Controller codes that
 * have no drawable are turned into text by UtilsDeviceConfigReadML35.reTurnML35KeyStr. Afterwards,
 * text and icon sizes shrink according to the total item count, using base sizes stored on the
 * adapter and shared by every holder.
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
 * The MutableList goes straight to BaseQuickAdapter, so each row's item is found by position, and
 * positions 0 and 2 get special handling in onBindViewHolder.
 */
class AdapterButtonMappingDialogMix(data: MutableList<BeanButtonMappingDialog>) :
    BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>(data) {

    // Unscaled sizes from the layout, read once from a freshly inflated holder.
    private var baseAddTextSize = 0f
    private var baseKeyTextSize = 0f
    /**
     * The icon pair stays 0 until a holder whose ivKeyCode has a fixed positive width and height
     * is bound; if either value is still 0, both are read again together.
     */
    private var baseIconWidth = 0
    private var baseIconHeight = 0

    /**
     * Every view type inflates the same layout, which is what lets one set of base sizes serve all
     * holders.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog_mix, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanButtonMappingDialog?
    ) {
        // Holders are recycled, so the branches below set the visibility of the views they use
        // instead of relying on the layout defaults.
        val tvKeyCode: TextView = holder.getView(R.id.tvKeyCode)
        val ivKeyCode: ImageView = holder.getView(R.id.ivKeyCode)
        val tvAdd: TextView = holder.getView(R.id.tvAdd)


        // A null item leaves the holder as its previous bind left it, including text and icon
        // sizes.
        item?.apply {
            // Position 2 ignores type and keyCode entirely: the icon is hidden and the item's
            // content string is shown as text.
            if (position == 2) { // 第三项只显示文字内容
                ivKeyCode.visibility = View.GONE
                tvKeyCode.visibility = View.VISIBLE
                tvKeyCode.text = content
                // Only the bottom padding changes, to 18 pixels because setPadding works in pixels
                // rather than dp, and the other three sides keep the layout's values.
                tvKeyCode.setPadding(
                    tvKeyCode.paddingLeft,
                    tvKeyCode.paddingTop,
                    tvKeyCode.paddingRight,
                    18
                )
            } else {
                // For positions other than 2, the "+" is hidden on the first item and shown on all
                // later ones.
                tvAdd.visibility = if (position == 0) View.GONE else View.VISIBLE
                tvAdd.text = "+"

                // type selects the icon family: 0 for controller keys, 1 for mouse buttons and 2
                // for the PC keyboard; any other value changes nothing in this when.
                when (type) {//类型
                    0 -> {//ML35按键
                        // Codes 170 to 172 and 209 to 212 have drawable icons; every other
                        // controller code falls through to a text label.
                        when (keyCode) {
                            170 -> {//减
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                // The icon is set as the background here, but the mouse branch
                                // uses setImageResource and clears the background. A mouse image
                                // left by a recycled view stays over this icon.
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_ml35_min)
                            }
                            171 -> {//加
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_ml35_add)
                            }
                            172 -> {//菜单
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_ml35_menu)
                            }

                            //方向
                            209 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_left)
                            }
                            210 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_right)
                            }
                            211 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_up)
                            }
                            212 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background =
                                    ContextCompat.getDrawable(context, R.drawable.icon_down)
                            }

                            else -> {
                                // Without an icon, the image view is hidden and the label shows
                                // whatever reTurnML35KeyStr returns for this code, for example the
                                // string it gives for 100.
                                ivKeyCode.visibility = View.GONE
                                tvKeyCode.visibility = View.VISIBLE
                                tvKeyCode.text =
                                    UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(keyCode)
                            }
                        }
                    }
                    // Mouse codes 1 to 7 each map to one image set through setImageResource; any
                    // other code sets no image and leaves ivKeyCode's visibility as it was.
                    1 -> {//鼠标
                        tvKeyCode.visibility = View.GONE
                        // Dropping the background means only the image source set below is drawn
                        // for a mouse key.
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
                    // The keyboard entry always uses one generic icon, whatever keyCode holds.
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
                // Example: itemCount 3 gives 1.4, so a 42px base text size becomes 30px; itemCount
                // 5 or more gives 1, which leaves sizes at their base.
                2, 3 -> 1.4f
                4 -> 2.3f
                else -> 1f
            }


            // The sizes are divided from the unscaled layout sizes, so a rebound holder keeps
            // the intended size.
            if (itemCount > 1) {
                // A single-item list skips all resizing, so its views keep whatever size the
                // holder already has.
                tvAdd?.apply {
                    // textSize is read in pixels, so writing it back with COMPLEX_UNIT_PX avoids a
                    // second conversion from sp to pixels.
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
                    // Only fixed dimensions are scaled; MATCH_PARENT (-1) and WRAP_CONTENT (-2)
                    // fail this check, so the icon keeps its layout size.
                    if (params.width > 0 && params.height > 0) {
                        if (baseIconWidth == 0 || baseIconHeight == 0) {
                            baseIconWidth = params.width
                            baseIconHeight = params.height
                        }
                        val beforeWidth = params.width.toFloat()
                        val beforeHeight = params.height.toFloat()
                        // Worked case: a 120x120 base with itemCount 4 gives 120 / 2.3 = 52.17,
                        // which toInt truncates to 52x52.
                        params.width = (baseIconWidth / scaleFactor).toInt()
                        params.height = (baseIconHeight / scaleFactor).toInt()
                        // Assigning layoutParams again requests a new layout pass, so the changed
                        // width and height take effect.
                        it.layoutParams = params
                        KLog2.d("Adapter-大小", "ivKeyCode size changed: before = (${beforeWidth}x${beforeHeight}), after = (${params.width}x${params.height})")
                    }
                }
            }

        }
    }

}
