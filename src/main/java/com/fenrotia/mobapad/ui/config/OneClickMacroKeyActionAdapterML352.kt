/*
 * Binds each macro step of a one-click macro to a row showing the key as pressed and released, its
 * duration, and delete and add buttons. Each row takes its text and background from the step's key
 * string, using two lookups that turn direction, stick and plus/minus keys into images. Taps are
 * filtered through a 200 ms double-click check, then passed to the listener with the row position.
 * The adapter tracks one empty-slot position, which is cleared when that slot gets a key or is
 * deleted.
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
 * des: 一键宏：显示每个宏按键的单独动作的适配器
 * ML352 专用
 */
class OneClickMacroKeyActionAdapterML352(val data: List<BeanMacroPadToApp>) : RecyclerView.Adapter<OneClickMacroKeyActionAdapterML352.OCMKeyActionViewHolder>() {
    /**
     * Receives every row tap; while it is null, taps are ignored.
     */
    private var mListener: OnOCMKeyActionClickListener? = null
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, so the forced
     * unwrap in onBindViewHolder finds it set.
     */
    private var mContext: Context? = null

    //空数据所在的位置，-1 表示没有
    private var mNullDataPos = -1

    /**
     * May be called at any time: the click lambdas read the field when tapped, not when bound.
     */
    fun setListener(listener: OnOCMKeyActionClickListener?) {
        mListener = listener
    }

    /**
     * Redraws every row from the list given to the constructor; the argument is read only for the
     * size in the log line.
     */
    fun updateAllListData(data: List<BeanMacroPadToApp>) {
        KLog2.i("OneClickMacro", "updateAllListData ${data.size}")
        notifyDataSetChanged()
    }

    /**
     * Holds the row index of the placeholder step with no key yet; -1 means there is none.
     */
    fun setmNullDataPos(mNullDataPos: Int) {
        this.mNullDataPos = mNullDataPos
    }

    /**
     * Only the index is used: if a key is set on the empty slot, that slot is no longer empty, so
     * the marker goes back to -1. Any other index leaves it unchanged.
     */
    fun setKey(keyStr: String?, keyId: Long, mCurFixedIndex: Int) {
        //剔除不该移除的地方
        if (mCurFixedIndex == mNullDataPos) {
            mNullDataPos = -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OCMKeyActionViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_macro_key_action, parent, false)
        return OCMKeyActionViewHolder(view)
    }

    /**
     * Both key views show the same step's key, because a step has one key for its press and its
     * release.
     */
    override fun onBindViewHolder(holder: OCMKeyActionViewHolder, position: Int) {
        holder.tvKeyDown.setBackgroundResource(keyCode2Img(data[position].keyStr))
        holder.tvKeyUp.setBackgroundResource(keyCode2Img(data[position].keyStr))
        holder.tvKeyDown.text = keyCode2Str(data[position].keyStr)
        holder.tvKeyUp.text = keyCode2Str(data[position].keyStr)
        // Formats the step's duration into the millisecond string resource, so the unit text comes
        // from resources.
        holder.tvDurationTime.text = mContext!!.getString(R.string.millisecond, data[position].duration)

        // Positions are stored as tags so that each lambda reads the index of the row it is bound
        // to. Views are reused, and every bind writes a fresh tag.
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
        holder.rl_item_macro_del.tag = position
        // Unlike the other buttons, this one uses the position captured at bind time, not its tag.
        holder.rl_item_macro_del.setOnClickListener {
            //绑定即将变化的id，防止复用
            if (!DoubleUtils.isFastDoubleClick200()) {
                // The bound position can be out of date after rows are removed, so an index at or
                // past the end is dropped rather than sent to the listener.
                if (mListener != null && position < itemCount) {
                    //剔除可能不该移除的
                    if (position == mNullDataPos) {
                        mNullDataPos = -1
                    }
                    mListener!!.onClickDel(position)
                }
            }
        }

        // The add callback gets this row's index, so the listener decides where the new step goes.
        holder.ivAdd.tag = position
        holder.ivAdd.setOnClickListener {
            //绑定即将变化的id，防止复用
            if (!DoubleUtils.isFastDoubleClick200()) {
                mListener?.onClickAdd(it.tag as Int)
            }
        }

        //根据string是否为空，显示提示文字
        if (TextUtils.isEmpty(data[position].keyStr)) {
            // Empty key string: the placeholder text shows, and the key views fall back to the
            // circle image with no text.
            holder.tvTips.visibility = View.VISIBLE
        } else {
            holder.tvTips.visibility = View.GONE
        }

        //M6HD 如果是第一个，则不显示删除按钮
        if (DeviceManagement.isM6HDM6SVS1DeviceType(DeviceManagement.curDeviceName)) {
            // On this device group, the first step cannot be deleted. INVISIBLE hides it but keeps
            // its space, so the row layout does not shift.
            if (position == 0) {
                holder.ivDel.visibility = View.INVISIBLE
                holder.rl_item_macro_del.visibility = View.INVISIBLE
            } else {
                holder.ivDel.visibility = View.VISIBLE
                holder.rl_item_macro_del.visibility = View.VISIBLE
            }
            if (position == data.size - 1) {
                //M6HD 如果最后一个是空数据,则不显示增加按钮了
                if (TextUtils.isEmpty(data[position].keyStr)) {
                    // A trailing empty step already waits for a key, so adding after it is hidden.
                    // Example: with three rows and an empty key in row 2, that row has no add
                    // button.
                    holder.ivAdd.visibility = View.GONE
                } else {
                    holder.ivAdd.visibility = View.VISIBLE
                }
            } else {
                holder.ivAdd.visibility = View.VISIBLE
            }
        } else {
            // On other devices, the add button shows on every row.
            holder.ivAdd.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    //方向键、摇杆方向、加减键以及空数据用图片显示，不显示文字
    private fun keyCode2Str(keyCode: String): String {
        // Keys drawn as images get an empty label so no text covers the image. For example, "L↖"
        // gives "" while "A" gives "A". The empty string also maps to "".
        when (keyCode) {
            "▲" -> {
                return ""
            }
            "▼" -> {
                return ""
            }
            "◀" -> {
                return ""
            }
            "▶" -> {
                return ""
            }
            "L↖" -> {
                return ""
            }
            "L↗" -> {
                return ""
            }
            "L↘" -> {
                return ""
            }
            "L↙" -> {
                return ""
            }
            "L↑" -> {
                return ""
            }
            "L↓" -> {
                return ""
            }
            "L←" -> {
                return ""
            }
            "L→" -> {
                return ""
            }
            "R↖" -> {
                return ""
            }
            "R↗" -> {
                return ""
            }
            "R↘" -> {
                return ""
            }
            "R↙" -> {
                return ""
            }
            "R↑" -> {
                return ""
            }
            "R↓" -> {
                return ""
            }
            "R←" -> {
                return ""
            }
            "R→" -> {
                return ""
            }
            "-" -> {
                return ""
            }
            "+" -> {
                return ""
            }
            "" -> {
                return ""
            }
            else -> return keyCode
        }
    }

    /**
     * Chooses the background drawable for a key string. Example: "R→" gives the right-stick right
     * arrow, while "A" or an empty key falls to the white outlined circle, over which keyCode2Str
     * draws the letter.
     */
    private fun keyCode2Img(keyCode: String): Int {
        when (keyCode) {
            "▲" -> {
                return R.mipmap.ic_key_up
            }
            "▼" -> {
                return R.mipmap.ic_key_down
            }
            "◀" -> {
                return R.mipmap.ic_key_left
            }
            "▶" -> {
                return R.mipmap.ic_key_right
            }
            "L↖" -> {
                return R.mipmap.ic_key_l_up_left
            }
            "L↗" -> {
                return R.mipmap.ic_key_l_up_right
            }
            "L↘" -> {
                return R.mipmap.ic_key_l_down_right
            }
            "L↙" -> {
                return R.mipmap.ic_key_l_down_left
            }
            "L↑" -> {
                return R.mipmap.ic_key_l_up
            }
            "L↓" -> {
                return R.mipmap.ic_key_l_down
            }
            "L←" -> {
                return R.mipmap.ic_key_l_left
            }
            "L→" -> {
                return R.mipmap.ic_key_l_right
            }
            "R↖" -> {
                return R.mipmap.ic_key_r_up_left
            }
            "R↗" -> {
                return R.mipmap.ic_key_r_up_right
            }
            "R↘" -> {
                return R.mipmap.ic_key_r_down_right
            }
            "R↙" -> {
                return R.mipmap.ic_key_r_down_left
            }
            "R↑" -> {
                return R.mipmap.ic_key_r_up
            }
            "R↓" -> {
                return R.mipmap.ic_key_r_down
            }
            "R←" -> {
                return R.mipmap.ic_key_r_left
            }
            "R→" -> {
                return R.mipmap.ic_key_r_right
            }
            "-" -> {
                return R.drawable.icon_ml35_min_macro
            }
            "+" -> {
                return R.drawable.icon_ml35_add_macro
            }
            else -> return R.mipmap.ic_circle_white_stroke
        }
    }


    /**
     * Looks up every child view once when the row is inflated, so binding only sets values and
     * listeners.
     */
    class OCMKeyActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeyDown: TextView = itemView.findViewById(R.id.tv_item_macro_key_down)
        val tvKeyUp: TextView = itemView.findViewById(R.id.tv_item_macro_key_up)
        val testView: TextView = itemView.findViewById(R.id.testView)
        val ivDel: ImageView = itemView.findViewById(R.id.iv_item_macro_del)
        val rl_item_macro_del: RelativeLayout = itemView.findViewById(R.id.rl_item_macro_del)
        val ivAdd: ImageView = itemView.findViewById(R.id.iv_item_macro_add)
        val tvDurationTime: ShapeTextView = itemView.findViewById(R.id.tv_item_macro_duration_time)
        val tvTips: TextView = itemView.findViewById(R.id.tv_item_macro_tips)
    }

    /**
     * Each callback gets the adapter position of the tapped row. Delete is sent only when the
     * position is inside the list.
     */
    interface OnOCMKeyActionClickListener {
        fun onClickKey(pos: Int)
        fun onClickDurationTime(pos: Int)
        fun onClickDel(pos: Int)
        fun onClickAdd(pos: Int)
    }

    companion object

}
