/*
 * Shows and edits the strength of the two vibration motors in the shared
 * DevConfigUtils.INSTANCE.curConfig through two four-step radio groups, and sends a preview write
 * to the device when the user picks a non-close level. initData hides the panel that does not
 * match the device type, subscribes to the shared edit-refresh LiveData, installs the listeners
 * and then calls refreshUI. refreshUI fills in defaults when the vibration block is missing and
 * checks the button matching each stored motor value. The listeners react only to user presses,
 * store the converted value in curConfig and call testVibrate, which writes the whole config in a
 * coroutine and logs the result.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.m12pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.lifecycle.lifecycleScope

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgVibrateM12proBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigFlowResult
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigWriter
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsConfig

import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.base.BaseFragment

/**
 * This fragment edits the two motor strengths, motor1 for left and motor2 for right, in
 * DevConfigUtils.INSTANCE.curConfig, and writes each new level to the device as a preview.
 */
class FgVibrateM12Pro : BaseFragment<FgVibrateM12proBinding, VmDemo>() {
    companion object {
        private const val TAG = "FgVibrateM12Pro"

        /**
         * Packs the type into the arguments Bundle under the key "type".
         */
        @JvmStatic
        fun newInstance(type: Int): FgVibrateM12Pro {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgVibrateM12Pro()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Last protocol values this fragment's listeners wrote; both start at 0 and are not loaded
     * from curConfig, so the side not yet picked is passed as 0.
     */
    var left = 0
    var right = 0
    /**
     * When false, testVibrate returns before writing, but the listeners still update curConfig.
     */
    var isTest: Boolean = true

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_vibrate_m12pro
    }

    /**
     * 刷新UI数值
     */
    private fun refreshUI() {
        showView()
        // With no config loaded, only the panel visibility changes and the radio groups keep their
        // current checks.
        if (DevConfigUtils.INSTANCE.curConfig == null) {
            return
        }
        // A missing vibration block gets defaults: sixAxis 50, autoShutdownTime 10, and both
        // motors 66 because motor2 copies motor1.
        if (DevConfigUtils.INSTANCE.curConfig?.sixAxisAndVibration == null) {
            if (DevConfigUtils.INSTANCE.curConfig?.sixAxisAndVibration == null) {
                DevConfigUtils.INSTANCE.curConfig?.sixAxisAndVibration = DevConfig.SixAxisAndVibration()
            }
            DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.sixAxis = 50
            DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = 66
            DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1
            DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.autoShutdownTime = 10
        }

        val leftValue = UtilsConfig.getInstance().findEqualDivision(
            100f,
            3,
            DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1
        )
        // A result outside 0..3 leaves the group's check unchanged.
        when (leftValue) {
            0 -> binding.rgVibrationLeft.check(R.id.rbLeftClose)
            1 -> binding.rgVibrationLeft.check(R.id.rbLeftLow)
            2 -> binding.rgVibrationLeft.check(R.id.rbLeftMid)
            3 -> binding.rgVibrationLeft.check(R.id.rbLeftHeigh)
        }
        val rightValue = UtilsConfig.getInstance().findEqualDivision(
            100f,
            3,
            DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2
        )

        when (rightValue) {
            0 -> binding.rgVibrationRight.check(R.id.rbRightClose)
            1 -> binding.rgVibrationRight.check(R.id.rbRightLow)
            2 -> binding.rgVibrationRight.check(R.id.rbRightMid)
            3 -> binding.rgVibrationRight.check(R.id.rbRightHeigh)
        }
    }

    /**
     * Only ever sets a panel to GONE and never restores it; device types other than the two M12Pro
     * sides keep both panels visible.
     */
    fun showView() {
        val type = DeviceManagement.reTurnDeviceTypeInt()
        if (type == EnumDeviceType.M12ProLeft.value) {
            binding.llRgiht.visibility = View.GONE
        } else if (type == EnumDeviceType.M12ProRight.value) {
            binding.llLeft.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        showView()
        val mVmLiveDataRelative = LiveDataUtilsAppConfig.getInstance()
        // The observer is tied to this fragment's view lifecycle, so it calls refreshUI only
        // while the view exists.
        mVmLiveDataRelative.getLiveDataRefreshEditFragment()
            .observe(viewLifecycleOwner) { enumEditFgType: EnumEditFgType ->
                if (enumEditFgType == EnumEditFgType.Vibrate) {
                    refreshUI()
                }
            }

        // The isPressed test lets only touches through, so the check() calls made by refreshUI do
        // not write to the config or the device.
        binding.rgVibrationLeft.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val rb: View = group.findViewById(checkedId)
            if (rb.isPressed) {
                if (checkedId == R.id.rbLeftClose) {
                    // Choosing close stores the value in motor1 without a preview write.
                    left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(0).toInt()

                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = left
                } else if (checkedId == R.id.rbLeftLow) {
                    left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(1).toInt()

                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = left
                    // Location 1 makes testVibrate take its first argument, the left value, as the
                    // strength it logs.
                    testVibrate(left, right, 1)
                } else if (checkedId == R.id.rbLeftMid) {
                    left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(2).toInt()

                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = left
                    testVibrate(left, right, 1)
                } else if (checkedId == R.id.rbLeftHeigh) {
                    left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(3).toInt()

                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = left
                    testVibrate(left, right, 1)
                }
            }
        }
        binding.rgVibrationRight.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val rb = group.findViewById<View>(checkedId)
            if (rb != null && rb.isPressed) {
                if (checkedId == R.id.rbRightClose) {
                    // As on the left, close updates motor2 but sends no preview.
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(0).toInt()
                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = right
                } else if (checkedId == R.id.rbRightLow) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(1).toInt()
                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = right
                    testVibrate(left, right, 2)
                } else if (checkedId == R.id.rbRightMid) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(2).toInt()
                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = right
                    testVibrate(left, right, 2)
                } else if (checkedId == R.id.rbRightHeigh) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(3).toInt()
                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = right
                    testVibrate(left, right, 2)
                }
            }
        }
        // Runs after the listeners are set, so the initial checks pass through them and the
        // isPressed test drops them.
        refreshUI()
    }

    /**
     * Maps the strength of the changed side to a level only for logging, since the device write
     * sends the whole curConfig. For example, uiStrength 50 is above 33 but at most 66, so level
     * is 2; 0 or less gives 0 and 67 or more gives 3.
     */
    private fun testVibrate(value: Int, otherValue: Int, location: Int) {
        if (!isTest) {
            return
        }

        val uiStrength = if (location == 1) value else otherValue
        val level = when {
            uiStrength <= 0 -> 0
            uiStrength <= 33 -> 1
            uiStrength <= 66 -> 2
            else -> 3
        }

        KLog2.i(TAG, "M12-Pro 震动预览写入: location=$location, uiStrength=$uiStrength, level=$level")
        // The coroutine runs in the fragment's lifecycleScope and is cancelled when the fragment
        // is destroyed; the device side and the config are read when it runs, not when the button
        // was pressed.
        lifecycleScope.launch {
            val isLeftConfig = DeviceManagement.reTurnDeviceTypeInt() == EnumDeviceType.M12ProLeft.value
            // Throws if curConfig became null before the coroutine started.
            val curConfig = DevConfigUtils.INSTANCE.curConfig!!
            // Success is matched by identity and Failure by type, and the result is only logged,
            // so a failed write leaves the new value in curConfig.
            when (val result = M12ProConfigWriter.writeVibration(curConfig, isLeftConfig)) {
                M12ProConfigFlowResult.Success -> {
                    KLog2.i(TAG, "M12-Pro 0x05（设置马达震动等级）预览写入成功: level=$level")
                }
                is M12ProConfigFlowResult.Failure -> {
                    KLog2.w(TAG, "M12-Pro 0x05（设置马达震动等级）预览写入失败: level=$level, result=$result")
                }
            }
        }
    }

    /**
     * The base class uses this id as the binding variable that the view model is set into.
     */
    override fun initVariableId(): Int {
        return 1
    }
}
