/*
 * Shows a list of BeanMacroPadToApp macro steps as editable rows, with a key image or label, a
 * duration, an interval, and delete and add buttons. Each tap is first filtered by
 * DoubleUtils.isFastDoubleClick200 and then passed to the one OnUnifiedClickListener set through
 * setListener, along with the row's position. The adapter edits the caller's list in place through
 * updateAllListData. mNullDataPos holds one marked row. It is set by setmNullDataPos and reset to
 * -1 when that row is deleted or its key is set. On M6HDM6SVS1 device types, the visibility of the
 * delete and add buttons also depends on the row.
 */
package com.fenrotia.mobapad.ui.config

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
 * 统一宏序列编辑适配器。
 * 每项显示按下/抬起按键、持续时间、删除和添加按钮；
 * 最后一项隐藏间隔时间。
 */
class OneClickMacroUnifiedAdapterSzx3HD(
    private val data: MutableList<BeanMacroPadToApp>,
) : RecyclerView.Adapter<OneClickMacroUnifiedAdapterSzx3HD.ViewHolder>() {

    /**
     * Callbacks that receive the adapter position of the tapped row. The adapter changes no data
     * itself, so the implementer must edit the list and then refresh the adapter.
     */
    interface OnUnifiedClickListener {
        /** 点击按下/抬起按键 */
        fun onClickKey(position: Int)
        /** 点击间隔时间 */
        fun onClickIntervalTime(position: Int)
        /** 点击持续时间 */
        fun onClickDurationTime(position: Int)
        fun onClickAdd(position: Int)
        fun onClickDel(position: Int)
    }

    /**
     * Stays null until setListener is called, and taps made before then are dropped.
     */
    private var mListener: OnUnifiedClickListener? = null
    /**
     * Taken from the parent in onCreateViewHolder, which always runs before a bind. The "ms"
     * string fallbacks only apply while this is still null.
     */
    private var mContext: Context? = null
    /**
     * Position of the marked row, or -1 when no row is marked.
     */
    private var mNullDataPos = -1

    fun setListener(mListener: OnUnifiedClickListener?) {
        this.mListener = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_macro_unified_szx3hd, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every bind sets visibility, text, tags and listeners on both branches, because recycled
     * holders keep the state of the row they showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]

        // Only rows that have a next row show an interval. With 3 items, positions 0 and 1 show it
        // and position 2 does not.
        if (position < data.size - 1) {
            holder.tvIntervalTime.visibility = View.VISIBLE
            holder.tvIntervalTime.text = mContext?.getString(R.string.millisecond,item.interval) ?: "${item.interval}ms"
            // The click handlers read the position from the view tag, so the position must be
            // stored on each bind.
            holder.tvIntervalTime.tag = position
            holder.tvIntervalTime.setOnClickListener { v ->
                if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                mListener?.onClickIntervalTime(v.tag as Int)
            }
        } else {
            // INVISIBLE keeps the space the interval takes in the layout, so the last row lines up
            // with the rows above it.
            holder.tvIntervalTime.visibility = View.INVISIBLE
        }

        // 更新显示
        holder.tvKeyDown.setBackgroundResource(keyCode2Img(item.keyStr))
        holder.tvKeyUp.setBackgroundResource(keyCode2Img(item.keyStr))
        // Keys that have an icon, and the empty key, show no text; other keys show their raw
        // string. For example, "L↑" shows the ic_key_l_up image with no text, and "A" shows the
        // plain circle with the text "A".
        holder.tvKeyDown.text = keyCode2Str(item.keyStr)
        holder.tvKeyUp.text = keyCode2Str(item.keyStr)
        holder.tvDurationTime.text = mContext?.getString(R.string.millisecond,item.duration) ?: "${item.duration}ms"

        holder.tvKeyDown.tag = position
        holder.tvKeyDown.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            mListener?.onClickKey(v.tag as Int)
        }

        holder.tvKeyUp.tag = position
        holder.tvKeyUp.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            mListener?.onClickKey(v.tag as Int)
        }

        holder.tvDurationTime.tag = position
        holder.tvDurationTime.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            mListener?.onClickDurationTime(v.tag as Int)
        }

        holder.ivDel.tag = position
        holder.rlDel.tag = position
        holder.rlDel.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            // This handler reads the position captured at bind time instead of the tag. It checks
            // that position against itemCount before it calls the listener.
            if (mListener != null && position < itemCount) {
                // If the deleted row was the marked one, the mark is cleared before the listener
                // changes the list.
                if (position == mNullDataPos) mNullDataPos = -1
                mListener!!.onClickDel(position)
            }
        }

        holder.ivAdd.tag = position
        holder.ivAdd.setOnClickListener{ v ->
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            mListener?.onClickAdd(v.tag as Int)
        }

        // The tip only appears while the step has no key assigned.
        holder.tvTips.visibility =if (TextUtils.isEmpty(item.keyStr)) View.VISIBLE else View.GONE

        // M6系列设备第一项不显示删除图标，最后一项按键为空时隐藏添加图标
        if (DeviceManagement.isM6HDM6SVS1DeviceType(DeviceManagement.curDeviceName)) {
            // On these devices, the first row can never be deleted.
            if (position == 0) {
                holder.ivDel.visibility = View.INVISIBLE
                holder.rlDel.visibility = View.INVISIBLE
            } else {
                holder.ivDel.visibility = View.VISIBLE
                holder.rlDel.visibility = View.VISIBLE
            }
            
            // The add button is hidden on the last row until that row has a key.
            if (position == data.size - 1) {
                val lastItem = data[position]
                if (TextUtils.isEmpty(lastItem.keyStr)) {
                    // 最后一行且按键为空：隐藏添加图标
                    holder.ivAdd.visibility = View.GONE
                } else {
                    // 最后一行但按键不为空：显示添加图标
                    holder.ivAdd.visibility = View.VISIBLE
                }
            } else {
                holder.ivAdd.visibility = View.VISIBLE
            }
        } else {
            // 非M6设备：始终显示添加图标
            holder.ivAdd.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Replaces the contents of the list this adapter holds, not the reference to it, so the
     * caller's list and the adapter's list stay the same object.
     */
    fun updateAllListData(newData: MutableList<BeanMacroPadToApp>) {
        KLog2.i("OneClickMacroUnified", "updateAllListData ${newData.size}")
        // When the same list is passed in, clear() would empty it before addAll, so in that case
        // only the refresh runs.
        if (newData !== data) {
            data.clear()
            data.addAll(newData)
        }
        notifyDataSetChanged()
    }

    fun setmNullDataPos(pos: Int) { mNullDataPos = pos }

    /**
     * Only the marked row is cleared and row position is redrawn. The arguments ction and lable
     * are not read.
     */
    fun setKey(ction: String, lable: Long, position: Int) {
        if (position == mNullDataPos) mNullDataPos = -1
        notifyItemChanged(position)
    }

    /**
     * Must list the same keys that keyCode2Img maps to an icon, so that a key never shows both an
     * icon and text.
     */
    private fun keyCode2Str(keyCode: String): String {
        return when(keyCode) {
            "", "+", "-", "▲","▶","▼","◀","home","menu","L←", "L↑", "L→", "L↓", "L↖", "L↗", "L↘", "L↙","R←", "R↑", "R→", "R↓", "R↖", "R↗", "R↘", "R↙" -> ""
            else -> keyCode
        }
    }
    /**
     * The empty key and any key that is not listed both fall back to the plain circle image.
     */
    private fun keyCode2Img(keyCode: String): Int {
        return when (keyCode) {
            "" -> R.mipmap.ic_circle_white_stroke
            "+" -> R.drawable.icon_key_plus
            "-" -> R.drawable.icon_key_minus
            "▲" -> R.mipmap.ic_key_up
            "▶" -> R.mipmap.ic_key_right
            "▼" -> R.mipmap.ic_key_down
            "◀" -> R.mipmap.ic_key_left
            "home"-> R.drawable.icon_macro_home_pro2hd
            "menu"-> R.drawable.icon_macro_menu_pro2hd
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
            else -> R.mipmap.ic_circle_white_stroke
        }
    }

    /**
     * Looks up every child view once per inflated row, so binding does no findViewById calls.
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
          val testView: TextView = itemView.findViewById(R.id.testView)


    }

    /**
     * Default values of type Long, shared by every instance.
     */
    companion object {
        val mDefIntervalM6 = 500L
        val mDefDurationM6 = 200L
    }
}
