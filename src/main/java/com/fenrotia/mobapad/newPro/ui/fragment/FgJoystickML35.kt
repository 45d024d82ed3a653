/*
 * Edits the joystick (rocker) settings of the shared current device config for both sticks. Each
 * control writes its change straight into DevConfigUtils.INSTANCE.getCurConfig().rocker.
 * enumLeftRightType holds the side picked in the radio group, and setRlJoystickLeftRight,
 * circleEllipse and setCurveKey read it to show only that side's panel, track buttons and curve
 * trigger key. onViewCreated wires every listener first, then checks the left radio button and
 * calls refreshUI, which copies the stored values back into the seek bars, switches and curve
 * charts. refreshUI runs again whenever the refresh-edit LiveData emits EnumEditFgType.Joystick,
 * so the page follows config changes made elsewhere.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgJoystickMl35Binding
import com.fenrotia.mobapad.newPro.bean.BeanLiveDataMessage
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.enumType.EnumLeftRightType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.utils.UtilsNumber
import com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar
import com.fenrotia.mobapad.ui.dialog.DialogTriggerKeyListenerML35
import me.goldze.mvvmhabit.base.BaseFragment

class FgJoystickML35 : BaseFragment<FgJoystickMl35Binding, EditConfigViewModel>() {
    val TAG = FgJoystickML35::class.java.simpleName


    /**
     * BaseFragment from mvvmhabit takes this as the data-binding variable id for the view model.
     */
    override fun initVariableId(): Int {
        return 2
    }

    /**
     * Supplies the layout that BaseFragment inflates and binds to FgJoystickMl35Binding.
     */
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_joystick_ml35
    }

    /**
     * Side currently being edited, starting at Left. The track buttons, the curve-key dialog and
     * the three side-specific refresh helpers all read it, so it must be set before any of them
     * run.
     */
    var enumLeftRightType: EnumLeftRightType = EnumLeftRightType.Left
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This observer is bound to the fragment view lifecycle. Whenever the Joystick edit page is
        // signalled, the whole UI is reloaded from the current config.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(
            viewLifecycleOwner,
            object : Observer<EnumEditFgType> {
                override fun onChanged(enumEditFgType: EnumEditFgType) {
                    // Other page types are ignored, so signals meant for sibling edit pages do not
                    // redraw this one.
                    if (enumEditFgType == EnumEditFgType.Joystick) {
                        refreshUI()
                    }
                }
            })

        // Both branches update enumLeftRightType before calling the helpers. The assignment must
        // come first because each helper reads it to pick the side it draws.
        binding?.rgJoystickDzs?.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.rbJoystickDzsL) {
                //左摇杆死区设置
                enumLeftRightType = EnumLeftRightType.Left
                // Only the selected stick's dead-zone block stays visible; the other is GONE so it
                // takes no layout space.
                binding?.llJoystickRDz?.setVisibility(View.GONE)
                binding?.llJoystickLDz?.setVisibility(View.VISIBLE)

                setRlJoystickLeftRight()
                circleEllipse()
                setCurveKey()
                KLog2.i("切换了左摇杆")
            } else if (i == R.id.rbJoystickDzsR) {
                //右摇杆死区设置
                enumLeftRightType = EnumLeftRightType.Right
                binding?.llJoystickLDz?.setVisibility(View.GONE)
                binding?.llJoystickRDz?.setVisibility(View.VISIBLE)

                setRlJoystickLeftRight()
                circleEllipse()
                KLog2.i("切换了右摇杆")
                setCurveKey()
            }
        }
        //左右摇杆切换按钮均显示
        setRbJoystickDzsVisivility(2)

        // Two-thumb dead-zone bar for the left stick: the lower thumb sets the midpoint dead zone
        // and the upper thumb sets the edge dead zone.
        binding?.seekbarJoystickL?.setOnRangeListener(object : DoubleSidedSeekBar.onChangeListener {
            override fun onMinChange(value: Float) {
                //左摇杆死区
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = value.toInt()
                // Reads the stored value back so the preview gets the truncated integer. For
                // example, a thumb at 12.7 stores 12 and the preview shows 12.
                val leftRockerMidpointDeadZone = DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone
                binding?.dzvJoystickL?.setInValue(leftRockerMidpointDeadZone)

                logRocker()
            }

            override fun onMaxChange(value: Float) { //左摇杆外圈死区
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone = value.toInt()
                // Same read-back as the inner value, so the preview's outer ring matches what is
                // saved.
                val leftRockerEdgeDeadZone = DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone
                binding?.dzvJoystickL?.setOutValue(leftRockerEdgeDeadZone)

                logRocker()
            }
        })

        // Mirror of the left listener; it writes the right* fields and updates dzvJoystickR.
        binding?.seekbarJoystickR?.setOnRangeListener(object : DoubleSidedSeekBar.onChangeListener {
            override fun onMinChange(value: Float) { //右摇杆死区
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = value.toInt()
                val rightRockerMidpointDeadZone = DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone
                binding?.dzvJoystickR?.setInValue(rightRockerMidpointDeadZone)
                logRocker()
            }

            override fun onMaxChange(value: Float) { //右摇杆外圈死区
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone = value.toInt()
                val rightRockerEdgeDeadZone = DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone
                binding?.dzvJoystickR?.setOutValue(rightRockerEdgeDeadZone)
                logRocker()
            }
        })

        // Two-thumb mode, unlike the compensation bars set up in initNew, which run with a single
        // thumb.
        binding?.seekbarJoystickL?.setIsSingle(false)
        binding?.seekbarJoystickR?.setIsSingle(false)
        //60+40+30  条件
        binding?.seekbarJoystickL?.setLimitingCondition(60f, 40f, 30f)
        // Both sides get identical limits, so the left and right ranges behave the same.
        binding?.seekbarJoystickR?.setLimitingCondition(60f, 40f, 30f)


        // Fixed end labels for the dead-zone bars. They are plain text and are not read from the
        // bar's range.
        binding?.tvDeadZone1?.setText("0")
        binding?.tvDeadZone2?.setText("100")

        binding?.tvDeadZoneRight1?.setText("0")
        binding?.tvDeadZoneRight2?.setText("100")

        // The left curve chart reports its three nodes together. X values are stored through
        // reTurnOneFloat as they are, while Y values are first multiplied by 100. For example, a
        // node at y = 0.35 is stored as reTurnOneFloat(35.0), and refreshUI divides by 100 to put
        // it back on the chart.
        binding?.lcJoystickL?.setListener(object : JoystickLineChartViewThree.ICallBackListener {
            override fun refreshValues(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 = UtilsNumber.getInstance().reTurnOneFloat(x1)
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 = UtilsNumber.getInstance().reTurnOneFloat(y1 * 100)

                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 = UtilsNumber.getInstance().reTurnOneFloat(x2)
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 = UtilsNumber.getInstance().reTurnOneFloat(y2 * 100)

                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX3 = UtilsNumber.getInstance().reTurnOneFloat(x3)
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY3 = UtilsNumber.getInstance().reTurnOneFloat(y3 * 100)

                logRocker()
            }

        })

        // Same scaling as the left chart, writing the rightRocker X and Y fields.
        binding?.lcJoystickR?.setListener(object : JoystickLineChartViewThree.ICallBackListener {
            override fun refreshValues(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 = UtilsNumber.getInstance().reTurnOneFloat(x1)
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 = UtilsNumber.getInstance().reTurnOneFloat(y1 * 100)

                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 = UtilsNumber.getInstance().reTurnOneFloat(x2)
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 = UtilsNumber.getInstance().reTurnOneFloat(y2 * 100)

                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX3 = UtilsNumber.getInstance().reTurnOneFloat(x3)
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY3 = UtilsNumber.getInstance().reTurnOneFloat(y3 * 100)

                logRocker()

            }
        })


        // Wires the tip dialogs, compensation bars, axis reverse switches and curve-key buttons.
        // It only sets listeners and labels, so their config values are loaded later by refreshUI.
        initNew()

        // Circle track highlights the circle button and stores 0 in the track field of the
        // selected side; circleEllipse maps 0 back to this look.
        binding?.tvCircle?.setOnClickListener {
            setCircleEllipse(true)
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    //左边
                    //左摇杆轨迹设置
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerTrack = 0
                }

                EnumLeftRightType.Right -> {
                    //右边
                    //右摇杆轨迹设置
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerTrack = 0
                }
            }
            logRocker()
        }


        // Ellipse track stores 2. circleEllipse treats 2 as ellipse and leaves the buttons
        // untouched for any other value.
        binding?.tvEllipse?.setOnClickListener {
            setCircleEllipse(false)
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    //左边
                    //左摇杆轨迹设置
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerTrack = 2
                }

                EnumLeftRightType.Right -> {
                    //右边
                    //右摇杆轨迹设置
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerTrack = 2
                }
            }
            logRocker()
        }


        // Runs after all listeners are set, so if this changes the check, the radio group listener
        // applies the left-side panels before refreshUI.
        binding?.rbJoystickDzsL?.setChecked(true)


        // Initial fill from the current config. It comes last so that every listener and label
        // already exists.
        refreshUI()
    }

    /**
     * Holds the latest bottom tip dialog; each showBottomDialog call replaces it.
     */
    var dialog: DialogBottomCommonTip? = null

    private fun initNew() {
        // Each tip button builds its title and lines from string resources on tap and passes them
        // to showBottomDialog. The handler returns early when isFastDoubleClick reports true.
        binding?.clTip1?.setOnClickListener { it ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list = mutableListOf<String?>()
            list.add(getString(R.string.str_joystick_detail_tip11))
            list.add(getString(R.string.str_joystick_detail_tip12))
            val title = getString(R.string.str_joystick_detail_tip1)
            showBottomDialog(title, list)
        }

        // The right-side tip reuses the same title and two lines as the left one.
        binding?.clTipRight1?.setOnClickListener { it ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list = mutableListOf<String?>()
            list.add(getString(R.string.str_joystick_detail_tip11))
            list.add(getString(R.string.str_joystick_detail_tip12))
            val title = getString(R.string.str_joystick_detail_tip1)
            showBottomDialog(title, list)
        }


        // Dead-zone compensation tips show one line, with the same text for both sides.
        binding?.clTipDeadZoneCompensateLeft?.setOnClickListener { it ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list = mutableListOf<String?>()
            list.add(getString(R.string.str_joystick_detail_tip21))
            val title = getString(R.string.str_joystick_detail_tip2)
            showBottomDialog(title, list)
        }

        binding?.clTipDeadZoneCompensateRight?.setOnClickListener { it ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list = mutableListOf<String?>()
            list.add(getString(R.string.str_joystick_detail_tip21))
            val title = getString(R.string.str_joystick_detail_tip2)
            showBottomDialog(title, list)
        }


        binding?.clTipRegressCompensateLeft?.setOnClickListener { it ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list = mutableListOf<String?>()
            list.add(getString(R.string.str_joystick_detail_tip31))
            val title = getString(R.string.str_joystick_detail_tip3)
            showBottomDialog(title, list)
        }

        binding?.clTipRegressCompensateRight?.setOnClickListener { it ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list = mutableListOf<String?>()
            list.add(getString(R.string.str_joystick_detail_tip31))
            val title = getString(R.string.str_joystick_detail_tip3)
            showBottomDialog(title, list)
        }

        binding?.clCurve?.setOnClickListener { it ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list = mutableListOf<String?>()
            list.add(getString(R.string.str_joystick_detail_tip41))
            list.add(getString(R.string.str_joystick_detail_tip42))
            val title = getString(R.string.str_joystick_detail_tip4)
            showBottomDialog(title, list)
        }


        // Dead-zone compensation uses a single thumb with a maximum of 50, matching the 0 and 50
        // labels set next.
        binding?.seekbarJoystickCompensateL?.setIsSingle(true)
        binding?.seekbarJoystickCompensateL?.setMaxValue(50)

        binding?.tvDeadZoneCompensateLeft1?.setText("0")
        binding?.tvDeadZoneCompensateLeft2?.setText("50")

        binding?.seekbarJoystickCompensateL?.setOnRangeListener(object : DoubleSidedSeekBar.onChangeListener {
            // With a single thumb, the value is handled here. It is truncated with toInt before it
            // is stored, so 7.9 becomes 7.
            override fun onMinChange(value: Float) {
                KLog2.i("左摇杆-摇杆死区补偿-" + value)
                //左摇杆死区补偿
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftDeadzoneCompensation = value.toInt()
                logRocker()
            }

            // The upper thumb is not used in single mode, so nothing is stored here.
            override fun onMaxChange(value: Float) {
            }
        })

        binding?.seekbarJoystickCompensateR?.setIsSingle(true)
        binding?.seekbarJoystickCompensateR?.setMaxValue(50)

        binding?.tvDeadZoneCompensateRight1?.setText("0")
        binding?.tvDeadZoneCompensateRight2?.setText("50")

        // Right-side copy of the compensation bar, storing rightDeadzoneCompensation.
        binding?.seekbarJoystickCompensateR?.setOnRangeListener(object : DoubleSidedSeekBar.onChangeListener {
            override fun onMinChange(value: Float) {
                KLog2.i("右摇杆-摇杆死区补偿-" + value)
                //右摇杆死区补偿
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightDeadzoneCompensation = value.toInt()
                logRocker()
            }

            override fun onMaxChange(value: Float) {
            }
        })


        //回归补偿设置
        binding?.seekbarJoystickRegressCompensateL?.setIsSingle(true)
        // Return compensation follows the same single-thumb, 0 to 50 pattern as dead-zone
        // compensation. Only onMinChange writes the config.
        binding?.seekbarJoystickRegressCompensateL?.setMaxValue(50)

        binding?.tvDeadZoneRegressCompensateLeft1?.setText("0")
        binding?.tvDeadZoneRegressCompensateLeft2?.setText("50")

        binding?.seekbarJoystickRegressCompensateL?.setOnRangeListener(object : DoubleSidedSeekBar.onChangeListener {
            override fun onMinChange(value: Float) {
                KLog2.i("左摇杆-摇杆回归补偿-" + value)
                //左摇杆回归补偿
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftJoystickReturnCompensation = value.toInt()
                logRocker()
            }

            override fun onMaxChange(value: Float) {
            }
        })


        // Right-side return compensation, storing rightJoystickReturnCompensation.
        binding?.seekbarJoystickRegressCompensateR?.setIsSingle(true)
        binding?.seekbarJoystickRegressCompensateR?.setMaxValue(50)

        binding?.tvDeadZoneRegressCompensateRight1?.setText("0")
        binding?.tvDeadZoneRegressCompensateRight2?.setText("50")

        binding?.seekbarJoystickRegressCompensateR?.setOnRangeListener(object : DoubleSidedSeekBar.onChangeListener {
            override fun onMinChange(value: Float) {
                KLog2.i("右摇杆-摇杆回归补偿-" + value)
                //右摇杆回归补偿
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightJoystickReturnCompensation = value.toInt()
                logRocker()
            }

            override fun onMaxChange(value: Float) {
            }
        })

        // Axis reverse switches store 1 for on and 0 for off. refreshUI treats only 1 as on, so
        // any other stored value shows the switch off.
        binding?.switchButtonXLeft?.setOnCheckedChangeListener( object: SwitchButton.OnCheckedChangeListener {

            override fun onCheckedChanged(
                view: SwitchButton?,
                isChecked: Boolean
            ) {
               if (isChecked) { //左摇杆X轴反转-开
                    KLog2.i("左摇杆-X轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerXReverse = 1
                } else { //左摇杆X轴反转-关
                    KLog2.i("左摇杆-X轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerXReverse = 0
                }
                logRocker()
            }
        })

        binding?.switchButtonYLeft?.setOnCheckedChangeListener(object: SwitchButton.OnCheckedChangeListener {

            override fun onCheckedChanged(
                view: SwitchButton?,
                isChecked: Boolean
            ) {
                if (isChecked) { //左摇杆Y轴反转-开
                    KLog2.i("左摇杆-Y轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerYReverse = 1
                } else { //左摇杆Y轴反转-关
                    KLog2.i("左摇杆-Y轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerYReverse = 0
                }
                logRocker()
            }
        })

        // Right-stick switches write the right* reverse fields with the same 1/0 encoding.
        binding?.switchButtonXRight?.setOnCheckedChangeListener(object: SwitchButton.OnCheckedChangeListener {

            override fun onCheckedChanged(
                view: SwitchButton?,
                isChecked: Boolean
            ) {
                if (isChecked) { //右摇杆X轴反转-开
                    KLog2.i("右摇杆-X轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerXReverse = 1
                } else { //右摇杆X轴反转-关
                    KLog2.i("右摇杆-X轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerXReverse = 0
                }
                logRocker()
            }
        })

        binding?.switchButtonYRight?.setOnCheckedChangeListener( object: SwitchButton.OnCheckedChangeListener {

            override fun onCheckedChanged(
                view: SwitchButton?,
                isChecked: Boolean
            ) {
                if (isChecked) { //右摇杆Y轴反转-开
                    KLog2.i("右摇杆-Y轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerYReverse = 1
                } else { //右摇杆Y轴反转-关
                    KLog2.i("右摇杆-Y轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerYReverse = 0
                }
                logRocker()
            }
        })


        // Opens the key picker with the stored left key preselected. The side passed is the
        // current selection, not a fixed Left, and it decides the dialog title and the side code.
        binding?.clCurveKeyLeft?.setOnClickListener { it ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            showKeyDialog(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey, enumLeftRightType)
        }


        binding?.clCurveKeyRight?.setOnClickListener { it ->
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            // Right counterpart, passing rightCurveTriggerKey as the preselected key.
            showKeyDialog(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey, enumLeftRightType)
        }

        // Clearing stores 0, which setLeftRightType renders as the unset placeholder with the
        // close icon hidden.
        binding?.ivCloseLeft?.setOnClickListener {
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey = 0
            setCurveKey()
        }
        binding?.ivCloseRight?.setOnClickListener {
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey = 0
            setCurveKey()
        }
    }


    /**
     * Chooses the title and side code (1 for left, 2 for right) from type, then shows
     * DialogTriggerKeyListenerML35 on the child fragment manager.
     */
    private fun showKeyDialog(key: Int, type: EnumLeftRightType) {
        var typeInt = 1 //左
        var title = when (type) {
            EnumLeftRightType.Left -> {
                 getString(R.string.str_joystick_detail_item11)
            }

            EnumLeftRightType.Right -> {
                typeInt = 2 //右
                getString(R.string.str_joystick_detail_item12)
            }
        }

        val triggerKeyDialog: DialogTriggerKeyListenerML35 = DialogTriggerKeyListenerML35(title, key, typeInt, object :
            OnCallBackListener<BeanLiveDataMessage> {
            override fun onCallBack(data: BeanLiveDataMessage) {
                // Only a result with isFresh == 1 is applied. The side is taken from data.typeInt,
                // so a value other than 1 or 2 changes nothing. After storing data.code,
                // setCurveKey redraws the selected side.
                if (data.isFresh == 1) {
                    if (data.typeInt == 1) {
                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey = data.code
                        setCurveKey()
                    } else if (data.typeInt == 2) {
                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey = data.code
                        setCurveKey()
                    }
                }
            }

            override fun onNo() { }
        })
        // childFragmentManager ties the dialog to this fragment, while showBottomDialog uses the
        // activity's manager.
        triggerKeyDialog.show(childFragmentManager, "DialogTriggerKeyListenerML35")
    }

    /**
     * @param visibility: 0 显示左摇杆死区
     * @param visibility: 1 显示右摇杆死区
     * @param visibility: 2 显示全部摇杆死区
     */
    private fun setRbJoystickDzsVisivility(visibility: Int) {
        // Values other than 0, 1 or 2 leave both radio buttons as they are.
        when (visibility) {
            0 -> {
                binding?.rbJoystickDzsL?.setVisibility(View.VISIBLE)
                binding?.rbJoystickDzsR?.setVisibility(View.GONE)
            }

            1 -> {
                binding?.rbJoystickDzsL?.setVisibility(View.GONE)
                binding?.rbJoystickDzsR?.setVisibility(View.VISIBLE)
            }

            2 -> {
                binding?.rbJoystickDzsL?.setVisibility(View.VISIBLE)
                binding?.rbJoystickDzsR?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Gives the chosen button white text on the shape_radiu_19_ff4437 background and the other
     * button the grey color_6e707b on shape_radiu_19_f0f0f0. It changes only looks; the track
     * value is written by the click handlers.
     */
    private fun setCircleEllipse(isCircle: Boolean) {
        if (isCircle) {
            //圆边选中
            binding?.tvCircle?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            binding?.tvCircle?.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_radiu_19_ff4437))

            binding?.tvEllipse?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_6e707b))
            binding?.tvEllipse?.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_radiu_19_f0f0f0))
        } else {
            //椭圆边选中
            binding?.tvCircle?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_6e707b))
            binding?.tvCircle?.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_radiu_19_f0f0f0))

            binding?.tvEllipse?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            binding?.tvEllipse?.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_radiu_19_ff4437))
        }
    }

    /**
     * Redraws only the selected side's curve-key button. The other side keeps what it last showed
     * until it is selected, when the radio listener calls this again.
     */
    private fun setCurveKey() {
        val rocker = DevConfigUtils.INSTANCE.getCurConfig().rocker
        if (rocker != null) {
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    val key = rocker.leftCurveTriggerKey
                    setLeftRightType(
                        key,
                        binding?.clCurveKeyLeft,
                        binding?.ivCloseLeft,
                        binding?.imgCurveButtonLeft,
                        binding?.tvCurveButtonLeft
                    )
                }
                EnumLeftRightType.Right -> {
                    val key = rocker.rightCurveTriggerKey
                    setLeftRightType(
                        key,
                        binding?.clCurveKeyRight,
                        binding?.ivCloseRight,
                        binding?.imgCurveButtonRight,
                        binding?.tvCurveButtonRight
                    )
                }
            }
        }
    }

    /**
     * Renders one curve-key button. Key 0 shows the placeholder text and makes the close icon
     * INVISIBLE, which keeps its space. Any other key shows the close icon and then either an icon
     * or the key name.
     */
    private fun setLeftRightType(
        key: Int,
        layout: ConstraintLayout?,
        iv: ImageView?,
        icon: ImageView?,
        tv: TextView?
    ) {
        if (key != 0) {
            layout?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.shape_radiu_19_999999_line)
            iv?.setVisibility(View.VISIBLE)

            // Clears the text and hides both views first, so a previous key's label or image does
            // not linger when the new key uses the other view.
            tv?.setText("")
            icon?.setVisibility(View.GONE)
            tv?.setVisibility(View.GONE)
            // Codes 170 to 172 and 209 to 212 show a drawable icon; every other code shows text
            // from reTurnML35KeyStr. For example, key 171 shows icon_ml35_add with the text
            // hidden.
            when (key) {
                //获取ML35特殊按键资源
                170 -> {
                    icon?.setVisibility(View.VISIBLE);
                    icon?.setBackgroundResource(R.drawable.icon_ml35_min)
                }
                171 -> {
                    icon?.setVisibility(View.VISIBLE);
                    icon?.setBackgroundResource(R.drawable.icon_ml35_add)
                }
                172 -> {
                    icon?.setVisibility(View.VISIBLE);
                    icon?.setBackgroundResource(R.drawable.icon_ml35_menu)
                }
                209 -> {
                    //获取ML35特殊按键资源
                    icon?.setVisibility(View.VISIBLE);
                    icon?.setBackgroundResource(R.drawable.icon_left)
                }
                210 -> {
                    //获取ML35特殊按键资源
                    icon?.setVisibility(View.VISIBLE);
                    icon?.setBackgroundResource(R.drawable.icon_right)
                }
                211 -> {
                    //获取ML35特殊按键资源
                    icon?.setVisibility(View.VISIBLE);
                    icon?.setBackgroundResource(R.drawable.icon_up)
                }
                212 -> {
                    //获取ML35特殊按键资源
                    icon?.setVisibility(View.VISIBLE);
                    icon?.setBackgroundResource(R.drawable.icon_down)
                }
                else -> {
                    //获取ML35键盘按键资源
                    tv?.setVisibility(View.VISIBLE);
                    tv?.setText(UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(key))
                }
            }
        } else {
            icon?.setVisibility(View.GONE)
            tv?.setVisibility(View.VISIBLE)
            layout?.setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_999999_line
                )
            )
            tv?.setText(getString(R.string.str_joystick_curve_key_item1))
            iv?.setVisibility(View.INVISIBLE)
        }
    }


    /**
     * Shows only the selected stick's panel, driven by enumLeftRightType.
     */
    private fun setRlJoystickLeftRight() {
        when (enumLeftRightType) {
            EnumLeftRightType.Left -> {
                binding?.rlJoystickLeft?.setVisibility(View.VISIBLE)
                binding?.rlJoystickRight?.setVisibility(View.GONE)
            }
            EnumLeftRightType.Right -> {
                binding?.rlJoystickLeft?.setVisibility(View.GONE)
                binding?.rlJoystickRight?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Syncs the circle and ellipse buttons with the selected side's stored track. 0 selects
     * circle, 2 selects ellipse, and other values leave the buttons as they were. Nothing happens
     * when rocker is null.
     */
    private fun circleEllipse() {
        val rocker = DevConfigUtils.INSTANCE.getCurConfig().rocker
        if (rocker != null) {
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    val leftRocker = rocker.leftRockerTrack
                    if (leftRocker == 0) {
                        setCircleEllipse(true)
                    } else if (leftRocker == 2) {
                        setCircleEllipse(false)
                    }
                }
                EnumLeftRightType.Right -> {
                    val rightRocker = rocker.rightRockerTrack
                    if (rightRocker == 0) {
                        setCircleEllipse(true)
                    } else if (rightRocker == 2) {
                        setCircleEllipse(false)
                    }
                }
            }
        }
    }

    /**
     * Copies the whole rocker config into the widgets. The three side-specific helpers run first.
     * The switches, bars and charts are filled for both sides regardless of selection, so a side
     * switch only needs to redraw the panel, track buttons and curve key.
     */
    private fun refreshUI() {
        val rocker = DevConfigUtils.INSTANCE.getCurConfig().rocker
        if (rocker != null) {
            setCurveKey()
            circleEllipse()
            setRlJoystickLeftRight()

            // Only 1 counts as reversed; any other stored value shows the switch off.
            if (rocker.leftRockerXReverse == 1) {
                binding?.switchButtonXLeft?.setCheckedImmediately(true)
            } else {
                binding?.switchButtonXLeft?.setCheckedImmediately(false)
            }
            if (rocker.leftRockerYReverse == 1) {
                binding?.switchButtonYLeft?.setCheckedImmediately(true)
            } else {
                binding?.switchButtonYLeft?.setCheckedImmediately(false)
            }
            if (rocker.rightRockerXReverse == 1) {
                binding?.switchButtonXRight?.setCheckedImmediately(true)
            } else {
                binding?.switchButtonXRight?.setCheckedImmediately(false)
            }
            if (rocker.rightRockerYReverse == 1) {
                binding?.switchButtonYRight?.setCheckedImmediately(true)
            } else {
                binding?.switchButtonYRight?.setCheckedImmediately(false)
            }


            // Radio buttons and curve charts follow the device's joystick functions, replacing the
            // visibility set by setRbJoystickDzsVisivility(2).
            binding?.rbJoystickDzsL?.setVisibility(
                if (DeviceManagement.getDevFunc().hasJoystickLeft()) View.VISIBLE else View.GONE
            )
            binding?.rbJoystickDzsR?.setVisibility(
                if (DeviceManagement.getDevFunc().hasJoystickRight()) View.VISIBLE else View.GONE
            )

            binding?.lcJoystickL?.setVisibility(
                if (DeviceManagement.getDevFunc().hasJoystickLeft()) View.VISIBLE else View.GONE
            )
            binding?.lcJoystickR?.setVisibility(
                if (DeviceManagement.getDevFunc().hasJoystickRight()) View.VISIBLE else View.GONE
            )

            // Dead-zone thumbs take the stored integers as floats, for both sides whichever one is
            // selected.
            binding?.seekbarJoystickL?.setCurMinValue(rocker.leftRockerMidpointDeadZone.toFloat())
            binding?.seekbarJoystickR?.setCurMinValue(rocker.rightRockerMidpointDeadZone.toFloat())
            binding?.seekbarJoystickL?.setCurMaxValue(rocker.leftRockerEdgeDeadZone.toFloat())
            binding?.seekbarJoystickR?.setCurMaxValue(rocker.rightRockerEdgeDeadZone.toFloat())

            // The single-thumb compensation bars are set through their min value, which is where
            // their listeners read it.
            binding?.seekbarJoystickCompensateL?.setCurMinValue(rocker.leftDeadzoneCompensation.toFloat())
            binding?.seekbarJoystickCompensateR?.setCurMinValue(rocker.rightDeadzoneCompensation.toFloat())
            binding?.seekbarJoystickRegressCompensateL?.setCurMinValue(rocker.leftJoystickReturnCompensation.toFloat())
            binding?.seekbarJoystickRegressCompensateR?.setCurMinValue(rocker.rightJoystickReturnCompensation.toFloat())

            // Y values are divided by 100 to undo the multiplication by 100 applied when the chart
            // reported them; X values go back unchanged. For example, a stored 35 is shown as
            // 0.35.
            binding?.lcJoystickL?.setLeftNodeXValue(rocker.leftRockerX1.toFloat())
            binding?.lcJoystickL?.setLeftNodeYValue((rocker.leftRockerY1.toFloat()) / 100f)
            binding?.lcJoystickL?.setMidNodeXValue(rocker.leftRockerX2.toFloat())
            binding?.lcJoystickL?.setMidNodeYValue((rocker.leftRockerY2.toFloat()) / 100f)
            binding?.lcJoystickL?.setRightNodeXValue(rocker.leftRockerX3.toFloat())
            binding?.lcJoystickL?.setRightNodeYValue((rocker.leftRockerY3.toFloat()) / 100f)

            binding?.lcJoystickR?.setLeftNodeXValue(rocker.rightRockerX1.toFloat())
            binding?.lcJoystickR?.setLeftNodeYValue((rocker.rightRockerY1.toFloat()) / 100f)
            binding?.lcJoystickR?.setMidNodeXValue(rocker.rightRockerX2.toFloat())
            binding?.lcJoystickR?.setMidNodeYValue((rocker.rightRockerY2.toFloat()) / 100f)
            binding?.lcJoystickR?.setRightNodeXValue(rocker.rightRockerX3.toFloat())
            binding?.lcJoystickR?.setRightNodeYValue((rocker.rightRockerY3.toFloat()) / 100f)
            circleEllipse()
        }
    }

    /**
     * Opens a bottom tip with the title and lines on the activity's fragment manager under the tag
     * JoystickFragment. Both callbacks are empty, so closing the tip changes no state.
     */
    private fun showBottomDialog(title: String, strings: MutableList<String?>) {
        dialog = DialogBottomCommonTip.newInstance(
            true,
            title,
            strings, object : OnCallBackListener<Boolean> {
                override fun onCallBack(data: Boolean) {
                }

                override fun onNo() {
                }
            })
        dialog?.show(requireActivity().supportFragmentManager, "JoystickFragment")
    }

    private fun logRocker() {
    }

    companion object {
        /**
         * Builds the fragment with the given type stored in its arguments under the key "type".
         */
        @JvmStatic
        fun newInstance(type: Int): FgJoystickML35 {
            val fg = FgJoystickML35()
            val args = Bundle()
            args.putInt("type", type)
            fg.arguments = args
            return fg
        }
    }


}
