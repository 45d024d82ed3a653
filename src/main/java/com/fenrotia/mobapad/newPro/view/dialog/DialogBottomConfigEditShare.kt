/*
 * Shows a bottom sheet with five edit options and hands the chosen one to a listener as a
 * BeanFilterConfigEdit. onViewCreated looks up the views and wires the close control. initView
 * then attaches a click listener to each option, and each listener builds a bean through setBean.
 * Choosing an option does not dismiss the sheet; only the close control does.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanFilterConfigEdit
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment

class DialogBottomConfigEditShare(var listener: OnCallBackListener<BeanFilterConfigEdit>? = null) :
    BaseBottomDialogFragment() {
    val TAG = DialogBottomConfigEditShare::class.java.simpleName
    /**
     * Starts as the constructor's listener and may be replaced later; when it is null, option
     * clicks do nothing.
     */
    var onCallBackListener: OnCallBackListener<BeanFilterConfigEdit>? = listener
    var clTitle: ConstraintLayout ?= null
    var rlClose: RelativeLayout ?= null
    var llScanMain: LinearLayout ?= null
    var llConfigEditItem1: LinearLayout ?= null
    var llConfigEditItem2: LinearLayout ?= null
    var llConfigEditItem3: LinearLayout ?= null
    var llConfigEditItem4: LinearLayout ?= null
    var llConfigEditItem5: LinearLayout ?= null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_config_edit, container, false)
    }

    //底部导航栏颜色
    override fun getBottomNavigationBarColor(): Int {
        return R.color.color_F1F2F3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clTitle = view.findViewById(R.id.clTitle)
        rlClose = view.findViewById(R.id.rlClose)
        rlClose?.setOnClickListener {
            dismiss()
        }
        llScanMain = view.findViewById(R.id.llScanMain)
        llConfigEditItem1 = view.findViewById(R.id.llConfigEditItem1)
        llConfigEditItem2 = view.findViewById(R.id.llConfigEditItem2)
        llConfigEditItem3 = view.findViewById(R.id.llConfigEditItem3)
        llConfigEditItem4 = view.findViewById(R.id.llConfigEditItem4)
        llConfigEditItem5 = view.findViewById(R.id.llConfigEditItem5)

        // Must run after the findViewById calls above, since it uses the item views they assign.
        initView()
    }

    private fun initView() {
        // Item N sends typeInt N, e.g. llConfigEditItem3 sends 3.
        llConfigEditItem1?.setOnClickListener {
            onCallBackListener?.onCallBack(setBean(1))
        }
        llConfigEditItem2?.setOnClickListener {
            onCallBackListener?.onCallBack(setBean(2))
        }
        llConfigEditItem3?.setOnClickListener {
            onCallBackListener?.onCallBack(setBean(3))
        }
        llConfigEditItem4?.setOnClickListener {
            onCallBackListener?.onCallBack(setBean(4))
        }
        llConfigEditItem5?.setOnClickListener {
            onCallBackListener?.onCallBack(setBean(5))
        }
    }

    /**
     * Builds a new bean on every click, with isFresh always 0 and typeInt set to the number of the
     * tapped option.
     */
    private fun setBean(typeInt: Int): BeanFilterConfigEdit {
        val bean = BeanFilterConfigEdit()
        bean.isFresh = 0
        bean.typeInt = typeInt
        return bean
    }
}
