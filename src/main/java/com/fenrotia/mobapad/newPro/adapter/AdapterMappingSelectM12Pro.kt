/*
 * Shows a list of keys to pick for a mapping, drawing each BeanCommonKey as an icon or as its text
 * label, with a highlighted background when selected. The caller passes rows through setItems and
 * the selected labels through setSelectedKeyCodes, and each call rebinds every row.
 * onBindViewHolder hands the key's numeric code, its label and its selection state to
 * ViewHolder.bind. Selection is matched on keyCodeInStr while the icon is looked up by keyCodeIn,
 * so both fields matter for each item. Taps go to the listener set with setOnItemClickListener.
 */
package com.fenrotia.mobapad.newPro.adapter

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
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro

class AdapterMappingSelectM12Pro : RecyclerView.Adapter<AdapterMappingSelectM12Pro.ViewHolder>() {

    private var items: List<BeanCommonKey> = emptyList()
    /**
     * Holds label strings, not numeric codes: a row counts as selected when its keyCodeInStr is in
     * this set, so an empty set shows every row unselected.
     */
    private var selectedKeyCodes: Set<String> = emptySet()
    private var onItemClickListener: ((BeanCommonKey, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (BeanCommonKey, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setItems(data: List<BeanCommonKey>) {
        items = data
        notifyDataSetChanged()
    }

    fun setSelectedKeyCodes(keys: Set<String>) {
        selectedKeyCodes = keys
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_btn_mapping_szx3hd, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(
            keyCode = item.keyCodeIn,
            displayText = item.keyCodeInStr,
            isSelected = selectedKeyCodes.contains(item.keyCodeInStr)
        )
        // The position is read when the tap happens rather than at bind time, so a row that has
        // moved reports its current index and is looked up in the current items. NO_POSITION, seen
        // while the row is being removed, drops the tap.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClickListener?.invoke(items[currentPosition], currentPosition)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val container: ConstraintLayout = itemView.findViewById(R.id.clView)
        private val keyIcon: ImageView = itemView.findViewById(R.id.ivAction)
        private val keyText: TextView = itemView.findViewById(R.id.tvKey)

        /**
         * Exactly one of icon and text is made visible. When KeyInfosM12Pro returns no icon for
         * this code and state, the label is shown instead, white on the selected background and
         * dark on the unselected one.
         */
        fun bind(keyCode: Int, displayText: String, isSelected: Boolean) {
            container.setBackgroundResource(
                if (isSelected) R.drawable.shape_radius_90_f7320b else R.drawable.shape_radius_90_ececf2
            )

            val iconRes = KeyInfosM12Pro.getMappingIconRes(keyCode, isSelected)
            if (iconRes == null) {
                keyIcon.visibility = View.GONE
                keyText.text = displayText
                keyText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (isSelected) R.color.white else R.color.color_414459
                    )
                )
                keyText.visibility = View.VISIBLE
            } else {
                keyIcon.setImageResource(iconRes)
                keyIcon.visibility = View.VISIBLE
                keyText.visibility = View.GONE
            }
        }
    }
}
