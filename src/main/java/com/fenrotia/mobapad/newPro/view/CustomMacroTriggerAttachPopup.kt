/*
 * Shows an attached popup of three rows that each pass their number, 1 to 3, to an optional
 * callback and then close, while the close control only dismisses. Clicks are bound in onCreate
 * for the layout from getImplLayoutId, so the callback must come through the constructor.
 */
package com.fenrotia.mobapad.newPro.view

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.AttachPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack

class CustomMacroTriggerAttachPopup : AttachPopupView {
    private var onChooseTimeCallBack: onChooseTimeCallBack? = null

    /**
     * Leaves the callback null, so the rows only dismiss the popup.
     */
    constructor(context: Context) : super(context) {
        //什么都不用写
    }

    constructor(context: Context, callBack: onChooseTimeCallBack?) : super(context) {
        onChooseTimeCallBack = callBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_pop_list_macro_triger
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
    }
}
