/*
 * RecyclerView adapter that shows a macro as rows, each with a key, how long it is held, and
 * (except on the last row) the interval before the next entry. It keeps the list it was given and
 * reads it on every bind, so callers change that list and then call updateAllListData or setKey to
 * redraw. Taps on key, duration, interval, add and delete are ignored when
 * DoubleUtils.isFastDoubleClick200 reports a fast repeat; otherwise they go to
 * OnUnifiedClickListener with the row position. mNullDataPos marks an empty row and is reset to -1
 * when that row is set through setKey or deleted.
 */
package com.fenrotia.mobapad.ui.config

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.view.ShapeTextView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.padEntity.BeanMacroPadToApp
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2

/**
 * 统一滚动 list：交替 key → 延时 → key …
 *
 * 每行显示 key 与 duration；除最后一行外，还显示到下一项的 interval。
 */
class OneClickMacroUnifiedAdapterSzx3s(
    private val data: List<BeanMacroPadToApp>
) : RecyclerView.Adapter<OneClickMacroUnifiedAdapterSzx3s.ViewHolder>() {

    /**
     * Set in onCreateViewHolder; until then it is null, so bind falls back to plain "${value}ms"
     * text instead of the localized string.
     */
    private var mContext: Context? = null
    private var mListener: OnUnifiedClickListener? = null

    /**
     * 空数据行的位置，-1 表示无
     */
    private var mNullDataPos = -1

    fun setListener(listener: OnUnifiedClickListener) {
        mListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAllListData() {
        KLog2.i("OneClickMacroUnified", "updateAllListData ${data.size}")
        notifyDataSetChanged()
    }

    /**
     * Only stores the position and triggers no redraw; this adapter never draws from it, it only
     * clears it in setKey and on delete.
     */
    fun setmNullDataPos(mNullDataPos: Int) {
        this.mNullDataPos = mNullDataPos
    }

    /** 仅按位刷新对应行，不整表刷新。 */
    @SuppressLint("NotifyDataSetChanged")
    fun setKey(key: String, time: Long, position: Int) {
        // The key and time arguments are not used: the caller must already have written them into
        // the list, and this method just clears the empty-row mark if it matches and redraws that
        // single row.
        if (position == mNullDataPos) {
            mNullDataPos = -1
        }
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_macro_unified_szx3s, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]

        // Every row but the last shows its interval, e.g. with 3 items rows 0 and 1 show it and
        // row 2 does not; INVISIBLE keeps the last row's layout space instead of collapsing it.
        if (position < data.size - 1) {
            holder.tvIntervalTime.visibility = View.VISIBLE
            holder.tvIntervalTime.text =
                mContext?.getString(R.string.millisecond, item.interval) ?: "${item.interval}ms"
            // The click reads the position back from the tag, so a recycled view reports the row
            // it was most recently bound to.
            holder.tvIntervalTime.tag = position
            holder.tvIntervalTime.setOnClickListener { v ->
                if (!DoubleUtils.isFastDoubleClick200()) {
                    mListener?.onClickIntervalTime(v.tag as Int)
                }
            }
        } else {
            holder.tvIntervalTime.visibility = View.INVISIBLE
        }

        // The down and up views show the same key. keyCode2Img gives an icon for direction, +, -,
        // home and menu keys and a white circle for anything else, while keyCode2Str blanks the
        // text for exactly those icon keys and the empty key, so text appears only on the circle.
        holder.tvKeyDown.setBackgroundResource(keyCode2Img(item.keyStr))
        holder.tvKeyUp.setBackgroundResource(keyCode2Img(item.keyStr))
        holder.tvKeyDown.text = keyCode2Str(item.keyStr)
        holder.tvKeyUp.text = keyCode2Str(item.keyStr)
        holder.tvDurationTime.text =
            mContext?.getString(R.string.millisecond, item.duration) ?: "${item.duration}ms"

        holder.tvKeyDown.tag = position
        holder.tvKeyDown.setOnClickListener { v ->
            if (!DoubleUtils.isFastDoubleClick200()) {
                mListener?.onClickKey(v.tag as Int)
            }
        }
        holder.tvKeyUp.tag = position
        holder.tvKeyUp.setOnClickListener { v ->
            if (!DoubleUtils.isFastDoubleClick200()) {
                mListener?.onClickKey(v.tag as Int)
            }
        }
        holder.tvDurationTime.tag = position
        holder.tvDurationTime.setOnClickListener { v ->
            if (!DoubleUtils.isFastDoubleClick200()) {
                mListener?.onClickDurationTime(v.tag as Int)
            }
        }

        holder.ivDel.tag = position
        holder.rlDel.tag = position
        // This listener uses the captured bind position, not the tag. The itemCount check drops a
        // click whose row no longer exists after the list shrank, and the empty-row mark is
        // cleared before the listener removes the row.
        holder.rlDel.setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick200() && mListener != null) {
                if (position < itemCount) {
                    if (position == mNullDataPos) {
                        mNullDataPos = -1
                    }
                    mListener!!.onClickDel(position)
                }
            }
        }

        holder.ivAdd.tag = position
        holder.ivAdd.setOnClickListener { v ->
            if (!DoubleUtils.isFastDoubleClick200()) {
                mListener?.onClickAdd(v.tag as Int)
            }
        }

        // A hint is shown on any row whose key is still empty.
        holder.tvTips.visibility =
            if (TextUtils.isEmpty(item.keyStr)) View.VISIBLE else View.GONE
        // On these device types the first row cannot be deleted, and the last row hides its add
        // button while its key is empty; on other devices add is always shown and delete
        // visibility is not touched here, so it keeps whatever the layout or an earlier bind set.
        if (DeviceManagement.isM6HDM6SVS1DeviceType(DeviceManagement.curDeviceName)) {
            if (position == 0) {
                holder.ivDel.visibility = View.INVISIBLE
                holder.rlDel.visibility = View.INVISIBLE
            } else {
                holder.ivDel.visibility = View.VISIBLE
                holder.rlDel.visibility = View.VISIBLE
            }

            if (position == data.size - 1) {
                val bean = data[position]
                if (TextUtils.isEmpty(bean.keyStr)) {
                    holder.ivAdd.visibility = View.GONE
                } else {
                    holder.ivAdd.visibility = View.VISIBLE
                }
            } else {
                holder.ivAdd.visibility = View.VISIBLE
            }
        } else {
            holder.ivAdd.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * 方向键、+/-、home、menu 及未分配的键以图片显示，文字为空；其余键转换为文字。
     */
    private fun keyCode2Str(key: String): String {
        // The empty key and the icon keys yield no text; every other key is converted through
        // WriteM9HDConfigUtil.convertButtonWithL1L2R1R2.
        return when (key) {
            "", "+", "-", "▲", "▶", "▼", "◀", "home", "menu",
            "L←", "L↑", "L→", "L↓",
            "L↖", "L↗", "L↘", "L↙",
            "R←", "R↑", "R→", "R↓",
            "R↖", "R↗", "R↘", "R↙" -> ""

            else -> WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(key)
        }
    }

    /**
     * Any key not listed, including the empty one, falls back to the white circle outline so the
     * converted text has a background.
     */
    private fun keyCode2Img(key: String): Int {
        return when (key) {
            "L←" -> R.mipmap.ic_key_l_left
            "L↑" -> R.mipmap.ic_key_l_up
            "L→" -> R.mipmap.ic_key_l_right
            "L↓" -> R.mipmap.ic_key_l_down
            "L↖" -> R.mipmap.ic_key_l_up_left
            "L↗" -> R.mipmap.ic_key_l_up_right
            "L↘" -> R.mipmap.ic_key_l_down_right
            "L↙" -> R.mipmap.ic_key_l_down_left
            "R←" -> R.mipmap.ic_key_r_left
            "R↑" -> R.mipmap.ic_key_r_up
            "R→" -> R.mipmap.ic_key_r_right
            "R↓" -> R.mipmap.ic_key_r_down
            "R↖" -> R.mipmap.ic_key_r_up_left
            "R↗" -> R.mipmap.ic_key_r_up_right
            "R↘" -> R.mipmap.ic_key_r_down_right
            "R↙" -> R.mipmap.ic_key_r_down_left
            "+" -> R.drawable.icon_key_plus
            "-" -> R.drawable.icon_key_minus
            "▲" -> R.mipmap.ic_key_up
            "▶" -> R.mipmap.ic_key_right
            "▼" -> R.mipmap.ic_key_down
            "◀" -> R.mipmap.ic_key_left
            "home" -> R.drawable.icon_macro_home_pro2hd
            "menu" -> R.drawable.icon_macro_menu_pro2hd
            else -> R.mipmap.ic_circle_white_stroke
        }
    }

    /**
     * Looks up each child view once per holder so binding does not search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvIntervalTime: ShapeTextView = itemView.findViewById(R.id.tvIntervalTime)
        val tvKeyDown: TextView = itemView.findViewById(R.id.tvKeyDown)
        val tvKeyUp: TextView = itemView.findViewById(R.id.tvKeyUp)
        val tvDurationTime: ShapeTextView = itemView.findViewById(R.id.tvDurationTime)
        val ivDel: ImageView = itemView.findViewById(R.id.ivDel)
        val rlDel: RelativeLayout = itemView.findViewById(R.id.rlDel)
        val ivAdd: ImageView = itemView.findViewById(R.id.ivAdd)
        val tvTips: TextView = itemView.findViewById(R.id.tvTips)
        private val testView: TextView = itemView.findViewById(R.id.testView)
    }

    /**
     * Each callback receives the adapter position of the tapped row; delete passes the captured
     * bind position, the others pass the view tag.
     */
    interface OnUnifiedClickListener {
        fun onClickAdd(position: Int)
        fun onClickDel(position: Int)
        fun onClickDurationTime(position: Int)
        fun onClickIntervalTime(position: Int)
        fun onClickKey(position: Int)
    }

    /**
     * Default M6 interval and hold duration in milliseconds; nothing in this adapter reads them.
     */
    companion object {
        /** M6 默认间隔（毫秒）。 */
        val mDefIntervalM6 = 500L
        /** M6 默认按键时长（毫秒）。 */
        val mDefDurationM6 = 200L

    }
}
