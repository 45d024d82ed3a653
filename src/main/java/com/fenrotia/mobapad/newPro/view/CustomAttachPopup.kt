/*
 * Shows an attached popup whose six rows each pass an integer code to an optional callback and
 * then close the popup, while the close control only closes it. The layout comes from
 * getImplLayoutId and the clicks are bound in onCreate, so the callback has to be given to the
 * constructor. Rows one to five send their own number and the sixth sends 0.
 */
package com.fenrotia.mobapad.newPro.view

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.AttachPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack

class CustomAttachPopup : AttachPopupView {

    private var onChooseTimeCallBack: onChooseTimeCallBack? = null

    /**
     * With this constructor the callback stays null, so every row click only dismisses the popup.
     */
    constructor(context: Context) : super(context) {
        //什么都不用写
    }

    constructor(context: Context, callBack: onChooseTimeCallBack?) : super(context) {
        onChooseTimeCallBack = callBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_pop_list_shutdown_time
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
        // The sixth row reports 0, not 6, so a caller has to read code 0 as this row.
        findViewById<View>(R.id.clitem6).setOnClickListener {
            onChooseTimeCallBack?.callBackTime(0)
            dismiss()
        }
    }

}
