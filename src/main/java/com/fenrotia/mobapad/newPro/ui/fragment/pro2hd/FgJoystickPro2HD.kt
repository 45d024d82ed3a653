/*
 * Edits the joystick settings held in DevConfigUtils.INSTANCE.getCurConfig().rocker: the dead-zone
 * ranges, the three-node response curves, the circle or ellipse track, axis reversal and the curve
 * trigger key. The edit listeners write their new value straight into that shared rocker object.
 * refreshUI reads the same object back into the widgets, both when the view is created and
 * whenever liveDataRefreshEditFragment posts Joystick. The enumLeftRightType field, set by the
 * left/right radio group, decides which stick the track buttons, curve-key views and side layout
 * act on. onViewCreated registers every listener before it checks the left radio button and calls
 * refreshUI, so the first load already runs through the listeners.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.pro2hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgJoystickPro2hdBinding
import com.fenrotia.mobapad.newPro.bean.BeanLiveDataMessage
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.enumType.EnumLeftRightType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar
import com.fenrotia.mobapad.ui.dialog.DialogTriggerKeyListenerPro2HD

import java.util.ArrayList

import me.goldze.mvvmhabit.base.BaseFragment

class FgJoystickPro2HD : BaseFragment<FgJoystickPro2hdBinding, EditConfigViewModel>() {
    val TAG: String = FgJoystickPro2HD::class.java.simpleName
    /**
     * Selected stick for the per-side controls; it starts as Left. setCurveKey, circleEllipse,
     * setRlJoystickLeftRight and the circle and ellipse click handlers all read it, so it must be
     * updated before any of them runs.
     */
    var enumLeftRightType = EnumLeftRightType.Left
    /**
     * Holds the last tip sheet created by showBottomDialog; each call replaces it with a new
     * instance.
     */
    var dialog: DialogBottomCommonTip? = null
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_joystick_pro2hd
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Wires the view in a fixed order: the refresh observer, the side selector, the dead-zone
     * sliders, the curve editors, the other controls in initNew, the track buttons, and finally
     * the initial side selection and a full refreshUI from the current config.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view's lifecycle, so it is removed when this view is
        // destroyed. Every binding access still uses binding?.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner,
            object : Observer<EnumEditFgType> {
                override fun onChanged(enumEditFgType: EnumEditFgType) {
                    // Only the Joystick type causes a reload; events posted for other edit pages
                    // fall into the empty branch and are ignored here.
                    when (enumEditFgType) {
                        EnumEditFgType.Joystick -> {
                            refreshUI()
                        }

                        else -> {

                        }
                    }
                }
            })
        // Switching sides sets enumLeftRightType first, because the three helpers called next read
        // it. It then swaps the dead-zone panels, shows the matching stick layout, and restyles
        // the track buttons and curve-key views from that side's stored values.
        binding?.rgJoystickDzs?.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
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
        })


        // Value 2 shows both side buttons; refreshUI later sets each one's visibility again from
        // the device's reported joysticks, so that final state comes from DeviceManagement.
        setRbJoystickDzsVisivility(2)
        //自定义滑块取值范围
        binding?.seekbarJoystickL?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            // The slider reports a Float and toInt truncates it toward zero, so 12.8 is stored as
            // 12. The same whole number is written as the left midpoint dead zone and drawn as the
            // inner value of the dzvJoystickL preview.
            override fun onMinChange(progress: Float) {
                val pa = progress.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = pa
                binding?.dzvJoystickL?.setInValue(pa.toFloat())
                logRocker()
            }

            // The upper thumb maps to the edge dead zone and the preview's outer value, truncated
            // the same way: 87.6 becomes 87.
            override fun onMaxChange(progress: Float) {
                val pa = progress.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone = pa
                binding?.dzvJoystickL?.setOutValue(pa.toFloat())
                logRocker()
            }
        })
        // Right-stick counterpart of the left slider listener: it writes the rightRocker dead-zone
        // fields and updates the dzvJoystickR preview.
        binding?.seekbarJoystickR?.setOnRangeListener(object :
            DoubleSidedSeekBar.onChangeListener {
            override fun onMinChange(progress: Float) {
                val pa = progress.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = pa
                binding?.dzvJoystickR?.setInValue(pa.toFloat())
                logRocker()
            }

            override fun onMaxChange(progress: Float) {

                val pa = progress.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone = pa
                binding?.dzvJoystickR?.setOutValue(pa.toFloat())
                logRocker()
            }
        })

        binding?.seekbarJoystickL?.setIsSingle(false)
        binding?.seekbarJoystickR?.setIsSingle(false)
        binding?.seekbarJoystickL?.setLimitingCondition(60f, 40f, 30f)
        binding?.seekbarJoystickR?.setLimitingCondition(60f, 40f, 30f)
        // The end labels are fixed text set here, not read from the sliders, so changing the
        // slider range also means changing these strings.
        binding?.tvDeadZone1?.text = "0"
        binding?.tvDeadZone2?.text = "100"
        binding?.tvDeadZoneRight1?.text = "0"
        binding?.tvDeadZoneRight2?.text = "100"
        // Each X value is stored as given, while each Y value is multiplied by 100 before it is
        // stored. refreshUI divides the stored Y by 100f when loading, so the two must stay
        // paired. For example, a node Y of 0.35 is saved as 35 and shown again as 0.35.
        binding?.lcJoystickL?.setListener { leftX1, leftY1, leftX2, leftY2, leftX3, leftY3 ->
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 = (leftX1)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 = (leftY1 * 100)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 = (leftX2)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 = (leftY2 * 100)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX3 = (leftX3)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY3 = (leftY3 * 100)
            logRocker()
        }

        // Same scaling as the left curve: X values unchanged, Y values times 100, undone by the
        // division in refreshUI.
        binding?.lcJoystickR?.setListener { rightX1, rightY1, rightX2, rightY2, rightX3, rightY3 ->
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 = (rightX1)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 = (rightY1 * 100)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 = (rightX2)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 = (rightY2 * 100)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX3 = (rightX3)
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY3 = (rightY3 * 100)
            logRocker()
        }
        initNew()
        // Circle stores track code 0 for the selected stick only. circleEllipse maps 0 back to
        // this styling when the side or the config reloads.
        binding?.tvCircle?.setOnClickListener {
            setCircleEllipse(true)
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerTrack = (0)
                }

                EnumLeftRightType.Right -> {
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerTrack = (0)
                }
            }
            logRocker()
        }

        // Ellipse stores track code 2. Any stored code other than 0 or 2 leaves both buttons'
        // styling as it was when circleEllipse runs.
        binding?.tvEllipse?.setOnClickListener {
            setCircleEllipse(false)
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> {
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerTrack = (2)
                }

                EnumLeftRightType.Right -> {
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerTrack = (2)
                }
            }
            logRocker()
        }
        // Checking the left button fires the group listener only if it was not already checked,
        // and that listener selects the left panels. refreshUI then loads every widget from the
        // config either way.
        binding?.rbJoystickDzsL?.isChecked = true
        refreshUI()
    }

    /**
     * Registers the tip sheets, the four axis-reversal switches and the curve-key pick and clear
     * buttons. It is called once from onViewCreated, after the slider and curve listeners.
     */
    private fun initNew() {
        binding?.clTip1?.setOnClickListener {
            // Drops a click that DoubleUtils reports as coming too soon after the last one, so
            // rapid taps do not open several sheets.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val strList: MutableList<String> = ArrayList()
            strList.add(getString(R.string.str_joystick_detail_tip11))
            strList.add(getString(R.string.str_joystick_detail_tip12))
            showBottomDialog(getString(R.string.str_joystick_detail_tip1), strList)
        }


        // The right-side tip shows exactly the same title and two lines as the left one.
        binding?.clTipRight1?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val strList: MutableList<String> = ArrayList()
            strList.add(getString(R.string.str_joystick_detail_tip11))
            strList.add(getString(R.string.str_joystick_detail_tip12))
            showBottomDialog(getString(R.string.str_joystick_detail_tip1), strList)
        }
        //曲线切换按键
        binding?.clCurve?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val strList: MutableList<String> = ArrayList()
            strList.add(getString(R.string.str_joystick_detail_tip41))
            strList.add(getString(R.string.str_joystick_detail_tip42))
            showBottomDialog(getString(R.string.str_joystick_detail_tip4), strList)
        }
        //左摇杆X轴反转
        binding?.switchButtonXLeft?.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            // A checked switch stores 1 and an unchecked one stores 0. refreshUI treats only 1 as
            // on, so any other stored value shows as off.
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    KLog2.i("左摇杆-X轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerXReverse = (1)
                } else {
                    KLog2.i("左摇杆-X轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerXReverse = (0)
                }
                logRocker()
            }
        })
        //左摇杆Y轴反转
        binding?.switchButtonYLeft?.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    KLog2.i("左摇杆-Y轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerYReverse = (1)
                } else {
                    KLog2.i("左摇杆-Y轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerYReverse = (0)
                }
                logRocker()
            }
        })
        //右摇杆X轴反转
        binding?.switchButtonXRight?.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    KLog2.i("右摇杆-X轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerXReverse = (1)
                } else {
                    KLog2.i("右摇杆-X轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerXReverse = (0)
                }
                logRocker()
            }
        })
        //右摇杆Y轴反转
        binding?.switchButtonYRight?.setOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    KLog2.i("右摇杆-Y轴反转-开")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerYReverse = (1)
                } else {
                    KLog2.i("右摇杆-Y轴反转-关")
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerYReverse = (0)
                }
                logRocker()
            }
        })

        // Opens the key picker with the left stick's current trigger key as the starting code. The
        // side passed is the currently selected enumLeftRightType.
        binding?.clCurveKeyLeft?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showKeyDialog(
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey,
                enumLeftRightType
            )
        }
        // Opens the same picker, seeded with the right stick's current trigger key.
        binding?.clCurveKeyRight?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showKeyDialog(
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey,
                enumLeftRightType
            )
        }
        // Clearing writes key 0, which setLeftRightType shows as the unassigned placeholder text,
        // with the close icon made invisible.
        binding?.ivCloseLeft?.setOnClickListener {
            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey = (0)
            setCurveKey()
        }
        binding?.ivCloseRight?.setOnClickListener {
            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey = (0)
            setCurveKey()
        }
    }

    /**
     * Maps the side to a picker type, 1 for Left and 2 for Right, along with a matching title. The
     * callback writes data.code into the key chosen by data.typeInt, not by the current field. It
     * acts only when isFresh is 1; any other isFresh or typeInt value, and a cancel through onNo,
     * changes nothing.
     */
    private fun showKeyDialog(keyIndex: Int, enumLeftRightType: EnumLeftRightType) {
        var typeString: String? = ""
        var type = 1
        when (enumLeftRightType) {
            EnumLeftRightType.Left -> {
                type = 1
                typeString = getString(R.string.str_joystick_detail_item11)
            }

            EnumLeftRightType.Right -> {
                type = 2
                typeString = getString(R.string.str_joystick_detail_item12)
            }
        }

        // The picker is created anew on every tap and holds the starting key code and the type, so
        // a result is routed back by the typeInt it returns.
        val dialog = DialogTriggerKeyListenerPro2HD(
            typeString,
            keyIndex,
            type,
            object : OnCallBackListener<BeanLiveDataMessage> {
                override fun onCallBack(data: BeanLiveDataMessage) {
                    if (data.isFresh == 1) {
                        if (data.typeInt == 1) {
                            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey =
                                data.code
                            setCurveKey()
                        } else if (data.typeInt == 2) {
                            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey =
                                data.code
                            setCurveKey()
                        }
                    }
                }

                override fun onNo() {
                }
            })
        // The picker is shown on the child fragment manager, so it is tied to this fragment,
        // unlike the tip sheets, which use the activity's manager.
        dialog.show(this@FgJoystickPro2HD.childFragmentManager, "DialogTriggerKeyListenerML35")
    }

    /**
     * Type 0 shows only the left button, 1 only the right, and 2 both. Any other value leaves both
     * buttons unchanged.
     */
    private fun setRbJoystickDzsVisivility(type: Int) {
        when (type) {
            1 -> {
                binding?.rbJoystickDzsL?.visibility = (View.GONE)
                binding?.rbJoystickDzsR?.visibility = (View.VISIBLE)
            }

            2 -> {
                binding?.rbJoystickDzsL?.visibility = (View.VISIBLE)
                binding?.rbJoystickDzsR?.visibility = (View.VISIBLE)
            }

            0 -> {
                binding?.rbJoystickDzsL?.visibility = (View.VISIBLE)
                binding?.rbJoystickDzsR?.visibility = (View.GONE)
            }
        }
    }

    /**
     * Only restyles the two track buttons: the chosen one gets white text on the ff4437 shape, the
     * other gray text on the f0f0f0 shape. It writes nothing to the config, so callers store the
     * track code themselves.
     */
    private fun setCircleEllipse(isCircle: Boolean) {
        if (isCircle) {
            binding?.tvCircle?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            binding?.tvCircle?.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_ff4437
                )
            binding?.tvEllipse?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_6e707b
                )
            )
            binding?.tvEllipse?.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_f0f0f0
                )
        } else {
            binding?.tvEllipse?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            binding?.tvEllipse?.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_ff4437
                )
            binding?.tvCircle?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_6e707b
                )
            )
            binding?.tvCircle?.background =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_f0f0f0
                )
        }
    }

    /**
     * Refreshes only the selected side's key views; the other side keeps its last drawn state
     * until the user switches to it. With a null rocker nothing is updated.
     */
    private fun setCurveKey() {
        val rocker = DevConfigUtils.INSTANCE.getCurConfig().rocker
        if (rocker != null) {
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> setLeftRightType(
                    rocker.leftCurveTriggerKey, binding?.clCurveKeyLeft, binding?.ivCloseLeft,
                    binding?.imgCurveButtonLeft, binding?.tvCurveButtonLeft
                )

                EnumLeftRightType.Right -> setLeftRightType(
                    rocker.rightCurveTriggerKey, binding?.clCurveKeyRight, binding?.ivCloseRight,
                    binding?.imgCurveButtonRight, binding?.tvCurveButtonRight
                )
            }
        }
    }

    /**
     * Draws one curve-key slot. A keyID of 0 means no key is assigned and shows placeholder text.
     * A nonzero keyID shows the close icon and either an icon for the seven codes listed below or
     * the name returned by reTurnPro2HDKeyStr. Both branches set the same bordered background.
     */
    private fun setLeftRightType(
        keyID: Int,
        layout: ConstraintLayout?,
        ivClose: ImageView?,
        imageView: ImageView?,
        tvX: TextView?
    ) {
        if (keyID != 0) {
            layout?.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.shape_radiu_19_999999_line)
            if (ivClose != null) {
                ivClose.visibility = View.VISIBLE
            }
            // Hides both the icon and the text first, so exactly one of them is made visible by
            // the branch below.
            tvX?.text = ""
            imageView?.visibility = (View.GONE)
            tvX?.visibility = (View.GONE)

            //有图标的按键显示图标，其余按键显示按键文字
            when (keyID) {
                // Code 170 maps to icon_ml35_min and 171 to icon_ml35_add. For example, keyID 171
                // leaves the text hidden and shows only that icon.
                170 -> {
                    imageView?.visibility = (View.VISIBLE)
                    imageView?.setBackgroundResource(R.drawable.icon_ml35_min)
                }

                171 -> {
                    imageView?.visibility = (View.VISIBLE)
                    imageView?.setBackgroundResource(R.drawable.icon_ml35_add)
                }

                172 -> {
                    imageView?.visibility = (View.VISIBLE)
                    imageView?.setBackgroundResource(R.drawable.icon_ml35_menu)
                }

                209 -> {
                    imageView?.visibility = (View.VISIBLE)
                    imageView?.setBackgroundResource(R.drawable.icon_left)
                }

                210 -> {
                    imageView?.visibility = (View.VISIBLE)
                    imageView?.setBackgroundResource(R.drawable.icon_right)
                }

                211 -> {
                    imageView?.visibility = (View.VISIBLE)
                    imageView?.setBackgroundResource(R.drawable.icon_up)
                }

                212 -> {
                    imageView?.visibility = (View.VISIBLE)
                    imageView?.setBackgroundResource(R.drawable.icon_down)
                }

                else -> {
                    // Every code without an icon case shows its text name from
                    // UtilsDeviceConfigReadML35 instead.
                    tvX?.visibility = (View.VISIBLE)
                    tvX?.text = UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(keyID)
                }
            }
        } else {
            imageView?.visibility = (View.GONE)
            tvX?.visibility = (View.VISIBLE)
            layout?.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.shape_radiu_19_999999_line)
            tvX?.text = getString(R.string.str_joystick_curve_key_item1)
            // INVISIBLE rather than GONE keeps the close icon's space in the layout while it is
            // hidden.
            ivClose?.visibility = (View.INVISIBLE)
        }
    }

    //设置左右摇杆布局
    private fun setRlJoystickLeftRight() {
        // Shows one stick layout and hides the other with GONE, so only the selected stick's
        // layout takes space.
        when (enumLeftRightType) {
            EnumLeftRightType.Left -> {
                binding?.rlJoystickLeft?.visibility = (View.VISIBLE)
                binding?.rlJoystickRight?.visibility = (View.GONE)
            }

            EnumLeftRightType.Right -> {
                binding?.rlJoystickLeft?.visibility = (View.GONE)
                binding?.rlJoystickRight?.visibility = (View.VISIBLE)
            }
        }
    }

    /**
     * Restyles the track buttons from the selected side's stored track code: 0 means circle and 2
     * means ellipse. Other codes, or a null rocker, leave the styling as it was.
     */
    private fun circleEllipse() {
        val rocker = DevConfigUtils.INSTANCE.getCurConfig().rocker
        if (rocker != null) {
            when (enumLeftRightType) {
                EnumLeftRightType.Left -> when (rocker.leftRockerTrack) {
                    0 -> setCircleEllipse(true)
                    2 -> setCircleEllipse(false)
                }

                EnumLeftRightType.Right -> when (rocker.rightRockerTrack) {
                    0 -> setCircleEllipse(true)
                    2 -> setCircleEllipse(false)
                }
            }
        }
    }

    /**
     * Reloads every widget from the current rocker config and does nothing when the rocker is
     * null. The per-side helpers run first, so they use the current enumLeftRightType. The
     * remaining widgets are set for both sticks at once.
     */
    private fun refreshUI() {
        val rocker = DevConfigUtils.INSTANCE.getCurConfig().rocker
        if (rocker != null) {
            setCurveKey()
            circleEllipse()
            setRlJoystickLeftRight()
            // setCheckedImmediately puts the switches in step with the stored flags; only the
            // value 1 turns a switch on.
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
            // Radio buttons and curve editors are shown only for the sticks that DeviceManagement
            // reports for the connected device, so a device with one stick hides the other side's
            // controls.
            binding?.rbJoystickDzsL?.visibility =
                if (DeviceManagement.getDevFunc().hasJoystickLeft()) View.VISIBLE else View.GONE
            binding?.rbJoystickDzsR?.visibility =
                if (DeviceManagement.getDevFunc().hasJoystickRight()) View.VISIBLE else View.GONE
            binding?.lcJoystickL?.visibility =
                if (DeviceManagement.getDevFunc().hasJoystickLeft()) View.VISIBLE else View.GONE
            binding?.lcJoystickR?.visibility =
                if (DeviceManagement.getDevFunc().hasJoystickRight()) View.VISIBLE else View.GONE
            // Dead-zone thumbs are loaded from the stored whole numbers, converted back to Float
            // for the slider.
            binding?.seekbarJoystickL?.setCurMinValue(rocker.leftRockerMidpointDeadZone.toFloat())
            binding?.seekbarJoystickR?.setCurMinValue(rocker.rightRockerMidpointDeadZone.toFloat())
            binding?.seekbarJoystickL?.setCurMaxValue(rocker.leftRockerEdgeDeadZone.toFloat())
            binding?.seekbarJoystickR?.setCurMaxValue(rocker.rightRockerEdgeDeadZone.toFloat())
            binding?.lcJoystickL?.setLeftNodeXValue(rocker.leftRockerX1)
            // Y values are divided by 100f, the reverse of the times-100 applied in the curve
            // listeners, so a stored 35 puts the node at 0.35.
            binding?.lcJoystickL?.setLeftNodeYValue(rocker.leftRockerY1 / 100f)
            binding?.lcJoystickL?.setMidNodeXValue(rocker.leftRockerX2)
            binding?.lcJoystickL?.setMidNodeYValue(rocker.leftRockerY2 / 100f)
            binding?.lcJoystickL?.setRightNodeXValue(rocker.leftRockerX3)
            binding?.lcJoystickL?.setRightNodeYValue(rocker.leftRockerY3 / 100f)
            binding?.lcJoystickR?.setLeftNodeXValue(rocker.rightRockerX1)
            binding?.lcJoystickR?.setLeftNodeYValue(rocker.rightRockerY1 / 100f)
            binding?.lcJoystickR?.setMidNodeXValue(rocker.rightRockerX2)
            binding?.lcJoystickR?.setMidNodeYValue(rocker.rightRockerY2 / 100f)
            binding?.lcJoystickR?.setRightNodeXValue(rocker.rightRockerX3)
            binding?.lcJoystickR?.setRightNodeYValue(rocker.rightRockerY3 / 100f)
            circleEllipse()
        }
    }

    //底部弹出引导信息
    private fun showBottomDialog(title: String?, strList: List<String?>?) {
        dialog = DialogBottomCommonTip.newInstance(
            true,
            title,
            strList?.filterNotNull(),
            object : OnCallBackListener<Boolean> {
                override fun onCallBack(data: Boolean) {
                }

                override fun onNo() {
                }
            })
        if (null != dialog) {
            // The sheet goes on the activity's supportFragmentManager under the tag
            // "JoystickFragment", not on this fragment's child manager.
            dialog!!.show(requireActivity().supportFragmentManager, "JoystickFragment")
        }
    }

    private fun logRocker() {
    }

    companion object {
        /**
         * Creates the fragment and puts the given type into its arguments under the key "type".
         */
        @JvmStatic
        fun newInstance(
            type: Int,
        ): FgJoystickPro2HD {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgJoystickPro2HD()
            fragment.arguments = args
            return fragment
        }
    }
}
