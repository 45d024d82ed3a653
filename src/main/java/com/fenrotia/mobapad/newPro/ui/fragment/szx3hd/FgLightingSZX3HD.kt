/*
 * Shows and edits the pedestal lamp and channel light settings of the current device
 * configuration, and sends each change to the device. refreshUI copies lampLights[0] and
 * aisleLight from DevConfigUtils.INSTANCE.getCurConfig() into the radio group and seek bars. The
 * listeners registered in initData work the other way: they change fields of that same config
 * object and call one of two write methods, which submit a device write to methodQueue. The
 * isRefreshing flag links the two directions. While it is true, listeners and write methods return
 * early, so filling the controls from the config does not send writes back to the device.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.szx3hd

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
import com.fenrotia.mobapad.databinding.FgLightingSzx3hdBinding
import com.fenrotia.mobapad.http.entity.AisleLight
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
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarStage
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * Lighting page for the pedestal lamp (lampLights[0]) and the channel light (aisleLight). Every
 * control edits DevConfigUtils.INSTANCE.getCurConfig() in place and then queues a write to the device.
 */
class FgLightingSZX3HD : BaseFragment<FgLightingSzx3hdBinding, VmDemo>() {
    // 刷新状态锁，防止刷新 UI 时触发写操作
    private var isRefreshing = false

    // 标记 ColorSeekBar 是否已完成布局初始化（width > 0）
    private var colorBarInitialized = false

    /**
     * Write options for pedestal lamp writes. initData replaces this default instance with one
     * using setType(1), a partial write, toasts enabled and the str_light_error failure text.
     */
    var beanWriteConfigType = BeanWriteConfigType()
    /**
     * Channel light counterpart of beanWriteConfigType, built the same way in initData but with
     * the str_aisle_light_error failure text.
     */
    var beanWriteConfigTypeAisle = BeanWriteConfigType()

    // 写操作队列，提交的任务依次执行
    val methodQueue: MethodQueue = MethodQueue(CoroutineScope(Dispatchers.IO))

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_lighting_szx3hd
    }

    override fun initVariableId(): Int = 1

    companion object {
        private val TAG = Companion::class.java.simpleName

        /**
         * Builds the fragment and stores the given type in its arguments under the key "type".
         */
        @JvmStatic
        fun newInstance(type: Int): FgLightingSZX3HD {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgLightingSZX3HD()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Gives aisleLight a default, fills the controls from the config, builds both write options,
     * then attaches the refresh observer and every control listener. Each listener follows the
     * same pattern: it returns while isRefreshing is set, changes the config in place, then queues
     * a write.
     */
    override fun initData() {
        super.initData()
        // aisleLight 为空时创建默认值
        if (DevConfigUtils.INSTANCE.getCurConfig().aisleLight == null) {
            // Created before refreshUI and before any listener, so the channel brightness handler
            // below can assign aisleLight.brightness without a null check.
            DevConfigUtils.INSTANCE.getCurConfig().aisleLight = AisleLight()
        }

        // Runs before the listeners are attached, so setting the controls here cannot reach a
        // write handler yet.
        refreshUI()

        // 枚举写入配置 - 底座灯
        val configTypeBase = BeanWriteConfigType()
        // The two write options are built identically except for the failure message. Each is
        // passed along with every queued write of its light.
        configTypeBase.setType(1)
        configTypeBase.setWriteAll(false)
        configTypeBase.setShowToast(true)
        configTypeBase.setStrToastFail(getString(R.string.str_light_error))
        beanWriteConfigType = configTypeBase

        // 枚举写入配置 - 通道灯
        val configTypeAisle = BeanWriteConfigType()
        configTypeAisle.setType(1)
        configTypeAisle.setWriteAll(false)
        configTypeAisle.setShowToast(true)
        configTypeAisle.setStrToastFail(getString(R.string.str_aisle_light_error))
        beanWriteConfigTypeAisle = configTypeAisle

        // 刷新灯光 UI - 全局状态变化触发
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner,
            object : Observer<EnumEditFgType> {
                override fun onChanged(enumEditFgType: EnumEditFgType) {
                    // Only the RGBLighting event leads to a refresh, and only when
                    // DoubleUtils.isFastDoubleClick() returns false.
                    if (enumEditFgType == EnumEditFgType.RGBLighting && !DoubleUtils.isFastDoubleClick()) {
                        KLog2.i("liveDataRefreshEditFragment-刷新: $enumEditFgType")
                        refreshUI()
                    }
                }
            },
        )

        // 底座模式 - 选择器
        // 仅响应用户真正点击(isPressed)
        binding.rgModePedestal.setOnCheckedChangeListener { radioGroup, id ->
            val rb = radioGroup.findViewById<View>(id)
            // refreshModeUI calls check(), which also fires this listener. The button is not
            // pressed then, so programmatic selection returns here without touching the config or
            // writing.
            if (!rb.isPressed) return@setOnCheckedChangeListener

            // Mode codes are close 2, breathe 1, single color 0, rbColorMore 3 and rainbow 4.
            // breathSwitch is 1 only for breathe. refreshModeUI maps the same codes back to
            // buttons, so both mappings must change together.
            when (id) {
                R.id.rbClosePedestal -> {
                    KLog2.i("底座颜色选择器-模式-> 关")
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 2
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                    writeDeviceInfoLightingSZX3HD()
                    // Close hides every control below the mode group; the speed hide that follows
                    // repeats part of that.
                    showHideModeCloseUiPedestal(false)
                    showHideSpeedUiPedestal(false)
                }
                R.id.rbBreathePedestal -> {
                    KLog2.i("底座颜色选择器-模式-> 呼吸")
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 1
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 1
                    writeDeviceInfoLightingSZX3HD()
                    // showHideModeCloseUiPedestal(true) already shows the speed row, so breathe
                    // leaves color, brightness and speed visible.
                    showHideModeCloseUiPedestal(true)
                    showHideSpeedUiPedestal(true)
                }
                R.id.rbSingleColorPedestal -> {
                    KLog2.i("底座颜色选择器-模式-> 固定单色")
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 0
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                    writeDeviceInfoLightingSZX3HD()
                    // Order matters here: the full show comes first and the speed hide second,
                    // leaving color and brightness visible.
                    showHideModeCloseUiPedestal(true)
                    showHideSpeedUiPedestal(false)
                }
                R.id.rbColorMore -> {
                    KLog2.i("底座颜色选择器-模式-> 幻彩")
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 3
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                    writeDeviceInfoLightingSZX3HD()
                    showHideModeCloseUiPedestal(true)
                    // The color bar is hidden after the full show, so brightness and speed stay
                    // visible in this mode; the rainbow case below does the same.
                    showHideSeekBarColor(false)
                }
                R.id.rbRainbow -> {
                    KLog2.i("底座颜色选择器-模式-> 彩虹")
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 4
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                    writeDeviceInfoLightingSZX3HD()
                    showHideModeCloseUiPedestal(true)
                    showHideSeekBarColor(false)
                }
            }
        }

        // 底座颜色 - ColorSeekBar 监听
        binding.seekBarColorPedestal.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(progress: Int) {
                // 防止刷新 UI 时触发写操作！
                if (isRefreshing) return

                var color = progress
                // Color.red, green and blue take the 0–255 channels out of the packed ARGB int.
                // For example, 0xFF3366CC gives R 51, G 102 and B 204, which are stored into
                // lampLights[0] as they are. Alpha is dropped.
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                // 0-255
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R = red
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G = green
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B = blue
                KLog2.i("底座颜色选择器-颜色->" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().lampLights[0]))
                writeDeviceInfoLightingSZX3HD()
            }

            override fun onNumChange(numChange: Float) {
            }
        })

        // 底座灯光 - 亮度
        binding?.let { it ->
            it.seekbarBrightnessPedestal?.let { seekBar ->
                seekBar.setIsSingle(true)
            }
        }
        // The pedestal brightness bar is a single-thumb bar from 1 to 100, so brightness 0 cannot
        // be picked here.
        binding?.let { it ->
            it.seekbarBrightnessPedestal?.let { seekBar ->
                seekBar.minValue = 1
            }
        }
        binding?.let { it ->
            it.seekbarBrightnessPedestal?.let { seekBar ->
                seekBar.maxValue = 100
            }
        }

        binding.seekbarBrightnessPedestal.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(minProgress: Float) {
                if (isRefreshing) return
                // The float progress is truncated, not rounded: 42.7 is stored as 42.
                val progress = minProgress.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = progress
                KLog2.i("底座颜色选择器-亮度->$progress")
                writeDeviceInfoLightingSZX3HD()
            }

            override fun onMaxChange(maxProgress: Float) {
            }
        })

        // 底座灯光 - 速度
        binding?.let { it ->
            it.seekbarSpeedPedestal?.let { seekBar ->
                seekBar.setIsSingle(true)
            }
        }
        // The speed bar also spans 1 to 100, and its value goes straight into breathSpeed.
        binding?.let { it ->
            it.seekbarSpeedPedestal?.let { seekBar ->
                seekBar.minValue = 1
            }
        }
        binding?.let { it ->
            it.seekbarSpeedPedestal?.let { seekBar ->
                seekBar.maxValue = 100
            }
        }

        binding.seekbarSpeedPedestal.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(minProgress: Float) {
                if (isRefreshing) return
                val progress = minProgress.toInt()
                KLog2.i("底座颜色选择器-速度->$progress")
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSpeed = progress
                writeDeviceInfoLightingSZX3HD()
            }

            override fun onMaxChange(maxProgress: Float) {
            }
        })

        // 通道灯光 - 亮度
        binding?.let { it ->
            it.seekbarBrightnessChannel?.let { seekBar ->
                seekBar.setIsSingle(true)
            }
        }
        // The channel bar is a stage control from 0 to 5, unlike the 1–100 pedestal bars.
        binding?.let { it ->
            it.seekbarBrightnessChannel?.let { seekBar ->
                seekBar.minValue = 0
            }
        }
        binding?.let { it ->
            it.seekbarBrightnessChannel?.let { seekBar ->
                seekBar.maxValue = 5
            }
        }

        binding.seekbarBrightnessChannel.setOnRangeListener(object : SingleSidedSeekBarStage.onChangeListener {
            override fun onMinChange(minProgress: Float) {
                if (isRefreshing) return
                val progress = minProgress.toInt()
                KLog2.i("通道灯选择器-亮度->$progress")
                // Each stage is stored as ten times its value: stage 3 becomes brightness 30, so
                // the device gets 0 to 50 in steps of 10. refreshAisleLightUI divides by 10 to
                // turn the value back into a stage.
                DevConfigUtils.INSTANCE.getCurConfig().aisleLight.brightness = progress * 10
                writeDeviceInfoAisleLightSZX3HD()
            }

            override fun onMaxChange(maxProgress: Float) {
            }
        })
    }

    /**
     * 设置-通道灯
     */
    private fun writeDeviceInfoAisleLightSZX3HD() {
        // A second guard besides the listeners' own checks: no write is queued while the controls
        // are being filled from the config.
        if (isRefreshing) {
            return
        }

        try {
            // 将任务分发给队列，由队列串行执行
            methodQueue.submit {
                // The task reads getCurConfig() when the queue runs it, not when it is submitted.
                // Several quick changes therefore each send whatever the config holds at run time.
                // The shared hasChangeRGB flag is set before every write, and this class never
                // clears it.
                DataConfigInfoStatus.hasChangeRGB = true
                Log.e("TaskQueue", "执行-writeDeviceInfoAisleLightSZX3HD :" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().aisleLight))
                // The success and failure callbacks are empty, so this fragment does nothing with
                // the result of the channel light write.
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoAisleLightingSZX3HD(
                    DevConfigUtils.INSTANCE.getCurConfig(),
                    beanWriteConfigTypeAisle,
                    lifecycleScope,
                    object : OnCallBackIntData<BeanWriteConfigType> {
                        override fun onSuccess(result: Int, beanWriteConfigType: BeanWriteConfigType) {
                        }
                        override fun onFailure(e: Int, beanWriteConfigType: BeanWriteConfigType) {
                        }
                    },
                )
            }
        } catch (e: Exception) {
            // Covers exceptions thrown by the submit call. The write is logged and dropped, not
            // retried.
            Log.e("TaskQueue", "执行失败: " + e.message)
        }
    }

    /**
     * 设置-底座灯光
     */
    private fun writeDeviceInfoLightingSZX3HD() {
        // Same guard as the channel write. Pedestal listeners, including the mode buttons, all
        // come through here.
        if (isRefreshing) {
            return
        }

        try {
            // 将任务分发给队列，由队列串行执行
            methodQueue.submit {
                DataConfigInfoStatus.hasChangeRGB = true
                Log.e("TaskQueue", "执行-writeDeviceInfoLightingSZX3HD :" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().lampLights[0]))
                // Sends the whole current config with beanWriteConfigType. As with the channel
                // write, the task reads the config only when the queue runs it, and its callbacks
                // ignore the result.
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingSZX3HD(
                    DevConfigUtils.INSTANCE.getCurConfig(),
                    beanWriteConfigType,
                    lifecycleScope,
                    object : OnCallBackIntData<BeanWriteConfigType> {
                        override fun onSuccess(result: Int, beanWriteConfigType: BeanWriteConfigType) {
                        }

                        override fun onFailure(e: Int, beanWriteConfigType: BeanWriteConfigType) {
                        }
                    },
                )
            }
        } catch (e: Exception) {
            Log.e("TaskQueue", "执行失败: " + e.message)
        }
    }

    /**
     * 内部工具：post 到 UI 线程设置颜色，设置期间拦截写操作
     */
    private fun postSetColorDetail() {
        // Does nothing when there is no first lamp. Otherwise it captures the color now and
        // applies it on the UI thread later.
        val lampLights = DevConfigUtils.INSTANCE.getCurConfig().lampLights
        if (lampLights == null || lampLights.isEmpty()) {
            return
        }
        // Color.rgb packs the stored channels with full alpha. For example, R 51, G 102, B 204
        // becomes 0xFF3366CC.
        val color = Color.rgb(lampLights[0].R, lampLights[0].G, lampLights[0].B)
        binding.seekBarColorPedestal?.let { seekBar ->
            seekBar.post {
                // The posted task runs after refreshUI has already cleared isRefreshing. It
                // therefore sets the flag itself, so the bar's color callback returns instead of
                // writing the color back. The finally clears the flag even if setColorDetail
                // throws.
                isRefreshing = true
                try {
                    binding.seekBarColorPedestal?.setColorDetail(color)
                } finally {
                    isRefreshing = false
                }
            }
        }
    }

    /**
     * 刷新 UI - 模式
     */
    private fun refreshModeUI() {
        val lampLights = DevConfigUtils.INSTANCE.getCurConfig().lampLights
        if (lampLights == null || lampLights.isEmpty()) {
            return
        }
        // Selects the button for the stored mode and sets visibility the same way the click
        // handler does. A lightMode outside 0–4 leaves the group and visibility unchanged.
        val lightMode = lampLights[0].lightMode
        if (lightMode == 0) {
            binding.rgModePedestal.check(R.id.rbSingleColorPedestal)
            showHideModeCloseUiPedestal(true)
            showHideSpeedUiPedestal(false)
        } else if (lightMode == 1) {
            binding.rgModePedestal.check(R.id.rbBreathePedestal)
            // Breathe needs only the full show, because that already includes the speed row.
            showHideModeCloseUiPedestal(true)
        } else if (lightMode == 2) {
            binding.rgModePedestal.check(R.id.rbClosePedestal)
            showHideModeCloseUiPedestal(false)
            showHideSpeedUiPedestal(false)
        } else if (lightMode == 3) {
            binding.rgModePedestal.check(R.id.rbColorMore)
            showHideModeCloseUiPedestal(true)
            showHideSeekBarColor(false)
        } else if (lightMode == 4) {
            binding.rgModePedestal.check(R.id.rbRainbow)
            showHideModeCloseUiPedestal(true)
            showHideSeekBarColor(false)
        }
    }

    /**
     * 刷新 UI - 值
     */
    private fun refreshValueUI() {
        val lampLights = DevConfigUtils.INSTANCE.getCurConfig().lampLights
        if (lampLights == null || lampLights.isEmpty()) {
            return
        }
        // Both pedestal bars take the stored values as they are; no range check is done here.
        binding.seekbarBrightnessPedestal.setCurMinValue(lampLights[0].brightness.toFloat())
        binding.seekbarSpeedPedestal.setCurMinValue(lampLights[0].breathSpeed.toFloat())
    }

    /**
     * 刷新 UI - 颜色
     */
    private fun refreshColorUI() {
        val lampLights = DevConfigUtils.INSTANCE.getCurConfig().lampLights
        if (lampLights == null || lampLights.isEmpty()) {
            return
        }
        // seekBar 已完成布局（width > 0）时直接设置颜色
        if (colorBarInitialized) {
            // Once the bar has had a nonzero width, the color can be set right away through a
            // post.
            postSetColorDetail()
        } else {
            // 尚未完成布局：注册全局布局监听，在宽度大于 0 后设置一次颜色
            binding.seekBarColorPedestal?.let { seekBar ->
                seekBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Layout passes can report width 0 first, so the listener waits for a
                        // positive width before setting the color.
                        val w = binding.seekBarColorPedestal?.width ?: 0
                        if (w > 0) {
                            // The flag is set once and never cleared, so later refreshes skip the
                            // listener. The listener removes itself so that it applies the color
                            // only once.
                            colorBarInitialized = true
                            // 先移除监听再设置颜色
                            binding.seekBarColorPedestal?.viewTreeObserver
                                ?.removeOnGlobalLayoutListener(this)
                            // 布局已经完成，设置一次底座灯颜色
                            postSetColorDetail()
                        }
                    }
                })
            }
        }
    }

    /**
     * 刷新 UI - 通道灯
     */
    private fun refreshAisleLightUI() {
        // The channel section is shown only when UtilsFirmware reports channel light support.
        // Otherwise it is hidden and its bar is left unchanged.
        if (UtilsFirmware.instance.hasChannelLightVersion()) {
            binding.llAisleLight.visibility = View.VISIBLE
            DevConfigUtils.INSTANCE.getCurConfig().aisleLight?.let { aisleLightBean ->
                binding.seekbarBrightnessChannel.setCurMinValue((aisleLightBean.brightness / 10.0).roundToInt().toFloat())
            }
        } else {
            binding.llAisleLight.visibility = View.GONE
        }
    }

    /**
     * 刷新 UI
     */
    private fun refreshUI() {
        // Holds the flag only for the synchronous steps. The color update runs later through a
        // post or a layout listener and guards itself in postSetColorDetail. The finally clears
        // the flag even when a step throws.
        isRefreshing = true
        try {
            // Mode runs first so that visibility matches the stored mode before the values are
            // filled in. refreshColorUI may only schedule its work.
            refreshModeUI()
            refreshValueUI()
            refreshColorUI()
            refreshAisleLightUI()
        } finally {
            // isRefreshing 作为写操作拦截锁；
            // colorBarInitialized 是布局状态标志，不在这里重置
            isRefreshing = false
        }
    }

    /**
     * 显示/隐藏控件 - 底座 - 除开关
     *
     * @param isShow false为隐藏，true则显示
     */
    private fun showHideModeCloseUiPedestal(isShow: Boolean) {
        // Covers the color, brightness and speed rows. The other two helpers each hide a subset of
        // these, so callers show everything here first and then hide a subset.
        binding.tvColorPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.seekBarColorPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvBrightnessPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.clBrightnessPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvSpeedPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.clSpeedPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 设置-显示/隐藏控件-底座-速度
     *
     * @param isShow false为隐藏，true则显示
     */
    private fun showHideSpeedUiPedestal(isShow: Boolean) {
        // Touches only the speed row and its label, leaving color and brightness as they were.
        binding.clSpeedPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvSpeedPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 设置-显示/隐藏控件-底座-色条
     *
     * @param isShow false为隐藏，true则显示
     */
    private fun showHideSeekBarColor(isShow: Boolean) {
        // Touches only the color bar and its label. It is used by the rbColorMore and rainbow
        // modes, where no single color applies.
        binding.tvColorPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.seekBarColorPedestal?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
