/*
 * Shows and edits the left and right vibration strength of an SZX3HD controller as two four-level
 * radio groups. refreshUI reads the shared current device config, filling in a default six-axis
 * and vibration block when it is missing, and checks the radio button that matches each motor
 * value. User taps write the chosen level back into that same config and send a test vibration to
 * the device. The left or right device variant hides the other side's panel, and the refresh runs
 * at start and on each Vibrate edit refresh event.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.szx3hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgVibrateSzx3hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import me.goldze.mvvmhabit.base.BaseFragment

class FgVibrateSZX3HD : BaseFragment<FgVibrateSzx3hdBinding, VmDemo>() {

    /**
     * Protocol value from the last user tap on the left group; it starts at 0 and refreshUI never
     * sets it, so the right-side test can send 0 for the left side.
     */
    var left: Int = 0
    /**
     * Protocol value from the last user tap on the right group, with the same start value and
     * limits as left.
     */
    var right: Int = 0
    /**
     * When false, testVibrate sends nothing, while taps still update the config.
     */
    var isTest: Boolean = true

    companion object {
        /**
         * Builds the fragment and stores the given type in its arguments under the key "type".
         */
        @JvmStatic
        fun newInstance(type: Int): FgVibrateSZX3HD {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgVibrateSZX3HD()
            fragment.arguments = args
            return fragment
        }

        private val TAG: String = Companion::class.java.simpleName
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_vibrate_szx3hd
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Does nothing beyond showView while no current config exists; otherwise it only selects radio
     * buttons and never writes to the device.
     */
    private fun refreshUI() {
        showView()
        //把protocol的数据显示在UI上
        if (DevConfigUtils.INSTANCE.curConfig != null) {
            //创建六轴数据
            if (DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration == null) {
                // Creates the block in place so the defaults below and later taps write into the
                // shared config object.
                if (DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration == null) {
                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration = DevConfig.SixAxisAndVibration()
                }
                DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.sixAxis = 50

                DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = 66
                // Gives the right motor the same default as the left, so both groups start at the
                // same level.
                DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1
                DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.autoShutdownTime = 10
            }
            // Maps motor1 to a level index from 0 to 3 through findEqualDivision over a 0 to 100
            // range in 3 steps.
            val leftType =
                UtilsConfig.instance.findEqualDivision(100f, 3, DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1)
            // Index 0 checks Close and 3 checks the high button; any other result leaves the
            // group's selection as it was.
            when (leftType) {
                0 -> binding.rgVibrationLeft.check(R.id.rbLeftClose)
                1 -> binding.rgVibrationLeft.check(R.id.rbLeftLow)
                2 -> binding.rgVibrationLeft.check(R.id.rbLeftMid)
                3 -> binding.rgVibrationLeft.check(R.id.rbLeftHeigh)
            }

            val rightType =
                UtilsConfig.instance.findEqualDivision(100f, 3, DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2)
            when (rightType) {
                0 -> binding.rgVibrationRight.check(R.id.rbRightClose)
                1 -> binding.rgVibrationRight.check(R.id.rbRightLow)
                2 -> binding.rgVibrationRight.check(R.id.rbRightMid)
                3 -> binding.rgVibrationRight.check(R.id.rbRightHeigh)
            }
        }

    }

    /**
     * For any device type other than the two SZX3HD variants, both panels stay as they are.
     */
    fun showView() {
        val deviceType = DeviceManagement.reTurnDeviceTypeInt()

        if (deviceType == EnumDeviceType.SZX3HDLeft.value) {
            binding.llRgiht.visibility = View.GONE
        } else if (deviceType == EnumDeviceType.SZX3HDRight.value) {
            binding.llLeft.visibility = View.GONE
        }
    }

    /**
     * Listeners are attached before the final refreshUI, so its check() calls also fire them, and
     * the isPressed guard keeps those calls from writing values or vibrating.
     */
    override fun initData() {
        super.initData()
        showView()
        // Observes for the fragment view's lifetime, so this callback is removed when the view is
        // destroyed.
        LiveDataUtilsAppConfig.getInstance()
            .liveDataRefreshEditFragment.observe(viewLifecycleOwner, { it ->
                if (it === EnumEditFgType.Vibrate) {
                    refreshUI()
                }
            })

        binding.rgVibrationLeft.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val radioButton: View = group.findViewById(checkedId)
            // The button is pressed only during a user touch, so this separates taps from
            // programmatic checks.
            val isChecked: Boolean = radioButton.isPressed
            if (isChecked) {
                // Close stores its value in motor1 but starts no test vibration.
                if (checkedId == R.id.rbLeftClose) {
                    left = UtilsConfig.instance.ui2ProtocolCloseFirst(0).toInt()
                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = left
                } else if (checkedId == R.id.rbLeftLow) {
                    left = UtilsConfig.instance.ui2ProtocolCloseFirst(1).toInt()
                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = left
                    // Uses the right field, not motor2, as the other side's strength, with type 1
                    // for the left side.
                    testVibrate(DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1, right, 1)
                } else if (checkedId == R.id.rbLeftMid) {
                    left = UtilsConfig.instance.ui2ProtocolCloseFirst(2).toInt()
                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = left
                    testVibrate(DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1, right, 1)
                } else if (checkedId == R.id.rbLeftHeigh) {
                    left = UtilsConfig.instance.ui2ProtocolCloseFirst(3).toInt()
                    DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1 = left
                    testVibrate(DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor1, right, 1)
                }
            }
        }

        binding.rgVibrationRight.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val radioButton: View? = group.findViewById(checkedId)
            if (radioButton != null) {
                val isChecked: Boolean = radioButton.isPressed
                if (isChecked) {
                    if (checkedId == R.id.rbRightClose) {
                        right = UtilsConfig.instance.ui2ProtocolCloseFirst(0).toInt()
                        DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = right
                    } else if (checkedId == R.id.rbRightLow) {
                        right = UtilsConfig.instance.ui2ProtocolCloseFirst(1).toInt()
                        DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = right
                        // Uses the left field as the other side's strength, with type 2 for the
                        // right side.
                        testVibrate(left, DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2, 2)
                    } else if (checkedId == R.id.rbRightMid) {
                        right = UtilsConfig.instance.ui2ProtocolCloseFirst(2).toInt()
                        DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = right
                        testVibrate(left, DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2, 2)
                    } else if (checkedId == R.id.rbRightHeigh) {
                        right = UtilsConfig.instance.ui2ProtocolCloseFirst(3).toInt()
                        DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2 = right
                        testVibrate(left, DevConfigUtils.INSTANCE.curConfig!!.sixAxisAndVibration.motor2, 2)
                    }
                }
            }
        }

        // Sets the initial selection from the config once the view and listeners exist.
        refreshUI()


    }


    /**
     * Sends trigger test code 1 when open is true and 2 otherwise.
     */
    private fun setWriteTestTriggerTestVibration(open: Boolean) {
        if (open) {
            UtilsDeviceConfigWriteML35.instance.writeTestTriggerTestVibration(1)
        } else {
            UtilsDeviceConfigWriteML35.instance.writeTestTriggerTestVibration(2)
        }
    }

    /**
     * Does nothing unless isTest is set. When both sides are above 0, type 3 is sent in place of
     * the caller's side type. For example, left 0 with right above 0 sends the given type 2, and
     * both above 0 send 3.
     */
    private fun testVibrate(left: Int, right: Int, type: Int) {
        if (isTest) {
            if (left > 0 && right > 0) {
                UtilsDeviceConfigWriteML35.instance.writeTestVarite(left, right, 3)
            } else {
                UtilsDeviceConfigWriteML35.instance.writeTestVarite(left, right, type)
            }
        }
    }

}
