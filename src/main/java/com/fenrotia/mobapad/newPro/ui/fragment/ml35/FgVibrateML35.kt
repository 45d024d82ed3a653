/*
 * Edits the two vibration motor strengths and the trigger test-vibration switch of the current
 * device config. refreshUI maps each stored motor value to one of four levels with
 * findEqualDivision, checks the matching radio buttons, and sets the switch from
 * testVibrationWithLTRT. It runs at the end of initData and each time the shared refresh LiveData
 * emits Vibrate. A press on a level writes the converted value into motor1 or motor2. For any
 * level other than Close, it also sends a test vibration through UtilsDeviceConfigWriteML35, using
 * left and right as the last values picked on this screen.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.ml35

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup

import androidx.lifecycle.Observer

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgVibrateMl35Binding
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35

import me.goldze.mvvmhabit.base.BaseFragment

/**
 * 功能：
 * 1.配置震动开关监听及对应的单向回调
 */
class FgVibrateML35 : BaseFragment<FgVibrateMl35Binding, VmDemo>() {
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_vibrate_ml35
    }

    /**
     * Last motor values picked on this screen, passed together to testVibrate. They start at 0 and
     * refreshUI does not set them, so a side not yet pressed counts as 0.
     */
    var left = 0
    var right = 0
    /**
     * Gates testVibrate. Nothing in this class sets it to false.
     */
    var isTest = true

    /**
     * 根据配置中的震动大小，更新选中项
     * 震动、震动大小
     */
    private fun refreshUI() {
        // Returns early when there is no config. A config without sixAxisAndVibration is reset
        // through resetTab5 before its fields are read.
        if (DevConfigUtils.INSTANCE.getCurConfig() == null) {
            return
        }
        if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration == null) {
            DevConfigUtils.INSTANCE.getCurConfig().resetTab5(DevConfigUtils.INSTANCE.getCurConfig())
        }
        // findEqualDivision(100f, 3, value) yields the level to select. A result outside 0 to 3
        // matches no branch and leaves the group unchanged.
        when (UtilsConfig.getInstance()
            .findEqualDivision(100f, 3, DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1)) {
            0 -> binding!!.rgVibrationLeft.check(R.id.rbLeftClose)
            1 -> binding!!.rgVibrationLeft.check(R.id.rbLeftLow)
            2 -> binding!!.rgVibrationLeft.check(R.id.rbLeftMid)
            3 -> binding!!.rgVibrationLeft.check(R.id.rbLeftHeigh)
        }
        when (UtilsConfig.getInstance()
            .findEqualDivision(100f, 3, DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2)) {
            0 -> binding!!.rgVibrationRight.check(R.id.rbRightClose)
            1 -> binding!!.rgVibrationRight.check(R.id.rbRightLow)
            2 -> binding!!.rgVibrationRight.check(R.id.rbRightMid)
            3 -> binding!!.rgVibrationRight.check(R.id.rbRightHeigh)
        }

        //震动开关按钮  --  单向
        if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.testVibrationWithLTRT == 1) {
            // Only a stored 1 counts as on. Any other value turns the switch off.
            binding!!.switchButtonVibrate.setCheckedImmediately(true)
        } else {
            binding!!.switchButtonVibrate.setCheckedImmediately(false)
        }
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        //刷新界面实时更新标黑的选项
        LiveDataUtilsAppConfig.getInstance()
            .getLiveDataRefreshEditFragment().observe(viewLifecycleOwner,
                Observer {
                    if (it == EnumEditFgType.Vibrate) {
                        this.refreshUI()
                    }
                })
        // Only user presses are handled, so the check() calls in refreshUI do not write back.
        // Close stores the level-0 value without a test. The other levels also call testVibrate
        // with type 1.
        binding!!.rgVibrationLeft.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val radioButton =
                group.findViewById<View>(checkedId)
            if (radioButton.isPressed) {
                if (checkedId == R.id.rbLeftClose) {
                    left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(0).toInt()
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = left
                } else if (checkedId == R.id.rbLeftLow) {
                    left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(1).toInt()
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = left
                    testVibrate(left, right, 1)
                } else if (checkedId == R.id.rbLeftMid) {
                    left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(2).toInt()
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = left
                    testVibrate(left, right, 1)
                } else if (checkedId == R.id.rbLeftHeigh) {
                    left = UtilsConfig.getInstance().ui2ProtocolCloseFirst(3).toInt()
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = left
                    testVibrate(left, right, 1)
                }
            }
        }
        // Mirrors the left group for motor2 and passes type 2 to the test.
        binding!!.rgVibrationRight.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val radioButton =
                group.findViewById<View>(checkedId)
            if (radioButton != null && radioButton.isPressed) {
                if (checkedId == R.id.rbRightClose) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(0).toInt()
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = right
                } else if (checkedId == R.id.rbRightLow) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(1).toInt()
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = right
                    testVibrate(left, right, 2)
                } else if (checkedId == R.id.rbRightMid) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(2).toInt()
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = right
                    testVibrate(left, right, 2)
                } else if (checkedId == R.id.rbRightHeigh) {
                    right = UtilsConfig.getInstance().ui2ProtocolCloseFirst(3).toInt()
                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = right
                    testVibrate(left, right, 2)
                }
            }
        }
        // Stores 1 for on and 0 for off in the config. Nothing is sent to the device here.
        binding!!.switchButtonVibrate.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                //设置为打开。
                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.testVibrationWithLTRT = 1
            } else {
                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.testVibrationWithLTRT = 0
            }
        }
        // Runs after the listeners are attached. The isPressed checks keep its check() calls from
        // writing to the config.
        this.refreshUI()
    }

    /**
     * 根据mode的值下发扳机测试震动的设置（true为1，false为2）
     */
    private fun setWriteTestTriggerTestVibration(mode: Boolean) {
        // The device value for off is 2, while testVibrationWithLTRT stores 0 for off.
        if (mode) {
            UtilsDeviceConfigWriteML35.getInstance().writeTestTriggerTestVibration(1)
        } else {
            UtilsDeviceConfigWriteML35.getInstance().writeTestTriggerTestVibration(2)
        }
    }

    private fun testVibrate(left: Int, right: Int, type: Int) {
        var type = type
        // When both values are positive, type becomes 3 whichever side was pressed. Example: left
        // holds a positive value from an earlier press, then a right Low press gives right a
        // positive value, so writeTestVarite gets type 3 rather than 2. If the other side is 0,
        // the pressed side's type is kept.
        if (isTest) {
            if (left > 0 && right > 0) {
                type = 3
            }
            UtilsDeviceConfigWriteML35.getInstance().writeTestVarite(left, right, type)
        }
    }

    companion object {
        private val TAG = javaClass.simpleName

        /**
         * Stores type in the arguments bundle under the key "type".
         */
        @JvmStatic
        fun newInstance(type: Int): FgVibrateML35 {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgVibrateML35()
            fragment.arguments = args
            return fragment
        }
    }
}
