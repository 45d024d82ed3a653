/*
 * Shows an attached popup grid of combo entries, five per row, and passes the tapped entry to an
 * optional callback before closing. onCreate binds the layout to a view binding, builds the
 * adapter from the list set at that moment, and adds grid spacing, and onDestroy drops the
 * binding. The click handler reads the list field at click time, while the adapter keeps the list
 * it was built with.
 */
package com.fenrotia.mobapad.newPro.view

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

class DemoListAttachPopup : AttachPopupView {

    private var onCallBackOneBean: OnCallBackOneBean<BeanComboAttack>? = null

    private var binding: LayoutAttachPopupComboAttackMainBinding? = null

    private var adapter: AdapterComboAttackSearchList? = null

    private var list: MutableList<BeanComboAttack>


    constructor(context: Context) : super(context) {
        list = mutableListOf()
    }

    /**
     * The caller's list is stored by reference, and the empty list created first is replaced at
     * once.
     */
    constructor(
        context: Context,
        list: MutableList<BeanComboAttack>,
        callBack: OnCallBackOneBean<BeanComboAttack>?
    ) : super(context) {
        this.list = mutableListOf()
        onCallBackOneBean = callBack
        this.list = list
    }

    /**
     * Clearing the binding lets its views be released once the popup is destroyed, and getBinding
     * returns null from then on.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun getBinding(): LayoutAttachPopupComboAttackMainBinding? {
        return binding
    }

    fun setBinding(binding: LayoutAttachPopupComboAttackMainBinding?) {
        this.binding = binding
    }

    fun getAdapter(): AdapterComboAttackSearchList? {
        return adapter
    }

    fun setAdapter(adapter: AdapterComboAttackSearchList?) {
        this.adapter = adapter
    }

    fun getList(): MutableList<BeanComboAttack> {
        return list
    }

    fun setList(list: MutableList<BeanComboAttack>) {
        this.list = list
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_attach_popup_combo_attack_main
    }

    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    override fun onCreate() {
        super.onCreate()


        // Binds to popupImplView, the view built from the layout named in getImplLayoutId.
        binding = LayoutAttachPopupComboAttackMainBinding.bind(popupImplView)
        binding?.recyclerView?.visibility = View.VISIBLE

        adapter = AdapterComboAttackSearchList(list)
        // 创建 GridLayoutManager，每行显示 5 列
        val layoutManager = GridLayoutManager(context, 5)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding?.recyclerView?.adapter = adapter

        // Converts 20 dp to pixels for the current screen. At a density of 2.0 that gives 40 px,
        // and toInt drops any fraction.
        val spacingInPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                context.resources.displayMetrics
            ).toInt()
        // Gets the same column count, 5, as the GridLayoutManager above.
        binding?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(5, spacingInPixels))

        adapter?.setOnItemClickListener { adapter, view, i ->
            onCallBackOneBean?.onCallBack(list[i])
            dismiss()
        }
    }

}
