/*
 * Bottom sheet that keeps a BeanObserveBleStatus snapshot and shows a titled layout with a close
 * control. The one-argument constructor stores the given bean and copies its bleStatus into
 * mCurState. The no-argument constructor leaves both at their defaults. onViewCreated looks up the
 * title, close and main views and makes the close control dismiss the sheet.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.inter.OnConnectStatusCallBack
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment

class DialogBottomDemo : BaseBottomDialogFragment {
    constructor()

    constructor(beanObserveBleStatus: BeanObserveBleStatus) {
        this.beanObserveBleStatus = beanObserveBleStatus
        // mCurState takes the bean's bleStatus at construction time; this class does not read it
        // from the bean again afterwards.
        mCurState = beanObserveBleStatus.bleStatus
    }

    val TAG = DialogBottomDemo::class.java.simpleName
    var tvTitle: TextView ?= null
    var clTitle: LinearLayout ?= null
    var rlClose: RelativeLayout ?= null
    var llScanMain: LinearLayout ?= null
    var beanObserveBleStatus: BeanObserveBleStatus? = null
    var onConnectStatus: OnConnectStatusCallBack? = null
    /**
     * Stays Normal when the no-argument constructor is used.
     */
    var mCurState = BleStatus.Normal

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_demo, container, false)
    }
    fun setOnConnectStatusListener(onConnectStatus: OnConnectStatusCallBack?) {
        this.onConnectStatus = onConnectStatus
    }
    //底部导航栏颜色
    override fun getBottomNavigationBarColor(): Int {
        return R.color.white
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clTitle = view.findViewById(R.id.clTitle)
        tvTitle = view.findViewById(R.id.tvTitle)
        rlClose = view.findViewById(R.id.rlClose)
        // Closing only dismisses the sheet; no callback is invoked.
        rlClose?.setOnClickListener {
            dismiss()
        }
        llScanMain = view.findViewById(R.id.llScanMain)
        initView()
    }

    private fun getParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun initView() {

    }
}
