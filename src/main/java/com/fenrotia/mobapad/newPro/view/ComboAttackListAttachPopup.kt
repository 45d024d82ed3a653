/*
 * An XPopup attach popup that shows BeanComboAttack items in a five-column grid and reports the
 * tapped item. The list and the callback come in through the constructor. onCreate binds the
 * layout, sets up the adapter and the grid, and wires the close button and item clicks, both of
 * which dismiss the popup. onDestroy drops the binding.
 */
package com.fenrotia.mobapad.newPro.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.AttachPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.LayoutAttachPopupComboAttackMainBinding
import com.fenrotia.mobapad.newPro.adapter.AdapterComboAttackSearchList
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.inter.OnCallBackOneBean
import com.fenrotia.mobapad.newPro.recyclerview.GridSpacingItemDecoration

@SuppressLint("ViewConstructor", "CheckResult")
class ComboAttackListAttachPopup : AttachPopupView {

    var binding: LayoutAttachPopupComboAttackMainBinding? = null

    var adapter: AdapterComboAttackSearchList? = null

    /**
     * Empty unless the three-argument constructor supplies it. onCreate reads it, so it must be
     * set before the popup is shown.
     */
    var list: List<BeanComboAttack> = ArrayList()

    private var onCallBackOneBean: OnCallBackOneBean<BeanComboAttack>? = null

    constructor(context: Context) : super(context)


    constructor(context: Context, list: List<BeanComboAttack>, onCallBackOneBean: OnCallBackOneBean<BeanComboAttack>?) : super(context) {
        this.onCallBackOneBean = onCallBackOneBean
        this.list = list
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_attach_popup_combo_attack_main
    }

    override fun onCreate() {
        super.onCreate()
        binding = LayoutAttachPopupComboAttackMainBinding.bind(popupImplView)
        binding?.rlClose?.setOnClickListener {
            dismiss()
        }
        binding?.recyclerView?.visibility = View.VISIBLE
        adapter = AdapterComboAttackSearchList(list)
        // 每行5列的网格布局
        val layoutManagerGrid = GridLayoutManager(context, 5)
        binding?.recyclerView?.layoutManager = layoutManagerGrid
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding?.recyclerView?.adapter = adapter
        // Converts 20 dp to pixels and truncates the result, for example 40 px at density 2.0.
        val horizontalSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
        // Receives the same column count of 5 as the layout manager.
        binding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(5, horizontalSpacing))

        // position indexes the same list the adapter was given, and the callback runs before the
        // popup closes.
        adapter?.setOnItemClickListener { adapter, view, position ->
            onCallBackOneBean?.onCallBack(list[position])
            dismiss()
        }

    }

}
