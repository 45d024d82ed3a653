/*
 * Shows a bottom sheet with a close control and three actions, each reporting its own code to the
 * listener and then dismissing. The listener comes from the secondary constructor or the public
 * property. The view binding is created in onViewCreated and cleared in onDestroy.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.DialogEditConfigSaveTipMainBinding
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntBean
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment

class DialogEditConfigSaveTip() :
    BaseBottomDialogFragment() {

    /**
     * When the system rebuilds the fragment it uses the no-argument constructor, so
     * onCallBackListener stays null unless it is set again.
     */
    constructor(callBackListener: OnCallBackIntBean<Int>) : this() {
        onCallBackListener = callBackListener
    }

    val TAG: String = DialogEditConfigSaveTip::class.java.simpleName
    var binding: DialogEditConfigSaveTipMainBinding? = null
    var onCallBackListener: OnCallBackIntBean<Int>? = null

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getBottomNavigationBarColor(): Int {
        return R.color.white
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_edit_config_save_tip_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogEditConfigSaveTipMainBinding.bind(view)
        // Close only dismisses, with no callback.
        binding?.rlClose?.setOnClickListener {
            dismiss()
        }
        //保存并应用
        binding?.tvSaveApply?.setOnClickListener {
            //需要做双击判断
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            if (onCallBackListener != null) {
                // The first argument is always 0 here; the second picks the action: 1 saves and
                // applies, 2 applies, 3 saves locally.
                onCallBackListener?.onCallBack(0, 1)
            }
            this.dismiss()
        }

        //应用
        binding?.tvApply?.setOnClickListener {
            //需要做双击判断
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            if (onCallBackListener != null) {
                onCallBackListener?.onCallBack(0, 2)
            }
            this.dismiss()
        }

        //保存到本地
        binding?.tvSaveLocal?.setOnClickListener {
            //需要做双击判断
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            if (onCallBackListener != null) {
                onCallBackListener?.onCallBack(0, 3)
            }
            this.dismiss()
        }

        initView()
    }

    private fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding drops its view references once the fragment is destroyed.
        binding = null
    }

}
