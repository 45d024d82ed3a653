/*
 * Shows an attached popup of six rows from its own layout. Rows one to five pass their number to
 * an optional callback and the sixth passes 0, and each row then closes the popup, while the close
 * control only dismisses. The callback is fixed at construction and the clicks are bound in
 * onCreate.
 */
package com.fenrotia.mobapad.newPro.view

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.AttachPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack

class CustomPopTimeML35 : AttachPopupView {
    private var onChooseTimeCallBack: onChooseTimeCallBack? = null

    /**
     * Without a callback, every row click just dismisses the popup.
     */
    constructor(context: Context) : super(context) {
        //什么都不用写
    }

    constructor(context: Context, callBack: onChooseTimeCallBack?) : super(context) {
        onChooseTimeCallBack = callBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_pop_list_shutdown_time_ml35
    }

    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.llClose).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.clitem1).setOnClickListener {
            onChooseTimeCallBack?.callBackTime(1)
            dismiss()
        }
        findViewById<View>(R.id.clitem2).setOnClickListener {
            onChooseTimeCallBack?.callBackTime(2)
            dismiss()
        }
        findViewById<View>(R.id.clitem3).setOnClickListener {
            onChooseTimeCallBack?.callBackTime(3)
            dismiss()
        }
        findViewById<View>(R.id.clitem4).setOnClickListener {
            onChooseTimeCallBack?.callBackTime(4)
            dismiss()
        }
        findViewById<View>(R.id.clitem5).setOnClickListener {
            onChooseTimeCallBack?.callBackTime(5)
            dismiss()
        }
        // Reports 0 for this row, the same code the sixth row of CustomAttachPopup sends.
        findViewById<View>(R.id.clitem6).setOnClickListener {
            onChooseTimeCallBack?.callBackTime(0)
            dismiss()
        }
    }
}
