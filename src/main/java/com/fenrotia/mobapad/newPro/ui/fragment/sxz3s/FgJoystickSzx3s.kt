/*
 * Edits the dead zone, dead-zone compensation and response curve of one stick, left or right, on
 * the connected device. The edits go straight into the shared
 * DevConfigUtils.INSTANCE.curConfig.rocker object. onViewCreated picks the side from the device
 * type, wires the seek bars, the tip rows and the curve chart, then calls refreshUI to load the
 * stored values into the views. refreshUI runs again whenever the edit-fragment live data emits
 * Joystick. User changes flow the other way, from listeners into the same config fields, so that
 * object is the only state shared between loading and editing. Curve points are stored on a 0–255
 * scale and shown on the chart as percentages.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.sxz3s

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgJoystickSzx3sBinding
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.enumType.EnumLeftRightType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware
import com.fenrotia.mobapad.newPro.utils.UtilsNumber
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar
import com.fenrotia.mobapad.ui.custom.JoystickLineChartView
import me.goldze.mvvmhabit.base.BaseFragment
import kotlin.math.roundToInt

/**
 * Every read and write switches on enumLeftRightType, so one layout serves whichever stick the
 * device is.
 */
class FgJoystickSzx3s : BaseFragment<FgJoystickSzx3sBinding, EditConfigViewModel>() {

    companion object {

        @JvmStatic
        fun newInstance(type: Int): FgJoystickSzx3s {
            // The int is kept in the arguments under the key "type", so it survives the fragment
            // being recreated.
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgJoystickSzx3s()
            fragment.arguments = args
            return fragment
        }
    }

    val TAG: String = FgJoystickSzx3s::class.java.simpleName

    /**
     * Left is only a default until onViewCreated sets the side from the device type.
     */
    var enumLeftRightType = EnumLeftRightType.Left

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_joystick_szx3s
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed.
        // Emissions for other edit fragments are ignored.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(
            viewLifecycleOwner
        ) { enumEditFgType ->
            if (enumEditFgType == EnumEditFgType.Joystick) {
                refreshUI()
            }
        }
        // Only Szx3sRight selects the right stick. Szx3sLeft and any unknown type both fall back
        // to Left.
        val curDeviceType = DeviceManagement.reTurnDeviceTypeInt()
        enumLeftRightType = if (curDeviceType == EnumDeviceType.Szx3sLeft.value) {
            EnumLeftRightType.Left
        } else if (curDeviceType == EnumDeviceType.Szx3sRight.value) {
            EnumLeftRightType.Right
        } else {
            EnumLeftRightType.Left
        }
        updateJoystickTitle()
        binding?.seekbarJoystickL?.setIsSingle(false)
        binding?.seekbarJoystickL?.setLimitingCondition(60f, 40f, 30f)
        // These end labels are fixed text and are not read back from the seek bar.
        binding?.tvDeadZone1?.setText("0")
        binding?.tvDeadZone2?.setText("100")

        binding?.seekbarJoystickL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // The lower thumb sets the midpoint dead zone for the selected side as its value
            // truncated to an int. The same value is mirrored into the dead-zone view's inner
            // mark.
            override fun onMinChange(curValue: Float) {
                val intValue = curValue.toInt()
                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerMidpointDeadZone = intValue
                    }

                    EnumLeftRightType.Right -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerMidpointDeadZone = intValue
                    }
                }
                binding?.dzvJoystickL?.setInValue(intValue.toFloat())
                logRocker()
            }

            override fun onMaxChange(curValue: Float) {
                // If the binding is gone, 100 stands in for the bar's maximum. For example, max
                // 100 with the thumb at 85 stores an edge dead zone of 15.
                val maxValue = binding?.seekbarJoystickL?.maxValue ?: 100
                // The edge dead zone is stored as the distance from the maximum end
                val intValue = maxValue - curValue.toInt()
                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerEdgeDeadZone = intValue
                    }

                    EnumLeftRightType.Right -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerEdgeDeadZone = intValue
                    }
                }
                // Unlike the stored value, the view gets the raw thumb position (85 in the
                // example), not the distance from the end.
                binding?.dzvJoystickL?.setOutValue(curValue.toInt().toFloat())
                logRocker()
            }
        })
        initNew()
        initLineChart()
        refreshUI()
    }

    private fun initNew() {
        binding?.clTip1?.setOnClickListener {
            // Ignoring rapid repeat taps keeps two tip dialogs from opening at once.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The first tip has two body lines, and the compensation tip below has one.
            val arrayList = mutableListOf<String>(getString(R.string.str_joystick_detail_tip11))
            arrayList.add(getString(R.string.str_joystick_detail_tip12))
            val tip1 = getString(R.string.str_joystick_detail_tip1)
            showBottomDialog(tip1, arrayList)
        }
        binding?.clTipDeadZoneCompensateLeft?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val arrayList = mutableListOf<String>(getString(R.string.str_joystick_detail_tip21))
            val tip2 = getString(R.string.str_joystick_detail_tip2)
            showBottomDialog(tip2, arrayList)
        }


        // The compensation row is visible only when the firmware check passes. Its listener and
        // limits are still set up when it is hidden.
        if (UtilsFirmware.getInstance().hasM12SMorethan121Version()) {
            binding?.clCompensateLeft?.visibility = View.VISIBLE
        } else {
            binding?.clCompensateLeft?.visibility = View.GONE
        }
        binding?.seekbarJoystickCompensateL?.setIsSingle(true)
        // The upper limit of 30 matches the "30" end label set below.
        binding?.seekbarJoystickCompensateL?.setMaxValue(30)
        binding?.tvDeadZoneCompensateLeft1?.setText("0")
        binding?.tvDeadZoneCompensateLeft2?.setText("30")
        binding?.seekbarJoystickCompensateL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // The compensation value arrives through onMinChange. It is truncated to an int and
            // stored for the selected side.
            override fun onMinChange(curValue: Float) {
                KLog2.i("摇杆死区补偿-${curValue}  type=${enumLeftRightType.name}")
                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker.leftDeadzoneCompensation =
                            curValue.toInt()
                    }

                    EnumLeftRightType.Right -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker.rightDeadzoneCompensation =
                            curValue.toInt()
                    }
                }
                logRocker()
            }

            override fun onMaxChange(curValue: Float) {

            }
        })

    }

    private fun initLineChart() {
        // Dragging a curve node reports both nodes at once, so all four curve values for the side
        // are rewritten on every move.
        binding?.joystickLine?.setListener(object : JoystickLineChartView.OnNodeMovingListener {
            override fun onMoving(
                leftX: Float,
                leftY: Float,
                rightX: Float,
                rightY: Float,
            ) {
                KLog2.i("摇杆曲线-joystickLine, leftX=$leftX, leftY=$leftY, rightX=$rightX, rightY=$rightY")
                // With no rocker config, the move is dropped and nothing is written.
                val curConfig = DevConfigUtils.INSTANCE.curConfig.rocker ?: return
                val instance = UtilsNumber.getInstance()
                // X values are truncated before conversion. Y values are first scaled by 100 and
                // rounded, so 0.42 becomes 42. This undoes the division by 100 that refreshUI
                // applies to Y.
                val leftX =
                    WriteM9HDConfigUtil.convertToRange(leftX.toInt(), 0, 255)
                val leftY =
                    WriteM9HDConfigUtil.convertToRange((leftY * 100).roundToInt(), 0, 255)
                val rightX =
                    WriteM9HDConfigUtil.convertToRange(rightX.toInt(), 0, 255)
                val rightY =
                    WriteM9HDConfigUtil.convertToRange((rightY * 100).roundToInt(), 0, 255)
                // The chart's left node maps to X1/Y1 and its right node to X2/Y2 of the selected
                // stick.
                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> {
                        curConfig.leftRockerX1 = leftX.toFloat()
                        curConfig.leftRockerY1 = leftY.toFloat()
                        curConfig.leftRockerX2 = rightX.toFloat()
                        curConfig.leftRockerY2 = rightY.toFloat()
                    }

                    EnumLeftRightType.Right -> {
                        curConfig.rightRockerX1 = leftX.toFloat()
                        curConfig.rightRockerY1 = leftY.toFloat()
                        curConfig.rightRockerX2 = rightX.toFloat()
                        curConfig.rightRockerY2 = rightY.toFloat()
                    }
                }
            }

        })
    }

    /**
     * Holds the most recently shown tip dialog and is replaced on each show.
     */
    var dialog: DialogBottomCommonTip? = null
    private fun showBottomDialog(title: String, arrayList: MutableList<String>) {
        // The dialog's payload is cast to Boolean and forwarded to the local overload. The "no"
        // callback takes no action.
        dialog = DialogBottomCommonTip.newInstance(true, title, arrayList, object : OnCallBackListener<Any?>{
            override fun onCallBack(any: Any?) {
                onCallBack(any as Boolean)
            }
            fun onCallBack(isAudoActivate: Boolean) {
            }
            override fun onNo() {
            }

        })
        // The dialog is attached to the activity's fragment manager under the tag
        // "JoystickFragment".
        dialog?.show(requireActivity().supportFragmentManager, "JoystickFragment")
    }

    /**
     * The radio button and the title share one string resource, so both always name the same
     * stick.
     */
    private fun updateJoystickTitle() {
        val tipStringRes = when (enumLeftRightType) {
            EnumLeftRightType.Left -> {
                R.string.joystick_l
            }

            EnumLeftRightType.Right -> {
                R.string.joystick_r
            }
        }
        binding?.rbJoystickDzsL?.setText(getString(tipStringRes))
        binding?.tvJoystickTitle?.setText(getString(tipStringRes))
    }

    /**
     * Copies the selected side's stored values into the seek bars and the chart. It does nothing
     * when the rocker config is null.
     */
    private fun refreshUI() {
        val curConfig = DevConfigUtils.INSTANCE.curConfig.rocker
        curConfig?.let { config ->
            val (leftDZ, rightDZ) = when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    Pair(config.leftRockerMidpointDeadZone, config.leftRockerEdgeDeadZone)
                }

                EnumLeftRightType.Right -> {
                    Pair(config.rightRockerMidpointDeadZone, config.rightRockerEdgeDeadZone)
                }
            }
            // The lower thumb goes straight to the midpoint dead zone.
            binding?.seekbarJoystickL?.setCurMinValue(leftDZ.toFloat())
            // The upper thumb is restored only when the device reports an outside dead zone;
            // otherwise it keeps its current position. Restoring reverses onMaxChange: max 100
            // with an edge dead zone of 15 puts the thumb at 85.
            if (DeviceManagement.getDevFunc().hasJsOutsideDeadZone()) {
                val maxV = binding?.seekbarJoystickL?.maxValue ?: 100
                binding?.seekbarJoystickL?.setCurMaxValue((maxV - rightDZ).toFloat())
            }
            val dValue = when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    config.leftDeadzoneCompensation
                }

                EnumLeftRightType.Right -> {
                    config.rightDeadzoneCompensation
                }
            }
            binding?.seekbarJoystickCompensateL?.setCurMinValue(dValue.toFloat())
            // Despite the left prefix, these four locals hold the selected stick's values,
            // including the right stick's when Right is active.
            val leftRockerX1 = when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    config.leftRockerX1
                }

                EnumLeftRightType.Right -> {
                    config.rightRockerX1
                }
            }
            val leftRockerY1 = when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    config.leftRockerY1
                }

                EnumLeftRightType.Right -> {
                    config.rightRockerY1
                }
            }
            val leftRockerX2 = when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    config.leftRockerX2
                }

                EnumLeftRightType.Right -> {
                    config.rightRockerX2
                }
            }
            val leftRockerY2 = when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    config.leftRockerY2
                }

                EnumLeftRightType.Right -> {
                    config.rightRockerY2
                }
            }
            // X node values take the percentage as returned, while Y values are divided by 100
            // before being set. This matches the ×100 that the chart listener applies when writing
            // Y back.
            binding?.joystickLine?.setLeftNodeXValue(
                WriteM9HDConfigUtil.convertToPercentage(
                    leftRockerX1.toDouble(),
                    0.0,
                    255.0
                ).toFloat()
            )
            val leftNodeYValue = WriteM9HDConfigUtil.convertToPercentage(leftRockerY1.toDouble(), 0.0, 255.0)
            binding?.joystickLine?.setLeftNodeYValue(leftNodeYValue / 100f)
            binding?.joystickLine?.setRightNodeXValue(
                WriteM9HDConfigUtil.convertToPercentage(
                    leftRockerX2.toDouble(),
                    0.0,
                    255.0
                ).toFloat()
            )
            val rightNodeYValue = WriteM9HDConfigUtil.convertToPercentage(leftRockerY2.toDouble(), 0.0, 255.0)
            binding?.joystickLine?.setRightNodeYValue(rightNodeYValue / 100f)
        }
    }


    /**
     * Called after every seek-bar change. Its body holds no statements, so those calls currently
     * have no effect.
     */
    private fun logRocker() {
    }
}
