/*
 * Edits the pedestal lamp settings held in the first entry of the current device config's
 * lampLights list: a mode radio group, a colour bar, and brightness and speed sliders. Each user
 * change is written straight into that shared config object and then passed to
 * writeDeviceInfoLightingSZX3HD. That method submits a job to methodQueue, and the job has
 * writeLamplightData build a four-group "lamplight" JSON object and send it through BleUtils. In
 * the other direction, refreshUI copies the config into the widgets while isRefreshing is true, so
 * listeners that check the flag do not write back. A LiveData signal carrying RGBLighting reruns
 * refreshUI and reSetColor.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.sxz3s

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgLightingSzx3sBinding
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.DataConfigInfoStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MethodQueue
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35
import com.dorravo.sdk.util.common.BleUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import me.goldze.mvvmhabit.base.BaseFragment
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
class FgLightingSzx3s : BaseFragment<FgLightingSzx3sBinding, VmDemo>() {

    companion object {
        /**
         * Tag used by the lamp-data debug log in writeLamplightData.
         */
        private val TAG = Companion::class.java.simpleName
        @JvmStatic
        fun newInstance(type: Int): FgLightingSzx3s {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgLightingSzx3s()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set while code pushes config values into widgets; the colour and slider listeners and the
     * write method return early while it is true, so programmatic updates are not sent to the
     * device.
     */
    private var isRefreshing = false
    /**
     * Becomes true once the colour bar has been laid out with a nonzero width; until then
     * refreshUI defers setting its colour through a global layout listener.
     */
    private var colorBarInitialized = false
    var beanWriteConfigType = BeanWriteConfigType()
    /**
     * Built over a coroutine scope on Dispatchers.IO; every device write from this screen is
     * submitted here rather than run on the calling thread.
     */
    val methodQueue: MethodQueue = MethodQueue(CoroutineScope(Dispatchers.IO))

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_lighting_szx3s
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // Runs before any widget listener below is attached, so the initial check() and slider
        // values cannot trigger writes.
        refreshUI()

        // A fresh local object is configured (type 1, single write, toast with the str_light_error
        // text on failure) and then replaces the field.
        val beanWriteConfigType = BeanWriteConfigType()
        beanWriteConfigType.type = 1
        beanWriteConfigType.isWriteAll = false
        beanWriteConfigType.isShowToast = true
        beanWriteConfigType.strToastFail = getString(R.string.str_light_error)
        this.beanWriteConfigType = beanWriteConfigType

        // Observed with the view lifecycle as owner, so the callback is removed when this
        // fragment's view is destroyed.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(viewLifecycleOwner,
            Observer { enumEditFgType ->
                if (enumEditFgType == EnumEditFgType.RGBLighting) {
                    // When this reports a fast repeat, the refresh signal is ignored and the
                    // widgets keep their current state.
                    val isFastDoubleClick = DoubleUtils.isFastDoubleClick()
                    if (!isFastDoubleClick) {
                        KLog2.i("liveDataRefreshEditFragment-刷新: $enumEditFgType")
                        refreshUI()
                        // Reapplies the colour through a posted call, which only happens if the
                        // colour bar already has a width.
                        reSetColor()
                    }
                }
            })

        binding.rgModePedestal.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<View>(checkedId)
            // Only user taps get through: check() calls from refreshUI also fire this listener,
            // but the button is not pressed then, so no write happens.
            if (radioButton.isPressed) {
                if (checkedId == R.id.rbClosePedestal) {
                    KLog2.i("底座颜色选择器-模式-> 关")
                    // Mode codes used throughout: single colour is 0, breathe is 1, off is 2 and
                    // colourful is 3. breathSwitch is 1 only for breathe.
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 2
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                    // The write is queued before the visibility changes, and the queued job reads
                    // the config when it runs, so the mode must already be stored here.
                    writeDeviceInfoLightingSZX3HD()
                    showHideModeCloseUiPedestal(visible = false)
                    showHideSpeedUiPedestal(visible = false)

                } else if (checkedId == R.id.rbBreathePedestal) {
                    KLog2.i("底座颜色选择器-模式-> 呼吸")
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 1
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 1
                    writeDeviceInfoLightingSZX3HD()
                    showHideModeCloseUiPedestal(visible = true)
                    showHideSpeedUiPedestal(visible = true)

                } else if (checkedId == R.id.rbSingleColorPedestal) {
                    KLog2.i("底座颜色选择器-模式-> 固定单色")
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 0
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                    writeDeviceInfoLightingSZX3HD()
                    showHideModeCloseUiPedestal(visible = true)
                    showHideSpeedUiPedestal(visible = false)

                } else if (checkedId == R.id.rbColorMore) {
                    KLog2.i("底座颜色选择器-模式-> 幻彩")
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = 3
                    DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = 0
                    writeDeviceInfoLightingSZX3HD()
                    showHideModeCloseUiPedestal(visible = true)
                    // Order matters: the call above makes the colour row visible, and this call
                    // hides it again. The other modes restore the colour row when they call
                    // showHideModeCloseUiPedestal with true, except off, which hides every row.
                    showHideSeekBarColor(visible = false)
                    showHideSpeedUiPedestal(visible = false)
                }
            }
        }

        binding.seekBarColorPedestal.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(color: Int) {
                // Skips colour changes caused by setColorDetail during a refresh.
                if (isRefreshing) return

                // 提取颜色值
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)

                // Each channel is an int from 0 to 255 taken from the ARGB colour.
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R = r
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G = g
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B = b

                KLog2.i("颜色选择器-颜色->" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().lampLights))

                // 发送指令
                writeDeviceInfoLightingSZX3HD()
            }

            override fun onNumChange(color: Float) {
            }
        })

        binding.seekbarBrightnessPedestal?.setIsSingle(true)
        binding.seekbarBrightnessPedestal?.setMinValue(1)
        binding.seekbarBrightnessPedestal?.setMaxValue(100)
        binding.seekbarBrightnessPedestal.setOnRangeListener(object :
            SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(min: Float) {
                if (isRefreshing) return
                // 0-100 UI 转成 0-255 协议
                val devValue = (min / 100f * 255f).roundToInt()
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = devValue
                KLog2.i("颜色选择器-亮度->UI:$min, 协议:$devValue")
                writeDeviceInfoLightingSZX3HD()
            }
            override fun onMaxChange(max: Float) {}
        })

        binding.seekbarSpeedPedestal?.setIsSingle(true)
        binding.seekbarSpeedPedestal?.setMinValue(1)
        binding.seekbarSpeedPedestal?.setMaxValue(100)
        binding.seekbarSpeedPedestal.setOnRangeListener(object :
            SingleSidedSeekBarML35.onChangeListener {
            override fun onMinChange(min: Float) {
                if (isRefreshing) return
                // 0-100 UI 转成 0-2048 协议
                val devValue = (min / 100f * 2048f).roundToInt()
                DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSpeed = devValue
                KLog2.i("颜色选择器-速度->UI:$min, 协议:$devValue")
                writeDeviceInfoLightingSZX3HD()
            }
            override fun onMaxChange(max: Float) {}
        })
    }

    private fun writeDeviceInfoLightingSZX3HD() {
        // Also stops the radio-group path from writing while a refresh is in progress.
        if (isRefreshing) return

        try {
            // The try only surrounds the submit call on this thread; the job body itself runs on
            // the queue's IO scope.
            methodQueue.submit {
                DataConfigInfoStatus.hasChangeRGB = true
                KLog2.e("TaskQueue", "执行-writeDeviceInfoLightingSZX3HD :" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().lampLights[0]))
                writeLamplightData()
            }
        } catch (e: Exception) {
            Log.e("TaskQueue", "执行失败: ${e.message}")
        }
    }

    /**
     * Always builds four groups (index 0 to 3). Each group is a six-int array in the order R, G,
     * B, speed, breath switch, brightness, passed to putEachGroupLightJson. The groups are wrapped
     * as {"lamplight": [...]} and the text is sent over BLE. Only the first lampLights entry is
     * read.
     */
    private fun writeLamplightData() {
        val lampLightEntity = DevConfigUtils.INSTANCE.getCurConfig()
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        try {
            // Example: in mode 1 with R=255, G=0, B=0, speed 1024 and brightness 128, group 0 is
            // [255,0,0,1024,1,128] and groups 1 to 3 are [255,0,0,1024,0,128]. In mode 0 all four
            // groups carry switch 0. A mode outside 0 to 3 leaves the array empty, but it is still
            // sent.
            when (lampLightEntity.lampLights[0].lightMode) {
                // 单色模式 / 呼吸模式
                0, 1 -> {
                    for (index in 0..3) {
                        val json = JSONObject()
                        // 只有循环的第一次（index == 0）时，才会发送呼吸开关为打开状态
                        val breathSwitch = if (index == 0 && lampLightEntity.lampLights[0].lightMode == 1) 1 else 0

                        // 数组顺序：R, G, B, 速度, 呼吸开关, 亮度
                        val data = intArrayOf(
                            lampLightEntity.lampLights[0].R,
                            lampLightEntity.lampLights[0].G,
                            lampLightEntity.lampLights[0].B,
                            lampLightEntity.lampLights[0].breathSpeed, // 写入速度
                            breathSwitch,                              // 写入呼吸开关状态（单色模式为0）
                            lampLightEntity.lampLights[0].brightness                     // 写入亮度
                        )
                        WriteM9HDConfigUtil.putEachGroupLightJson(json, data)
                        // 把所有的颜色设置项存起来, 拼合在一个 JSONArray 中
                        jsonArray.put(index, json)
                    }
                }
                // 关闭模式
                2 -> {
                    for (index in 0..3) {
                        val json = JSONObject()

                        // Off mode keeps the colour and speed values but sends a brightness of 0
                        // in every group.
                        val data = intArrayOf(
                            lampLightEntity.lampLights[0].R,
                            lampLightEntity.lampLights[0].G,
                            lampLightEntity.lampLights[0].B,
                            lampLightEntity.lampLights[0].breathSpeed, // 保留当前速度
                            0, // 呼吸开关下发 0
                            0  // 亮度下发 0
                        )

                        WriteM9HDConfigUtil.putEachGroupLightJson(json, data)

                        // 把所有的颜色设置项存起来, 拼合在一个 JSONArray 中
                        jsonArray.put(index, json)
                    }
                }
                // 幻彩模式
                3 -> {
                    for (index in 0..3) {
                        val json = JSONObject()
                        val data: IntArray

                        // Colourful mode lights only group 1, with switch 1 and the stored
                        // brightness; groups 0, 2 and 3 get switch 0 and brightness 0.
                        if (index == 1) {
                            // 第二组：呼吸开关为 1，带亮度
                            data = intArrayOf(
                                lampLightEntity.lampLights[0].R,
                                lampLightEntity.lampLights[0].G,
                                lampLightEntity.lampLights[0].B,
                                lampLightEntity.lampLights[0].breathSpeed, // 速度
                                1,    // 呼吸开关
                                lampLightEntity.lampLights[0].brightness                                // 亮度
                            )
                        } else {
                            // 其余组：呼吸开关与亮度均为 0
                            data = intArrayOf(
                                lampLightEntity.lampLights[0].R,
                                lampLightEntity.lampLights[0].G,
                                lampLightEntity.lampLights[0].B,
                                lampLightEntity.lampLights[0].breathSpeed, // 速度
                                0,    // 呼吸开关
                                0     // 亮度
                            )
                        }

                        WriteM9HDConfigUtil.putEachGroupLightJson(json, data)
                        jsonArray.put(index, json)
                    }
                }
            }
            // Put after the loop, so the array holds all four groups in index order.
            jsonObject.put("lamplight", jsonArray)

        } catch (e: JSONException) {
            // After a JSONException, the object built so far is still sent by the block below.
            e.printStackTrace()
        }
        try {
            KLog2.d(TAG, "写入灯光数据---> $jsonObject")
            // Runs on the queue's IO thread, because writeLamplightData is only called from the
            // submitted job.
            BleUtils.getInstance().writeDeviceLamplightData(jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing until the colour bar has a width, since first-time colouring is handled by
     * refreshUI's layout listener. The post runs setColorDetail on the UI thread after pending
     * layout, and the isRefreshing pair stops the colour listener from writing the same colour
     * back.
     */
    private fun reSetColor() {
        val lampLightList = DevConfigUtils.INSTANCE.getCurConfig().lampLights
        if (lampLightList != null) {
            // Elvis binds tighter than the comparison, so a null bar counts as width 0.
            if (binding.seekBarColorPedestal?.getWidth() ?: 0 > 0) {
                val color = Color.rgb(
                    lampLightList[0].R,
                    lampLightList[0].G,
                    lampLightList[0].B
                )
                binding.seekBarColorPedestal.post {
                    isRefreshing = true
                    binding.seekBarColorPedestal.setColorDetail(color)
                    isRefreshing = false
                }
            }
        }
    }

    /**
     * Holds isRefreshing true for the whole body, and the finally clears it even if a widget call
     * throws. A null or empty lampLights list leaves every widget unchanged.
     */
    private fun refreshUI() {
        isRefreshing = true
        try {
            val lampLightList = DevConfigUtils.INSTANCE.getCurConfig().lampLights
            if (lampLightList != null && lampLightList.size > 0) {
                // 1. 设置模式单选按钮
                when (lampLightList[0].lightMode) {
                    0 -> {
                        binding.rgModePedestal.check(R.id.rbSingleColorPedestal)
                        showHideModeCloseUiPedestal(visible = true)
                        showHideSpeedUiPedestal(visible = false)
                    }
                    1 -> {
                        binding.rgModePedestal.check(R.id.rbBreathePedestal)
                        showHideModeCloseUiPedestal(visible = true)
                        showHideSpeedUiPedestal(visible = true)
                    }
                    2 -> {
                        binding.rgModePedestal.check(R.id.rbClosePedestal)
                        showHideModeCloseUiPedestal(visible = false)
                        showHideSpeedUiPedestal(visible = false)
                    }
                    3 -> {
                        binding.rgModePedestal.check(R.id.rbColorMore)
                        showHideModeCloseUiPedestal(visible = true)
                        showHideSeekBarColor(visible = false)
                        showHideSpeedUiPedestal(visible = false)
                    }
                }

                // 2. 将获取到的设备亮度 (0-255) 映射回 UI (0-100)
                binding.seekbarBrightnessPedestal?.setCurMinValue(lampLightList[0].brightness / 255f * 100f)

                // 将获取到的呼吸速度 (0-2048) 映射回 UI (0-100)
                binding.seekbarSpeedPedestal?.setCurMinValue(lampLightList[0].breathSpeed / 2048f * 100f)

                // 3. 异步安全设置颜色滑块
                if (!colorBarInitialized) {
                    binding.seekBarColorPedestal?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (binding.seekBarColorPedestal?.getWidth() ?: 0 > 0) {
                                colorBarInitialized = true
                                binding.seekBarColorPedestal?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                                binding.seekBarColorPedestal.post {
                                    val color = Color.rgb(
                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R,
                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G,
                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B
                                    )
                                    // Set again here because the outer finally has already cleared
                                    // the flag by the time this posted block runs.
                                    isRefreshing = true
                                    binding.seekBarColorPedestal.setColorDetail(color)
                                    isRefreshing = false
                                }
                            }
                        }
                    })
                } else {
                    val color = Color.rgb(
                        lampLightList[0].R,
                        lampLightList[0].G,
                        lampLightList[0].B
                    )
                    isRefreshing = true
                    binding.seekBarColorPedestal.setColorDetail(color)
                    isRefreshing = false
                }
            }
        } finally {
            isRefreshing = false
        }
    }

    /**
     * Shows or hides the colour, brightness and speed rows together; callers then adjust speed or
     * colour separately, so those calls must come after this one.
     */
    private fun showHideModeCloseUiPedestal(visible: Boolean) {
        binding.tvColorPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
        binding.seekBarColorPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvBrightnessPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
        binding.clBrightnessPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvSpeedPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
        binding.clSpeedPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the speed label and container, used to hide speed outside breathe mode.
     */
    private fun showHideSpeedUiPedestal(visible: Boolean) {
        binding.clSpeedPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvSpeedPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the colour label and bar, used for colourful mode.
     */
    private fun showHideSeekBarColor(visible: Boolean) {
        binding.tvColorPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
        binding.seekBarColorPedestal?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
