/*
 * Edits the current device config's joystick settings for a single stick: midpoint and edge dead
 * zones on a two-thumb seek bar, and dead-zone compensation on a one-thumb bar. On view creation
 * it makes sure curConfig.rocker exists and picks Left or Right from the connected device type. It
 * then wires both bars so each drag writes into the rocker fields for that stick, and loads the
 * stored values with refreshUI. A refresh event tagged Joystick re-runs refreshUI. Every listener
 * and refreshUI read enumLeftRightType, so it must be set before they run.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.szx3hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgJoystickSzx3hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.enumType.EnumLeftRightType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar
import java.util.ArrayList
import me.goldze.mvvmhabit.base.BaseFragment

class FgJoystickSZX3HD : BaseFragment<FgJoystickSzx3hdBinding?, EditConfigViewModel?>() {

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_joystick_szx3hd
    }

    override fun initVariableId(): Int {
        return 1
    }

    val TAG = FgJoystickSZX3HD::class.java.simpleName
    /**
     * Stays Left until onViewCreated sets it from the device type.
     */
    var enumLeftRightType: EnumLeftRightType = EnumLeftRightType.Left
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the device type int is null, rocker stays null. Every later rocker?. write and
        // refreshUI then do nothing.
        if (DevConfigUtils.INSTANCE.curConfig.rocker == null) {
            DevConfigUtils.INSTANCE.curConfig.rocker =
                DeviceManagement.reTurnDeviceTypeInt()?.let { DevConfig.Rocker(it) }
        }
        // The observer is bound to the fragment view's lifecycle, so it is removed when the view
        // is destroyed and each new view holds a single observer.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment()
            .observe(viewLifecycleOwner) { enumEditFgType: EnumEditFgType ->
                if (enumEditFgType === EnumEditFgType.Joystick) {
                    refreshUI()
                }
            }

        // The connected device decides which stick this page edits
        val reTurnDeviceTypeInt = DeviceManagement.reTurnDeviceTypeInt()
        // For example, the SZX3HDRight value gives Right. Any other value, including null, falls
        // back to Left, the same as SZX3HDLeft.
        enumLeftRightType = when (reTurnDeviceTypeInt) {
            EnumDeviceType.SZX3HDLeft.value -> {
                EnumLeftRightType.Left
            }
            EnumDeviceType.SZX3HDRight.value -> {
                EnumLeftRightType.Right
            }
            else -> {
                EnumLeftRightType.Left
            }
        }
        // Runs after the side is chosen, so the title shows the stick being edited rather than the
        // default.
        updateJoystickTitle()
        binding?.seekbarJoystickL?.setIsSingle(false)
        binding?.seekbarJoystickL?.setLimitingCondition(60f, 40f, 30f)
        binding?.tvDeadZone1?.text = "0"
        binding?.tvDeadZone2?.text = "100"
        binding?.seekbarJoystickL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // The min thumb sets the midpoint dead zone of the selected stick. The float is
            // truncated, so 12.7 is stored as 12, and that same truncated value goes to
            // dzvJoystickL so the preview matches what is saved.
            override fun onMinChange(curValue: Float) {
                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker?.leftRockerMidpointDeadZone =
                            curValue.toInt()
                    }
                    EnumLeftRightType.Right -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker?.rightRockerMidpointDeadZone =
                            curValue.toInt()
                    }
                }
                binding?.dzvJoystickL?.setInValue(curValue.toInt().toFloat())
                logRocker()
            }

            // The max thumb sets the edge dead zone of the selected stick, truncated the same way,
            // and moves the preview's outer value.
            override fun onMaxChange(curValue: Float) {

                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker?.leftRockerEdgeDeadZone =
                            curValue.toInt()
                    }
                    EnumLeftRightType.Right -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker?.rightRockerEdgeDeadZone =
                            curValue.toInt()
                    }
                }
                binding?.dzvJoystickL?.setOutValue(curValue.toInt().toFloat())
                logRocker()
            }
        })

        // The compensation bar is switched to single mode with a maximum of 30 before refreshUI
        // writes its stored value into it.
        initNew()


        refreshUI()
    }


    private fun initNew() {

        binding?.clTip1?.setOnClickListener(View.OnClickListener {
            // A second tap that comes too soon after the first is dropped, so one tap opens one
            // dialog.
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val content1: MutableList<String> =
                ArrayList()
            content1.add(getString(R.string.str_joystick_detail_tip11))
            content1.add(getString(R.string.str_joystick_detail_tip12))
            val title1 = getString(R.string.str_joystick_detail_tip1)
            showBottomDialog(title1, content1)
        })

        //补偿值详情描述
        binding?.clTipDeadZoneCompensateLeft?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val content: MutableList<String> =
                ArrayList()
            content.add(getString(R.string.str_joystick_detail_tip21))
            val title = getString(R.string.str_joystick_detail_tip2)
            showBottomDialog(title, content)
        })



        // In single mode the value arrives through onMinChange, and the bar runs from 0 to 30,
        // matching the end labels.
        binding?.seekbarJoystickCompensateL?.setIsSingle(true)
        binding?.seekbarJoystickCompensateL?.setMaxValue(30)

        binding?.tvDeadZoneCompensateLeft1?.text = "0"
        binding?.tvDeadZoneCompensateLeft2?.text = "30"
        //手柄摇杆死区补偿
        binding?.seekbarJoystickCompensateL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // Compensation is truncated to an int and stored for the selected stick only. Unlike
            // the dead zone bar, it has no preview to update.
            override fun onMinChange(curValue: Float) {
                KLog2.i("摇杆死区补偿-$curValue  type=${enumLeftRightType.name}")
                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker?.leftDeadzoneCompensation =
                            curValue.toInt()
                    }
                    EnumLeftRightType.Right -> {
                        DevConfigUtils.INSTANCE.curConfig.rocker?.rightDeadzoneCompensation =
                            curValue.toInt()
                    }
                }
                logRocker()
            }

            // Only onMinChange carries the single-mode value, so nothing is done here.
            override fun onMaxChange(curValue: Float) {

            }
        })


    }


    //底部详情弹框
    var dialog: DialogBottomCommonTip? = null
    /**
     * Null entries are filtered out before the dialog is built. Each call creates a new dialog and
     * overwrites the field. The callbacks are empty, so closing the dialog leaves the config
     * unchanged. The dialog is shown on the activity's fragment manager under the tag
     * "JoystickFragment".
     */
    private fun showBottomDialog(title: String, list: List<String?>) {
        dialog = DialogBottomCommonTip.newInstance(true,
            title,
            list.filterNotNull(),
            object : OnCallBackListener<Boolean> {
                override fun onNo() {

                }

                override fun onCallBack(isCancel: Boolean) {


                }
            })
        if (dialog != null) {
            dialog?.show(requireActivity().supportFragmentManager, "JoystickFragment")
        }
    }


    private fun updateJoystickTitle() {

        binding?.rbJoystickDzsL?.text = when (enumLeftRightType) {
            EnumLeftRightType.Left -> {
                resources.getString(R.string.joystick_l)
            }
            EnumLeftRightType.Right -> {
                resources.getString(R.string.joystick_r)
            }
        }

    }


    /**
     * Copies the selected stick's stored values into the bars: the first item of the pair goes to
     * the min thumb and the second to the max thumb. For example, Right with a midpoint of 10 and
     * an edge of 90 puts the thumbs at 10 and 90. If rocker is null, nothing changes.
     */
    private fun refreshUI() {
        val rocker = DevConfigUtils.INSTANCE.curConfig.rocker
        rocker?.apply {
            val dszValue = when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    Pair(leftRockerMidpointDeadZone, leftRockerEdgeDeadZone)
                }
                EnumLeftRightType.Right -> {
                    Pair(rightRockerMidpointDeadZone, rightRockerEdgeDeadZone)
                }
            }
            binding?.seekbarJoystickL?.setCurMinValue(dszValue.first.toFloat())
            binding?.seekbarJoystickL?.setCurMaxValue(dszValue.second.toFloat())


            val deadzoneCompensationValue = when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    leftDeadzoneCompensation
                }
                EnumLeftRightType.Right -> {
                    rightDeadzoneCompensation
                }
            }
            // Compensation goes to the min value because the bar is in single mode.
            binding?.seekbarJoystickCompensateL?.setCurMinValue(deadzoneCompensationValue.toFloat())
        }


    }

    private fun logRocker() {
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): FgJoystickSZX3HD {
            val args = Bundle()
            // The side type is stored under the key "type", while onViewCreated takes the stick
            // side from the connected device.
            args.putInt("type", type)
            val fragment = FgJoystickSZX3HD()
            fragment.arguments = args
            return fragment
        }
    }
}
