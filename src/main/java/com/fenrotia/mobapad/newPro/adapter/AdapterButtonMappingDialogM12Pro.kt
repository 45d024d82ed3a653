/*
 * Binds each BeanButtonMappingDialog into one cell of item_button_mapping_dialog2. The holder is
 * built from the layout alone, and all drawing happens in onBindViewHolder, which asks
 * KeyInfosM12Pro for the key's icon or text. Every bind sets the visibility of every view, so a
 * recycled cell keeps nothing from its previous item.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro

/**
 * The chosen mapping keys of the M12 Pro mapping dialog, in a row: each controller key as its M12
 * Pro icon, or its name where it has none, with the joining marker before every key but the first.
 */
class AdapterButtonMappingDialogM12Pro : BaseQuickAdapter<BeanButtonMappingDialog, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_button_mapping_dialog2, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanButtonMappingDialog?) {
        val ivKeyType = holder.getView<ImageView>(R.id.ivKeyType)
        val tvAdd = holder.getView<TextView>(R.id.tvAdd)
        val tvKeyCode = holder.getView<TextView>(R.id.tvKeyCode)
        val ivKeyCode = holder.getView<ImageView>(R.id.ivKeyCode)
        // The key-type icon is never shown in this dialog, whatever the item's type.
        ivKeyType.visibility = View.GONE
        // With three keys, cells 1 and 2 show the marker and cell 0 does not.
        tvAdd.visibility = if (position == 0) View.GONE else View.VISIBLE
        // A null item leaves an empty cell, which still shows its marker when it is not first.
        if (item == null) {
            tvKeyCode.visibility = View.GONE
            ivKeyCode.visibility = View.GONE
            return
        }
        // A null icon means the key has no M12 Pro image, so its display text is shown instead.
        val icon = KeyInfosM12Pro.getTestIconRes(item.keyCode)
        if (icon != null) {
            ivKeyCode.setImageResource(icon)
            ivKeyCode.visibility = View.VISIBLE
            tvKeyCode.visibility = View.GONE
        } else {
            tvKeyCode.text = KeyInfosM12Pro.getDisplayText(item.keyCode)
            tvKeyCode.visibility = View.VISIBLE
            ivKeyCode.visibility = View.GONE
        }
    }
}
