/*
 * Shows and edits one device's motion-control settings, all held in the shared
 * DevConfigUtils.INSTANCE.curConfig.macroKinect object. initData first wires every radio group,
 * seek bar, joystick curve, switch and key row so that user input writes straight into that
 * object. It then calls refreshUI, which copies the stored values back into the widgets. refreshUI
 * runs again whenever the edit-fragment refresh LiveData posts MotionControl. Two views, the mode
 * panel (llModeCloseUi) and the key row (clKey), are shown or hidden both by user actions and by
 * refreshUI. Key selection goes through a child dialog, and setKeyTx draws the chosen key.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.ml35

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgMotionControlMl35Binding
import com.fenrotia.mobapad.newPro.bean.BeanLiveDataMessage
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML352
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarSensitivityML35
import com.fenrotia.mobapad.ui.dialog.DialogTriggerKeyListenerML35
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * Edits the motion-control section of DevConfigUtils.INSTANCE.curConfig.macroKinect. Every widget listener
 * writes straight into that shared config object, and refreshUI pulls all values back into the
 * widgets.
 */
class FgMotionControlml35 : BaseFragment<FgMotionControlMl35Binding, VmDemo>() {
    /**
     * Gives the base fragment the layout to inflate; the generated FgMotionControlMl35Binding
     * matches this layout.
     */
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_motion_control_ml35
    }

    /**
     * Returns the variable id the base fragment uses when it binds the view model to the layout.
     */
    override fun initVariableId(): Int {
        return 1
    }

    companion object {
        /**
         * Used as the fragment-manager tag when showBottomDialog shows the tip dialog.
         */
        private var TAG = javaClass.simpleName

        /**
         * Puts type into the arguments bundle under "type", so the value is kept when the system
         * recreates the fragment.
         */
        @JvmStatic
        fun newInstance(type: Int): FgMotionControlml35 {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FgMotionControlml35()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Registers all listeners before the final refreshUI call. Each radio-group listener acts only
     * when the checked button is pressed, so the check() calls in refreshUI update the widgets
     * without writing to the config.
     */
    override fun initData() {
        super.initData()
        // Observes with the fragment's view as lifecycle owner, so the observer is removed with
        // the view, and each refresh event with MotionControl runs refreshUI once.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment()
            .observe(viewLifecycleOwner, Observer { enumEditFgType: EnumEditFgType ->
                if (enumEditFgType == EnumEditFgType.MotionControl) {
                    refreshUI()
                }
            })
        // Tip buttons are debounced by DoubleUtils.isFastDoubleClick, so a quick second tap does
        // not open a second dialog; each list of strings becomes the body of one bottom dialog.
        binding.llTip1.setOnClickListener { view: View ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list: MutableList<String> = ArrayList()
            list.add(getString(R.string.str_motion_control_tip2))
            list.add(getString(R.string.str_motion_control_tip3))
            list.add(getString(R.string.str_motion_control_tip4))
            val tip1 = getString(R.string.str_motion_control_tip1)
            showBottomDialog(tip1, list)
        }
        binding.llTip2.setOnClickListener { view: View? ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list: MutableList<String> = ArrayList()
            list.add(getString(R.string.str_motion_control_tip6))
            list.add(getString(R.string.str_motion_control_tip7))
            list.add(getString(R.string.str_motion_control_tip8))
            list.add(getString(R.string.str_motion_control_tip9))
            list.add(getString(R.string.str_motion_control_tip10))
            list.add(getString(R.string.str_motion_control_tip11))
            list.add(getString(R.string.str_motion_control_tip12))
            list.add(getString(R.string.str_motion_control_tip13))
            list.add(getString(R.string.str_motion_control_tip14))
            list.add(getString(R.string.str_motion_control_tip15))
            val tip5 = getString(R.string.str_motion_control_tip5)
            showBottomDialog(tip5, list)
        }

        // Picking a mode applies a preset. Race car sets motionMode 2, steering-wheel control 2
        // and right-stick mapping 2. FPS sets motionMode 1, mix control 3 and right-stick mapping
        // 2. The check() calls on the other groups are not presses, so their own listeners skip
        // them, and the config fields are written here directly.
        binding.rgMode.setOnCheckedChangeListener { view: RadioGroup, checkedId: Int ->
            if (view.findViewById<View>(checkedId).isPressed) {
                if (checkedId == R.id.rbRaceCar) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionMode = 2
                    binding.rgControlMode.check(R.id.rbSteeringWheel)
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionControlMode = 2
                    binding.rgJoystick.check(R.id.rbJoystickRight)
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionMapperMode = 2
                } else if (checkedId == R.id.rbFps) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionMode = 1
                    binding.rgControlMode.check(R.id.rbMix)
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionControlMode = 3
                    binding.rgJoystick.check(R.id.rbJoystickRight)
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionMapperMode = 2
                }
            }
        }

        // Maps the action buttons to motionTriggerMode values: Continue 0, Down 1, Keep 2, Close
        // 3. Close only hides the mode panel and leaves the key row as it was. Down and Keep show
        // the key row, and Continue hides it.
        binding.rgAction.setOnCheckedChangeListener { view: RadioGroup, checkedId: Int ->
            if (view.findViewById<View>(checkedId).isPressed) {
                if (checkedId == R.id.rbClose) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerMode = 3
                    showHideModeCloseUi(false)
                } else if (checkedId == R.id.rbDown) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerMode = 1
                    showHideKeyUi(true)
                    showHideModeCloseUi(true)
                } else if (checkedId == R.id.rbKeep) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerMode = 2
                    showHideKeyUi(true)
                    showHideModeCloseUi(true)
                } else if (checkedId == R.id.rbContinue) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerMode = 0
                    showHideKeyUi(false)
                    showHideModeCloseUi(true)
                }
            }
        }

        // Control-mode codes: horizontal 1, steering wheel 2, mix 3. These are the same values
        // refreshUI reads back.
        binding.rgControlMode.setOnCheckedChangeListener { view: RadioGroup, checkedId: Int ->
            if (view.findViewById<View>(checkedId).isPressed) {
                if (checkedId == R.id.rbSteeringWheel) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionControlMode = 2
                } else if (checkedId == R.id.rbHorizontal) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionControlMode = 1
                } else if (checkedId == R.id.rbMix) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionControlMode = 3
                }
            }
        }

        // Stick mapping codes: left 1, right 2. refreshUI leaves the group unchanged for any other
        // stored value.
        binding.rgJoystick.setOnCheckedChangeListener { view: RadioGroup, checkedId: Int ->
            if (view.findViewById<View>(checkedId).isPressed) {
                if (checkedId == R.id.rbJoystickLeft) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionMapperMode = 1
                } else if (checkedId == R.id.rbJoystickRight) {
                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionMapperMode = 2
                }
            }
        }

        // Sensitivity is a single thumb on a 0 to 1000 scale. Only onMinChange stores a value,
        // truncated by toInt, so 512.7 is stored as 512.
        binding?.seekbarSensitivity?.setIsSingle(true)
        binding?.seekbarSensitivity?.setMaxValue(1000)
        binding?.seekbarSensitivity?.setCurMaxValue(1000f)

        binding.seekbarSensitivity.setOnRangeListener(object :
            SingleSidedSeekBarSensitivityML35.onChangeListener {
            override fun onMinChange(currentValue: Float) {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.sensitivity = currentValue.toInt()
            }

            override fun onMaxChange(currentValue: Float) {}
        })
        // Dead zone uses two thumbs on a 0 to 100 scale. The low thumb feeds
        // rockerMidpointDeadZone and the high thumb feeds rockerEdgeDeadZone.
        binding?.seekbarJoystickDeadZone?.setIsSingle(false)
        binding?.seekbarJoystickDeadZone?.setMaxValue(100)
        binding?.seekbarJoystickDeadZone?.setLimitingCondition(60f, 40f, 30f)
        binding?.seekbarJoystickDeadZone?.setLimitingCondition(60f, 40f, 30f)
        binding.seekbarJoystickDeadZone.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            override fun onMinChange(currentValue: Float) {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerMidpointDeadZone = currentValue.toInt()
            }

            override fun onMaxChange(currentValue: Float) {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerEdgeDeadZone = currentValue.toInt()
            }
        })

        // Compensation is a single thumb capped at 50, stored as a truncated Int like the other
        // bars.
        binding?.seekbarJoystickCompensate?.setIsSingle(true)
        binding?.seekbarJoystickCompensate?.setMaxValue(50)
        binding.seekbarJoystickCompensate.setOnRangeListener(object :
            SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(currentValue: Float) {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerDeadZoneCompensation = currentValue.toInt()
            }

            override fun onMaxChange(currentValue: Float) {}
        })
        // X values of the three curve nodes are stored as given, while Y values are multiplied by
        // 100. refreshUI divides Y by 100f on the way back, so a node dragged to y = 0.35 is
        // stored as 35.0 and shown again at 0.35.
        binding.joystickMotionControl.setListener { x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float ->
            DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerX1 = x1
            DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerY1 = y1 * 100
            DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerX2 = x2
            DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerY2 = y2 * 100
            DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerX3 = x3
            DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerY3 = y3 * 100
        }
        // The X/Y axis ratio is a single thumb on a 0 to 100 scale, read from onMinChange only.
        binding?.seekbarMotionControlXY?.setIsSingle(true)
        binding?.seekbarMotionControlXY?.setMaxValue(100)
        binding.seekbarMotionControlXY.setOnRangeListener(object :
            SingleSidedSeekBarML352.onChangeListener {
            override fun onMinChange(currentValue: Float) {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.xyAxisRatio = currentValue.toInt()
            }

            override fun onMaxChange(currentValue: Float) {}
        })
        // Each axis switch stores 1 when on and 0 when off. refreshUI treats only 1 as on.
        binding.switchButtonX.setOnCheckedChangeListener { kButton: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.motionXaxisSwitch = 1
            } else {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.motionXaxisSwitch = 0
            }
        }

        binding.switchButtonY.setOnCheckedChangeListener { kButton: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.motionYaxisSwitch = 1
            } else {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.motionYaxisSwitch = 0
            }
        }
        // The master motion switch also shows or hides the mode panel, so turning it off hides
        // every mode setting below it.
        binding.switchBtnMotion.setOnCheckedChangeListener { kButton: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.motionSwitch = 1
                showHideModeCloseUi(true)
            } else {
                DevConfigUtils.INSTANCE.curConfig.macroKinect.motionSwitch = 0
                showHideModeCloseUi(false)
            }
        }
        // Opens key selection seeded with the current motionTriggerKey, so the dialog starts from
        // the stored key.
        binding?.clCurveKey?.setOnClickListener { view: View? ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            showKeyDialog(DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerKey)
        }
        // Clearing the key stores 0, which setKeyTx draws as the empty placeholder state.
        binding?.ivCloseLeft?.setOnClickListener { view: View? ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerKey = 0
            setKeyTx(0)
        }

        // Runs last, so the widgets show the stored config once all listeners exist. The
        // pressed-state guards keep this pass from writing anything back.
        refreshUI()
    }

    /**
     * Pushes every macroKinect value into the widgets. A motionMode other than 2 shows FPS. A
     * motionTriggerMode of 3 (closed) checks Close and hides the mode panel; any unlisted value
     * leaves the action group and key row as they were. Unlisted control or mapper values leave
     * those groups unchanged.
     */
    private fun refreshUI() {
        // Order matters: the master switch sets panel visibility first, and trigger mode 3 may
        // hide it again afterwards. For example, motionSwitch 1 with motionTriggerMode 3 ends with
        // the panel hidden.
        val config = DevConfigUtils.INSTANCE.curConfig.macroKinect
        if (config != null) {
            if (config.motionSwitch == 1) {
                binding?.switchBtnMotion?.setCheckedImmediately(true)
                showHideModeCloseUi(true)
            } else {
                binding?.switchBtnMotion?.setCheckedImmediately(false)
                showHideModeCloseUi(false)
            }
            if (config.motionMode == 2) {
                binding.rgMode.check(R.id.rbRaceCar)
            } else {
                binding.rgMode.check(R.id.rbFps)
            }
            when (config.motionTriggerMode) {
                0 -> {
                    binding.rgAction.check(R.id.rbContinue)
                    showHideKeyUi(false)
                }

                1 -> {
                    binding.rgAction.check(R.id.rbDown)
                    showHideKeyUi(true)
                }

                2 -> {
                    binding.rgAction.check(R.id.rbKeep)
                    showHideKeyUi(true)
                }

                3 -> {
                    binding.rgAction.check(R.id.rbClose)
                    showHideModeCloseUi(false)
                }
            }
            // Redraws the key row from the stored key on every refresh, including the placeholder
            // when the key is 0.
            setKeyTx(DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerKey)
            when (config.motionControlMode) {
                1 -> binding.rgControlMode.check(R.id.rbHorizontal)
                2 -> binding.rgControlMode.check(R.id.rbSteeringWheel)
                3 -> binding.rgControlMode.check(R.id.rbMix)
            }
            when (config.motionMapperMode) {
                1 -> binding.rgJoystick.check(R.id.rbJoystickLeft)
                2 -> binding.rgJoystick.check(R.id.rbJoystickRight)
            }
            // Seek-bar positions come from the stored Ints converted to Float, the reverse of the
            // toInt in the listeners.
            binding.seekbarSensitivity.setCurMinValue(config.sensitivity.toFloat())
            binding.seekbarJoystickDeadZone.setCurMinValue(config.rockerMidpointDeadZone.toFloat())
            binding.seekbarJoystickDeadZone.setCurMaxValue(config.rockerEdgeDeadZone.toFloat())
            binding.seekbarJoystickCompensate.setCurMinValue(config.rockerDeadZoneCompensation.toFloat())
            // Node Y values are divided by 100f, the reverse of the ×100 in the joystick listener.
            // Node X values are passed through unchanged.
            binding.joystickMotionControl.setLeftNodeXValue(config.rockerX1)
            binding.joystickMotionControl.setLeftNodeYValue(config.rockerY1 / 100f)

            binding.joystickMotionControl.setMidNodeXValue(config.rockerX2)
            binding.joystickMotionControl.setMidNodeYValue(config.rockerY2 / 100f)
            binding.joystickMotionControl.setRightNodeXValue(config.rockerX3)
            binding.joystickMotionControl.setRightNodeYValue(config.rockerY3 / 100f)
            binding.seekbarMotionControlXY.setCurMinValue(config.xyAxisRatio.toFloat())
            if (config.motionXaxisSwitch == 1) {
                binding?.switchButtonX?.setCheckedImmediately(true)
            } else {
                binding?.switchButtonX?.setCheckedImmediately(false)
            }
            if (config.motionYaxisSwitch == 1) {
                binding?.switchButtonY?.setCheckedImmediately(true)
            } else {
                binding?.switchButtonY?.setCheckedImmediately(false)
            }
        }
    }

    /**
     * 底部弹窗
     */
    var dialog: DialogBottomCommonTip? = null

    var tmpMotionControlModeFps: Int = 3;
    var tmpMotionControlModeCar: Int = 2;
    var tmpMotionMapperModeFps: Int = 2;
    var tmpMotionMapperModeCar: Int = 2;

    /**
     * Builds a new DialogBottomCommonTip for each call and keeps it in dialog, replacing any
     * earlier one. Both callbacks are empty, so the dialog only displays text. It is shown on the
     * activity's fragment manager, not the child manager.
     */
    private fun showBottomDialog(title: String, list: MutableList<String>) {
        dialog = DialogBottomCommonTip.newInstance(true, title, list, object : OnCallBackListener<Boolean> {
            override fun onCallBack(t: Boolean) {}

            override fun onNo() {}
        })
        if (dialog != null) {
            dialog!!.show(requireActivity().supportFragmentManager, TAG)
        }
    }

    /**
     * GONE removes the mode panel from layout, so the views below it move up rather than leaving a
     * gap.
     */
    private fun showHideModeCloseUi(show: Boolean) {
        if (binding != null) {
            binding?.llModeCloseUi?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Key row visibility is set only for trigger modes 0, 1 and 2. Close (3) never calls this.
     */
    private fun showHideKeyUi(show: Boolean) {
        if (binding != null) {
            binding?.clKey?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * 按键绑定
     */
    private fun showKeyDialog(k: Int) {
        // The config and label change only when the dialog reports isFresh == 1; any other result
        // leaves the stored key untouched. The dialog is shown on childFragmentManager, so it
        // belongs to this fragment.
        val title = getString(R.string.str_motion_control_item5)
        val dialog = DialogTriggerKeyListenerML35(title, k, 1,
            object : OnCallBackListener<BeanLiveDataMessage> {
                override fun onCallBack(t: BeanLiveDataMessage) {
                    if (t.isFresh == 1) {
                        DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerKey = t.code
                        setKeyTx(t.code)
                    }
                }

                override fun onNo() {}
            })
        dialog.show(childFragmentManager, "DialogTriggerKeyListenerML35")
    }

    /**
     * Draws the key chip. For a non-zero code, it first clears the text and hides both the icon
     * and the text. It then shows exactly one of them: an icon for the codes listed in the when,
     * or else the text name from reTurnML35KeyStr. It also shows the clear button.
     */
    private fun setKeyTx(keyCode: Int) {
        if (keyCode != 0) {
            binding?.clCurveKey?.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_999999_line
                )
            binding?.ivCloseLeft?.visibility = View.VISIBLE
            binding?.tvCurveButton?.setText("")
            binding?.imgCurveButton?.visibility = View.GONE
            binding?.tvCurveButton?.visibility = View.GONE
            when (keyCode) {
                170 -> {
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_ml35_min)
                }

                171 -> {
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_ml35_add)
                }

                172 -> {
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_ml35_menu)
                }

                209 -> {
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_left)
                }

                210 -> {
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_right)
                }

                211 -> {
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_up)
                }

                212 -> {
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_down)
                }

                else -> {
                    binding?.tvCurveButton?.visibility = View.VISIBLE
                    binding?.tvCurveButton?.setText(UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(keyCode))
                }
            }
        } else {
            binding?.imgCurveButton?.visibility = View.GONE
            binding?.tvCurveButton?.visibility = View.VISIBLE
            binding?.clCurveKey?.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_999999_line
                )
            binding?.tvCurveButton?.setText(getString(R.string.str_joystick_curve_key_item1))
            binding?.ivCloseLeft?.visibility = View.INVISIBLE
        }
    }
}
