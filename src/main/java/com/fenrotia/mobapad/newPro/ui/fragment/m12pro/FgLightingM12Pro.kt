/*
 * Edits the base lighting entry `lampLights[0]` of the shared current device config and sends each
 * change to an M12 Pro device. The mode radio group, color bar, brightness bar and speed bar each
 * change that entry and then call `writeM12ProLighting`. That method submits a write to a
 * `MethodQueue` built with a 1000 ms interval, and the write runs
 * `M12ProConfigWriter.writeLighting` in the view lifecycle scope. `refreshUI` copies the stored
 * config back into the widgets while `isRefreshing` is set, so the listeners ignore those updates
 * instead of writing them back. `initData` must create the queue before any listener or refresh
 * can reach a write.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.m12pro

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgLightingM12proBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigFlowResult
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigWriter
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.DataConfigInfoStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MethodQueue
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.base.BaseFragment

class FgLightingM12Pro : BaseFragment<FgLightingM12proBinding, VmDemo>() {

    companion object {
        private const val TAG = "FgLightingM12Pro"
        // 灯光写入的 1 秒合并间隔
        private const val LIGHTING_WRITE_INTERVAL_MS = 1000L
        /**
         * Stores `type` in the arguments bundle under the key "type".
         */
        @JvmStatic
        fun newInstance(type: Int): FgLightingM12Pro {
            val fgDemo = FgLightingM12Pro()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fgDemo.arguments = bundle
            return fgDemo
        }
    }

    /**
     * True only while code is pushing config values into widgets. Every input listener and
     * `writeM12ProLighting` return early while it is set, so programmatic updates never cause a
     * device write.
     */
    private var isRefreshing = false
    /**
     * Becomes true once the color bar first reports a width above 0, so later refreshes don't add
     * another layout listener.
     */
    private var colorBarInitialized = false
    /**
     * Assigned in `initData`. A write attempted before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var lightingWriteQueue: MethodQueue

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fg_lighting_m12pro

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * The order here matters: the queue is created first, then widgets are hidden and filled, and
     * only then are listeners attached. Because of that, the initial `refreshUI` cannot trigger
     * any listener.
     */
    override fun initData() {
        super.initData()
        // 用 1 秒合并队列承载 RGB 灯光写入
        lightingWriteQueue = MethodQueue(viewLifecycleOwner.lifecycleScope, LIGHTING_WRITE_INTERVAL_MS)
        // 隐藏灯带与彩虹模式
        binding!!.llAisleLight.visibility = View.GONE
        binding!!.rbRainbow.visibility = View.GONE
        refreshUI()
        // Only `RGBLighting` refresh events are handled, and `isFastDoubleClick` drops events that
        // arrive in quick succession.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner) {
            if (it == EnumEditFgType.RGBLighting){
                if (!DoubleUtils.isFastDoubleClick()){
                    KLog2.i("liveDataRefreshEditFragment-刷新: $it")
                    refreshUI()
                }
            }
        }

        // The branch body runs only when the checked button `isPressed`, meaning a real touch. The
        // `check()` calls in `refreshModeUI` fail that test and don't write. `lightMode` maps 0 to
        // single color, 1 to breathe, 2 to off, 3 to multicolor and 4 to rainbow, and
        // `breathSwitch` is 1 only for breathe.
        binding!!.rgModePedestal.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<View>(checkedId)
            if (rb.isPressed) {
                when (checkedId) {
                    R.id.rbClosePedestal -> {
                        KLog2.i("底座颜色选择器-模式-> 关")
                        // Off hides the color, brightness and speed controls together.
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 2
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                        writeM12ProLighting()
                        showHideModeCloseUiPedestal(false)
                        showHideSpeedUiPedestal(false)
                    }
                    R.id.rbBreathePedestal -> {
                        KLog2.i("底座颜色选择器-模式-> 呼吸")
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 1
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 1
                        writeM12ProLighting()
                        showHideModeCloseUiPedestal(true)
                        showHideSpeedUiPedestal(true)
                        // Re-shows the stored color on the bar, which was just made visible again.
                        postSetColorDetail()
                    }
                    R.id.rbSingleColorPedestal -> {
                        KLog2.i("底座颜色选择器-模式-> 固定单色")
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 0
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                        writeM12ProLighting()
                        showHideModeCloseUiPedestal(true)
                        showHideSpeedUiPedestal(false)
                        postSetColorDetail()
                    }
                    // `showHideModeCloseUiPedestal(true)` shows every control first. The later
                    // calls then hide a subset, so swapping their order would leave the color bar
                    // visible.
                    R.id.rbColorMore -> {
                        KLog2.i("底座颜色选择器-模式-> 幻彩")
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 3
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                        writeM12ProLighting()
                        showHideModeCloseUiPedestal(true)
                        showHideSeekBarColor(false)
                        showHideSpeedUiPedestal(true)
                    }
                    R.id.rbRainbow -> {
                        KLog2.i("底座颜色选择器-模式-> 彩虹")
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 4
                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                        writeM12ProLighting()
                        showHideModeCloseUiPedestal(true)
                        showHideSeekBarColor(false)
                    }
                }
            }
        }
        // Splits the ARGB int into channels. For example, 0xFFFF8000 gives R=255, G=128, B=0, and
        // the alpha is not stored.
        binding!!.seekBarColorPedestal.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(color: Int) {
                if (isRefreshing) return
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R = red
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G = green
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B = blue
                val json: String = MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().lampLights[0])
                KLog2.i("底座颜色选择器-颜色->$json")
                writeM12ProLighting()
            }

            override fun onNumChange(percentage: Float) {
            }

        })

        // Brightness spans 1 to 100 on the single min thumb. `toInt` truncates, so 57.9 is stored
        // as 57.
        binding?.seekbarBrightnessPedestal?.setIsSingle(true)
        binding?.seekbarBrightnessPedestal?.setMinValue(1)
        binding?.seekbarBrightnessPedestal?.setMaxValue(100)
        binding!!.seekbarBrightnessPedestal.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(curValue: Float) {
                if (isRefreshing) return
                val intValue = curValue.toInt()
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = intValue
                KLog2.i("底座颜色选择器-亮度->$intValue")
                writeM12ProLighting()
            }

            override fun onMaxChange(curValue: Float) {

            }

        })

        // Speed uses the same 1 to 100 range and truncation, and the value goes to `breathSpeed`.
        binding?.seekbarSpeedPedestal?.setIsSingle(true)
        binding?.seekbarSpeedPedestal?.setMinValue(1 )
        binding?.seekbarSpeedPedestal?.setMaxValue(100 )
        binding!!.seekbarSpeedPedestal.setOnRangeListener(object : SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(curValue: Float) {
                if (isRefreshing) return
                val intValue = curValue.toInt()
                KLog2.i("底座颜色选择器-速度->$intValue")
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSpeed = intValue
                writeM12ProLighting()
            }

            override fun onMaxChange(curValue: Float) {

            }

        })
    }

    /**
     * 将灯光配置经配置写入流程发送到设备
     */
    private fun writeM12ProLighting() {
        if (isRefreshing) return
        // The change flag is set at submit time, before the queued write has run or succeeded.
        DataConfigInfoStatus.hasChangeRGB = true
        // Logs null when `lampLights` is null or empty.
        val lampLightValue = DevConfigUtils.INSTANCE.getCurConfig().lampLights?.firstOrNull()
        KLog2.i(
            TAG,
            "M12-Pro command=0x0F（设置 RGB 灯光）已进入 1 秒合并队列: value=$lampLightValue"
        )
        // The block reads the config when it executes, not when it is submitted, so the write
        // sends whatever the config holds at that moment.
        lightingWriteQueue.submit {
            val config = DevConfigUtils.INSTANCE.getCurConfig()
            // 按当前设备侧别标注日志
            val side = when (DeviceManagement.reTurnDeviceTypeInt()) {
                EnumDeviceType.M12ProLeft.value -> "LEFT"
                else -> "RIGHT"
            }
            KLog2.i(
                TAG,
                "M12-Pro command=0x0F（设置 RGB 灯光）队列开始执行: side=$side, value=${MyGsonUtils.getInstance().toJson(config.lampLights?.firstOrNull())}"
            )
            // The coroutine is tied to the view lifecycle and is cancelled with it. The result is
            // only logged, so a failure does not roll back the config or the UI.
            viewLifecycleOwner.lifecycleScope.launch {
                // 交给 M12 Pro 配置写入器写入
                val result = M12ProConfigWriter.writeLighting(config)
                when (result) {
                    M12ProConfigFlowResult.Success -> {
                        KLog2.i(TAG, "M12-Pro command=0x0F（设置 RGB 灯光）预览写入成功")
                    }

                    is M12ProConfigFlowResult.Failure -> {
                        KLog2.w(TAG, "M12-Pro command=0x0F（设置 RGB 灯光）预览写入失败: $result")
                    }
                }
            }
        }
    }

    /** 底座设置色值回显 */
    private fun postSetColorDetail() {
        // The color is computed now but applied later by `post`. The `isRefreshing` guard around
        // `setColorDetail` makes `onColorChangeListener` ignore the echo, and `finally` clears the
        // guard even if the call throws.
        val d: List<DevConfig.LampLights>? = DevConfigUtils.INSTANCE.getCurConfig().lampLights
        if (d.isNullOrEmpty()) return
        val color = Color.rgb(d[0].R, d[0].G, d[0].B)
        binding!!.seekBarColorPedestal?.post {
            isRefreshing = true
            try {
                binding!!.seekBarColorPedestal?.setColorDetail(color)
            } finally {
                isRefreshing = false
            }
        }
    }

    /**
     * The flag covers the mode, value and color steps, so the radio group and seek bar listeners
     * ignore these updates. The color itself is applied later through `post` and relies on
     * `postSetColorDetail` setting the flag again.
     */
    private fun refreshUI() {
        isRefreshing = true
        try {
            refreshModeUI()
            refreshValueUI()
            refreshColorUI()
            // 灯带(AisleLight)UI 始终隐藏
            binding!!.llAisleLight.visibility = View.GONE
        } finally {
            isRefreshing = false
        }
    }

    private fun refreshModeUI() {
        val d: List<DevConfig.LampLights>? = DevConfigUtils.INSTANCE.getCurConfig().lampLights
        if (d.isNullOrEmpty()) return

        // Modes outside 0 to 4 leave the radio group and visibility unchanged. Mode 4 never hides
        // speed, so the speed controls stay visible from `showHideModeCloseUiPedestal(true)`.
        val modePedestal: Int = d!![0].lightMode
        if (modePedestal == 0) {
            binding!!.rgModePedestal.check(R.id.rbSingleColorPedestal)
            showHideModeCloseUiPedestal(true)
            showHideSpeedUiPedestal(false)
        } else if (modePedestal == 1) {
            binding!!.rgModePedestal.check(R.id.rbBreathePedestal)
            showHideModeCloseUiPedestal(true)
            showHideSpeedUiPedestal(true)
        } else if (modePedestal == 2) {
            binding!!.rgModePedestal.check(R.id.rbClosePedestal)
            showHideModeCloseUiPedestal(false)
            showHideSpeedUiPedestal(false)
        } else if (modePedestal == 3) {
            binding!!.rgModePedestal.check(R.id.rbColorMore)
            showHideModeCloseUiPedestal(true)
            showHideSeekBarColor(false)
            showHideSpeedUiPedestal(true)
        } else if (modePedestal == 4) {
            binding!!.rgModePedestal.check(R.id.rbRainbow)
            showHideModeCloseUiPedestal(true)
            showHideSeekBarColor(false)
        }
    }

    private fun refreshValueUI() {
        val d: List<DevConfig.LampLights>? = DevConfigUtils.INSTANCE.getCurConfig().lampLights
        if (d.isNullOrEmpty()) return

        // 底座灯光取 lampLights[0]，回显亮度/速度
        binding!!.seekbarBrightnessPedestal.setCurMinValue(d[0].brightness.toFloat())
        binding!!.seekbarSpeedPedestal.setCurMinValue(d[0].breathSpeed.toFloat())
    }

    private fun refreshColorUI() {
        val d: List<DevConfig.LampLights>? = DevConfigUtils.INSTANCE.getCurConfig().lampLights
        if (d.isNullOrEmpty()) return
        // Posts the color right away. If the bar has not been laid out yet (width 0), the layout
        // listener below posts it again after the first real layout.
        postSetColorDetail()

        // 等控件首次布局完成（宽度大于 0）后再回显颜色
        if (!colorBarInitialized && binding!!.seekBarColorPedestal != null) {
            binding!!.seekBarColorPedestal.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes itself as soon as a width above 0 is seen, so the listener acts
                    // once.
                    if ((binding!!.seekBarColorPedestal?.width ?: 0) > 0) {
                        colorBarInitialized = true
                        binding!!.seekBarColorPedestal?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        postSetColorDetail()
                    }
                }
            })
        }
    }

    /**
     * Toggles all six color, brightness and speed views as one group. Callers then narrow the
     * result with the speed and color helpers.
     */
    private fun showHideModeCloseUiPedestal(show: Boolean) {
        binding?.tvColorPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
        binding?.seekBarColorPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
        binding?.tvBrightnessPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
        binding?.clBrightnessPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
        binding?.tvSpeedPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
        binding?.clSpeedPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Touches only the speed label and speed bar container.
     */
    private fun showHideSpeedUiPedestal(show: Boolean) {
        binding?.clSpeedPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
        binding?.tvSpeedPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /** 显示/隐藏底座颜色选择器 */
    private fun showHideSeekBarColor(show: Boolean) {
        // Touches only the color label and color bar.
        binding?.tvColorPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
        binding?.seekBarColorPedestal?.visibility =
            if (show) View.VISIBLE else View.GONE
    }
}
