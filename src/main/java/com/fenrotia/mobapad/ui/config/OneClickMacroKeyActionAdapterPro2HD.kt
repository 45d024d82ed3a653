/*
 * Shows a list of macro key actions in a RecyclerView, one row per BeanMacroPadToApp in data, with
 * the key drawn twice (down and up), its duration in milliseconds, delete and add controls, and a
 * tip when the key is still empty. onBindViewHolder reads each row from data and forwards taps,
 * with the row position, to the registered OnOCMKeyActionClickListener; the adapter never edits
 * data itself. mNullDataPos is shared state naming the row still waiting for a key, cleared by
 * setKey or by deleting that row. mContext is captured in onCreateViewHolder and used later while
 * binding.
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
 * 一键宏按键动作列表适配器
 */
class OneClickMacroKeyActionAdapterPro2HD(val data: List<BeanMacroPadToApp>) :
    RecyclerView.Adapter<OneClickMacroKeyActionAdapterPro2HD.OCMKeyActionViewHolder>() {

    /**
     * While null, every tap on a row is dropped, because each click handler checks it before
     * calling.
     */
    private var mListener: OnOCMKeyActionClickListener? = null

    var mNullDataPos = -1 //需要添加数据的项的pos

    /**
     * Set from the parent on every onCreateViewHolder; onBindViewHolder dereferences it with !!,
     * so binding relies on a holder having been created first.
     */
    var mContext: Context? = null
    fun setListener(listener: OnOCMKeyActionClickListener?) {
        mListener = listener
    }

    /**
     * Logs the size of the given list and asks RecyclerView to rebind every visible row from data.
     */
    fun updateAllListData(listMacroPos: List<BeanMacroPadToApp>) {
        KLog2.i("OneClickMacro", "updateAllListData " + listMacroPos.size)
        notifyDataSetChanged()
    }

    fun setmNullDataPos(mNullDataPos: Int) {
        this.mNullDataPos = mNullDataPos
    }

    /**
     * Only clears the pending-empty marker when the key is set on that very row, e.g. mNullDataPos
     * 2 and position 2 gives -1; other positions leave it unchanged.
     */
    fun setKey(key: String, value: Long, position: Int) {
        if (position == mNullDataPos) {
            mNullDataPos = -1
        }
    }

    /**
     * Each callback receives the adapter position stored on the tapped view when the row was
     * bound.
     */
    interface OnOCMKeyActionClickListener {
        fun onClickKey(position: Int)
        fun onClickDurationTime(position: Int)
        fun onClickDel(position: Int)
        fun onClickAdd(position: Int)
    }

    /**
     * Looks up all row views once per inflated layout so rebinding a recycled row only updates
     * them.
     */
    class OCMKeyActionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val tvKeyDown: TextView =
            itemView.findViewById(R.id.tv_item_macro_key_down)
        val tvKeyUp: TextView =
            itemView.findViewById(R.id.tv_item_macro_key_up)
        private val testView: TextView =
            itemView.findViewById(R.id.testView)
        val ivDel: ImageView =
            itemView.findViewById(R.id.iv_item_macro_del)

        //获取到删除框的布局
        val rl_item_macro_del: RelativeLayout =
            itemView.findViewById(R.id.rl_item_macro_del)
        val ivAdd: ImageView =
            itemView.findViewById(R.id.iv_item_macro_add)
        val tvDurationTime: ShapeTextView =
            itemView.findViewById(R.id.tv_item_macro_duration_time)
        val tvTips: TextView =
            itemView.findViewById(R.id.tv_item_macro_tips)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OCMKeyActionViewHolder {
        mContext = parent.context
        return OCMKeyActionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_macro_key_action, parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: OCMKeyActionViewHolder,
        position: Int
    ) {
        // Background and text come from the same keyStr: symbol keys get their icon and blank
        // text, others get the circle outline with the code as text, e.g. "L↑" shows ic_key_l_up
        // with no text, while "A" shows the circle with "A".
        holder.tvKeyDown.setBackgroundResource(keyCode2ImgPro2HD(data.get(position).keyStr))
        holder.tvKeyUp.setBackgroundResource(keyCode2ImgPro2HD(data.get(position).keyStr))
        holder.tvKeyDown.text = keyCode2Str(data.get(position).keyStr)
        holder.tvKeyUp.text = keyCode2Str(data.get(position).keyStr)
        // Formats the millisecond string resource with the row's duration.
        holder.tvDurationTime.text =
            mContext!!.getString(R.string.millisecond, data.get(position).duration)


        // Each clickable view carries the bound position in its tag, and the handlers read it back
        // instead of capturing position, so a recycled holder reports its current row.
        holder.tvKeyDown.tag = position
        // Forwarded only when DoubleUtils.isFastDoubleClick200 returns false; the same check
        // guards every handler below.
        holder.tvKeyDown.setOnClickListener { v: View ->
            if (!DoubleUtils.isFastDoubleClick200()) {
                mListener?.onClickKey(v.tag as Int)
            }
        }

        holder.tvKeyUp.tag = position



        holder.tvKeyUp.setOnClickListener { v: View ->
            if (!DoubleUtils.isFastDoubleClick200()) {
                mListener?.onClickKey(v.tag as Int)
            }
        }
        holder.tvDurationTime.tag = position
        holder.tvDurationTime.setOnClickListener { v: View ->
            if (!DoubleUtils.isFastDoubleClick200()) {
                mListener?.onClickDurationTime(v.tag as Int)
            }
        }

        holder.ivDel.tag = position
        holder.rl_item_macro_del.tag = position

        // This handler uses the captured position and checks it against itemCount. It clears
        // mNullDataPos before calling onClickDel, so the marker no longer names a row that the
        // listener is about to remove.
        holder.rl_item_macro_del.setOnClickListener{
            if (!DoubleUtils.isFastDoubleClick200()) {
            if (mListener != null  && position < itemCount) {
                if (position == mNullDataPos) {
                    mNullDataPos = -1
                }
                mListener!!.onClickDel(position)
            }
        }
        }

        holder.ivAdd.tag = position
        holder.ivAdd.setOnClickListener { v: View ->
            if (!DoubleUtils.isFastDoubleClick200()) {
                mListener?.onClickAdd(v.tag as Int)
            }
        }

        // Both branches are set so a recycled holder does not keep the tip from a previous empty
        // row.
        if (TextUtils.isEmpty(data.get(position).keyStr)) {
            holder.tvTips.visibility = View.VISIBLE
        } else {
            holder.tvTips.visibility = View.GONE
        }

        // On this device family the first row cannot be deleted and the add button is hidden on a
        // last row whose key is still empty, so only one empty row can be pending at a time. Rows
        // other than position 0 reset the delete views to visible, so a recycled holder shows them.
        if (DeviceManagement.isM6HDM6SVS1DeviceType(DeviceManagement.getCurDeviceName())) {

            if (position == 0) {
                holder.ivDel.visibility = View.INVISIBLE
                holder.rl_item_macro_del.visibility = View.INVISIBLE
            } else {
                holder.ivDel.visibility = View.VISIBLE
                holder.rl_item_macro_del.visibility = View.VISIBLE
            }
            // Example: with 3 rows, position 2 with an empty keyStr hides the add button, and
            // position 2 with a key shows it.
            if (position == data.size - 1) {
                if (TextUtils.isEmpty(data.get(position).keyStr)) {
                    holder.ivAdd.visibility = View.GONE
                } else {
                    holder.ivAdd.visibility = View.VISIBLE
                }

            } else {
                holder.ivAdd.visibility = View.VISIBLE
            }

        } else {
            // On other devices add is always shown, and the delete views keep whatever visibility
            // the layout or earlier binding gave them.
            holder.ivAdd.visibility = View.VISIBLE

        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns an empty label for every code that keyCode2ImgPro2HD draws as an icon, and for the
     * empty code, so the text never covers the icon. Any other code is returned unchanged.
     */
    private fun keyCode2Str(code: String): String {

        return when (code) {
            //symbol
            "+", "-", "▲", "▼", "◀", "▶" ,"home", "menu", "L←", "L↑", "L→", "L↓", "L↖", "L↗", "L↘", "L↙", "R←", "R↑", "R→", "R↓", "R↖", "R↗", "R↘", "R↙", "" -> {
                ""
            }
            else -> {
                code
            }
        }
    }

    /**
     * Maps each symbol, home, menu and L/R direction code to its own drawable; any other code,
     * including the empty string, falls back to ic_circle_white_stroke.
     */
    fun keyCode2ImgPro2HD(code: String): Int {
        return when (code) {
            "+" -> {
                R.drawable.icon_key_plus
            }
            "-" -> {
                R.drawable.icon_key_minus
            }
            "▲" -> {
                R.mipmap.ic_key_up
            }
            "▼" -> {
                R.mipmap.ic_key_down
            }
            "◀" -> {
                R.mipmap.ic_key_left
            }
            "▶" -> {
                R.mipmap.ic_key_right
            }
            "home" -> {
                R.drawable.icon_macro_home_pro2hd
            }
            "menu" -> {
                R.drawable.icon_macro_menu_pro2hd
            }
            "L←" -> {
                R.mipmap.ic_key_l_left
            }
            "L↑" -> {
                R.mipmap.ic_key_l_up
            }
            "L→" -> {
                R.mipmap.ic_key_l_right
            }
            "L↓" -> {
                R.mipmap.ic_key_l_down
            }
            "L↖" -> {
                R.mipmap.ic_key_l_up_left
            }
            "L↗" -> {
                R.mipmap.ic_key_l_up_right
            }
            "L↘" -> {
                R.mipmap.ic_key_l_down_right
            }
            "L↙" -> {
                R.mipmap.ic_key_l_down_left
            }
            "R←" -> {
                R.mipmap.ic_key_r_left
            }
            "R↑" -> {
                R.mipmap.ic_key_r_up
            }
            "R→" -> {
                R.mipmap.ic_key_r_right
            }
            "R↓" -> {
                R.mipmap.ic_key_r_down
            }
            "R↖" -> {
                R.mipmap.ic_key_r_up_left
            }
            "R↗" -> {
                R.mipmap.ic_key_r_up_right
            }
            "R↘" -> {
                R.mipmap.ic_key_r_down_right
            }
            "R↙" -> {
                R.mipmap.ic_key_r_down_left
            }
            else -> {
                R.mipmap.ic_circle_white_stroke
            }
        }
    }


    companion object
}
