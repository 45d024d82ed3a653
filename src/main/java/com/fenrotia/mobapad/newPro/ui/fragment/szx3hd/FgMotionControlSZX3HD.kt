/*
 * Shows and edits the motion-control settings held in the current device config's macroKinect
 * object: the axis-swap switch, the trigger mode radio group and the trigger key. initData makes
 * sure macroKinect exists, registers the listeners and then calls refreshUI, so every later
 * handler can read that object directly. User actions write straight into the shared config, and
 * refreshUI reads it back when the app-wide edit-fragment LiveData announces MotionControl. Key
 * picking goes through a mapping dialog whose callback stores the chosen code and redraws the key
 * label with setKeyTx.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.szx3hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgMotionControlSzx3hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanKeyMapping
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.newPro.view.dialog.DialogBtnMappingMotionSZX3HD
import java.util.ArrayList
import me.goldze.mvvmhabit.base.BaseFragment

class FgMotionControlSZX3HD : BaseFragment<FgMotionControlSzx3hdBinding, VmDemo>() {
    /**
     * Holds the most recently shown tip dialog; showBottomDialog replaces it on each call.
     */
    var dialog: DialogBottomCommonTip? = null

    companion object {
        private var TAG = javaClass.simpleName

        @JvmStatic
        fun newInstance(type: Int) = FgMotionControlSZX3HD().apply {
            val bundle = Bundle()
            bundle.putInt("type", type)
            arguments = bundle
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_motion_control_szx3hd
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Copies macroKinect into the widgets and does nothing if it is null.
     */
    private fun refreshUI() {
        val mKinect = DevConfigUtils.INSTANCE.getCurConfig().macroKinect

        mKinect?.let {
            if (it.axisSwap == 1) {
                binding?.switchAxisSwap?.setCheckedImmediately(true)
            } else {
                binding?.switchAxisSwap?.setCheckedImmediately(false)
            }

            binding?.llTip1Content?.visibility = if (it.axisSwap == 1) View.VISIBLE else View.GONE

            // Mode 0 hides the key row, while modes 1 and 2 show it. Any other value leaves the
            // radio group as it was and does not touch the key row.
            when (it.motionTriggerMode) {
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
            }
            // Reads the config again rather than using it, which gives the same object inside this
            // let block.
            setKeyTx(DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey)
        }
    }


    /**
     * Runs the steps in order: make sure macroKinect exists, register the listeners, then draw the
     * initial state.
     */
    override fun initData() {
        super.initData()
        // The listeners below dereference macroKinect without a null check, so it must be created
        // here before any of them can fire.
        if (DevConfigUtils.INSTANCE.getCurConfig().macroKinect == null) {
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect =
                DevConfig.MacroKinect(DeviceManagement.reTurnDeviceTypeInt())
        }

        // Observed with the fragment's view lifecycle as owner, so the observer is removed when
        // this fragment's view is destroyed.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner,
            object : Observer<EnumEditFgType> {
                override fun onChanged(enumEditFgType: EnumEditFgType) {
                    // Events for other edit pages are ignored.
                    if (enumEditFgType == EnumEditFgType.MotionControl) {
                        refreshUI()
                    }
                }
            })


        // The fast-double-click guard drops a second tap that arrives too soon, so two tip dialogs
        // do not stack up.
        binding.llTip1.setOnClickListener(View.OnClickListener { v: View? ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val content: MutableList<String> = ArrayList<String>()
            content.add(getString(R.string.str_motion_control_tip2))
            content.add(getString(R.string.str_motion_control_tip3))
            content.add(getString(R.string.str_motion_control_tip4))
            val title = getString(R.string.str_motion_control_tip1)
            showBottomDialog(title, content)
        })


        // Maps radio buttons to trigger modes: rbContinue is 0, rbDown is 1 and rbKeep is 2. This
        // matches the mapping refreshUI uses in reverse.
        binding.rgAction.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val view: View = group.findViewById(checkedId)
            // Only a pressed button counts as a user choice. The programmatic check() calls in
            // refreshUI therefore do not rewrite the config.
            if (view.isPressed) {
                when (checkedId) {
                    R.id.rbDown -> {
                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 1
                        showHideKeyUi(true)
                    }

                    R.id.rbKeep -> {
                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 2
                        showHideKeyUi(true)
                    }

                    R.id.rbContinue -> {
                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 0
                        showHideKeyUi(false)
                    }
                }
            }
        }

        // Stores 1 for checked and 0 for unchecked, and shows the tip content only while the swap
        // is on. Unlike the radio group, this handler has no pressed check.
        binding.switchAxisSwap.setOnCheckedChangeListener { _, isChecked ->
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.axisSwap = if (isChecked) 1 else 0
            binding?.llTip1Content?.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Opens the key picker preloaded with the currently stored trigger key.
        binding?.clCurveKey?.setOnClickListener(View.OnClickListener { v: View? ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            val keyCode: Int = DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey
            showKeyDialog(keyCode)
        })

        // Clears the trigger key. A code of 0 means no key, which makes setKeyTx show the
        // placeholder.
        binding?.ivCloseLeft?.setOnClickListener(View.OnClickListener { v: View? ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey = 0
            setKeyTx(0)
        })
        // Called after the listeners are set up, so the widgets start out matching the stored
        // config.
        refreshUI()
    }

    /**
     * Code 0 leaves the name empty. A code that motionKeyCodeIntToStr does not know also gives an
     * empty name.
     */
    private fun showKeyDialog(keyCode: Int) {
        var keyName = ""
        if (keyCode != 0) {
            keyName = motionKeyCodeIntToStr(keyCode)
        }
        val beanKeyMapping =
            BeanKeyMapping(0, false, 0, 0, keyName, keyCode, keyName, 0, "")
        // The dialog receives the current mapping as a JSON string built with Gson, not as the
        // object itself.
        val sData: String = MyGsonUtils.getInstance().toJson(beanKeyMapping)
        DialogBtnMappingMotionSZX3HD.newInstance(sData)
            .setListener(object : OnCallBackListener<BeanKeyMapping> {
                override fun onCallBack(data: BeanKeyMapping) {
                    // Only keyCodePressInt from the returned mapping is kept.
                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey =
                        data.keyCodePressInt
                    setKeyTx(data.keyCodePressInt)
                }

                // Cancelling leaves the stored key and its label unchanged.
                override fun onNo() {
                }
            })
            .show(childFragmentManager, "DialogBtnMappingMotionSZX3HD")
    }

    /**
     * Turns a key code into the display name used to preload the picker. For example, 0xA5 gives
     * "ZL", and any code not listed gives "".
     */
    private fun motionKeyCodeIntToStr(keyCode: Int): String {
        var str = ""
        when (keyCode) {
            0x1 -> str = "M1"
            0x2 -> str = "M2"
            0x3 -> str = "M"
            0xA0 -> str = "A"
            0xA1 -> str = "B"
            0xA2 -> str = "X"
            0xA3 -> str = "Y"
            0xA4 -> str = "L"
            0xA5 -> str = "ZL"
            0xA6 -> str = "L3"
            0xA7 -> str = "R"
            0xA8 -> str = "ZR"
            0xA9 -> str = "R3"
            0xAA -> str = "-"
            0xAB -> str = "+"
            0xAC -> str = "menu"
            0xD1 -> str = "\u25c0"
            0xD2 -> str = "\u25b6"
            0xD3 -> str = "\u25b2"
            0xD4 -> str = "\u25bc"
            else -> {
            }
        }
        return str
    }

    /**
     * Redraws the key chip from a code. It shows either an icon or a text label, never both.
     */
    private fun setKeyTx(keyCode: Int) {
        // With no key set, the chip shows the placeholder text. The clear icon becomes INVISIBLE
        // rather than GONE, so it keeps its space in the layout.
        if (keyCode == 0) {
            binding?.imgCurveButton?.visibility = View.GONE
            binding?.tvCurveButton?.visibility = View.VISIBLE
            binding?.clCurveKey?.setBackground(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.shape_radiu_19_999999_line
                )
            )
            binding?.tvCurveButton?.text = getString(R.string.str_joystick_curve_key_item1)
            binding?.ivCloseLeft?.visibility = View.INVISIBLE
            return
        }
        binding?.clCurveKey?.setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.shape_radiu_19_999999_line
            )
        )
        binding?.ivCloseLeft?.visibility = View.VISIBLE
        // Both the icon and the text are hidden first, so that only the branch chosen below makes
        // one of them visible again.
        binding?.tvCurveButton?.text = ""
        binding?.imgCurveButton?.visibility = View.GONE
        binding?.tvCurveButton?.visibility = View.GONE
        // Codes 0xAA to 0xAC and 0xD1 to 0xD4 are drawn as icons, and every other nonzero code is
        // drawn as text.
        when (keyCode) {
            0xAA -> {
                binding?.imgCurveButton?.visibility = View.VISIBLE
                binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_min_pro2hd)
            }

            0xAB -> {
                binding?.imgCurveButton?.visibility = View.VISIBLE
                binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_add_pro2hd)
            }

            0xAC -> {
                binding?.imgCurveButton?.visibility = View.VISIBLE
                binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_menu_pro2hd)
            }

            0xD1 -> {
                binding?.imgCurveButton?.visibility = View.VISIBLE
                binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_left)
            }

            0xD2 -> {
                binding?.imgCurveButton?.visibility = View.VISIBLE
                binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_right)
            }

            0xD3 -> {
                binding?.imgCurveButton?.visibility = View.VISIBLE
                binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_up)
            }

            0xD4 -> {
                binding?.imgCurveButton?.visibility = View.VISIBLE
                binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_down)
            }

            else -> {
                // The text comes from UtilsDeviceConfigReadML35, not from motionKeyCodeIntToStr,
                // so the chip label and the picker's preloaded name can differ.
                binding?.tvCurveButton?.visibility = View.VISIBLE
                binding?.tvCurveButton?.text =
                    UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(keyCode)
            }
        }
    }

    private fun showBottomDialog(title: String, content: List<String>) {
        // Both callbacks are empty, so closing the tip has no effect on the config.
        dialog = DialogBottomCommonTip.newInstance(true, title, content,
            object : OnCallBackListener<Boolean> {
                override fun onCallBack(data: Boolean) {
                }

                override fun onNo() {
                }
            })
        // This dialog uses the activity's fragment manager, while the key picker uses
        // childFragmentManager.
        dialog?.show(requireActivity().supportFragmentManager, TAG)
    }

    /**
     * Shows or hides the whole key row. GONE also removes its space from the layout.
     */
    private fun showHideKeyUi(isShow: Boolean) {
        binding?.clKey?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
