/*
 * Edits the pad's ambient light from a settings screen. Mode radio buttons, a color bar, and
 * brightness and speed sliders each change lampLights[0] in the shared current config from
 * DevConfigUtils, then call writeDeviceInfoML35Lighting. That method either hands the config to
 * Ml35SimulationSession when it blocks hardware, or submits a device write to methodQueue.
 * refreshUI and reSetColor copy the stored config back into the widgets, raising isRefreshing so
 * that writes triggered meanwhile are dropped. A LiveData event for EnumEditFgType.RGBLighting
 * reruns both, while the charging-dock controls only recolor the dock brightness bar.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.ml35

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgLightingMl35Binding
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.livedata.DataConfigInfoStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MethodQueue
import com.fenrotia.mobapad.newPro.utils.UtilsDate
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBarBrightness
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.base.BaseFragment

class FgLightingML35 : BaseFragment<FgLightingMl35Binding?, VmDemo>() {

    /**
     * Write options passed to every device write; initData replaces it with type 1, writeAll
     * false, toast on, and the light error string as the failure text.
     */
    var beanWriteConfigType: BeanWriteConfigType = BeanWriteConfigType()
    var firstColor = 0 // 记录初始的颜色
    /**
     * Last brightness slider value accepted while isEnableToChange is true; it is only logged,
     * because the stored brightness comes straight from the slider value.
     */
    var firstProgress = 1f
    /**
     * Color last taken from the color bar; while the switch is off, color events keep writing this
     * stored value instead of the new bar position.
     */
    var originalColor = 0
    /**
     * Follows switchButton's checked state and gates updates to originalColor and firstProgress.
     */
    var isEnableToChange = true
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_lighting_ml35
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Set while refreshUI or reSetColor copy config into widgets; writeDeviceInfoML35Lighting
     * returns at once while it is true, so widget updates made in code are not sent back as
     * writes.
     */
    private var isRefreshing = false // 防止反复刷新 UI

    override fun initData() {
        super.initData()
        // Runs before any listener below is attached, so the check and slider calls inside it
        // cannot reach those handlers on first load.
        refreshUI()
        beanWriteConfigType = BeanWriteConfigType()
        beanWriteConfigType.setType(1)
        beanWriteConfigType.setWriteAll(false)
        beanWriteConfigType.setShowToast(true)
        beanWriteConfigType.setStrToastFail(getString(R.string.str_light_error))


        // Observed with the fragment's view as lifecycle owner, so events are delivered only
        // while this fragment's view exists.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(
            viewLifecycleOwner
        ) { enumEditFgType: EnumEditFgType ->
            if (enumEditFgType == EnumEditFgType.RGBLighting) {
                // A refresh event arriving while isFastDoubleClick reports true is ignored, so
                // neither the UI nor the color is reloaded.
                if (!DoubleUtils.isFastDoubleClick()) {
                    refreshUI()
                    reSetColor()
                }
            }
        }

        //氛围灯
        binding!!.rgMode.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val radioButton = group.findViewById<View>(checkedId)
            // RadioGroup.check calls made in code also fire this listener; the isPressed test
            // keeps only changes made by touch.
            if (radioButton.isPressed) {
                // Mode codes stored are close 2, breathe 1 and single color 0, the same codes
                // refreshUI reads back; breathSwitch is 1 only for breathe, and the speed row is
                // shown only for breathe.
                if (checkedId == R.id.rbClose) {
                    //close
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 2
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch =0
                    writeDeviceInfoML35Lighting()
                    showHideModeCloseUi(false)
                    showHideSpeedUi(false)

                } else if (checkedId == R.id.rbBreathe) {
                    //breathe
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 1
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch =1
                    writeDeviceInfoML35Lighting()
                    showHideModeCloseUi(true)
                    showHideSpeedUi(true)

                } else if (checkedId == R.id.rbSingleColor) {
                    // singleColor
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 0
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch =0
                    writeDeviceInfoML35Lighting()
                    showHideModeCloseUi(true)

                    showHideSpeedUi(false)

                }
            }

        }
        //颜色选择器
        binding!!.seekBarColor.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            // The position is used directly as a color int, for example 0xFF3366CC splits into R
            // 51, G 102 and B 204, with alpha dropped, before being stored and written.
            override fun onColorChangeListener(colorBarPosition: Int) {
                if (isEnableToChange) {
                    originalColor = colorBarPosition
                }
                val colorInt = originalColor
                val r = android.graphics.Color.red(colorInt)
                val g = android.graphics.Color.green(colorInt)
                val b = android.graphics.Color.blue(colorInt)
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R =  r
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G = g
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B = b
                writeDeviceInfoML35Lighting()
            }

            override fun onNumChange(value: Float) {
            }
        })
        //透明滑轨
        binding?.seekbarBrightness?.setIsSingle(true)
        binding?.seekbarBrightness?.setMinValue(1)
        binding?.seekbarBrightness?.setMaxValue(100)
        // The slider runs from 1 to 100; the value is truncated to an int brightness, so 57.8 is
        // stored as 57.
        binding!!.seekbarBrightness.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(value: Float) {
                // With the switch off, firstProgress stays frozen but the brightness still follows
                // the slider.
                if (isEnableToChange) {
                    firstProgress = value
                }
                KLog2.i("颜色选择器->透明度对应的进度：$firstProgress")
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness =  value.toInt()
                KLog2.i("颜色选择器-亮度->进度为2：设置进去的颜色亮度（透明度）：" +  DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness)
                writeDeviceInfoML35Lighting()
            }

            override fun onMaxChange(value: Float) {
            }
        })


        binding!!.switchButton.setOnCheckedChangeListener { _, isChecked ->
            isEnableToChange = if (isChecked) {
                true
            } else {
                false
            }
        }

        binding?.seekbarSpeed?.setIsSingle(true)
        binding?.seekbarSpeed?.setMinValue(1)
        binding?.seekbarSpeed?.setMaxValue(100)
        // Breath speed uses the same 1 to 100 range and truncation, and it is written whatever the
        // current mode is.
        binding!!.seekbarSpeed.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {

            override fun onMinChange(value: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSpeed =  value.toInt()
                writeDeviceInfoML35Lighting()
            }

            override fun onMaxChange(value: Float) {

            }
        })

        //搭档
        binding!!.rgModePedestal.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val radioButton = group.findViewById<View>(checkedId)
            // Dock mode changes are ignored.
            if (radioButton.isPressed) {
                // 底座灯模式不做处理
            }
        }

        //颜色选择器
        binding!!.seekBarColorPedestal.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            // Only recolors the dock brightness bar; nothing is stored or written.
            override fun onColorChangeListener(colorBarPosition: Int) {
                //自定义滑动透明度的drawable
                binding!!.seekBarColorBrightnessPedestal.setColorList(colorBarPosition)
            }

            override fun onNumChange(value: Float) {}
        })
        //透明滑轨
        binding!!.seekBarColorBrightnessPedestal.setOnColorChangeListener(object :
            ColorSeekBarBrightness.OnColorChangeListener {
            override fun onColorChangeListener(colorBarBrightnessPosition: Int) {
            }

            override fun onNumChange(value: Float) {
            }
        })

        // Like its mode, the charging dock light's speed is not written to the pad.
        binding!!.seekbarSpeedPedestal.setOnRangeListener(object : DoubleSidedSeekBar.onChangeListener {
            override fun onMinChange(value: Float) {
            }

            override fun onMaxChange(value: Float) {
            }
        })


    }

    /**
     * The refresh guard is checked first, then the simulation path, which marks the RGB change and
     * applies the lighting directly without using the queue.
     */
    private fun writeDeviceInfoML35Lighting() {
        if (isRefreshing) return

        if (Ml35SimulationSession.blocksHardware()) {
            DataConfigInfoStatus.hasChangeRGB = true
            Ml35SimulationSession.applyLighting(DevConfigUtils.INSTANCE.getCurConfig())
            return
        }

        try {
            // The block runs when the queue reaches it and reads getCurConfig() at that moment, so
            // several quick changes each queue a write of whatever config is current then; the
            // callbacks do nothing with either result.
            methodQueue.submit {
                DataConfigInfoStatus.hasChangeRGB = true
                Log.e("TaskQueue", "执行writeDeviceInfoML35Lighting :" + UtilsDate.getFormatedDateTime("yyyy.MM.dd HH:mm:ss",System.currentTimeMillis()))
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoML35Lighting(
                    DevConfigUtils.INSTANCE.getCurConfig(),
                    beanWriteConfigType,
                    lifecycleScope,
                    object : OnCallBackIntData<BeanWriteConfigType> {
                        override fun onSuccess(taskId: Int, data: BeanWriteConfigType) {}
                        override fun onFailure(taskId: Int, data: BeanWriteConfigType) {}
                    }
                )
            }
        } catch (e: Exception) {
            Log.e("TaskQueue", "执行失败: " + e.message)
        }
    }

    /**
     * Pushes the stored RGB back into the color bar, but only when the list is non-empty and the
     * bar already has a width; otherwise it does nothing.
     */
    private fun reSetColor(){
        try {
            isRefreshing = true
            val lightList = DevConfigUtils.INSTANCE.getCurConfig().lampLights
            if (lightList != null && lightList.size > 0) {
                if (binding!!.seekBarColor?.width ?: 0 > 0) {
                    // Color.rgb yields an opaque color, for example R 51, G 102 and B 204 give
                    // 0xFF3366CC.
                    val selectedArgbColor = Color.rgb(
                        lightList[0].R,
                        lightList[0].G,
                        lightList[0].B
                    )
                    isRefreshing = true
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            binding!!.seekBarColor.setColorDetail(selectedArgbColor)
                            isRefreshing = false
                        }
                    }
                }
            }
        } finally {
            isRefreshing = false
        }
    }
    /**
     * Sets the mode radio, row visibility, color, brightness and speed from lampLights[0]; a
     * lightMode other than 0, 1 or 2 leaves the radio and rows as they were.
     */
    private fun refreshUI() {
        try {
            isRefreshing = true
            if (DevConfigUtils.INSTANCE.getCurConfig().lampLights != null) {

                // modeType： 0 单色模式 ， 1 呼吸模式，2 关闭模式
                val lightList = DevConfigUtils.INSTANCE.getCurConfig().lampLights
                if (lightList!!.size > 0) {
                    when (lightList[0].lightMode) {
                        0 -> {
                            binding!!.rgMode.check(R.id.rbSingleColor)
                            // singleColor
                            this.showHideModeCloseUi(true)
                            this.showHideSpeedUi(false)
                        }

                        1 -> {
                            binding!!.rgMode.check(R.id.rbBreathe)
                            //breathe
                            showHideModeCloseUi(true)
                            this.showHideSpeedUi(true)
                        }

                        2 -> {
                            binding!!.rgMode.check(R.id.rbClose)
                            //close
                            showHideModeCloseUi(false)
                            this.showHideSpeedUi(false)
                        }
                        else -> {}
                    }
                }

                // 布局完成后再设置颜色
                val view = binding!!.seekBarColor
                // The bar may still have zero width here, so the color is applied on a layout
                // pass; the listener removes itself only after a pass where the list is non-empty
                // and the width is positive, and it stays registered otherwise.
                view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (lightList.size > 0 && binding!!.seekBarColor?.width ?: 0 > 0) {
                            val selectedArgbColor = Color.rgb(
                                lightList[0].R,
                                lightList[0].G,
                                lightList[0].B
                            )
                            lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    binding!!.seekBarColor.setColorDetail(selectedArgbColor)
                                }
                            }
                            // 满足条件后移除监听器，防止重复调用
                            binding!!.seekBarColor?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }

                    }

                })
                if (lightList.size > 0) {
                    // Stored values are passed as floats with no clamping to the slider's 1 to 100
                    // range.
                    binding!!.seekbarBrightness.setCurMinValue(lightList[0].brightness.toFloat())

                    binding!!.seekbarSpeed.setCurMinValue(lightList[0].breathSpeed.toFloat())
                }
            }
            if (DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock != null) {
                val lightList = DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock
                if (lightList!!.size > 0) {
                }
            }
        } finally {
            isRefreshing = false
        }
    }

    /**
     * @param isVisible true 显示 ， false 隐藏
     */
    private fun showHideModeCloseUi(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden row gives up its space in the layout.
        if (binding != null) {
            if (binding!!.llModeCloseUi != null) {
                binding!!.llModeCloseUi.visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * @param isVisible true 显示 ， false 隐藏
     */
    private fun showHideSpeedUi(isVisible: Boolean) {
        if (binding != null) {
            if (binding!!.llSpeed != null) {
                binding!!.llSpeed.visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Created once per fragment instance on Dispatchers.IO and independent of lifecycleScope,
     * which is passed separately into each write call.
     */
    val methodQueue =  MethodQueue(CoroutineScope(Dispatchers.IO))


    companion object {
        private val TAG = javaClass.simpleName
        @JvmStatic
        fun newInstance(tag: Int): FgLightingML35 {
            val args = Bundle()
            args.putInt("type", tag)
            val fragment = FgLightingML35()
            fragment.arguments = args
            return fragment
        }
    }
}
