/*
 * Shows an attached popup that lists game entries in a vertical RecyclerView and hands the tapped
 * entry to an optional callback before closing. The list given to the constructor is kept by
 * reference and passed to the adapter in onCreate. updateData later refills that same list in
 * place and refreshes the adapter. setEmptyList switches between the list and an empty-state view
 * depending on whether the list has items, and it runs both after creation and after each update.
 */
package com.fenrotia.mobapad.newPro.view

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.AttachPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.adapter.AdapterGamePopList
import com.fenrotia.mobapad.newPro.bean.BeanGameList
import com.fenrotia.mobapad.newPro.inter.OnCallBackOneBean
import com.fenrotia.mobapad.newPro.utils.KLog2

class CustomGameListAttachPopup : AttachPopupView {
    /**
     * Kept by reference, so the in-place changes made by updateData also show up in the caller's
     * list.
     */
    var list: MutableList<BeanGameList>
    var recyclerView: RecyclerView? = null
    var adapter: AdapterGamePopList? = null

    var clMain: RelativeLayout? = null
    var llEmpty: LinearLayout? = null

    private var onCallBackOneBean: OnCallBackOneBean<BeanGameList>? = null

    constructor(context: Context) : super(context) {
        list = mutableListOf()
    }

    constructor(context: Context, list: MutableList<BeanGameList>, callBack: OnCallBackOneBean<BeanGameList>?) : super(
        context
    ) {
        this.list = mutableListOf()
        onCallBackOneBean = callBack
        this.list = list
    }


    /**
     * Copies the input first because the caller may pass this popup's own list. Clearing it before
     * copying would then leave it empty.
     */
    fun updateData(newDataTmp: MutableList<BeanGameList>) {
        val newData = mutableListOf<BeanGameList>()
        for (element in newDataTmp) {
            newData.add(element)
        }
        list.clear()
        list.addAll(newData)
        adapter?.notifyDataSetChanged()
        setEmptyList()
    }

    /**
     * Before onCreate the views are still null, so these calls do nothing until the popup is
     * created.
     */
    private fun setEmptyList() {
        if (list.size <= 0) {
            llEmpty?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            llEmpty?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_pop_game_list
    }

    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    override fun onCreate() {
        super.onCreate()

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.visibility = View.VISIBLE
        llEmpty = findViewById(R.id.llEmpty)

        clMain = findViewById(R.id.clMain)

        adapter = AdapterGamePopList(list)
        val mlayoutManager = LinearLayoutManager(context)  //创建布局管理
        recyclerView?.layoutManager = mlayoutManager
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.adapter = adapter
        // i is the adapter position, and it is read from the list field at click time, so it
        // matches the data after any updateData.
        adapter?.setOnItemClickListener { adapter, view, i ->
            onCallBackOneBean?.onCallBack(list[i])
            dismiss()
        }
        // Runs only on the first layout pass, because it removes itself, and it only logs the
        // measured height without changing any sizing.
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除 OnGlobalLayoutListener，以避免多次调用
                recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                //当布局做了更新的时候
                // 在这里，recyclerView 的测量已经完成，可以获得其高度
                val recyclerViewHeight = recyclerView?.measuredHeight
                KLog2.i("recyclerView的高度" + recyclerViewHeight.toString())
            }
        })

        setEmptyList()
    }
}
