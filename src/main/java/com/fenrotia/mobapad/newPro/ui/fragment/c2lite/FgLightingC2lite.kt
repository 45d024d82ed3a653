/*
 * Shows and edits two lights in the current device config: the head lamp (lampLights[0]) and the
 * charging dock (lightChargingDock[0]). The changes are sent to the device. initData first fills
 * the controls from DevConfigUtils' current config through refreshUI. It then attaches listeners
 * that change that shared config object in place and call one of two write methods. Unless
 * isRefreshing is set, each write method submits a task to methodQueue that passes the whole
 * current config to UtilsDeviceConfigWriteML35. When RGBLighting is posted on
 * liveDataRefreshEditFragment, refreshUI and reSetColor run again, so the controls follow the
 * config.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.c2lite

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgLightingC2liteBinding
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.livedata.DataConfigInfoStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MethodQueue
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDate
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * The fragment keeps no copy of the lighting state. Every handler reads and writes
 * DevConfigUtils.INSTANCE.getCurConfig() directly, and refreshUI reads it back into the controls.
 */
class FgLightingC2lite : BaseFragment<FgLightingC2liteBinding, VmDemo>() {
    companion object {
        private val TAG = javaClass.simpleName

        @JvmStatic
        fun newInstance(type: Int): FgLightingC2lite {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FgLightingC2lite()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Write options passed to every device write. initData replaces this default with type 1,
     * isWriteAll false, toast shown, and the failure text from R.string.str_light_error.
     */
    var beanWriteConfigType = BeanWriteConfigType()
    /**
     * True while refreshUI or reSetColor are setting controls from config. Both write methods
     * queue nothing while it is set, so listener callbacks fired by these updates are not sent
     * back to the device.
     */
    private var isRefreshing = false// 全局标志位，防止重复触发
    /**
     * Last brightness from the head-lamp bar. It is stored only while isEnableToChange is true and
     * is used in the log line below.
     */
    var firstProgress = 1f
    var isEnableToChange = true

    // 任务队列，写入任务依次提交
    val methodQueue: MethodQueue = MethodQueue(CoroutineScope(Dispatchers.IO))

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_lighting_c2lite
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // Runs before any listener below is attached, so the first fill of the controls from
        // config cannot trigger a write.
        refreshUI()

        // 配置BeanWriteConfigType
        var tempConfig = BeanWriteConfigType()
        tempConfig.type = 1
        tempConfig.isWriteAll = false
        tempConfig.isShowToast = true
        tempConfig.strToastFail = getString(R.string.str_light_error)
        // The finished options object is assigned in one step, so the write methods never see a
        // half-built one.
        beanWriteConfigType = tempConfig

        // This observer is bound to the fragment view's lifecycle, so it is removed when this
        // fragment's view is destroyed.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner,
            object : Observer<EnumEditFgType> {
                override fun onChanged(t: EnumEditFgType) {
                    if (t == EnumEditFgType.RGBLighting) {
                        if (!DoubleUtils.isFastDoubleClick()) {
                            // refreshUI restores the switch, bars and dock mode. reSetColor
                            // re-applies the dock colour straight away when the colour bar already
                            // has a width. These calls run only when
                            // DoubleUtils.isFastDoubleClick() returns false.
                            refreshUI()
                            reSetColor()
                        }
                    }
                }
            })

        // 1. 头灯模式相关控件

        // 开关监听
        binding?.switchBtnLight?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // 开
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 0
                // On writes lightMode 0 and off writes 2. refreshUI treats every mode other than 2
                // as on, so a lamp in another mode shows as on, and switching it off and on again
                // stores 0.
                showLightCloseUi(true)
                writeDeviceInfoLightingPro2HD()
            } else {
                // 关
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 2
                showLightCloseUi(false)
                writeDeviceInfoLightingPro2HD()
            }
        }

        // 亮度调节监听
        binding?.seekbarBrightness?.setIsSingle(true)
        // With the range 1 to 100, the brightness values written by the listener below stay within
        // 1 to 100.
        binding?.seekbarBrightness?.setMinValue(1)
        binding?.seekbarBrightness?.setMaxValue(100)

        binding.seekbarBrightness.setOnRangeListener(object :
            SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(min: Float) {
                if (isEnableToChange) {
                    firstProgress = min
                }
                KLog2.i("颜色选择器->透明度对应的进度：${firstProgress}")
                // toInt truncates toward zero, so a bar value of 37.8 stores brightness 37.
                val progress = min.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = progress

                KLog2.i("颜色选择器-亮度->进度为2：设置进去的颜色亮度（透明度）：${progress}")
                writeDeviceInfoLightingPro2HD()
            }

            override fun onMaxChange(max: Float) {
            }
        })

        // 2. 底座模式相关控件
        // 模式单选框监听
        binding.rgModePedestal?.setOnCheckedChangeListener { radioGroup, i ->
            val radioButton = radioGroup.findViewById<View>(i)
            // Acts only when the checked button is pressed by the user. check() calls from
            // refreshUI leave the button unpressed, so they change no config and queue no write.
            if (radioButton.isPressed) {
                // 区分：手动触发才执行逻辑
                if (i == R.id.rbClosePedestal) {
                    KLog2.i("底座颜色选择器-模式-> 关")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.get(0).lightMode = 2
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.get(0)
                        .breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()

                    // Off hides the colour, brightness and speed groups together.
                    showHideModeCloseUiPedestal(false)
                    showHideSpeedUiPedestal(false)
                } else if (i == R.id.rbBreathePedestal) {
                    KLog2.i("底座颜色选择器-模式-> 呼吸")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.get(0).lightMode = 1
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 1
                    writeDeviceInfoLightingPedestalPro2HD()

                    // Breathe shows all three groups, including speed.
                    showHideModeCloseUiPedestal(true)
                    showHideSpeedUiPedestal(true)
                } else if (i == R.id.rbSingleColorPedestal) {
                    KLog2.i("底座颜色选择器-模式-> 固定单色")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.get(0).lightMode = 0
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()

                    // Single colour shows all groups, then hides only speed.
                    showHideModeCloseUiPedestal(true)
                    showHideSpeedUiPedestal(false)
                } else if (i == R.id.rbColorMore) {
                    KLog2.i("底座颜色选择器-模式-> 幻彩")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.get(0).lightMode = 3
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()

                    // Shows all groups, then hides only the colour bar, so brightness and speed
                    // stay visible. This matches what refreshUI shows for mode 3.
                    showHideModeCloseUiPedestal(true)
                    showHideSeekBarColor(false)
                } else if (i == R.id.rbRainbow) {
                    KLog2.i("底座颜色选择器-模式-> 彩虹")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.get(0).lightMode = 4
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()

                    // Rainbow keeps the same visibility as multicolour: no colour bar, but
                    // brightness and speed are shown.
                    showHideModeCloseUiPedestal(true)
                    showHideSeekBarColor(false)
                }
            }
        }

        // RGB颜色变化监听
        binding.seekBarColorPedestal?.setOnColorChangeListener(object :
            ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(colorBarValue: Int) {
                // colorBarValue是选中的颜色值（主色），可直接获取主色的RGB分量
                val red = Color.red(colorBarValue)
                val green = Color.green(colorBarValue)
                val blue = Color.blue(colorBarValue)

                // 赋值到配置对象
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].R = red
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].G = green
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].B = blue

                KLog2.i("底座颜色选择器-颜色->" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0]))
                writeDeviceInfoLightingPedestalPro2HD()
            }

            override fun onNumChange(colorNum: Float) {
                // 无需处理
            }
        })

        // 亮度调节监听（单段式调试）
        binding?.seekbarBrightnessPedestal?.setIsSingle(true)
        binding?.seekbarBrightnessPedestal?.setMinValue(1)
        binding?.seekbarBrightnessPedestal?.setMaxValue(100)

        binding.seekbarBrightnessPedestal?.setOnRangeListener(object :
            SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(min: Float) {
                // Dock brightness follows the same rules as the lamp bar: range 1 to 100,
                // truncated to Int.
                val progress = min.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.get(0).brightness = progress
                KLog2.i("底座颜色选择器-亮度->${progress}")
                writeDeviceInfoLightingPedestalPro2HD()
            }

            override fun onMaxChange(max: Float) {
            }
        })

        // 速度调节监听（单段式调试）
        binding?.seekbarSpeedPedestal?.setIsSingle(true)
        binding?.seekbarSpeedPedestal?.setMinValue(1)
        binding?.seekbarSpeedPedestal?.setMaxValue(100)

        binding.seekbarSpeedPedestal.setOnRangeListener(object :
            SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(min: Float) {
                val progress = min.toInt()
                KLog2.i("底座颜色选择器-速度->${progress}")
                // Breath speed comes from a bar set to 1 to 100, so the stored value is an Int in
                // that range.
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.get(0).breathSpeed = progress
                writeDeviceInfoLightingPedestalPro2HD()
            }

            override fun onMaxChange(max: Float) {
            }
        })
    }

    /**
     * allChange is passed straight to the writer. Every call in this class uses the default,
     * false.
     */
    private fun writeDeviceInfoLightingPedestalPro2HD(allChange: Boolean = false) {
        // 只需判断是否在更新UI
        if (!isRefreshing) {
            try {
                // 将写入任务提交到队列
                methodQueue.submit {
                    // Set inside the task, so the flag is raised when the queue runs the write,
                    // not at submit time.
                    DataConfigInfoStatus.hasChangeRGB = true
                    Log.e(
                        "TaskQueue",
                        "执行-writeDeviceInfoLightingPedestalPro2HD :" + MyGsonUtils.getInstance()
                            .toJson(DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0])
                    )
                    // The writer gets lifecycleScope, beanWriteConfigType and a callback. In this
                    // class both callback methods are empty, so success or failure causes no UI
                    // change here.
                    UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingPedestalPro2HD(
                        allChange, DevConfigUtils.INSTANCE.getCurConfig(),
                        beanWriteConfigType, lifecycleScope,
                        object : OnCallBackIntData<BeanWriteConfigType> {
                            override fun onFailure(code: Int, data: BeanWriteConfigType) {
                            }

                            override fun onSuccess(code: Int, data: BeanWriteConfigType) {

                            }
                        })
                }
            } catch (e: Exception) {
                Log.e("TaskQueue", "执行失败: ${e.message}")
            }
        }
    }

    // 头灯模式写入任务（加入队列）
    private fun writeDeviceInfoLightingPro2HD() {
        // 只需判断是否在更新UI
        if (!isRefreshing) {
            // Uses the same isRefreshing guard and queueing as the dock write, but the writer
            // takes no allChange flag. The log records the time the task runs rather than the dock
            // JSON.
            try {
                // 将写入任务提交到队列
                methodQueue.submit {
                    DataConfigInfoStatus.hasChangeRGB = true
                    Log.e(
                        "TaskQueue", "执行" +
                                "writeDeviceInfoLightingPro2HD :${
                                    UtilsDate.getFormatedDateTime(
                                        "yyyy.MM.dd HH:mm:ss",
                                        System.currentTimeMillis()
                                    )
                                }"
                    )
                    UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingPro2HD(
                        DevConfigUtils.INSTANCE.getCurConfig(), beanWriteConfigType,
                        lifecycleScope, object : OnCallBackIntData<BeanWriteConfigType> {
                            override fun onFailure(code: Int, data: BeanWriteConfigType) {
                            }

                            override fun onSuccess(code: Int, data: BeanWriteConfigType) {
                            }
                        })
                }

            } catch (e: Exception) {
                Log.e("TaskQueue", "执行失败: ${e.message}")
            }
        }
    }

    /**
     * Re-applies the dock colour to the colour bar only when the bar has a width above zero, that
     * is, after it has been laid out. With width 0 it does nothing, and the layout listener set up
     * in refreshUI applies the colour once the width is above zero.
     */
    private fun reSetColor() {
        isRefreshing = true// 标记：开始更新UI
        try {
            // Only null is checked, so index 0 must exist. An empty dock list throws
            // IndexOutOfBoundsException at the index access below.
            val listLampLights = DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock
            if (listLampLights != null) {
                if ((binding.seekBarColorPedestal?.width ?: 0) > 0) {
                    // Color.rgb builds an opaque colour: R 51, G 102, B 204 gives 0xFF3366CC, the
                    // inverse of the split in the colour listener.
                    val rgb = Color.rgb(
                        listLampLights[0].R, listLampLights[0].G,
                        listLampLights[0].B
                    )
                    isRefreshing = true
                    // The coroutine clears isRefreshing after setColorDetail. The finally block
                    // also clears it when this method returns.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            binding.seekBarColorPedestal.setColorDetail(rgb)
                            isRefreshing = false
                        }
                    }
                }
            }
        } finally {
            // 无论是否异常，重置标志位
            isRefreshing = false
        }
    }

    // ------------------------ 核心UI刷新方法 ------------------------
    private fun refreshUI() {
        // Kept true for the whole refresh, so any listener callbacks fired by
        // setCheckedImmediately, check or setCurMinValue queue no write. The finally block clears
        // it even if a step throws.
        isRefreshing = true
        try {
            // 更新头灯模式UI
            val listLampLights = DevConfigUtils.INSTANCE.getCurConfig().lampLights
            if (listLampLights != null) {
                // Null is checked but size is not, so the lamp list must have an element at index
                // 0.
                if (listLampLights[0].lightMode != 2) {
                    binding?.switchBtnLight?.setCheckedImmediately(true)
                    showLightCloseUi(true)
                } else {
                    binding?.switchBtnLight?.setCheckedImmediately(false)
                    showLightCloseUi(false)
                }
                binding.seekbarBrightness.setCurMinValue(listLampLights[0].brightness.toFloat())
            }

            // 更新底座模式UI
            var listLightChargingDock = DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock
            if (listLightChargingDock != null && listLightChargingDock.size > 0) {

                //刷新ui->模式
                when (listLightChargingDock[0].lightMode) {
                    0 -> {
                        binding.rgModePedestal?.check(R.id.rbSingleColorPedestal)
                        showHideModeCloseUiPedestal(true)
                        showHideSpeedUiPedestal(false)
                    }

                    1 -> {
                        binding.rgModePedestal?.check(R.id.rbBreathePedestal)
                        // Mode 1 relies on showHideModeCloseUiPedestal(true) to show the speed
                        // group as well.
                        showHideModeCloseUiPedestal(true)
                    }

                    2 -> {
                        binding.rgModePedestal?.check(R.id.rbClosePedestal)
                        showHideModeCloseUiPedestal(false)
                        showHideSpeedUiPedestal(false)

                    }

                    3 -> {
                        binding.rgModePedestal?.check(R.id.rbColorMore)
                        showHideModeCloseUiPedestal(true)
                        // Modes 3 and 4 keep brightness and speed but hide the colour bar.
                        showHideSeekBarColor(false)

                    }

                    4 -> {
                        binding.rgModePedestal?.check(R.id.rbRainbow)
                        showHideModeCloseUiPedestal(true)
                        showHideSeekBarColor(false)

                    }
                }
                //刷新ui->亮度，速度
                binding.seekbarBrightnessPedestal?.setCurMinValue(
                    listLightChargingDock[0].brightness.toFloat()
                )
                // breathSpeed is shown on the speed bar whatever the mode, even when the bar
                // itself is hidden.
                binding.seekbarSpeedPedestal?.setCurMinValue(
                    listLightChargingDock[0].breathSpeed.toFloat()
                )

                //刷新ui->颜色

                binding.seekBarColorPedestal?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if ((binding.seekBarColorPedestal?.width ?: 0) > 0) {
                            val rgb = Color.rgb(
                                listLightChargingDock[0].R, listLightChargingDock[0].G,
                                listLightChargingDock[0].B
                            )
                            lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    binding.seekBarColorPedestal.setColorDetail(rgb)

                                }
                            }

                            // Removing itself after the first successful apply stops later layouts
                            // from resetting the colour the user picked.
                            binding.seekBarColorPedestal?.viewTreeObserver?.removeOnGlobalLayoutListener(
                                this
                            )
                        }
                    }
                })
            }
        } finally {
            isRefreshing = false
        }
    }

    // ------------------------ 辅助UI方法 ------------------------
    private fun showLightCloseUi(isLightOpen: Boolean) {
        // Head-lamp off hides both the brightness tip and the brightness container.
        binding?.tvBrightnessTip?.visibility = if (isLightOpen) View.VISIBLE else View.GONE
        binding?.clBright?.visibility = if (isLightOpen) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the colour, brightness and speed groups all at once. Callers then hide just
     * speed or just colour with the two methods below.
     */
    private fun showHideModeCloseUiPedestal(needShow: Boolean) {

        // 颜色选择器
        binding?.tvColorPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE
        binding?.seekBarColorPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE

        // 亮度
        binding?.tvBrightnessPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE
        binding?.clBrightnessPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE

        // 速度
        binding?.tvSpeedPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE
        binding?.clSpeedPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE
    }

    private fun showHideSpeedUiPedestal(needShow: Boolean) {
        // Only the speed group is changed; colour and brightness keep their current visibility.
        binding?.clSpeedPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE
        binding?.tvSpeedPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE
    }

    private fun showHideSeekBarColor(needShow: Boolean) {
        // Only the colour title and bar are changed; brightness and speed are left as they are.
        binding?.tvColorPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE
        binding?.seekBarColorPedestal?.visibility = if (needShow) View.VISIBLE else View.GONE

    }

}
