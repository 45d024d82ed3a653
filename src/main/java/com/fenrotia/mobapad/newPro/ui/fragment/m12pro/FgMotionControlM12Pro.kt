/*
 * Edits the motion-control settings held in the current device config's macroKinect entry: axis
 * swap, trigger mode and trigger key. initData makes sure macroKinect exists, wires the widget
 * listeners, then calls refreshUI to copy the stored values into the widgets. User changes are
 * written straight back to that shared config object; no save step appears in this file. The
 * trigger key is picked in a dialog that receives a JSON-serialised BeanKeyMapping and returns the
 * chosen code, and setKeyTx renders the key as an icon, text or placeholder.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.m12pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgMotionControlSzx3hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanKeyMapping
import com.fenrotia.mobapad.newPro.config.key.KeyBaseInfo
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.newPro.view.dialog.DialogBtnMappingMotionSZX3HD
import me.goldze.mvvmhabit.base.BaseFragment
import java.util.ArrayList

class FgMotionControlM12Pro : BaseFragment<FgMotionControlSzx3hdBinding, VmDemo>()  {
    companion object {
        private val TAG = FgMotionControlM12Pro::class.java.simpleName

        @JvmStatic
        fun newInstance(type: Int): FgMotionControlM12Pro {
            return FgMotionControlM12Pro().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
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
     * Holds the most recent tip dialog; each showBottomDialog call replaces it.
     */
    var dialog:DialogBottomCommonTip ?= null

    /**
     * Copies macroKinect into the widgets; if it is null nothing is changed.
     */
    private fun refreshUI(){
        val index = DevConfigUtils.INSTANCE.getCurConfig().macroKinect
        if (index != null) {
            // Only the value 1 counts as swapped; any other value shows the switch off.
            if (index.axisSwap == 1){
                binding?.switchAxisSwap?.setCheckedImmediately(true)
            }else{
                binding?.switchAxisSwap?.setCheckedImmediately(false)
            }
            // Uses the same rule as the switch listener: the tip content shows only while axis
            // swap is 1.
            binding?.llTip1Content?.visibility = if (index?.axisSwap == 1)View.VISIBLE else View.GONE

            // Mode 0 hides the key picker and modes 1 and 2 show it; any other value leaves the
            // radio group and picker as they were.
            when(index?.motionTriggerMode){
                0->{
                    binding.rgAction.check(R.id.rbContinue)
                    showHideKeyUi(false)
                }
                1->{
                    binding.rgAction.check(R.id.rbDown)
                    showHideKeyUi(true)
                }
                2->{
                    binding.rgAction.check(R.id.rbKeep)
                    showHideKeyUi(true)
                }
            }
            // The key label is refreshed even in mode 0, where the picker is hidden, so it is
            // current when the mode changes.
            setKeyTx(DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey)
        }
    }
    override fun initData() {
        super.initData()
        // The listeners below dereference macroKinect without null checks, so a fresh entry for
        // the current device type is created first when none exists.
        if (DevConfigUtils.INSTANCE.getCurConfig().macroKinect == null){
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect = DevConfig.MacroKinect(DeviceManagement.reTurnDeviceTypeInt())
        }
        // Observed with the fragment's view as owner, so the callback follows this fragment's view
        // lifecycle; it reruns refreshUI whenever the edit screen asks the
        // motion-control page to reload.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner){
            when(it){
                EnumEditFgType.MotionControl->{
                    refreshUI()
                }
                else -> {}
            }
        }
        binding.llTip1.setOnClickListener {
            // Ignores rapid repeat taps so the dialog is not opened twice.
            if (DoubleUtils.isFastDoubleClick()){return@setOnClickListener}
            val stringList: MutableList<String> = ArrayList()
            stringList.add(getString(R.string.str_motion_control_tip2));
            stringList.add(getString(R.string.str_motion_control_tip3));
            stringList.add(getString(R.string.str_motion_control_tip4));
            val tittle1 = getString(R.string.str_motion_control_tip1);
            showBottomDialog(tittle1,stringList)
        }
        // Radio values map as rbContinue to 0, rbDown to 1 and rbKeep to 2, matching the order
        // refreshUI reads them in.
        binding.rgAction.setOnCheckedChangeListener { group, checkedId ->
            val rbt = group.findViewById<View>(checkedId)
            // Only a change that comes from a touch is saved, so the rgAction.check calls in
            // refreshUI do not write back to the config.
            if (rbt.isPressed()) {
                if (checkedId == R.id.rbDown) {
                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 1
                    showHideKeyUi(true)
                } else if (checkedId == R.id.rbKeep) {
                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 2
                    showHideKeyUi(true)
                } else if (checkedId == R.id.rbContinue) {
                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = 0
                    showHideKeyUi(false)
                }
            }
        }
        // Stores 1 when checked and 0 when not, and shows or hides the tip content to match.
        binding.switchAxisSwap.setOnCheckedChangeListener { buttonView, isChecked ->
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.axisSwap = if (isChecked) 1 else 0
            binding?.llTip1Content?.visibility = if (isChecked)View.VISIBLE else View.GONE
        }
        binding?.clCurveKey?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()){return@setOnClickListener}
            showKeyDialog(DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey)
        }
        // Clears the trigger key by storing 0, which setKeyTx renders as the empty placeholder.
        binding?.ivCloseLeft?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()){return@setOnClickListener}
            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey = 0
            setKeyTx(0)
        }
        refreshUI()
    }

    /**
     * Builds the dialog's input from the current key; a code of 0, or one findByKeyCode does not
     * know, gives an empty display string.
     */
    private fun showKeyDialog(keyCode: Int){
        var keystr = ""
        keystr =  if (keyCode != 0){
            val keyInfo: KeyBaseInfo? = KeyInfosM12Pro.findByKeyCode(keyCode)
            keyInfo?.displayText ?: ""
        }else{
            ""
        }
        val keyMappingBean = BeanKeyMapping(
            0, false, 0, 0, keystr, keyCode, keystr, 0, ""
        )
        // The mapping dialog takes its starting state as a JSON string, so the bean is serialised
        // with Gson here.
        val keyMappingJson = MyGsonUtils.getInstance().toJson(keyMappingBean)
        val hd = DialogBtnMappingMotionSZX3HD.newInstance(keyMappingJson).setListener(object : OnCallBackListener<BeanKeyMapping>{
            // The chosen keyCodePressInt is stored and shown at once; onNo leaves the stored key
            // unchanged.
            override fun onCallBack(data: BeanKeyMapping) {
                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey = data.keyCodePressInt
                setKeyTx(data.keyCodePressInt)
            }
            override fun onNo() {
            }
        })
        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        hd.show(childFragmentManager,DialogBtnMappingMotionSZX3HD::class.java.simpleName)
    }

    /**
     * Renders a trigger key code in the picker; 0 means no key is set.
     */
    private fun setKeyTx(keyCode: Int){
        if (keyCode!=0){
            // Both views are hidden and the text cleared first, so exactly one of icon or text is
            // shown after the when below.
            binding?.clCurveKey?.setBackground(ContextCompat.getDrawable(requireActivity(),R.drawable.shape_radiu_19_999999_line))
            binding?.ivCloseLeft?.visibility = View.VISIBLE
            binding?.tvCurveButton?.text = ""
            binding?.imgCurveButton?.visibility = View.GONE
            binding?.tvCurveButton?.visibility = View.GONE
            // Direction and system keys are shown as icons, all others as text
            when(keyCode){
                211->{
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_up)
                }
                212->{
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_down)
                }
                209->{
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_left)
                }
                210->{
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_right)
                }
                170->{
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_min_pro2hd)
                }
                172->{
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_menu_pro2hd)
                }
                171->{
                    binding?.imgCurveButton?.visibility = View.VISIBLE
                    binding?.imgCurveButton?.setBackgroundResource(R.drawable.icon_add_pro2hd)
                }
                else->{
                    // Any other nonzero code is shown as the text that reTurnSZX3HDKeyStr returns
                    // for it.
                    binding?.tvCurveButton?.visibility = View.VISIBLE
                    binding?.tvCurveButton?.text = UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(keyCode)
                }
            }
        }else{
            // Shows the placeholder string instead of a key.
            binding?.imgCurveButton?.visibility = View.GONE
            binding?.tvCurveButton?.visibility = View.VISIBLE
            binding?.clCurveKey?.setBackground(ContextCompat.getDrawable(requireActivity(),R.drawable.shape_radiu_19_999999_line))
            binding?.tvCurveButton?.text = getString(R.string.str_joystick_curve_key_item1)
            // INVISIBLE rather than GONE keeps the clear icon's space, so the picker layout does
            // not shift.
            binding?.ivCloseLeft?.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the given title and lines in a bottom tip dialog; both callbacks are empty, so closing
     * it changes nothing.
     */
    private fun showBottomDialog(title:String,stringList: List<String>) {
        dialog = DialogBottomCommonTip.newInstance(true, title, stringList, object : OnCallBackListener<Boolean>{
            override fun onCallBack(data: Boolean) {
            }
            override fun onNo() {
            }
        });

        // Uses the activity's fragment manager, unlike the key dialog, so this dialog is attached
        // to the activity.
        dialog?.show(requireActivity().supportFragmentManager, TAG);
    }

    private fun showHideKeyUi(isShow:Boolean){
        // GONE removes the key area from the layout rather than just hiding it.
        binding?.clKey?.visibility = if (isShow)View.VISIBLE else View.GONE
    }
}
