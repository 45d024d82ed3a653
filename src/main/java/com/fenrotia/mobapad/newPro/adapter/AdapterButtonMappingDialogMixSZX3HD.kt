/*
 * Binds BeanButtonMappingDialog entries into rows of item_button_mapping_dialog_mix, each showing
 * its mapped key as an icon or as a text label. onBindViewHolder decides by the row position
 * first, then by item.type and item.keyCode. Controller keys without their own icon are labelled
 * by UtilsDeviceConfigReadML35's SZX3HD lookup. With more than one entry, the text sizes and the
 * icon size are divided by a factor taken from itemCount. The unscaled sizes live in adapter
 * fields that all holders share, so repeated binds always divide the same base and never compound
 * the shrinking.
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
 * The list given here sets itemCount, and itemCount decides the scale factor on every bind.
 */
class AdapterButtonMappingDialogMixSZX3HD(data: List<BeanButtonMappingDialog>) : BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>( data) {

    // Unscaled sizes from the layout, read once from a freshly inflated holder.
    private var baseAddTextSize = 0f
    private var baseKeyTextSize = 0f
    /**
     * A zero value marks a size that has not been captured yet. Each base is filled in on the
     * first bind with more than one item and is reused from then on.
     */
    private var baseIconWidth = 0
    private var baseIconHeight = 0


    /**
     * One layout serves every viewType, so each holder contains tvKeyCode, ivKeyCode and tvAdd.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog_mix, parent)
    }



    /**
     * Called for each row on every bind or rebind. Because views are recycled, any state a branch
     * does not set stays as a previous row left it. A null item does nothing, not even scaling.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item2: BeanButtonMappingDialog?) {
        val tvKeyCode = holder.getView<TextView>(R.id.tvKeyCode)
        val ivKeyCode = holder.getView<ImageView>(R.id.ivKeyCode)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)

        item2?.let { item ->
            // 根据 itemCount 确定缩放因子
            val scaleFactor = when (itemCount) {
                // The base sizes are divided by this factor. One item keeps them, two or three
                // items give about 71% of the base, and four give about 43%. Five or more use 1,
                // which puts the layout size back.
                1 -> 1.0f
                2 -> 1.4f
                3 -> 1.4f
                4 -> 2.3f
                else -> 1f
            }

            // Position 2 is special-cased by index. It shows item.content as plain text without
            // looking at type or keyCode, and it does not touch tvAdd.
            if (position == 2) {
                ivKeyCode.visibility = View.GONE
                tvKeyCode.visibility = View.VISIBLE
                tvKeyCode.text = item.content

                // Sets only the bottom padding, to 18 raw pixels; left, top and right stay as they
                // are.
                tvKeyCode.setPadding(
                    tvKeyCode.paddingLeft,
                    tvKeyCode.paddingTop,
                    tvKeyCode.paddingRight,
                    18  // 重置为 18
                )

            } else {
                // Row 0 gets no plus sign and every later row in this branch gets one, so the
                // entries read as parts joined by plus signs.
                tvAdd.visibility = if (position == 0) View.GONE else View.VISIBLE
                tvAdd.text = "+"

                // Type 1 maps to a mouse-button image, type 0 to a controller key shown as a
                // background or text, and type 2 to a keyboard icon. Other types change nothing.
                when (item.type) {
                    1 -> {
                        tvKeyCode.visibility = View.GONE
                        // Removes a background left by a type 0 or type 2 row on this recycled
                        // ImageView. A keyCode outside 1 to 7 sets no image and leaves ivKeyCode's
                        // visibility unchanged.
                        ivKeyCode.background = null
                        when (item.keyCode) {
                            1 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                ivKeyCode.setImageResource(R.drawable.icon_btn_mapping_mouse_left)
                            }

                            2 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                ivKeyCode.setImageResource(R.drawable.icon_btn_mapping_mouse_right)
                            }

                            3 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                ivKeyCode.setImageResource(R.drawable.icon_btn_mapping_mouse_middle)
                            }

                            4 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                ivKeyCode.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_up)
                            }

                            5 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                ivKeyCode.setImageResource(R.drawable.icon_btn_mapping_mouse_scroll_down)
                            }

                            6 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                ivKeyCode.setImageResource(R.drawable.icon_btn_mapping_mouse_backward)
                            }

                            7 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                ivKeyCode.setImageResource(R.drawable.icon_btn_mapping_mouse_forward)
                            }
                        }
                    }

                    0 -> {
                        // Seven keyCodes are drawn with a dedicated background drawable. Every
                        // other keyCode falls through to a text label.
                        when (item.keyCode) {
                            211 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_up)
                            }

                            212 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_down)
                            }

                            209 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_left)
                            }

                            210 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_right)
                            }

                            172 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_menu_pro2hd)
                            }

                            170 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_min_pro2hd)
                            }

                            171 -> {
                                ivKeyCode.visibility = View.VISIBLE
                                tvKeyCode.visibility = View.GONE
                                ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_add_pro2hd)
                            }

                            else -> {
                                ivKeyCode.visibility = View.GONE
                                tvKeyCode.visibility = View.VISIBLE
                                // The text is whatever the shared UtilsDeviceConfigReadML35
                                // instance returns for this keyCode on SZX3HD.
                                tvKeyCode.text =
                                    UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(item.keyCode)
                            }
                        }
                    }

                    2 -> {
                        tvKeyCode.visibility = View.GONE
                        ivKeyCode.visibility = View.VISIBLE
                        // keyCode is not read for type 2, so all such rows share the keyboard
                        // icon.
                        ivKeyCode.background = ContextCompat.getDrawable(context, R.drawable.icon_pc_keyboard)
                    }

                }
            }

            // 确保只在有多个条目时应用缩放
            if (itemCount > 1) {
                // 缩放 tvAdd 的文字大小
                tvAdd?.let { textView ->
                    if (baseAddTextSize == 0f) baseAddTextSize = textView.textSize
                    // The base is taken once, from a view still at its layout size. Every bind
                    // then divides that base rather than the current size, so a shrunk recycled
                    // row stays at the right size. A 30 px base with two items gives 30 / 1.4 ≈
                    // 21.4 px.
                    val currentTextSize = textView.textSize  // 获取当前文字大小
                    val newTextSize = baseAddTextSize / scaleFactor
                    // The pixel unit matches what textSize returns; without it the value would be
                    // read as sp and rescaled.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
                    KLog2.d("Adapter-大小", "tvAdd text size changed: before = $currentTextSize, after = $newTextSize")
                }

                // 缩放 tvKeyCode 的文字大小
                tvKeyCode?.let { textView ->
                    if (baseKeyTextSize == 0f) baseKeyTextSize = textView.textSize
                    // The key label is resized even while it is hidden, so it is already sized if
                    // a later bind shows it.
                    val currentTextSize = textView.textSize  // 获取当前文字大小
                    val newTextSize = baseKeyTextSize / scaleFactor
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
                    KLog2.d("Adapter-大小", "tvKeyCode text size changed: before = $currentTextSize, after = $newTextSize")
                }

                // 缩放 ivKeyCode 的尺寸
                ivKeyCode?.let { imageView ->
                    val layoutParams = imageView.layoutParams
                    // Only positive, fixed sizes are scaled. MATCH_PARENT and WRAP_CONTENT are
                    // negative, so they skip this step, as does a zero size.
                    val currentWidth = layoutParams.width
                    if (currentWidth > 0) {
                        val currentHeight = layoutParams.height
                        if (currentHeight > 0) {
                            // Both dimensions are stored together the first time. A 60x60 base
                            // with four items becomes 26x26, because 60 / 2.3 = 26.09 and toInt
                            // truncates it.
                            if (baseIconWidth == 0 || baseIconHeight == 0) {
                                baseIconWidth = currentWidth
                                baseIconHeight = currentHeight
                            }
                            layoutParams.width = (baseIconWidth / scaleFactor).toInt()
                            layoutParams.height = (baseIconHeight / scaleFactor).toInt()
                            // Setting layoutParams again makes the view request layout, so the new
                            // size is used.
                            imageView.layoutParams = layoutParams
                            // Logs the size before this bind next to the result. The before value
                            // differs from the base when a recycled view was already scaled.
                            KLog2.d("Adapter-大小", "ivKeyCode size changed: before = (${currentWidth.toFloat()}x${currentHeight.toFloat()}), after = (${layoutParams.width}x${layoutParams.height})")
                        }
                    }
                }
            }

        }
    }
}
