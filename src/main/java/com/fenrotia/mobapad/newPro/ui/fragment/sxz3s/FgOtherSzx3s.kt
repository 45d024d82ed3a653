/*
 * Shows a vibration on/off switch for a left or right Szx3s device and writes the choice into the
 * shared current config. onViewCreated sets the title by device type. It then calls refreshUI
 * once, and again whenever the edit-page refresh LiveData emits the Other type. refreshUI reads
 * motor1 for the left device or motor2 for the right, checks the matching radio button, and
 * attaches a listener that writes 0 or 80 back to that same field.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.sxz3s

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgOtherSzx3sBinding
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.ui.config.EditConfigViewModel

import me.goldze.mvvmhabit.base.BaseFragment

/**
 * Szx3s 其它页面。
 */
class FgOtherSzx3s : BaseFragment<FgOtherSzx3sBinding, EditConfigViewModel>() {

    private var hasSetListener = false

    companion object {
        private const val TAG = "OtherListener"
    }

    override fun initVariableId(): Int = 1

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_other_szx3s
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val deviceTypeInt = DeviceManagement.reTurnDeviceTypeInt()
        // Device types other than Szx3sLeft and Szx3sRight leave the title as the layout sets it.
        if (deviceTypeInt == EnumDeviceType.Szx3sLeft.value) {
            binding?.tvTypeName?.text = getString(R.string.str_vibrate_new_item31)
        } else if (deviceTypeInt == EnumDeviceType.Szx3sRight.value) {
            binding?.tvTypeName?.text = getString(R.string.str_vibrate_new_item32)
        }

        // The observer is tied to this view's lifecycle, so it is removed with the view and refreshes
        // only for the Other page type.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(viewLifecycleOwner) {
            if (it as EnumEditFgType == EnumEditFgType.Other) {
                refreshUI()
            }
        }

        refreshUI()
    }

    private fun refreshUI() {
        binding?.run {
            // Posting to tvVibration's queue defers the config read until the view's pending
            // messages have run; if tvVibration is null, nothing is refreshed.
            tvVibration?.post {
                val curConfig = DevConfigUtils.INSTANCE.curConfig
                val cfg = curConfig.sixAxisAndVibration
                KLog2.v(TAG, "震动级别 左:${cfg.motor1} 右:${cfg.motor2}")
                val deviceType = EnumDeviceType.fromValue(DeviceManagement.reTurnDeviceTypeInt())

                // 确定震动值
                val curVibration = when(deviceType) {
                    EnumDeviceType.Szx3sLeft -> cfg.motor1
                    EnumDeviceType.Szx3sRight -> cfg.motor2
                    else -> {
                        return@post
                    }
                }

                // The listener is cleared before check() so that setting the button from the
                // config does not write the value back.
                binding?.rgVibration?.setOnCheckedChangeListener(null)
                // 设置震动级别
                binding?.rgVibration?.check(if (curVibration == 0) R.id.rbVibrationClose else R.id.rbVibrationOpen)
                binding?.rgVibration?.setOnCheckedChangeListener { _, checkedId ->
                    // 本页面只有0和80个震动级别
                    val vibrationCode = if (checkedId == R.id.rbVibrationClose) 0 else 80
                    if(deviceType == EnumDeviceType.Szx3sLeft) {
                        cfg.motor1 = vibrationCode
                    } else if (deviceType == EnumDeviceType.Szx3sRight) {
                        cfg.motor2 = vibrationCode
                    }
                }
            }
        }
    }
}
