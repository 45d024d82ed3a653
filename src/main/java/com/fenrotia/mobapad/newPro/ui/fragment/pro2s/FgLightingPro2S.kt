/*
 * Shows and edits two lights held in the shared current device config: the desk lamp
 * (lampLights[0]) and the charging-dock light (lightChargingDock[0]). initData first copies the
 * config into the widgets, then builds the write options, then attaches listeners. Each listener
 * changes the shared config and calls one of two write methods, and each write method submits a
 * device write to methodQueue. isRefreshing is raised while config values are pushed into widgets,
 * and writes requested during that window are dropped rather than queued. An RGBLighting event on
 * liveDataRefreshEditFragment runs the refresh again.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.pro2s

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgLightingPro2sBinding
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

/**************
 * @Description  灯光设置
 **************/
class FgLightingPro2S : BaseFragment<FgLightingPro2sBinding, VmDemo>() {
    /**
     * Both write methods return without submitting anything while this is true, so callbacks fired
     * by programmatic widget updates in refreshUI or reSetColor do not echo the same values back
     * to the device.
     */
    private var isRefreshing: Boolean = false //是否正在刷新UI

    //属性配置
    var beanWriteConfigType = BeanWriteConfigType()
    /**
     * Last desk brightness progress seen while isEnableToChange is true; it starts at 1, the same
     * as the brightness slider minimum set in initData.
     */
    var firstProgress = 1f
    /**
     * Only affects whether the desk brightness listener records into firstProgress; the config
     * brightness and the write happen whatever its value.
     */
    var isEnableToChange = true  // 初始状态允许滑动

    /**
     * Built with an IO-dispatcher scope; both write methods hand their device writes to this queue
     * instead of calling the write utility directly from the listener.
     */
    val methodQueue = MethodQueue(CoroutineScope(Dispatchers.IO)) // 初始化队列

    /*####################### 调用界面 #######################*/
    companion object {
        /**
         * @param type 类型
         */
        @JvmStatic
        fun newInstance(type: Int): FgLightingPro2S {
            // The type is stored in the arguments Bundle under "type", which Android keeps when it
            // recreates the fragment.
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgLightingPro2S()
            fragment.arguments = args
            return fragment
        }

        private val TAG: String = javaClass.simpleName
    }

    /*####################### 与布局文件 / ViewModel 交互 #######################*/

    /**
     * 返回当前Fragment使用的xml文件布局的变量id，需要手动在此处导入并返回布局文件中 <data> 标签中 <variable> 标签中的name名称
     * @return Integer
     */
    override fun initVariableId(): Int {
        return 1
    }

    /***返回当前Fragment使用的xml文件布局*/
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_lighting_pro2s
    }

    /***当前Fragment的局部数据设置，本界面暂无全局相关变量需要设置*/
    override fun initData() {
        super.initData()

        // Runs before any listener below is attached, so the initial values pushed into the
        // switches and sliders cannot reach these listeners on this first pass.
        refreshUI()  //设置界面

        //==============主页-其他配置==============
        val beanWriteConfigType = BeanWriteConfigType()
        // Assigned to the field only after every setter has run; both write methods pass this same
        // instance to UtilsDeviceConfigWriteML35, and its failure toast text is str_light_error.
        beanWriteConfigType.setType(1)
        beanWriteConfigType.setWriteAll(false)
        beanWriteConfigType.setShowToast(true)
        beanWriteConfigType.setStrToastFail(getString(R.string.str_light_error))
        this.beanWriteConfigType = beanWriteConfigType

        //==============观察数据改变==============
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner) { isEdit: EnumEditFgType ->
            if (isEdit == EnumEditFgType.RGBLighting && !DoubleUtils.isFastDoubleClick()) {
                // Acts only on the RGBLighting event, and ignores it when
                // DoubleUtils.isFastDoubleClick() returns true.
                refreshUI()  //设置界面
                // refreshUI sets the dock color only from a global-layout callback; this call sets
                // it directly when the color bar already has a width.
                reSetColor()  //重新设置颜色
            }
        }

        //==============主页-桌面灯==============
        /*############ 总开关 ############*/
        binding.switchBtnLight?.let {
            // The desk lamp uses lightMode 0 for on and 2 for off; refreshUI treats any value
            // other than 2 as on. The brightness area is shown or hidden before the write is
            // queued.
            binding.switchBtnLight.setOnCheckedChangeListener { view: CompoundButton, b: Boolean ->
                if (b) {
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 0
                    showLightCloseUi(true)  //显示
                    writeDeviceInfoLightingPro2HD() //写入设备配置
                } else {
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 2
                    showLightCloseUi(false)  //隐藏
                    writeDeviceInfoLightingPro2HD() //写入设备配置
                }
            }
        }

        /*############ 亮度调节 ############*/
        //设置单边SeekBar模式
        binding.seekbarBrightness?.setIsSingle(true)

        //设置最小值
        binding.seekbarBrightness?.setMinValue(1)

        //设置最大值
        binding.seekbarBrightness?.setMaxValue(100)

        // Range is 1..100, set just above. Each callback stores the progress truncated to an int,
        // so 57.8 becomes 57, and queues its own full desk-lamp write.
        binding.seekbarBrightness.setOnRangeListener(
            object : SingleSidedSeekBarML35.onChangeListener {
                override fun onMinChange(progress: Float) {
                    if (isEnableToChange) firstProgress = progress // 允许滑动时刷新性数据

                    KLog2.i("颜色选择器->透明度对应的进度：${firstProgress}")

                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = progress.toInt()

                    KLog2.i("颜色选择器-亮度->进度为2：设置进去的颜色亮度（透明度）：${DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness}")

                    writeDeviceInfoLightingPro2HD()
                }

                // The slider is single-sided, so only onMinChange carries a value.
                override fun onMaxChange(progress: Float) {}
            })

        //==============主页-底座灯==============
        binding.switchButton.setOnCheckedChangeListener { view: CompoundButton, b: Boolean ->
            if (b) {
                KLog2.i("底座颜色选择器-自动启停-> 开")
                // autoOnOff is stored as 1 for on and 0 for off; refreshUI reads it back with the
                // same mapping.
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].autoOnOff = 1
                //写入
                writeDeviceInfoLightingPedestalPro2HD()
            } else {
                KLog2.i("底座颜色选择器-自动启停-> 关")
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].autoOnOff = 0
                //写入
                writeDeviceInfoLightingPedestalPro2HD()
            }
        }

        // Maps the five buttons to dock lightMode: close 2, breathe 1, single color 0, colorMore
        // 3, rainbow 4. breathSwitch is 1 only for breathe and 0 for every other mode.
        binding.rgModePedestal.setOnCheckedChangeListener { radioGroup: RadioGroup, i: Int ->
            val aperture = radioGroup.findViewById<View>(i)
            // isPressed is true only for a user touch, so rgModePedestal.check() calls made in
            // refreshUI do not change the config or queue a write from here.
            if (aperture.isPressed) {
                if (i == R.id.rbClosePedestal) {
                    KLog2.i("底座颜色选择器-模式-> 关")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 2
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()
                    showHideModeCloseUiPedestal(false) //调色板隐藏
                    showHideSpeedUiPedestal(false)
                } else if (i == R.id.rbBreathePedestal) {
                    KLog2.i("底座颜色选择器-模式-> 呼吸")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 1
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 1
                    writeDeviceInfoLightingPedestalPro2HD()
                    // The mode block includes the speed row, so breathe shows everything. The
                    // second call makes sure speed is visible as well.
                    showHideModeCloseUiPedestal(true)
                    showHideSpeedUiPedestal(true)
                } else if (i == R.id.rbSingleColorPedestal) {
                    KLog2.i("底座颜色选择器-模式-> 固定单色")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 0
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()
                    showHideModeCloseUiPedestal(true)
                    // Single color shows the whole block, then hides the speed row again, leaving
                    // the color bar and brightness visible.
                    showHideSpeedUiPedestal(false)
                } else if (i == R.id.rbColorMore) {
                    KLog2.i("底座颜色选择器-模式-> 幻彩")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 3
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()
                    showHideModeCloseUiPedestal(true)
                    // Shows all six dock views first, then hides only the color bar and its label,
                    // so brightness and speed stay visible for this mode and for rainbow.
                    showHideSeekBarColor(false)
                } else if (i == R.id.rbRainbow) {
                    KLog2.i("底座颜色选择器-模式-> 彩虹")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = 4
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = 0
                    writeDeviceInfoLightingPedestalPro2HD()
                    showHideModeCloseUiPedestal(true)
                    showHideSeekBarColor(false)
                }
            }
        }

        //设置颜色改变监听
        binding.seekBarColorPedestal.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            // Only the 0..255 red, green and blue channels are stored, and alpha is dropped.
            // Example: 0xFF3366CC gives R=51, G=102, B=204.
            override fun onColorChangeListener(color: Int) {
                //获取改变后的颜色值
                val r: Int = Color.red(color)
                val g: Int = Color.green(color)
                val b: Int = Color.blue(color)
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].R = r
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].G = g
                DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].B = b
                KLog2.i(
                    "底座颜色选择器-颜色->" + MyGsonUtils.getInstance().toJson(
                        DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0]
                    )
                )
                //写入
                writeDeviceInfoLightingPedestalPro2HD()
            }

            // Progress reported by the color bar is not used.
            override fun onNumChange(progress: Float) {}
        })

        //设置单边SeekBar模式
        binding.seekbarBrightnessPedestal?.setIsSingle(true)

        //设置最小值
        binding.seekbarBrightnessPedestal?.setMinValue(1)

        //设置最大值
        binding.seekbarBrightnessPedestal?.setMaxValue(100)

        // Dock brightness, 1..100, stored truncated to an int, with one dock write queued per
        // callback.
        binding.seekbarBrightnessPedestal.setOnRangeListener(
            object : SingleSidedSeekBarML35.onChangeListener {
                override fun onMinChange(progress: Float) {
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].brightness = progress.toInt()
                    KLog2.i("底座颜色选择器-亮度->${DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].brightness}")
                    writeDeviceInfoLightingPedestalPro2HD()
                }

                override fun onMaxChange(progress: Float) {}
            })

        //设置单边SeekBar模式
        binding.seekbarSpeedPedestal?.setIsSingle(true)

        //设置最小值
        binding.seekbarSpeedPedestal?.setMinValue(1)

        //设置最大值
        binding.seekbarSpeedPedestal?.setMaxValue(100)

        binding.seekbarSpeedPedestal.setOnRangeListener(
            object : SingleSidedSeekBarML35.onChangeListener {
                override fun onMinChange(progress: Float) {
                    // Truncated the same way; the value goes to breathSpeed, whose row is visible
                    // in breathe, colorMore and rainbow modes.
                    val curPro = progress.toInt()
                    KLog2.i("底座颜色选择器-速度->${curPro}")
                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSpeed = curPro
                    writeDeviceInfoLightingPedestalPro2HD()
                }

                override fun onMaxChange(progress: Float) {}
            })
    }

    /***写入设备 - 底座灯***/
    private fun writeDeviceInfoLightingPedestalPro2HD(isFastClick: Boolean = false) {
        // No caller in this class passes isFastClick, so it is always false here. The isRefreshing
        // check happens at submit time, not when the queued block runs.
        if (!isRefreshing) {
            try {
                // The config is read inside the block, when it runs, not when it is submitted.
                // Several queued writes therefore each send whatever the config holds at that
                // moment.
                methodQueue.submit {
                    // Set to true each time a queued dock or desk write starts.
                    DataConfigInfoStatus.hasChangeRGB = true
                    Log.e(
                        "TaskQueue",
                        "执行-writeDeviceInfoLightingPedestalPro2HD :${
                            MyGsonUtils.getInstance()
                                .toJson(DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0])
                        }"
                    )
                    // Both callbacks are empty, so this fragment does nothing with the result; any
                    // toast behavior comes from the options in beanWriteConfigType set in
                    // initData.
                    UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingPedestalPro2HD(
                        isFastClick, DevConfigUtils.INSTANCE.getCurConfig(), beanWriteConfigType,
                        lifecycleScope, object : OnCallBackIntData<BeanWriteConfigType> {
                            override fun onSuccess(
                                dataStatus: Int,
                                beanWriteConfigTypes: BeanWriteConfigType
                            ) {
                            }

                            override fun onFailure(
                                dataStatus: Int,
                                beanWriteConfigTypes: BeanWriteConfigType
                            ) {
                            }
                        })
                }
            } catch (e: Exception) {
                // The exception is logged and dropped, so the widgets keep the new value even
                // though no write was queued.
                Log.e("TaskQueue", "执行失败: ${e.message}")
            }
        }
    }

    /***写入设备 - 桌面灯***/
    private fun writeDeviceInfoLightingPro2HD() {
        // Same guard and queueing as the dock write, but it sends the whole desk-lamp config with
        // no isFastClick argument. It logs a timestamp instead of the light data.
        if (!isRefreshing) {
            try {
                methodQueue.submit {
                    DataConfigInfoStatus.hasChangeRGB = true
                    Log.e(
                        "TaskQueue",
                        "执行writeDeviceInfoLightingPro2HD :${
                            UtilsDate.getFormatedDateTime(
                                "yyyy.MM.dd HH:mm:ss",
                                System.currentTimeMillis()
                            )
                        }"
                    )

                    // lifecycleScope is passed to the utility, which ties any work it launches on
                    // that scope to this fragment's lifecycle.
                    UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingPro2HD(
                        DevConfigUtils.INSTANCE.getCurConfig(),
                        beanWriteConfigType,
                        lifecycleScope,
                        object : OnCallBackIntData<BeanWriteConfigType> {
                            override fun onSuccess(
                                dataStatus: Int,
                                beanWriteConfigTypes: BeanWriteConfigType
                            ) {
                            }

                            override fun onFailure(
                                dataStatus: Int,
                                beanWriteConfigTypes: BeanWriteConfigType
                            ) {
                            }
                        })
                }
            } catch (e: Exception) {
                Log.e("TaskQueue", "执行失败: ${e.message}")
            }
        }
    }

    /***============================重置颜色============================***/
    private fun reSetColor() {
        //排除重复赋值
        isRefreshing = true
        // The finally block clears isRefreshing even if reading the config or building the color
        // throws.
        try {
            //底座模式
            val lightChargingDock = DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock
            if (lightChargingDock != null) {
                // Only acts once the color bar has been laid out. With width 0 nothing is set
                // here, and the color is left to the layout callback registered in refreshUI.
                if ((binding.seekBarColorPedestal?.width ?: 0) > 0) {
                    // Color.rgb sets alpha to 255. Example: R=255, G=0, B=0 gives 0xFFFF0000.
                    val color = Color.rgb(
                        lightChargingDock[0].R,
                        lightChargingDock[0].G,
                        lightChargingDock[0].B
                    )

                    //设置中心颜色
                    isRefreshing = true
                    // setColorDetail runs inside a coroutine on the main dispatcher, and that
                    // block clears isRefreshing again once the color is set.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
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

    /***============================刷新============================***/
    private fun refreshUI() {
        isRefreshing = true
        // Every widget update in this block runs with isRefreshing set, and the finally block
        // clears it.
        try {
            // The desk part is skipped when lampLights is null, but the dock part below still
            // runs.
            val lampLights = DevConfigUtils.INSTANCE.getCurConfig().lampLights//桌面灯
            if (lampLights != null) {
                //桌面总开关
                if (lampLights[0].lightMode == 2) {
                    binding.switchBtnLight?.setCheckedImmediately(false)
                    showLightCloseUi(false)  //隐藏
                } else {
                    binding.switchBtnLight?.setCheckedImmediately(true)
                    showLightCloseUi(true)  //显示
                }

                //桌面亮度值
                binding.seekbarBrightness.setCurMinValue(lampLights[0].brightness.toFloat())
            }

            //底座模式
            val lightChargingDock = DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock
            // Unlike the desk block, this also requires at least one entry before index 0 is read.
            if (lightChargingDock != null && lightChargingDock.size > 0) {
                //底座模式：0-单色，1-呼吸，2-关，3-幻彩，4-彩虹
                when (lightChargingDock[0].lightMode) {
                    // A lightMode outside 0..4 matches no branch, so the radio selection and view
                    // visibility keep whatever state they had.
                    0 -> {
                        binding.rgModePedestal.check(R.id.rbSingleColorPedestal)
                        showHideModeCloseUiPedestal(true)
                        showHideSpeedUiPedestal(false)
                    }

                    // No speed call is needed, because the mode block call already makes the speed
                    // row visible for breathe.
                    1 -> {
                        binding.rgModePedestal.check(R.id.rbBreathePedestal)
                        showHideModeCloseUiPedestal(true)
                    }

                    // Off hides every dock control except the mode buttons and the auto on/off
                    // switch.
                    2 -> {
                        binding.rgModePedestal.check(R.id.rbClosePedestal)
                        showHideModeCloseUiPedestal(false) //调色板隐藏
                        showHideSpeedUiPedestal(false) //速度隐藏
                    }

                    // colorMore and rainbow show the full block and then hide only the color bar.
                    3 -> {
                        binding.rgModePedestal.check(R.id.rbColorMore)
                        showHideModeCloseUiPedestal(true)
                        showHideSeekBarColor(false)
                    }

                    4 -> {
                        binding.rgModePedestal.check(R.id.rbRainbow)
                        showHideModeCloseUiPedestal(true)
                        showHideSeekBarColor(false)
                    }
                }

                //底座值
                binding.seekbarBrightnessPedestal.setCurMinValue(lightChargingDock[0].brightness.toFloat())
                // Speed and brightness are restored even in modes where their rows are hidden, so
                // they hold the saved values when shown again.
                binding.seekbarSpeedPedestal.setCurMinValue(lightChargingDock[0].breathSpeed.toFloat())

                //自动启停
                if (lightChargingDock[0].autoOnOff == 1) binding.switchButton?.setCheckedImmediately(true)
                else binding.switchButton?.setCheckedImmediately(false)

                //布局完成后设置中心颜色
                binding.seekBarColorPedestal?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    // Registered once per refresh and removed only after a callback in which the
                    // color bar has a width. While the width stays 0, the listener stays
                    // registered. It uses the lightChargingDock list read at the time of this
                    // refresh.
                    override fun onGlobalLayout() {
                        if ((binding.seekBarColorPedestal?.width ?: 0) > 0) {
                            val color = Color.rgb(
                                lightChargingDock[0].R,
                                lightChargingDock[0].G,
                                lightChargingDock[0].B
                            )

                            // This runs from a layout pass after the finally block has cleared
                            // isRefreshing, so the color set here is not covered by that flag.
                            lifecycleScope.launch {
                                withContext(Dispatchers.Main) {
                                    binding.seekBarColorPedestal.setColorDetail(color)
                                }
                            }

                            //移除监听器
                            binding.seekBarColorPedestal?.viewTreeObserver?.removeOnGlobalLayoutListener(
                                this
                            )
                        }
                    }
                })
            }
        } finally {
            // Cleared as soon as the synchronous updates finish; the layout callback above may run
            // later.
            isRefreshing = false
        }
    }

    /***============================调整UI============================***/
    /***桌面灯隐藏/显示UI***/
    private fun showLightCloseUi(isShow: Boolean) {
        /*隐藏/显示
            1、提示信息
            2、自身
        */
        if (binding?.tvBrightnessTip != null) binding.tvBrightnessTip?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        // The brightness label and its container always change together, driven only by the desk
        // on/off state.
        if (binding?.clBright != null) binding.clBright?.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /***底座隐藏/显示UI***/
    private fun showHideModeCloseUiPedestal(isShow: Boolean) {

        /*隐藏/显示
            1、提示信息
            2、自身
        */
        if (binding?.tvColorPedestal != null) binding.tvColorPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        // Covers the color, brightness and speed rows together. Callers that need the speed row or
        // the color bar hidden call the narrower helpers after this one.
        if (binding?.seekBarColorPedestal != null) binding.seekBarColorPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (binding?.tvBrightnessPedestal != null) binding.tvBrightnessPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (binding?.clBrightnessPedestal != null) binding.clBrightnessPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (binding?.tvSpeedPedestal != null) binding.tvSpeedPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (binding?.clSpeedPedestal != null) binding.clSpeedPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Touches only the speed label and container, so calling it after
     * showHideModeCloseUiPedestal(true) hides speed and leaves color and brightness visible.
     */
    private fun showHideSpeedUiPedestal(isShow: Boolean) {
        /*隐藏/显示
            1、提示信息
            2、自身
        */
        if (binding?.clSpeedPedestal != null) binding.clSpeedPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (binding?.tvSpeedPedestal != null) binding.tvSpeedPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Touches only the color label and color bar; used by colorMore and rainbow after the whole
     * block has been shown.
     */
    private fun showHideSeekBarColor(isShow: Boolean) {
        /*隐藏/显示
            1、提示信息
            2、自身
        */
        if (binding?.tvColorPedestal != null) binding.tvColorPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
        if (binding?.seekBarColorPedestal != null) binding.seekBarColorPedestal?.visibility =
            if (isShow) View.VISIBLE else View.GONE
    }
}
