/*
 * Edits the motion-control settings of the current device config: each widget mirrors a field of
 * the shared macroKinect bean reached through DevConfigUtils.INSTANCE, and user actions write into
 * that bean directly, with no local copy. initData registers every listener first and calls
 * refreshUI last. Because refreshUI selects radio buttons with check() while nothing is pressed,
 * the radio-group listeners return early during that pass. A LiveData event of type MotionControl
 * re-runs refreshUI when the config changes elsewhere. The trigger key can be picked in
 * DialogTriggerKeyListenerML35 or cleared to 0, and setKeyTx renders it as either an icon or text.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.fenrotia.mobapad.newPro.utils.UtilsNumber
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML352
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarSensitivityML35
import com.fenrotia.mobapad.ui.dialog.DialogTriggerKeyListenerML35
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * Edit screen for the motion-control settings kept in DevConfigUtils.INSTANCE.getCurConfig().macroKinect.
 * refreshUI copies the stored values into the widgets, and the listeners in initData write each
 * user change straight back into the same bean.
 */
class FgMotionControlml35 : BaseFragment<FgMotionControlMl35Binding, VmDemo>() {

    var tmpMotionControlModeFps = 3
    var tmpMotionControlModeCar = 2

    var tmpMotionMapperModeFps = 2
    var tmpMotionMapperModeCar = 2
    /**
     * Holds the most recent tip dialog built by showBottomDialog; each tap on llTip1 or llTip2
     * replaces it with a new instance.
     */
    var dialog: DialogBottomCommonTip? = null

    companion object {
        /**
         * Inside the companion object, javaClass is the companion's class rather than the
         * fragment's, so this is the companion's simple name; it serves as the fragment-manager
         * tag in showBottomDialog.
         */
        private var TAG = javaClass.simpleName

        @JvmStatic
        fun newInstance(type: Int): FgMotionControlml35 {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val answer = FgMotionControlml35()
            answer.arguments = bundle
            return answer
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        // The generated FgMotionControlMl35Binding class corresponds to this layout, which is why
        // the binding fields used below exist.
        return R.layout.fg_motion_control_ml35
    }

    /**
     * Copies every macroKinect field into its widget; if the bean is null, nothing is touched.
     * Integer codes are mapped to radio ids through when blocks. Values outside the handled cases
     * leave that group's checked button as it already was.
     */
    private fun refreshUI() {
        val bean = DevConfigUtils.INSTANCE.getCurConfig().macroKinect
        bean?.let {
            //总开关
            if (it.motionSwitch == 1) {
                // Any motionSwitch value other than 1, including 0, shows the master switch as off
                // and hides llModeCloseUi.
                binding?.switchBtnMotion?.setCheckedImmediately(true)
                showHideModeCloseUi(true)
            } else {
                binding?.switchBtnMotion?.setCheckedImmediately(false)
                showHideModeCloseUi(false)
            }
            //Act类型菜单
            if (bean.motionMode == 2) {
                // Only motionMode 2 selects race car; 1 or any other value falls through to FPS.
                binding!!.rgMode.check(R.id.rbRaceCar)
            } else {
                binding!!.rgMode.check(R.id.rbFps)
            }
            //模式
            when (bean.motionTriggerMode) {
                // Trigger mode 0 (always active) needs no key, so the key row is hidden; modes 1
                // and 2 depend on a key and show it.
                0 -> {
                    binding!!.rgAction.check(R.id.rbContinue)
                    showHideKeyUi(false)
                }
                1 -> {
                    binding!!.rgAction.check(R.id.rbDown)
                    showHideKeyUi(true)
                }
                2 -> {
                    binding!!.rgAction.check(R.id.rbKeep)
                    showHideKeyUi(true)
                }
                else -> {

                }
            }
            //按键按钮
            val key = DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey
            // The key text is rendered even when the key row is hidden, so the row is already
            // correct if the user later switches to press or hold mode.
            setKeyTx(key)

            //控制类型
            when (bean.motionControlMode) {
                // motionControlMode codes 1, 2 and 3 match the horizontal, steering-wheel and mix
                // buttons, the same codes the rgControlMode listener writes back.
                1 -> {
                    binding!!.rgControlMode.check(R.id.rbHorizontal)
                }
                2 -> {
                    binding!!.rgControlMode.check(R.id.rbSteeringWheel)
                }
                3 -> {
                    binding!!.rgControlMode.check(R.id.rbMix)
                }
                else -> {

                }
            }
            //映射类型
            when (bean.motionMapperMode) {
                // motionMapperMode 1 is the left joystick and 2 is the right, the same codes the
                // rgJoystick listener writes.
                1 -> {
                    binding!!.rgJoystick.check(R.id.rbJoystickLeft)
                }
                2 -> {
                    binding!!.rgJoystick.check(R.id.rbJoystickRight)
                }
                else -> {

                }
            }
            //灵敏度
            binding!!.seekbarSensitivity.setCurMinValue(bean.sensitivity.toFloat())
            //摇杆高级调校
            binding!!.seekbarJoystickDeadZone.setCurMinValue(bean.rockerMidpointDeadZone.toFloat())
            // The dead-zone bar has two thumbs: the min thumb carries the midpoint dead zone and
            // the max thumb carries the edge dead zone.
            binding!!.seekbarJoystickDeadZone.setCurMaxValue(bean.rockerEdgeDeadZone.toFloat())
            binding!!.seekbarJoystickCompensate.setCurMinValue(bean.rockerDeadZoneCompensation.toFloat())

            //曲线
            binding?.joystickMotionControl?.setLeftNodeXValue(bean.rockerX1.toFloat())
            // Curve Y values are stored multiplied by 100, so they are divided back for the
            // widget; for example, rockerY1 = 45 is drawn as 0.45. X values are passed through
            // unscaled.
            binding?.joystickMotionControl?.setLeftNodeYValue(bean.rockerY1.toFloat() / 100f)
            binding?.joystickMotionControl?.setMidNodeXValue(bean.rockerX2.toFloat())
            binding?.joystickMotionControl?.setMidNodeYValue(bean.rockerY2.toFloat() / 100f)
            binding?.joystickMotionControl?.setRightNodeXValue(bean.rockerX3.toFloat())
            binding?.joystickMotionControl?.setRightNodeYValue(bean.rockerY3.toFloat() / 100f)
            //xy 轴比例
            binding!!.seekbarMotionControlXY.setCurMinValue(bean.xyAxisRatio.toFloat())
            // As with the master switch, only the value 1 counts as on; any other value shows the
            // axis switch as off.
            if (bean.motionXaxisSwitch == 1) {
                binding?.switchButtonX?.setCheckedImmediately(true)
            } else {
                binding?.switchButtonX?.setCheckedImmediately(false)
            }
            if (bean.motionYaxisSwitch == 1) {
                binding?.switchButtonY?.setCheckedImmediately(true)
            } else {
                binding?.switchButtonY?.setCheckedImmediately(false)
            }

        }

    }

    /**
     * Listener registration comes before the final refreshUI call, so the isPressed guards below
     * are already in place when refreshUI checks the radio buttons in code.
     */
    override fun initData() {
        super.initData()

        //监听刷新界面
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner, object : Observer<EnumEditFgType> {
                // The observer is bound to viewLifecycleOwner, so it stops delivering once the
                // view is destroyed. Events meant for other edit fragments are ignored.
                override fun onChanged(enumEditFgType: EnumEditFgType) {
                    if (enumEditFgType == EnumEditFgType.MotionControl) {
                        refreshUI()
                    }
                }
            })

        //按钮声明
        binding!!.llTip1.setOnClickListener {
            // Drops the tap when DoubleUtils reports a rapid repeat, which keeps a double tap from
            // stacking two dialogs.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Body lines come from tips 2 to 4, shown under the tip1 title.
            val contentList: MutableList<String> = ArrayList()
            contentList.add(getString(R.string.str_motion_control_tip2))
            contentList.add(getString(R.string.str_motion_control_tip3))
            contentList.add(getString(R.string.str_motion_control_tip4))
            val title = getString(R.string.str_motion_control_tip1)
            showBottomDialog(title, contentList)
        }
        // The second help sheet shows ten body lines, tips 6 to 15, under the tip5 title.
        binding!!.llTip2.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val contentList: MutableList<String> = ArrayList()
            contentList.add(getString(R.string.str_motion_control_tip6))
            contentList.add(getString(R.string.str_motion_control_tip7))
            contentList.add(getString(R.string.str_motion_control_tip8))
            contentList.add(getString(R.string.str_motion_control_tip9))
            contentList.add(getString(R.string.str_motion_control_tip10))
            contentList.add(getString(R.string.str_motion_control_tip11))
            contentList.add(getString(R.string.str_motion_control_tip12))
            contentList.add(getString(R.string.str_motion_control_tip13))
            contentList.add(getString(R.string.str_motion_control_tip14))
            contentList.add(getString(R.string.str_motion_control_tip15))
            val title = getString(R.string.str_motion_control_tip5)
            showBottomDialog(title, contentList)
        }

        //模式切换
        binding!!.rgMode.setOnCheckedChangeListener { group, checkedId ->
            val view: View = group.findViewById(checkedId)
            //判断是否是手动点击的
            if (!view.isPressed) {
                // check() calls made in code leave the button unpressed, so this returns early for
                // refreshUI and for the preset changes below; only a real tap writes to the bean.
                return@setOnCheckedChangeListener
            }
            // Switching mode also applies presets. Race car sets steering wheel (2) with the right
            // joystick (2), and FPS sets mix (3) with the right joystick (2). Those check() calls
            // are not presses, so the rgControlMode and rgJoystick listeners return early, and
            // this listener must write motionControlMode and motionMapperMode itself.
            if (checkedId == R.id.rbRaceCar) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMode = 2
                //赛车模式 方向盘类型
                binding!!.rgControlMode.check(R.id.rbSteeringWheel)
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionControlMode = 2
                //赛车模式 右
                binding!!.rgJoystick.check(R.id.rbJoystickRight)
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMapperMode = 2
            } else if (checkedId == R.id.rbFps) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMode = 1
                binding!!.rgControlMode.check(R.id.rbMix)
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionControlMode = 3
                binding!!.rgJoystick.check(R.id.rbJoystickRight)
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMapperMode = 2
            }
        }

        //触发模式切换
        binding!!.rgAction.setOnCheckedChangeListener { group, checkedId ->
            val view: View = group.findViewById(checkedId)
            //判断是否是手动点击的
            if (!view.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Close stores 3 and hides llModeCloseUi, the same block the master switch hides; the
            // key row's visibility is left as it was.
            if (checkedId == R.id.rbClose) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 3
                showHideModeCloseUi(false)
            } else if (checkedId == R.id.rbDown) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 1
                showHideKeyUi(true)
                showHideModeCloseUi(true)
            } else if (checkedId == R.id.rbKeep) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 2
                showHideKeyUi(true)
                showHideModeCloseUi(true)
            } else if (checkedId == R.id.rbContinue) {//一直生效，不需要按键
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 0
                showHideKeyUi(false)
                showHideModeCloseUi(true)
            }
        }

        //控制类型
        binding!!.rgControlMode.setOnCheckedChangeListener { group, checkedId ->
            val view: View = group.findViewById(checkedId)
            //判断是否是手动点击的
            if (!view.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Writes the same 1/2/3 codes that refreshUI reads for rgControlMode.
            if (checkedId == R.id.rbSteeringWheel) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionControlMode = 2
            } else if (checkedId == R.id.rbHorizontal) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionControlMode = 1
            } else if (checkedId == R.id.rbMix) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionControlMode = 3
            }
        }

        //摇杆控制
        binding!!.rgJoystick.setOnCheckedChangeListener { group, checkedId ->
            val view: View = group.findViewById(checkedId)
            //判断是否是手动点击的
            if (!view.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Writes the same 1/2 codes that refreshUI reads for rgJoystick.
            if (checkedId == R.id.rbJoystickLeft) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMapperMode = 1
            } else if (checkedId == R.id.rbJoystickRight) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMapperMode = 2
            }
        }

        //Act灵敏度
        binding?.seekbarSensitivity?.setIsSingle(true)
        // The range is 0 to 1000, and the max thumb is pinned at 1000, so only the min thumb
        // carries a value. onMinChange stores it with toInt(), which truncates toward zero: 512.7
        // becomes 512.
        binding?.seekbarSensitivity?.setMaxValue(1000)
        binding?.seekbarSensitivity?.setCurMaxValue(1000f)
        binding!!.seekbarSensitivity.setOnRangeListener(object :
            SingleSidedSeekBarSensitivityML35.onChangeListener {
            override fun onMinChange(minValue: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.sensitivity = minValue.toInt()
            }

            override fun onMaxChange(maxValue: Float) {

            }
        })

        //摇杆死区：中点、边缘
        binding?.seekbarJoystickDeadZone?.setIsSingle(false)
        // Both thumbs share the 0 to 100 range. Each value is truncated with toInt() before it is
        // stored in rockerMidpointDeadZone or rockerEdgeDeadZone.
        binding?.seekbarJoystickDeadZone?.setMaxValue(100)
        binding?.seekbarJoystickDeadZone?.setLimitingCondition(60f, 40f, 30f)
        binding?.seekbarJoystickDeadZone?.setLimitingCondition(60f, 40f, 30f)
        binding!!.seekbarJoystickDeadZone.setOnRangeListener(object : DoubleSidedSeekBar.onChangeListener {
            override fun onMinChange(minValue: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerMidpointDeadZone = minValue.toInt()
            }

            override fun onMaxChange(maxValue: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerEdgeDeadZone = maxValue.toInt()
            }
        })


        //摇杆中点死区补偿
        binding?.seekbarJoystickCompensate?.setIsSingle(true)
        // The compensation bar is single-thumb with a range of 0 to 50; only onMinChange stores a
        // value, truncated to an int.
        binding?.seekbarJoystickCompensate?.setMaxValue(50)
        binding!!.seekbarJoystickCompensate.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(minValue: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerDeadZoneCompensation =
                    minValue.toInt()
            }

            override fun onMaxChange(maxValue: Float) {

            }
        })

        //兼容0-1（滑条）
        binding!!.joystickMotionControl.setListener { leftX, leftY, midX, midY, rightX, rightY ->
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerX1 =
                UtilsNumber.getInstance().reTurnOneFloat(leftX)
            // Y values from the widget are in the 0 to 1 range, and the factor of 100 is the
            // inverse of the division in refreshUI; for example, leftY 0.45 goes into UtilsNumber
            // as 45.0. X values go in unscaled.
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerY1 =
                UtilsNumber.getInstance().reTurnOneFloat(leftY * 100)
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerX2 =
                UtilsNumber.getInstance().reTurnOneFloat(midX)
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerY2 =
                UtilsNumber.getInstance().reTurnOneFloat(midY * 100)
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerX3 =
                UtilsNumber.getInstance().reTurnOneFloat(rightX)
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerY3 =
                UtilsNumber.getInstance().reTurnOneFloat(rightY * 100)
        }
        // The single-thumb range is 0 to 100, and the min thumb's truncated value becomes
        // xyAxisRatio.
        binding?.seekbarMotionControlXY?.setIsSingle(true)
        binding?.seekbarMotionControlXY?.setMaxValue(100)
        binding!!.seekbarMotionControlXY.setOnRangeListener(object :
            SingleSidedSeekBarML352.onChangeListener {
            override fun onMinChange(minValue: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.xyAxisRatio = minValue.toInt()
            }

            override fun onMaxChange(maxValue: Float) {

            }

        })


        // This listener has no isPressed-style guard, so every state change writes 1 (checked) or
        // 0 (unchecked).
        binding!!.switchButtonX.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionXaxisSwitch = 1
            } else {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionXaxisSwitch = 0
            }
        }
        binding!!.switchButtonY.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionYaxisSwitch = 1
            } else {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionYaxisSwitch = 0
            }
        }

        // The master switch both stores 1 or 0 and shows or hides llModeCloseUi, mirroring the
        // branch at the top of refreshUI.
        binding!!.switchBtnMotion.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionSwitch = 1
                showHideModeCloseUi(true)
            } else {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionSwitch = 0
                showHideModeCloseUi(false)
            }
        }

        //触发按键
        binding?.clCurveKey?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Seeds the picker with the key currently stored, so the dialog opens on the existing
            // choice.
            showKeyDialog(DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey)
        }

        binding?.ivCloseLeft?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Key 0 means no key; setKeyTx(0) then shows the placeholder text and hides this clear
            // icon.
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey = 0
            setKeyTx(0)
        }

        refreshUI()
    }

    /**
     * Opens the key picker with the item5 title, the current key and the constant 1. The picked
     * code is stored and rendered only when the callback reports isFresh == 1; onNo leaves the
     * bean unchanged. The picker is shown on childFragmentManager, so it belongs to this fragment.
     */
    private fun showKeyDialog(key: Int) {
        val dialog = DialogTriggerKeyListenerML35(
            getString(R.string.str_motion_control_item5),
            key ,
            1,
            object : OnCallBackListener<BeanLiveDataMessage> {
                override fun onCallBack(data: BeanLiveDataMessage) {
                    if (data.isFresh == 1) {
                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey =
                            data.code
                        setKeyTx(data.code)
                    }
                }

                override fun onNo() {

                }
            })
        dialog.show(childFragmentManager, "DialogTriggerKeyListenerML35")
    }

    /**
     * Renders the trigger key. Code 0 shows placeholder text with the clear icon kept invisible,
     * so it still takes up space. Codes 209 to 212 and 170 to 172 show a drawable. Any other code
     * shows the string from reTurnML35KeyStr.
     */
    private fun setKeyTx(code: Int) {
        if (code == 0) {
            binding?.imgCurveButton?.visibility = View.GONE
            binding?.tvCurveButton?.visibility = View.VISIBLE
            binding?.clCurveKey?.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.shape_radiu_19_999999_line
            )
            binding?.tvCurveButton?.text = getString(R.string.str_joystick_curve_key_item1)
            binding?.ivCloseLeft?.visibility = View.INVISIBLE
        } else {
            binding?.clCurveKey?.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.shape_radiu_19_999999_line
            )
            binding?.ivCloseLeft?.visibility = View.VISIBLE
            // Resets the text and hides both the image and the text first, so exactly one of them
            // becomes visible in the when below.
            binding?.tvCurveButton?.text = ""
            binding?.imgCurveButton?.visibility = View.GONE
            binding?.tvCurveButton?.visibility = View.GONE
            when (code) {
                210 -> {//right
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_right)
                }
                209 -> {//left
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_left)
                }
                211 -> {//up
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_up)
                }
                212 -> {//down
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_down)
                }
                170 -> {//-
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_ml35_min)
                }
                171 -> {//+
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_ml35_add)
                }
                172 -> {
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_ml35_menu)
                }
                else -> {
                    binding?.tvCurveButton?.visibility = View.VISIBLE
                    binding?.tvCurveButton?.text =
                        UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(code)
                }
            }
        }
    }

    /**
     * Both callbacks are empty, so the sheet only displays text. It is shown on the activity's
     * supportFragmentManager, not on this fragment's child manager.
     */
    private fun showBottomDialog(title: String, contentList: List<String>) {

        dialog = DialogBottomCommonTip.newInstance(
            true,
            title,
            contentList,
            object : OnCallBackListener<Boolean> {
                override fun onCallBack(data: Boolean) {
                }

                override fun onNo() {
                }

            })
        dialog?.show(requireActivity().supportFragmentManager, TAG)
    }

    private fun showHideModeCloseUi(isShow: Boolean) {
        // GONE removes the block from the layout entirely, so the content below it moves up.
        binding?.llModeCloseUi?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun showHideKeyUi(isShow: Boolean) {
        // Like llModeCloseUi, the key row uses GONE when hidden, so the layout closes the gap.
        binding?.clKey?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun initVariableId(): Int {
        return 2
    }

}
