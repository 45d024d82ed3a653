/*
 * Shows and edits the vibration settings in the shared current config: a level for each of two
 * motors and a flag for trigger test vibration. refreshUI maps each stored motor value to one of
 * four radio buttons per side and the flag to the switch. It runs after the listeners are set and
 * whenever the shared edit-refresh LiveData emits EnumEditFgType.Vibrate. A touch on a level
 * button converts the level with UtilsConfig and stores it in motor1 or motor2. For any level
 * other than Close, it also asks UtilsDeviceConfigWriteML35 to play a test vibration with both
 * sides' last chosen values.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgVibrateMl35Binding
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import me.goldze.mvvmhabit.base.BaseFragment

class FgVibrateML35 : BaseFragment<FgVibrateMl35Binding,VmDemo?>() {

    companion object {
        private val TAG = javaClass.simpleName

        @JvmStatic
        fun newInstance(type: Int): FgVibrateML35 {

            val args = Bundle()
            args.putInt("type", type)

            val fragment = FgVibrateML35()
            fragment.arguments = args
            return fragment

        }
    }

    /**
     * Last values chosen by touch on each side. They start at 0 and refreshUI never sets them, so
     * a test sends 0 for a side not touched since this fragment was created.
     */
    var left = 0
    var right = 0
    /**
     * When false, testVibrate sends nothing.
     */
    var isTest: Boolean = true

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_vibrate_ml35
    }

    override fun initVariableId(): Int {
        return 2
    }

    /**
     * Returns early when there is no current config. It rebuilds a missing sixAxisAndVibration
     * with resetTab5 first, because every read below goes through that object.
     */
    private fun refreshUI() {
        if (DevConfigUtils.INSTANCE.getCurConfig() == null) {
            return
        }
        val config = DevConfigUtils.INSTANCE.getCurConfig()
        //为空时重置tab5配置
        if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration == null) {
            DevConfigUtils.INSTANCE.getCurConfig().resetTab5(DevConfigUtils.INSTANCE.getCurConfig())
        }

        // The stored motor1 value is passed with 100 and 3; the returned index 0..3 picks Close,
        // Low, Mid or High, and any other result leaves the group unchanged.
        when (UtilsConfig.getInstance()
            .findEqualDivision(100.toFloat(), 3, config.sixAxisAndVibration.motor1)) {
            0 -> binding.rgVibrationLeft.check(R.id.rbLeftClose)
            1 -> binding.rgVibrationLeft.check(R.id.rbLeftLow)
            2 -> binding.rgVibrationLeft.check(R.id.rbLeftMid)
            3 -> binding.rgVibrationLeft.check(R.id.rbLeftHeigh)
        }

        when (UtilsConfig.getInstance()
            .findEqualDivision(100.toFloat(), 3, config.sixAxisAndVibration.motor2)) {
            0 -> binding.rgVibrationRight.check(R.id.rbRightClose)
            1 -> binding.rgVibrationRight.check(R.id.rbRightLow)
            2 -> binding.rgVibrationRight.check(R.id.rbRightMid)
            3 -> binding.rgVibrationRight.check(R.id.rbRightHeigh)
        }

        //测试震动
        if (config.sixAxisAndVibration.testVibrationWithLTRT == 1) {
            binding.switchButtonVibrate.setCheckedImmediately(true)
        } else {
            binding.switchButtonVibrate.setCheckedImmediately(false)
        }
    }


    override fun initData() {
        super.initData()
        //更新页面数据
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner
        ) { enumEditFgType ->
            if (enumEditFgType == EnumEditFgType.Vibrate) {
                refreshUI()
            }
        }

        binding.rgVibrationLeft.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<View>(checkedId)
            // Checks made by refreshUI are not presses, so only a touch gets past here. This keeps
            // a refresh from writing levels back or firing test vibrations.
            if (!rb.isPressed) {
                return@setOnCheckedChangeListener
            }
            val config = DevConfigUtils.INSTANCE.getCurConfig()

            if (checkedId == R.id.rbLeftClose) {
                // Close stores the converted level 0 but plays no test vibration.
                left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(0).toInt()
                config.sixAxisAndVibration.motor1 = (left)
            } else if (checkedId == R.id.rbLeftLow) {
                left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(1).toInt()
                config.sixAxisAndVibration.motor1 = (left)
                // Type 1 marks the left motor; testVibrate raises it to 3 when the remembered
                // right value is also above 0.
                testVibrate(left, right, 1)
            } else if (checkedId == R.id.rbLeftMid) {
                left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(2).toInt()
                config.sixAxisAndVibration.motor1 = (left)
                testVibrate(left, right, 1)
            } else if (checkedId == R.id.rbLeftHeigh) {
                left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(3).toInt()
                config.sixAxisAndVibration.motor1 = (left)
                testVibrate(left, right, 1)
            }
        }

        binding.rgVibrationRight.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<View?>(checkedId)
            // Same touch guard as the left group, but the looked-up view is null-checked.
            if (rb?.isPressed == true) {
                val config = DevConfigUtils.INSTANCE.getCurConfig()
                if (checkedId == R.id.rbRightClose) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(0).toInt()
                    config.sixAxisAndVibration.motor2 = (right)
                } else if (checkedId == R.id.rbRightLow) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(1).toInt()
                    config.sixAxisAndVibration.motor2 = (right)
                    // Type 2 marks the right motor and is sent together with the remembered left
                    // value.
                    testVibrate(left, right, 2)
                } else if (checkedId == R.id.rbRightMid) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(2).toInt()
                    config.sixAxisAndVibration.motor2 = (right)
                    testVibrate(left, right, 2)
                } else if (checkedId == R.id.rbRightHeigh) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(3).toInt()
                    config.sixAxisAndVibration.motor2 = (right)
                    testVibrate(left, right, 2)
                }
            }
        }

        // There is no pressed check here, so any change of checked state writes 1 for on and 0 for
        // off.
        binding.switchButtonVibrate.setOnCheckedChangeListener { button, isChecked ->
            val config = DevConfigUtils.INSTANCE.getCurConfig()
            if (isChecked) {
                config.sixAxisAndVibration.testVibrationWithLTRT = 1
            } else {
                config.sixAxisAndVibration.testVibrationWithLTRT = 0
            }
        }


        // Initial sync runs after all listeners are attached; the pressed guards keep the radio
        // groups from writing back or vibrating.
        refreshUI()
    }

    /**
     * Sends 1 to switch trigger test vibration on and 2 to switch it off.
     */
    private fun setWriteTestTriggerTestVibration(isOpen: Boolean) {
        if (isOpen) {
            UtilsDeviceConfigWriteML35.getInstance().writeTestTriggerTestVibration(1)
        } else {
            UtilsDeviceConfigWriteML35.getInstance().writeTestTriggerTestVibration(2)
        }
    }

    /**
     * Sends both motor values and a mode, which is 3 when both are above 0 and otherwise the
     * caller's type. Example: with left 0, a Low choice on the right with type 2 sends mode 2; if
     * left were already above 0, it would send 3.
     */
    private fun testVibrate(left: Int, right: Int, type: Int) {
        if (isTest)
            UtilsDeviceConfigWriteML35.getInstance().writeTestVarite(
                left, right, if (left > 0 && right > 0
                ) 3 else type
            )
    }


}
