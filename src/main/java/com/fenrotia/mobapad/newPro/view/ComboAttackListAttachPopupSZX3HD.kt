/*
 * Works the same way as ComboAttackListAttachPopup but uses AdapterComboAttackSearchListSZX3HD. It
 * lays BeanComboAttack items out in a five-column grid with 20 dp spacing, hands the tapped item
 * to the callback and then dismisses. The constructor stores the list and callback, onCreate
 * builds the binding, adapter and grid, and onDestroy clears the binding.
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
import com.fenrotia.mobapad.newPro.adapter.AdapterComboAttackSearchListSZX3HD
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.inter.OnCallBackOneBean
import com.fenrotia.mobapad.newPro.recyclerview.GridSpacingItemDecoration

@SuppressLint("ViewConstructor", "CheckResult")
class ComboAttackListAttachPopupSZX3HD : AttachPopupView {

    var binding: LayoutAttachPopupComboAttackMainBinding? = null

    var adapter: AdapterComboAttackSearchListSZX3HD? = null

    var list: List<BeanComboAttack> = ArrayList()

    private var onCallBackOneBean: OnCallBackOneBean<BeanComboAttack>? = null

    /**
     * This form leaves list empty and the callback null, so the grid starts with no items.
     */
    constructor(context: Context) : super(context)


    constructor(context: Context, list: List<BeanComboAttack>, onCallBackOneBean: OnCallBackOneBean<BeanComboAttack>?) : super(context) {
        this.onCallBackOneBean = onCallBackOneBean
        this.list = list
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the binding does not outlive the destroyed view; onCreate binds again if it
        // runs again.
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
        adapter = AdapterComboAttackSearchListSZX3HD(list)
        // 每行5列的网格布局
        val layoutManagerGrid = GridLayoutManager(context, 5)
        binding?.recyclerView?.layoutManager = layoutManagerGrid
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding?.recyclerView?.adapter = adapter
        // applyDimension turns 20 dp into pixels for the current density, and toInt drops any
        // fraction.
        val horizontalSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics).toInt()
        binding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(5, horizontalSpacing))

        // The tapped item is taken from list by its position, and dismiss runs only after the
        // callback returns.
        adapter?.setOnItemClickListener { adapter, view, position ->
            onCallBackOneBean?.onCallBack(list[position])
            dismiss()
        }

    }

}
