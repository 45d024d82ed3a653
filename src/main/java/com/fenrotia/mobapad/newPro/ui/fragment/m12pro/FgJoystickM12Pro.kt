/*
 * Edits the dead-zone settings of one joystick in the shared current device config. When the view
 * is created, the code makes sure a rocker config exists and picks the left or right stick from
 * the device type. It then sets up a two-thumb bar for the inner and outer dead zones and a
 * one-thumb bar for compensation. Each bar change writes straight into that side's rocker fields
 * and logs the side. refreshUI copies the stored values back onto the bars, once at the end of
 * setup and again on each Joystick refresh event.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.m12pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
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
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * M12-Pro 摇杆死区编辑：按设备类型区分左右摇杆（`DevConfig.rocker`）。
 *
 */
class FgJoystickM12Pro : BaseFragment<FgJoystickSzx3hdBinding, EditConfigViewModel>() {

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_joystick_szx3hd
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The seek bar listeners below reach rocker without a null check, so a default Rocker is
        // created first from the device type int.
        if (DevConfigUtils.INSTANCE.getCurConfig().rocker == null) {
            DevConfigUtils.INSTANCE.getCurConfig().rocker =
                DevConfig.Rocker(DeviceManagement.reTurnDeviceTypeInt())
        }
        // The observer is tied to the view's lifecycle, so refreshes stop arriving once this
        // view is destroyed.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(viewLifecycleOwner, Observer {
            // Only Joystick refresh events reload the bars; events for other edit fragment types
            // are ignored.
            when (it) {
                EnumEditFgType.Joystick -> refreshUI()
                else -> {}
            }
        })

        val type = DeviceManagement.reTurnDeviceTypeInt()
        // Any device type other than M12ProLeft or M12ProRight falls back to Left, so such a
        // device edits the left-stick fields.
        enumLeftRightType = when (type) {
            EnumDeviceType.M12ProLeft.value -> EnumLeftRightType.Left
            EnumDeviceType.M12ProRight.value -> EnumLeftRightType.Right
            else -> EnumLeftRightType.Left
        }

        // 根据左右设置摇杆标题
        updateJoystickTitle()

        //设置为双滑块
        binding?.seekbarJoystickL?.setIsSingle(false)
        //设置能设置的条件
        binding?.seekbarJoystickL?.setLimitingCondition(60f, 40f, 30f)
        // These labels show only the ends of the inner/outer range; they are set once and are not
        // updated as the thumbs move.
        binding?.tvDeadZone1?.text = "0"
        binding?.tvDeadZone2?.text = "100"

        binding?.seekbarJoystickL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // The min thumb drives the midpoint (inner) dead zone. The float is cut to an Int, so
            // 12.7 is stored as 12, and the preview gets the same cut value so it matches what is
            // saved.
            override fun onMinChange(min: Float) {
                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = min.toInt()
                    EnumLeftRightType.Right -> DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = min.toInt()
                }
                binding?.dzvJoystickL?.setInValue(min.toInt().toFloat())
                logRocker()
            }

            // The max thumb drives the edge (outer) dead zone of the chosen side, with the same
            // Int cut as the inner value.
            override fun onMaxChange(max: Float) {
                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone = max.toInt()
                    EnumLeftRightType.Right -> DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone = max.toInt()
                }
                binding?.dzvJoystickL?.setOutValue(max.toInt().toFloat())
                logRocker()
            }
        })

        // Tip clicks and the compensation bar are set up before refreshUI, so both bars have their
        // listeners and ranges when the stored values are pushed in.
        initNew()

        // The compensation section is hidden, but refreshUI still loads its bar.
        binding?.clCompensateLeft?.visibility = View.GONE  // 左补偿编辑隐藏
        refreshUI()

    }

    /**
     * Holds the most recent tip dialog; each showBottomDialog call replaces the reference.
     */
    var dialog: DialogBottomCommonTip? = null

    private fun initNew() {

        // A tap that DoubleUtils reports as a fast double click is ignored, so one gesture cannot
        // open two stacked dialogs.
        binding?.clTip1?.setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                val message = mutableListOf<String>()
                message.add(getString(R.string.str_joystick_detail_tip11))
                message.add(getString(R.string.str_joystick_detail_tip12))
                showBottomDialog(getString(R.string.str_joystick_detail_tip1), message)
            }
        }
        binding?.clTipDeadZoneCompensateLeft?.setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                val message = mutableListOf<String>()
                message.add(getString(R.string.str_joystick_detail_tip21))
                showBottomDialog(getString(R.string.str_joystick_detail_tip2), message)
            }
        }

        // The compensation bar has one thumb with a maximum of 30, which matches the 0 and 30
        // labels below.
        binding?.seekbarJoystickCompensateL?.setIsSingle(true)
        binding?.seekbarJoystickCompensateL?.setMaxValue(30)
        //设置显示的数字
        binding?.tvDeadZoneCompensateLeft1?.text = "0"
        binding?.tvDeadZoneCompensateLeft2?.text = "30"

        binding?.seekbarJoystickCompensateL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // In single mode only the min callback carries the value; it is stored as an Int in
            // the chosen side's compensation field.
            override fun onMinChange(min: Float) {
                KLog2.i("摇杆死区补偿-${min}  type=${enumLeftRightType.name}")
                when (enumLeftRightType) {
                    EnumLeftRightType.Left -> DevConfigUtils.INSTANCE.getCurConfig().rocker.leftDeadzoneCompensation = min.toInt()
                    EnumLeftRightType.Right -> DevConfigUtils.INSTANCE.getCurConfig().rocker.rightDeadzoneCompensation = min.toInt()
                }
                logRocker()
            }

            override fun onMaxChange(max: Float) {

            }
        })

    }

    /**
     * Both callbacks are empty, so the dialog only shows information. It is shown on the
     * activity's fragment manager with the tag "JoystickFragment".
     */
    private fun showBottomDialog(title: String, message: MutableList<String>) {
        dialog = DialogBottomCommonTip.newInstance(true, title, message,
            object : OnCallBackListener<Boolean> {
                override fun onCallBack(flag: Boolean) {

                }

                override fun onNo() {
                }

            })
        dialog?.show(requireActivity().supportFragmentManager, "JoystickFragment")
    }

    // 区分左右摇杆标题
    private fun updateJoystickTitle() {
        // The single title view names whichever stick this device controls.
        binding?.rbJoystickDzsL?.text = when (enumLeftRightType) {
            EnumLeftRightType.Left -> getString(R.string.joystick_l)
            EnumLeftRightType.Right -> getString(R.string.joystick_r)
        }
    }

    val TAG: String = FgJoystickM12Pro::class.java.simpleName
    /**
     * Left until onViewCreated sets the real side. The listeners, refreshUI and logRocker all read
     * this field.
     */
    var enumLeftRightType = EnumLeftRightType.Left

    private fun refreshUI() {
        // Returns early if there is no rocker, although onViewCreated has already created one by
        // this point.
        val rocker = DevConfigUtils.INSTANCE.getCurConfig().rocker ?: return
        // For the Right side with midpoint 10 and edge 90, the min thumb is set to 10 and the max
        // thumb to 90.
        val (inner, outer) = when (enumLeftRightType) {
            EnumLeftRightType.Left -> Pair(rocker.leftRockerMidpointDeadZone, rocker.leftRockerEdgeDeadZone)
            EnumLeftRightType.Right -> Pair(rocker.rightRockerMidpointDeadZone, rocker.rightRockerEdgeDeadZone)
        }
        binding?.seekbarJoystickL?.setCurMinValue(inner.toFloat())
        binding?.seekbarJoystickL?.setCurMaxValue(outer.toFloat())

        // Compensation is read from the same side as the dead zones.
        val compensate = when (enumLeftRightType) {
            EnumLeftRightType.Left -> rocker.leftDeadzoneCompensation
            EnumLeftRightType.Right -> rocker.rightDeadzoneCompensation
        }
        binding?.seekbarJoystickCompensateL?.setCurMinValue(compensate.toFloat())
    }

    /**
     * Logs the chosen side's current values after each change, including the X/Y reverse flags,
     * which this screen only reads.
     */
    private fun logRocker() {
        val rocker = DevConfigUtils.INSTANCE.getCurConfig().rocker ?: return
        val side = if (enumLeftRightType == EnumLeftRightType.Left) {
            "inner=${rocker.leftRockerMidpointDeadZone}, outer=${rocker.leftRockerEdgeDeadZone}, invertX=${rocker.leftRockerXReverse}, invertY=${rocker.leftRockerYReverse}"
        } else {
            "inner=${rocker.rightRockerMidpointDeadZone}, outer=${rocker.rightRockerEdgeDeadZone}, invertX=${rocker.rightRockerXReverse}, invertY=${rocker.rightRockerYReverse}"
        }
        KLog2.i(TAG, "M12-Pro 摇杆 DevConfig 修改: side=${enumLeftRightType.name}, $side")
    }

    override fun initVariableId(): Int {
        return 1
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): FgJoystickM12Pro {
            // The type is stored under the key "type"; onViewCreated takes the side from
            // DeviceManagement, not from the arguments.
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FgJoystickM12Pro()
            fragment.arguments = bundle
            return fragment
        }
    }


}
