/*
 * Lets the user edit two light groups held in the shared current device config: the top lamp,
 * which is lampLights[0], and the charging-dock light, which is lightChargingDock[0]. Each widget
 * listener changes that config object in place and then queues a write task on methodQueue. The
 * task reads the config again when it runs and hands it to UtilsDeviceConfigWriteML35. refreshUI
 * works the other way: it copies config values into the widgets while isRefreshing is true, so
 * listeners fired by those updates do not queue writes. initData runs one refresh before it
 * attaches any listener, and later refreshes come from RGBLighting events on
 * liveDataRefreshEditFragment.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.pro2hd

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
import com.fenrotia.mobapad.databinding.FgLightingPro2hdBinding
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

//顶部灯
class FgLightingPro2HD : BaseFragment<FgLightingPro2hdBinding, VmDemo> {

    /**
     * Holds the last top-lamp slider value, but only while isEnableToChange is true. It is only
     * logged; the config brightness is set from the slider value on every change whatever this
     * field holds.
     */
    var firstProgress = 1f
    var isEnableToChange = true
    var originalColor = 0
    var firstColor = 0

    //设备信息写入配置
    var beanWriteConfigType = BeanWriteConfigType()
    /**
     * Set while refreshUI or reSetColor copies config values into widgets. Both write methods
     * return at once while it is true, so a listener that fires synchronously during a refresh
     * does not send back the value it just loaded.
     */
    private var isRefreshing = false

    companion object {
        private val TAG: String = javaClass.simpleName

        @JvmStatic
        fun newInstance(cOntentLayoutId: Int): FgLightingPro2HD {
            val fragment = FgLightingPro2HD()
            val bundle = Bundle()
            bundle.putInt("type", cOntentLayoutId)
            fragment.arguments = bundle
            return fragment
        }
    }


    // 顺序执行的任务队列
    val methodQueue = MethodQueue(CoroutineScope(Dispatchers.IO))


    constructor() : super()


    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_lighting_pro2hd
    }

    override fun initVariableId(): Int {
        return 1
    }


    /**
     * 数据的初始化
     */
    override fun initData() {
        super.initData()

        // Runs before any listener below is attached, so filling the widgets the first time cannot
        // fire a listener or queue a write.
        refreshUI()
        // Holds the write options passed with every later write: type 1, not a full write, and a
        // toast that uses str_light_error on failure. The object is filled first and then
        // assigned, so the field always refers to a fully set object.
        val tempBeanWriteConfigType = BeanWriteConfigType()
        tempBeanWriteConfigType.type = 1
        tempBeanWriteConfigType.isWriteAll = false

        tempBeanWriteConfigType.isShowToast = true
        tempBeanWriteConfigType.strToastFail = getString(R.string.str_light_error)
        beanWriteConfigType = tempBeanWriteConfigType


        // Observed with the fragment's view as lifecycle owner, so it stays active for the view's
        // lifetime. Only RGBLighting events trigger a redraw, and repeats inside the fast-click
        // window are dropped.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner) { t ->
            if (t == EnumEditFgType.RGBLighting) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    refreshUI()
                    // Paints the dock colour bar at once if it already has a width. refreshUI
                    // alone paints it only through a layout listener, so on later refreshes that
                    // listener may never fire again.
                    reSetColor()
                }
            }
        }




        //灯光 并写入数据
        binding?.switchBtnLight?.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                // For the top lamp, lightMode 0 means on and 2 means off; refreshUI treats any
                // value other than 2 as on. The config is changed before the write is queued
                // because the queued task reads the config when it runs.
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 0
                showLightCloseUi(true)
                writeDeviceInfoLightingPro2HD()

            } else {

                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 2
                showLightCloseUi(false)
                writeDeviceInfoLightingPro2HD()

            }
        }

        //顶部灯光亮度
        binding?.seekbarBrightness?.setIsSingle(true)
        // The slider covers 1 to 100, and the same range goes to the dock brightness and speed
        // sliders below.
        binding?.seekbarBrightness?.setMinValue(1)
        binding?.seekbarBrightness?.setMaxValue(100)
        binding.seekbarBrightness.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(min: Float) {
                if (isEnableToChange) {
                    firstProgress = min
                }
                KLog2.i("颜色选择器->透明度对应的进度：$firstProgress")
                // toInt truncates toward zero, so a slider value of 37.8 stores a brightness of
                // 37.
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = min.toInt()
                KLog2.i("颜色选择器-亮度->进度为2：设置进去的颜色亮度（透明度）：" + DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness)
                //写入设备
                writeDeviceInfoLightingPro2HD()

            }


            override fun onMaxChange(max: Float) {

            }
        })



        binding.switchButton.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                KLog2.i("底座颜色选择器-自动启停-> 开")
                // autoOnOff is 1 for on and 0 for off; refreshUI treats only 1 as on.
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].autoOnOff = 1
                writeDeviceInfoLightingPedestalPro2HD()
            } else {
                KLog2.i("底座颜色选择器-自动启停-> 关")
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].autoOnOff = 0
                writeDeviceInfoLightingPedestalPro2HD()
            }
        }

        binding.rgModePedestal.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val radioButton: View = group.findViewById(checkedId)
            // A check() call from refreshUI leaves the button unpressed, so this branch runs for
            // user selections only. Programmatic selection changes neither the config nor any
            // visibility here.
            val isChecked: Boolean = radioButton.isPressed()
            if (isChecked) {
                // Dock lightMode values: 2 for rbClosePedestal, 1 for rbBreathePedestal, 0 for
                // rbSingleColorPedestal, 3 for rbColorMore and 4 for rbRainbow. breathSwitch is 1
                // only for mode 1.
                if (checkedId == R.id.rbClosePedestal) {
                    KLog2.i("底座颜色选择器-模式-> 关")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 2
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()
                    // Off hides every dock row. Single colour shows the rows but hides speed.
                    // Modes 3 and 4 hide only the colour bar and leave speed visible.
                    showHideModeCloseUiPedestal(false)
                    showHideSpeedUiPedestal(false)

                } else if (checkedId == R.id.rbBreathePedestal) {
                    KLog2.i("底座颜色选择器-模式-> 呼吸")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 1
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 1
                    writeDeviceInfoLightingPedestalPro2HD()
                    showHideModeCloseUiPedestal(true)
                    showHideSpeedUiPedestal(true)

                } else if (checkedId == R.id.rbSingleColorPedestal) {
                    KLog2.i("底座颜色选择器-模式-> 固定单色")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 0
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()
                    showHideModeCloseUiPedestal(true)
                    showHideSpeedUiPedestal(false)

                } else if (checkedId == R.id.rbColorMore) {
                    KLog2.i("底座颜色选择器-模式-> 幻彩")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 3
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()
                    showHideModeCloseUiPedestal(true)
                    showHideSeekBarColor(false)

                } else if (checkedId == R.id.rbRainbow) {
                    KLog2.i("底座颜色选择器-模式-> 彩虹")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 4
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()
                    showHideModeCloseUiPedestal(true)
                    showHideSeekBarColor(false)
                }
            }
        }
        binding.seekBarColorPedestal.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(colorBarPosition: Int) {
                // Color.red, green and blue take bits 16–23, 8–15 and 0–7 of the int, so alpha is
                // dropped. For example, 0xFF3366CC stores R=51, G=102 and B=204.
                val r = Color.red(colorBarPosition)
                val g = Color.green(colorBarPosition)
                val b = Color.blue(colorBarPosition)

                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].R = r
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].G = g
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].B = b
                KLog2.i("底座颜色选择器-颜色->" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0]))
                writeDeviceInfoLightingPedestalPro2HD()

            }

            override fun onNumChange(colorBarPosition: Float) {
            }
        })

        binding?.seekbarBrightnessPedestal?.setIsSingle(true)
        binding?.seekbarBrightnessPedestal?.setMinValue(1)
        binding?.seekbarBrightnessPedestal?.setMaxValue(100)
        binding.seekbarBrightnessPedestal.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(min: Float) {
                // Truncated the same way as the top-lamp brightness; with the 1 to 100 range the
                // stored value stays within 1 to 100.
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].brightness = min.toInt()
                KLog2.i("底座颜色选择器-亮度->" + DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].brightness)
                //写入设备
                writeDeviceInfoLightingPedestalPro2HD()

            }

            override fun onMaxChange(max: Float) {
            }
        })

        binding?.seekbarSpeedPedestal?.setIsSingle(true)
        binding?.seekbarSpeedPedestal?.setMinValue(1)
        binding?.seekbarSpeedPedestal?.setMaxValue(100)
        binding.seekbarSpeedPedestal.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(min: Float) {
                val asInt = min.toInt()
                KLog2.i("底座颜色选择器-速度->$asInt")
                // breathSpeed is stored and written in every mode, not only in breathing mode.
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSpeed = asInt
                writeDeviceInfoLightingPedestalPro2HD()

            }

            override fun onMaxChange(max: Float) {
            }
        })

    }



    /**
     * 写入设备底座灯效
     */
    private fun writeDeviceInfoLightingPedestalPro2HD(valueChange: Boolean = false) {
        // Queues one write of the dock settings. The task calls getCurConfig() when it runs, not
        // when it is queued, so several quick slider moves each queue a task and every task sends
        // the values held at its run time. hasChangeRGB is also set only when the task runs. Both
        // callbacks are empty, so the fragment does not act on the result. Any toast depends on
        // the options held in beanWriteConfigType.
        if (isRefreshing) return // 如果正在刷新，直接返回
        
        try {
            methodQueue.submit(
                {
                    DataConfigInfoStatus.hasChangeRGB = true
                    Log.e("TaskQueue", "执行-writeDeviceInfoLightingPedestalPro2HD :" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0]))
                    UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingPedestalPro2HD(
                        valueChange,
                        DevConfigUtils.INSTANCE.getCurConfig(),
                        beanWriteConfigType,
                        lifecycleScope,
                        object : OnCallBackIntData<BeanWriteConfigType> {
                            override fun onSuccess(status: Int, beanWrite: BeanWriteConfigType) {

                            }

                            override fun onFailure(errorNo: Int, errMsg: BeanWriteConfigType) {

                            }
                        }
                    )
                }
            )
        } catch (e: Exception) {
            Log.e("TaskQueue", "执行失败: ${e.message}")
        }
    }


    /**
     * 写入pro2hd 顶部灯光亮度包
     */
    private fun writeDeviceInfoLightingPro2HD() {
        // Follows the same queueing pattern as the dock write, but for the top-lamp packet; its
        // log line records when the task ran.
        if (isRefreshing) return // 如果正在刷新，直接返回
        
        try {
            methodQueue.submit(
                {
                    DataConfigInfoStatus.hasChangeRGB = true
                    Log.e("TaskQueue", "执行writeDeviceInfoLightingPro2HD :${UtilsDate.getFormatedDateTime("yyyy.MM.dd HH:mm:ss", System.currentTimeMillis())}")
                    UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingPro2HD(
                                DevConfigUtils.INSTANCE.getCurConfig(),
                                beanWriteConfigType,
                                lifecycleScope,
                        object : OnCallBackIntData<BeanWriteConfigType> {
                            override fun onSuccess(
                                status: Int,
                                beanWriteConfigType: BeanWriteConfigType
                            ) {

                            }

                            override fun onFailure(
                                errorNo: Int,
                                errMsg: BeanWriteConfigType
                            ) {

                            }
                        }
                    )
                }
            )
        } catch (e: Exception) {
            Log.e("TaskQueue", "执行失败: ${e.message}")
        }
    }



    //颜色选择器的颜色重新上色
    private fun reSetColor() {
        // Paints the dock colour bar from the stored R, G and B only when the bar already has a
        // width above zero. Otherwise this method draws nothing. Color.rgb builds an opaque
        // colour, so 51, 102 and 204 become 0xFF3366CC.
        isRefreshing = true
        try {
            val lightChargingDock = DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock
            lightChargingDock?.let {
                if ((binding.seekBarColorPedestal?.width ?: 0) > 0) {
                    val color = Color.rgb(
                        lightChargingDock[0].R,
                        lightChargingDock[0].G,
                        lightChargingDock[0].B
                    )
                    isRefreshing = true
                    // setColorDetail is launched on lifecycleScope and runs on the main
                    // dispatcher.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main){
                            binding.seekBarColorPedestal.setColorDetail(color)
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
     * 刷新UI
     */
    private fun refreshUI() {
        // Copies the top-lamp and dock config into the widgets and sets the visibility of each row
        // to match the stored modes.
        isRefreshing = true
        try {
            //顶部灯
            val lampLights = DevConfigUtils.INSTANCE.getCurConfig().lampLights
            lampLights?.let{
                // Any lightMode other than 2 shows the lamp as on, together with its brightness
                // row.
                if (lampLights[0].lightMode != 2) {
                    binding?.switchBtnLight?.setCheckedImmediately(true)
                    showLightCloseUi(true)
                } else {
                    binding?.switchBtnLight?.setCheckedImmediately(false)
                    showLightCloseUi(false)
                }
                // Reads index 0 of lampLights; only the first lamp entry drives this screen.
                binding.seekbarBrightness.setCurMinValue(lampLights[0].brightness.toFloat())
            }

            //读取底座的UI
            val lightChargingDock = DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock
            lightChargingDock?.let{
                // Only index 0 of the dock list is used, and only when the list is non-empty.
                if (lightChargingDock.size > 0) {
                    val lightMode = lightChargingDock[0].lightMode
                        // Uses the same visibility rules as the radio listener. Mode 1 keeps speed
                        // visible through showHideModeCloseUiPedestal(true). A lightMode outside 0
                        // to 4 changes neither the selection nor any row.
                        when (lightMode) {
                            4 -> {
                                binding.rgModePedestal.check(R.id.rbRainbow)
                                showHideModeCloseUiPedestal(true)
                                showHideSeekBarColor(false)
                            }

                            3 -> {
                                binding.rgModePedestal.check(R.id.rbColorMore)
                                showHideModeCloseUiPedestal(true)
                                showHideSeekBarColor(false)
                            }

                            0 -> {
                                binding.rgModePedestal.check(R.id.rbSingleColorPedestal)
                                showHideModeCloseUiPedestal(true)
                                showHideSpeedUiPedestal(false)

                            }

                            1 -> {
                                binding.rgModePedestal.check(R.id.rbBreathePedestal)
                                showHideModeCloseUiPedestal(true)
                            }

                            2 -> {
                                binding.rgModePedestal.check(R.id.rbClosePedestal)
                                showHideModeCloseUiPedestal(false)
                                showHideSpeedUiPedestal(false)
                            }

                            else -> {
                            }
                        }

                    //底座亮度
                    binding.seekbarBrightnessPedestal.setCurMinValue(lightChargingDock[0].brightness.toFloat())
                    //速度
                    binding.seekbarSpeedPedestal.setCurMinValue(lightChargingDock[0].breathSpeed.toFloat())

                    //底座自动启动开关
                    if (lightChargingDock[0].autoOnOff == 1) {
                        // setCheckedImmediately may fire the switch listener. Any write it tries
                        // returns early because isRefreshing is true.
                        binding?.switchButton?.setCheckedImmediately(true)
                    } else {
                        binding?.switchButton?.setCheckedImmediately(false)
                    }
                
                    val seekBarColorPedestal = binding.seekBarColorPedestal
                    // Adds a new global-layout listener on every refresh. It waits for a layout
                    // pass in which the colour bar has a width above zero, paints the stored
                    // colour then, and removes itself so that later layout passes do not repaint.
                    // R, G and B are read from the captured list at layout time, not at refresh
                    // time.
                    seekBarColorPedestal?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if ((binding.seekBarColorPedestal?.width ?: 0) > 0) {
                                val color = Color.rgb(
                                    lightChargingDock[0].R,
                                    lightChargingDock[0].G,
                                    lightChargingDock[0].B
                                )
                                lifecycleScope.launch {
                                    withContext(Dispatchers.Main){
                                        binding.seekBarColorPedestal.setColorDetail(color)
                                    }
                                }
                                binding.seekBarColorPedestal?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            }
                        }
                    })
                }
            }
        } finally {
            isRefreshing = false
        }
    }



    //更新顶部灯的UI
    private fun showLightCloseUi(isClose: Boolean) {
        // true shows the brightness tip and the brightness container; false hides both. Callers
        // pass the lamp's on state, so a lamp that is off hides its brightness controls.
        binding?.tvBrightnessTip?.visibility = if (isClose) View.VISIBLE else View.GONE
        binding?.clBright?.visibility = if (isClose) View.VISIBLE else View.GONE
    }

    //更新底座模式的UI
    private fun showHideModeCloseUiPedestal(isShow: Boolean) {
        // Shows or hides the colour, brightness and speed rows together. Callers then hide the
        // speed row or the colour row alone when a mode does not use it, so this call must come
        // first.
        binding?.tvColorPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding?.seekBarColorPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE

        binding?.tvBrightnessPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding?.clBrightnessPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE

        binding?.tvSpeedPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding?.clSpeedPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    //更新底座速度的UI
    private fun showHideSpeedUiPedestal(isShow: Boolean) {
        // Affects the speed row only. It runs after showHideModeCloseUiPedestal to hide speed for
        // the off and single-colour modes, or to show it for breathing.
        binding?.clSpeedPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE

        binding?.tvSpeedPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    //更新底座颜色选择器
    private fun showHideSeekBarColor(isShow: Boolean) {
        // Affects the colour row only. Modes 3 and 4 hide it after the full dock UI has been
        // shown.
        binding?.tvColorPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding?.seekBarColorPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
