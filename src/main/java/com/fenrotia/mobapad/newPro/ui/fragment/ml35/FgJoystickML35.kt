/*
 * Builds the joystick editing screen: it shows the current device configuration's rocker settings
 * and writes every user change straight back into the shared object from
 * DevConfigUtils.INSTANCE.getCurConfig().rocker. The enumLeftRightType field records which stick
 * is being edited. The radio group sets it, and setRlJoystickLeftRight, circleEllipse and
 * setCurveKey read it to decide which stick's views to show or restyle. Seek bars, switches, curve
 * charts and the circle/ellipse buttons each have a listener that writes one or more rocker
 * fields. refreshUI runs the other way, copying the rocker fields into the controls. It runs once
 * at the end of onViewCreated and again whenever the shared refresh LiveData posts
 * EnumEditFgType.Joystick.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.ml35

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgJoystickMl35Binding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanLiveDataMessage
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.enumType.EnumLeftRightType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar
import com.fenrotia.mobapad.ui.dialog.DialogTriggerKeyListenerML35
import java.util.ArrayList
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * 摇杆编辑
 * Joystick editing
 */
class FgJoystickML35 : BaseFragment<FgJoystickMl35Binding, EditConfigViewModel?>() {
    val TAG: String = FgJoystickML35::class.java.simpleName

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_joystick_ml35
    }

    override fun initVariableId(): Int {

        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * 编辑页刷新通知
         * Edit page refresh notification
         */
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment()
            .observe(viewLifecycleOwner, object : Observer<Any?> {
                override fun onChanged(o: Any?) {
                    // The cast fails with an exception if anything other than an EnumEditFgType is
                    // posted to this shared channel. The observer is tied to the fragment's view
                    // lifecycle.
                    var enumEditFgType: EnumEditFgType = o as EnumEditFgType
                    // Notifications posted for other edit pages are ignored here. Only the
                    // Joystick value reloads this page from the current config.
                    if (enumEditFgType == EnumEditFgType.Joystick) {
                        refreshUI()
                    }
                }
            })

        // In both branches enumLeftRightType is assigned first, because setRlJoystickLeftRight,
        // circleEllipse and setCurveKey all read it. Calling them before the assignment would
        // restyle the other stick's views. Only the selected stick's dead-zone block stays
        // visible; the other is set to GONE.
        binding?.rgJoystickDzs?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbJoystickDzsL) {
                enumLeftRightType = EnumLeftRightType.Left
                binding?.llJoystickRDz?.visibility = View.GONE
                binding?.llJoystickLDz?.visibility = View.VISIBLE
                setRlJoystickLeftRight()
                circleEllipse()
                setCurveKey()
                KLog2.i("切换了左摇杆")
            } else if (checkedId == R.id.rbJoystickDzsR) {
                enumLeftRightType = EnumLeftRightType.Right
                binding?.llJoystickLDz?.visibility = View.GONE
                binding?.llJoystickRDz?.visibility = View.VISIBLE
                setRlJoystickLeftRight()
                circleEllipse()
                KLog2.i("切换了右摇杆")
                setCurveKey()
            }
        }

        // Starts with both stick tabs visible (case 2). refreshUI, called at the end of
        // onViewCreated, then sets each tab's visibility from the device's
        // hasJoystickLeft/hasJoystickRight, so this state lasts only until then.
        setRbJoystickDzsVisivility(2)

        //设置数据改变监听
        binding?.seekbarJoystickL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // The minimum thumb sets the left midpoint dead zone. The value is truncated to Int
            // before storing, so 12.7 becomes 12. The same whole number is then pushed to
            // dzvJoystickL as its inner value, so the preview and the stored config agree.
            override fun onMinChange(v: Float) {
                var value: Int = v.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = value
                binding?.dzvJoystickL?.setInValue(value.toFloat())
                logRocker()
            }

            // The maximum thumb sets the left edge dead zone and drives the outer value of the
            // dzvJoystickL preview. It is truncated to Int the same way as the minimum thumb.
            override fun onMaxChange(v: Float) {
                var value: Int = v.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone = value
                binding?.dzvJoystickL?.setOutValue(value.toFloat())
                logRocker()
            }
        })


        binding?.seekbarJoystickR?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // Right-stick counterpart of the left range bar: the minimum thumb sets the midpoint
            // dead zone and the dzvJoystickR inner value, truncated to Int.
            override fun onMinChange(v: Float) {
                var value: Int = v.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = value
                binding?.dzvJoystickR?.setInValue(value.toFloat())
                logRocker()
            }

            // The maximum thumb sets the right edge dead zone and the dzvJoystickR outer value.
            override fun onMaxChange(v: Float) {
                var value: Int = v.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone = value
                binding?.dzvJoystickR?.setOutValue(value.toFloat())
                logRocker()
            }
        })



        // Both dead-zone bars run in two-thumb mode, so onMinChange and onMaxChange each carry a
        // separate value. The compensation bars further down use single mode instead.
        binding?.seekbarJoystickL?.setIsSingle(false);
        binding?.seekbarJoystickR?.setIsSingle(false);

        binding?.seekbarJoystickL?.setLimitingCondition(60f, 40f, 30f)
        binding?.seekbarJoystickR?.setLimitingCondition(60f, 40f, 30f)

        // These labels only show the ends of the bars' range (0 and 100). They are static text and
        // are never updated from the config.
        binding?.tvDeadZone1?.setText("0")
        binding?.tvDeadZone2?.setText("100")
        binding?.tvDeadZoneRight1?.setText("0")
        binding?.tvDeadZoneRight2?.setText("100")




        // The chart reports three nodes as (X, Y) pairs. X values are stored unchanged, while each
        // Y is multiplied by 100 before storing. refreshUI divides by 100.0f when loading, so a
        // node Y of 0.35 is stored as 35 and read back as 35 / 100.0f = 0.35.
        binding?.lcJoystickL?.setListener(JoystickLineChartViewThree.OnNodeMovingListener { leftRockerX1, leftRockerY1, leftRockerX2, leftRockerY2, leftRockerX3, leftRockerY3 ->
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 = leftRockerX1
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 = leftRockerY1 * 100
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 = leftRockerX2
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 = leftRockerY2 * 100
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX3 = leftRockerX3
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY3 = leftRockerY3 * 100
            logRocker()
        })


        // Same mapping for the right stick chart: X values are stored as given, and Y values are
        // scaled by 100 here and divided by 100.0f in refreshUI.
        binding?.lcJoystickR?.setListener(JoystickLineChartViewThree.OnNodeMovingListener { rightRockerX1, rightRockerY1, rightRockerX2, rightRockerY2, rightRockerX3, rightRockerY3 ->
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 = rightRockerX1
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 = rightRockerY1 * 100
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 = rightRockerX2
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 = rightRockerY2 * 100
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX3 = rightRockerX3
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY3 = rightRockerY3 * 100
            logRocker()
        })


        // Registers the help-tip buttons, compensation bars, axis-reverse switches and curve-key
        // buttons. This happens before refreshUI below loads the config into those same controls.
        initNew()

        // Choosing circle stores track value 0 for whichever stick is currently selected.
        // circleEllipse later maps 0 back to the circle style when the page is refreshed or the
        // stick is switched.
        binding?.tvCircle?.setOnClickListener(View.OnClickListener {
            setCircleEllipse(true)
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerTrack = 0

                EnumLeftRightType.Right -> DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerTrack = 0
            }
            logRocker()
        })


        // Choosing ellipse stores track value 2 for the selected stick. circleEllipse maps 2 back
        // to the ellipse style.
        binding?.tvEllipse?.setOnClickListener(View.OnClickListener {
            setCircleEllipse(false)
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerTrack = 2

                EnumLeftRightType.Right -> DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerTrack = 2
            }
            logRocker()
        })


        // If this changes the group's checked button, the radio-group listener runs the Left
        // branch, which sets enumLeftRightType and shows the left views.
        binding?.rbJoystickDzsL?.setChecked(true)
        // Runs last, after every listener is in place, so all controls start from the current
        // config rather than from layout defaults.
        refreshUI()
    }

    /**
     * Each tip button builds a list of string resources and a title, then hands them to
     * showBottomDialog. The left and right buttons in each pair show identical text. The
     * compensation bars are configured as single-thumb bars with a maximum of 50.
     */
    private fun initNew() {
        binding?.clTip1?.setOnClickListener(View.OnClickListener {
            // When DoubleUtils.isFastDoubleClick() reports true the tap is dropped, so a quick
            // second tap does not open another dialog over the first one. The other buttons in
            // this method use the same guard.
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val contentList = ArrayList<String?>()
            contentList.add(getString(R.string.str_joystick_detail_tip11))
            contentList.add(getString(R.string.str_joystick_detail_tip12))
            val title = getString(R.string.str_joystick_detail_tip1)
            showBottomDialog(title, contentList)
        })

        binding?.clTipRight1?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val contentList = ArrayList<String?>()
            contentList.add(getString(R.string.str_joystick_detail_tip11))
            contentList.add(getString(R.string.str_joystick_detail_tip12))
            val title = getString(R.string.str_joystick_detail_tip1)
            showBottomDialog(title, contentList)
        })

        /*
         * 摇杆死区补偿
         */
        binding?.clTipDeadZoneCompensateLeft?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val contentList = ArrayList<String?>()
            contentList.add(getString(R.string.str_joystick_detail_tip21))
            val title = getString(R.string.str_joystick_detail_tip2)
            showBottomDialog(title, contentList)
        })

        /*
         * 摇杆死区补偿
         */
        binding?.clTipDeadZoneCompensateRight?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val contentList = ArrayList<String?>()
            contentList.add(getString(R.string.str_joystick_detail_tip21))
            val title = getString(R.string.str_joystick_detail_tip2)
            showBottomDialog(title, contentList)
        })
        /*
         * 摇杆回归补偿
         */
        binding?.clTipRegressCompensateLeft?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val contentList = ArrayList<String?>()
            contentList.add(getString(R.string.str_joystick_detail_tip31))
            val title = getString(R.string.str_joystick_detail_tip3)
            showBottomDialog(title, contentList)
        })
        /*
         * 摇杆回归补偿
         */
        binding?.clTipRegressCompensateRight?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val contentList = ArrayList<String?>()
            contentList.add(getString(R.string.str_joystick_detail_tip31))
            val title = getString(R.string.str_joystick_detail_tip3)
            showBottomDialog(title, contentList)
        })
        /*
         * 摇杆曲线
         */
        binding?.clCurve?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val contentList = ArrayList<String?>()
            contentList.add(getString(R.string.str_joystick_detail_tip41))
            contentList.add(getString(R.string.str_joystick_detail_tip42))
            val title = getString(R.string.str_joystick_detail_tip4)
            showBottomDialog(title, contentList)
        })

        /**.摇杆死区补偿--start-- */
        /*
         * 左摇杆死区补偿
         */
        binding?.seekbarJoystickCompensateL?.setIsSingle(true)
        // In single mode only the minimum-change callback carries a value, which is why
        // onMaxChange is left empty. The labels show the resulting range of 0 to 50.
        binding?.seekbarJoystickCompensateL?.setMaxValue(50) //只设置最大值
        binding?.tvDeadZoneCompensateLeft1?.setText("0")
        binding?.tvDeadZoneCompensateLeft2?.setText("50")
        binding?.seekbarJoystickCompensateL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // Stores the left dead-zone compensation truncated to Int. For example, 23.9 is stored
            // as 23.
            override fun onMinChange(v: Float) {
                KLog2.i("左摇杆-摇杆死区补偿-$v")
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftDeadzoneCompensation = v.toInt()
                logRocker()
            }

            override fun onMaxChange(v: Float) {
            }
        })

        binding?.seekbarJoystickCompensateR?.setIsSingle(true)
        binding?.seekbarJoystickCompensateR?.setMaxValue(50)
        binding?.tvDeadZoneCompensateRight1?.setText("0")
        binding?.tvDeadZoneCompensateRight2?.setText("50")
        binding?.seekbarJoystickCompensateR?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // Right dead-zone compensation, stored as a truncated Int in the same way as the left
            // one.
            override fun onMinChange(v: Float) {
                KLog2.i("右摇杆-摇杆死区补偿-$v")
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightDeadzoneCompensation = v.toInt()
                logRocker()
            }

            override fun onMaxChange(v: Float) {
            }
        })
        /**.摇杆死区补偿--end-- */


        /**. 摇杆回归补偿--start-- */


        /*
         * 左摇杆摇杆回归补偿
         */
        binding?.seekbarJoystickRegressCompensateL?.setIsSingle(true)
        binding?.seekbarJoystickRegressCompensateL?.setMaxValue(50)
        binding?.tvDeadZoneRegressCompensateLeft1?.setText("0")
        binding?.tvDeadZoneRegressCompensateLeft2?.setText("50")
        binding?.seekbarJoystickRegressCompensateL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // Left return compensation. This single-thumb bar is also capped at 50 and its value
            // is truncated to Int.
            override fun onMinChange(v: Float) {
                KLog2.i("左摇杆-摇杆回归补偿-$v")
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftJoystickReturnCompensation = v.toInt()
                logRocker()
            }

            override fun onMaxChange(v: Float) {
            }
        })

        binding?.seekbarJoystickRegressCompensateR?.setIsSingle(true)
        binding?.seekbarJoystickRegressCompensateR?.setMaxValue(50)
        binding?.tvDeadZoneRegressCompensateRight1?.setText("0")
        binding?.tvDeadZoneRegressCompensateRight2?.setText("50")
        binding?.seekbarJoystickRegressCompensateR?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // Right return compensation, stored as a truncated Int.
            override fun onMinChange(v: Float) {
                KLog2.i("右摇杆-摇杆回归补偿-$v")
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightJoystickReturnCompensation = v.toInt()
                logRocker()
            }

            override fun onMaxChange(v: Float) {
            }
        })
        /**.摇杆回归补偿--end-- */



        binding?.switchButtonXLeft?.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListenerNew {
            // The switch state is stored as 1 for on and 0 for off. refreshUI turns only the value
            // 1 back into a checked switch, so any other stored value displays as off.
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    KLog2.i("左摇杆-X轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerXReverse = 1 //开
                } else {
                    KLog2.i("左摇杆-X轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerXReverse = 0 //关
                }
                logRocker()
            }
        })
        binding?.switchButtonYLeft?.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListenerNew {
            // Y-axis reverse for the left stick uses the same 1/0 encoding as the X switch.
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    KLog2.i("左摇杆-Y轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerYReverse = 1 //开
                } else {
                    KLog2.i("左摇杆-Y轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerYReverse = 0 //关
                }
                logRocker()
            }
        })

        binding?.switchButtonXRight?.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListenerNew {
            // X-axis reverse for the right stick, stored as 1 or 0.
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    KLog2.i("右摇杆-X轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerXReverse = 1 //开
                } else {
                    KLog2.i("右摇杆-X轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerXReverse = 0 //关
                }
                logRocker()
            }
        })


        binding?.switchButtonYRight?.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListenerNew {
            // Y-axis reverse for the right stick, stored as 1 or 0.
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    KLog2.i("右摇杆-Y轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerYReverse = 1 //开
                } else {
                    KLog2.i("右摇杆-Y轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerYReverse = 0 //关
                }
                logRocker()
            }
        })


        //摇杆曲线键-录入
        binding?.clCurveKeyLeft?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            // Passes the stored key so the dialog opens with the current value. The side passed is
            // enumLeftRightType, not a fixed Left, so the result is routed by whichever stick is
            // currently selected.
            showKeyDialog(
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey,
                enumLeftRightType
            )
        })

        binding?.clCurveKeyRight?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            showKeyDialog(
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey,
                enumLeftRightType
            )
        })


        // A key code of 0 means no curve key is set. setCurveKey then shows the placeholder text
        // and hides this close icon.
        binding?.ivCloseLeft?.setOnClickListener(View.OnClickListener {
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey = 0
            setCurveKey()
        })
        // Clears the right curve key to 0 and restyles through setCurveKey. setCurveKey only
        // updates the pane of the currently selected stick.
        binding?.ivCloseRight?.setOnClickListener(View.OnClickListener {
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey = 0
            setCurveKey()
        })
    }

    /**
     * 显示调取录入键码弹窗
     */
    private fun showKeyDialog(key: Int, type: EnumLeftRightType) {
        // The side is sent to the dialog as 1 for Left and 2 for Right. The callback uses the
        // typeInt carried in the returned message, not this local value, to decide which rocker
        // field to write.
        var typeInt: Int = 1
        val title: String = when (type) {
            EnumLeftRightType.Left -> {
                getString(R.string.str_joystick_detail_item11)
            }

            EnumLeftRightType.Right -> {
                typeInt = 2
                getString(R.string.str_joystick_detail_item12)
            }
        }
        // A result is applied only when isFresh is 1, so cancelling or returning without a fresh
        // code leaves the stored key unchanged. A typeInt other than 1 or 2 is ignored. This
        // dialog is shown on childFragmentManager, whereas the tip dialogs use the activity's
        // manager.
        DialogTriggerKeyListenerML35(title, key, typeInt, object : OnCallBackListener<BeanLiveDataMessage> {
            override fun onCallBack(beanLiveDataMessage: BeanLiveDataMessage) {
                if (beanLiveDataMessage.isFresh == 1) {
                    if (beanLiveDataMessage.typeInt == 1) {
                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey =
                            beanLiveDataMessage.code
                        setCurveKey()
                    } else if (beanLiveDataMessage.typeInt == 2) {
                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey =
                            beanLiveDataMessage.code
                        setCurveKey()
                    }
                }
            }

            override fun onNo() {
            }
        }).show(
            childFragmentManager,
            "DialogTriggerKeyListenerML35"
        )
    }

    /**
     * Argument 0 shows only the left tab, 1 shows only the right tab and 2 shows both. Any other
     * value changes nothing.
     */
    private fun setRbJoystickDzsVisivility(visibility: Int) {
        when (visibility) {
            0 -> {
                binding?.rbJoystickDzsL?.visibility = View.VISIBLE
                binding?.rbJoystickDzsR?.visibility = View.GONE
            }

            1 -> {
                binding?.rbJoystickDzsL?.visibility = View.GONE
                binding?.rbJoystickDzsR?.visibility = View.VISIBLE
            }

            2 -> {
                binding?.rbJoystickDzsL?.visibility = View.VISIBLE
                binding?.rbJoystickDzsR?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Exactly one of the two buttons is highlighted with white text on the shape_radiu_19_ff4437
     * background. The other gets color_6e707b text on shape_radiu_19_f0f0f0. The boolean picks
     * which button is which.
     */
    private fun setCircleEllipse(isCircle: Boolean) {
        if (isCircle) {
            binding?.tvCircle?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            binding?.tvCircle?.setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_ff4437
                )
            )

            binding?.tvEllipse?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_6e707b
                )
            )
            binding?.tvEllipse?.setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_f0f0f0
                )
            )
        } else {
            binding?.tvEllipse?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            binding?.tvEllipse?.setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_ff4437
                )
            )

            binding?.tvCircle?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_6e707b
                )
            )
            binding?.tvCircle?.setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_f0f0f0
                )
            )
        }
    }

    /**
     * Refreshes only the curve-key button of the selected stick, because the other stick's views
     * are hidden. Switching sticks calls this again, so the newly shown pane is always restyled.
     * Nothing happens if rocker is null.
     */
    private fun setCurveKey() {
        val rocker: DevConfig.Rocker? = DevConfigUtils.INSTANCE.getCurConfig().rocker
        if (rocker != null) {
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    val leftCurveTriggerKey: Int = rocker.leftCurveTriggerKey
                    setLeftRightType(
                        leftCurveTriggerKey,
                        binding?.clCurveKeyLeft,
                        binding?.ivCloseLeft,
                        binding?.imgCurveButtonLeft,
                        binding?.tvCurveButtonLeft
                    )
                }

                EnumLeftRightType.Right -> {
                    val rightCurveTriggerKey: Int = rocker.rightCurveTriggerKey
                    setLeftRightType(
                        rightCurveTriggerKey,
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
     * A non-zero code first resets the pane: the close icon is shown and both the icon and the
     * text are hidden. The when block then reveals exactly one of them.
     */
    private fun setLeftRightType(
        code: Int,
        clCurveKey: ConstraintLayout?,
        ivClose: ImageView?,
        imgCurveButton: ImageView?,
        tvCurveButton: TextView?
    ) {
        if (code != 0) {
            clCurveKey?.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.shape_radiu_19_999999_line)
            ivClose?.visibility = View.VISIBLE
            tvCurveButton?.text = ""
            imgCurveButton?.visibility = View.GONE
            tvCurveButton?.visibility = View.GONE

            // Codes 170–172 and 209–212 each show a fixed icon drawable. Any other non-zero code
            // is shown as text from UtilsDeviceConfigReadML35.reTurnML35KeyStr, so code 5, for
            // example, goes down the text path.
            when (code) {
                170 -> {
                    imgCurveButton?.visibility = View.VISIBLE
                    imgCurveButton?.setBackgroundResource(R.drawable.icon_ml35_min)
                }

                171 -> {
                    imgCurveButton?.visibility = View.VISIBLE
                    imgCurveButton?.setBackgroundResource(R.drawable.icon_ml35_add)
                }

                172 -> {
                    imgCurveButton?.visibility = View.VISIBLE
                    imgCurveButton?.setBackgroundResource(R.drawable.icon_ml35_menu)
                }

                209 -> {
                    imgCurveButton?.visibility = View.VISIBLE
                    imgCurveButton?.setBackgroundResource(R.drawable.icon_left)
                }

                210 -> {
                    imgCurveButton?.visibility = View.VISIBLE
                    imgCurveButton?.setBackgroundResource(R.drawable.icon_right)
                }

                211 -> {
                    imgCurveButton?.visibility = View.VISIBLE
                    imgCurveButton?.setBackgroundResource(R.drawable.icon_up)
                }

                212 -> {
                    imgCurveButton?.visibility = View.VISIBLE
                    imgCurveButton?.setBackgroundResource(R.drawable.icon_down)
                }

                else -> {
                    tvCurveButton?.visibility = View.VISIBLE
                    tvCurveButton?.text =
                        UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(code)
                }
            }
        } else {
            // For code 0 the placeholder string is shown. The close icon becomes INVISIBLE rather
            // than GONE, so it keeps its layout space and the button does not shift when a key is
            // set later.
            imgCurveButton?.visibility = View.GONE
            tvCurveButton?.visibility = View.VISIBLE
            clCurveKey?.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.shape_radiu_19_999999_line)
            tvCurveButton?.text =
                getString(R.string.str_joystick_curve_key_item1)
            ivClose?.visibility = View.INVISIBLE
        }
    }


    /**
     * Shows exactly one stick's settings container, chosen by enumLeftRightType.
     */
    private fun setRlJoystickLeftRight() {
        when (enumLeftRightType) {
            EnumLeftRightType.Left -> {
                binding?.rlJoystickLeft?.visibility = View.VISIBLE
                binding?.rlJoystickRight?.visibility = View.GONE
            }

            EnumLeftRightType.Right -> {
                binding?.rlJoystickLeft?.visibility = View.GONE
                binding?.rlJoystickRight?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Track 0 selects the circle style and track 2 the ellipse style. Any other stored value
     * leaves both buttons as they were, so they may still show the previous stick's choice.
     */
    private fun circleEllipse() {
        val rocker: DevConfig.Rocker? = DevConfigUtils.INSTANCE.getCurConfig().rocker
        if (rocker != null) {
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    val leftRockerTrack: Int = rocker.leftRockerTrack
                    if (leftRockerTrack == 0) {
                        setCircleEllipse(true)
                    } else if (leftRockerTrack == 2) {
                        setCircleEllipse(false)
                    }
                }

                EnumLeftRightType.Right -> {
                    val rightRockerTrack: Int = rocker.rightRockerTrack
                    if (rightRockerTrack == 0) {
                        setCircleEllipse(true)
                    } else if (rightRockerTrack == 2) {
                        setCircleEllipse(false)
                    }
                }
            }
        }
    }


    /**
     * Copies every rocker field into its control. When rocker is null, the whole method does
     * nothing. The tab and chart visibility set here overrides the earlier
     * setRbJoystickDzsVisivility(2). Because this runs again on each refresh notification, any
     * code that writes to the current config must post EnumEditFgType.Joystick for this page to
     * show the new values.
     */
    private fun refreshUI() {
        val rocker: DevConfig.Rocker? = DevConfigUtils.INSTANCE.getCurConfig().rocker
        if (rocker != null) {
            setCurveKey()
            circleEllipse()
            setRlJoystickLeftRight()

            //开关按钮
            binding?.switchButtonXLeft?.setCheckedImmediately(rocker.leftRockerXReverse == 1)
            // Only the value 1 turns into a checked switch. This mirrors the 1/0 encoding written
            // by the switch listeners.
            binding?.switchButtonYLeft?.setCheckedImmediately(rocker.leftRockerYReverse == 1)
            binding?.switchButtonXRight?.setCheckedImmediately(rocker.rightRockerXReverse == 1)
            binding?.switchButtonYRight?.setCheckedImmediately(rocker.rightRockerYReverse == 1)


            //根据设备是否有摇杆显示
            binding?.rbJoystickDzsL?.visibility =
                if (DeviceManagement.getDevFunc().hasJoystickLeft()) View.VISIBLE else View.GONE
            binding?.rbJoystickDzsR?.visibility = if (DeviceManagement.getDevFunc()
                    .hasJoystickRight()
            ) View.VISIBLE else View.GONE
            binding?.lcJoystickL?.visibility = if (DeviceManagement.getDevFunc()
                    .hasJoystickLeft()
            ) View.VISIBLE else View.GONE
            binding?.lcJoystickR?.visibility = if (DeviceManagement.getDevFunc()
                    .hasJoystickRight()
            ) View.VISIBLE else View.GONE


            // Loads the two thumbs of each range bar from the stored midpoint and edge dead zones.
            // These are the same fields that the minimum and maximum thumb listeners write.
            binding?.seekbarJoystickL?.setCurMinValue(rocker.leftRockerMidpointDeadZone.toFloat())
            binding?.seekbarJoystickR?.setCurMinValue(rocker.rightRockerMidpointDeadZone.toFloat())
            binding?.seekbarJoystickL?.setCurMaxValue(rocker.leftRockerEdgeDeadZone.toFloat())
            binding?.seekbarJoystickR?.setCurMaxValue(rocker.rightRockerEdgeDeadZone.toFloat())

            //死区补偿
            binding?.seekbarJoystickCompensateL?.setCurMinValue(rocker.leftDeadzoneCompensation.toFloat())
            binding?.seekbarJoystickCompensateR?.setCurMinValue(rocker.rightDeadzoneCompensation.toFloat())

            //回归补偿
            binding?.seekbarJoystickRegressCompensateL?.setCurMinValue(rocker.leftJoystickReturnCompensation.toFloat())
            binding?.seekbarJoystickRegressCompensateR?.setCurMinValue(rocker.rightJoystickReturnCompensation.toFloat())


            // Chart Y values are stored scaled by 100, so dividing by 100.0f here restores the
            // node position; a stored value of 35 places the node at 0.35. X values are stored
            // unscaled and are passed through directly.
            binding?.lcJoystickL?.setLeftNodeXValue(rocker.leftRockerX1)
            binding?.lcJoystickL?.setLeftNodeYValue(rocker.leftRockerY1 / 100.0f)
            binding?.lcJoystickL?.setMidNodeXValue(rocker.leftRockerX2)
            binding?.lcJoystickL?.setMidNodeYValue(rocker.leftRockerY2 / 100.0f)
            binding?.lcJoystickL?.setRightNodeXValue(rocker.leftRockerX3)
            binding?.lcJoystickL?.setRightNodeYValue(rocker.leftRockerY3 / 100.0f)

            binding?.lcJoystickR?.setLeftNodeXValue(rocker.rightRockerX1)
            binding?.lcJoystickR?.setLeftNodeYValue(rocker.rightRockerY1 / 100.0f)
            binding?.lcJoystickR?.setMidNodeXValue(rocker.rightRockerX2)
            binding?.lcJoystickR?.setMidNodeYValue(rocker.rightRockerY2 / 100.0f)
            binding?.lcJoystickR?.setRightNodeXValue(rocker.rightRockerX3)
            binding?.lcJoystickR?.setRightNodeYValue(rocker.rightRockerY3 / 100.0f)


            // Called again after the charts and bars are loaded. It only restyles the
            // circle/ellipse buttons for the selected stick.
            circleEllipse()
        }
    }


    /**
     * 从下面弹出
     */
    private fun showBottomDialog(title: String?, content: MutableList<String?>?) {
        // Null entries are dropped from the content list before it reaches the dialog. Both
        // callbacks are empty, so closing the dialog changes nothing on this page.
        dialog = DialogBottomCommonTip.newInstance(true, title, content?.filterNotNull(), object : OnCallBackListener<Boolean> {
                override fun onCallBack(o: Boolean) {

                }

                override fun onNo() {

                }
            }
        )
        if (dialog != null) {
            // This dialog is attached to the activity's fragment manager rather than
            // childFragmentManager.
            dialog!!.show(requireActivity().supportFragmentManager, "JoystickFragment")
        }
    }

    /**
     * Holds the most recently created tip dialog. Each showBottomDialog call replaces it.
     */
    var dialog: DialogBottomCommonTip? = null


    /**
     * Which stick is being edited; it starts at Left. The radio-group listener writes it, and the
     * click handlers and view-update helpers read it.
     */
    var enumLeftRightType: EnumLeftRightType = EnumLeftRightType.Left

    private fun logRocker() {
    }

    companion object {
        /**
         * The imType value is saved in the fragment arguments under "type". Fragment arguments are
         * restored by the framework when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(imType: Int): FgJoystickML35 {
            val bundle = Bundle()
            bundle.putInt("type", imType)
            val fg: FgJoystickML35 = FgJoystickML35()
            fg.setArguments(bundle)
            return fg
        }
    }
}
