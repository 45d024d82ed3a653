/*
 * Shows and edits two settings of the current device config: the auto-shutdown time and the wired
 * polling rate. refreshUI reads both values from DevConfigUtils and updates the radio group and
 * the shutdown label. It runs once in initData and again each time the shared refresh LiveData
 * emits the Other type. User input writes straight back into the same config object: the radio
 * listener acts only on real presses, and a popup anchored to the shutdown row turns its chosen
 * index into a time. The row's measured width, captured after the first layout, sizes that popup.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.ml35

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgOtherMl35Binding
import com.fenrotia.mobapad.newPro.bean.BeanBtnMapping
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.view.CustomPopTimeML35

import me.goldze.mvvmhabit.base.BaseFragment

/**
 * 功能：
 * 1.配置对应RadioButton点击事件
 */
class FgOtherML35 : BaseFragment<FgOtherMl35Binding, VmDemo>() {

    var selectBean = BeanBtnMapping().apply {
        isSelect = true
        btnString = "无"
    }

    /**
     * Width given to the shutdown-time popup. 680 is used until the first global layout replaces
     * it with the measured width of clShutdownChoose, so a click before layout gets this default.
     */
    var viewWidth = 680

    /**
     * Holds the popup created by the latest click so onPause can dismiss it. Each click replaces
     * it with a new instance.
     */
    var popTimeML35: CustomPopTimeML35? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_other_ml35
    }

    /**
     * Pushes the stored config into the views. A wired rate other than 125, 250, 500 or 1000
     * matches no branch and leaves the group's current selection as it is. These check() calls
     * also fire the rgWired listener, which ignores them because the button is not pressed.
     */
    fun refreshUI() {
        //关机时间
        setShutdownTime(DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime);

        //回报率  --- 对应线
        when (DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate) {
            125 -> binding!!.rgWired.check(R.id.rb125Wired)
            250 -> binding!!.rgWired.check(R.id.rb250Wired)
            500 -> binding!!.rgWired.check(R.id.rb500Wired)
            1000 -> binding!!.rgWired.check(R.id.rb1000Wired)
        }
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // The width is only known after layout. The listener removes itself on its first callback,
        // so it stores the measured width exactly once.
        binding?.clShutdownChoose?.viewTreeObserver
            ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding?.clShutdownChoose?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    binding?.clShutdownChoose?.width?.let { viewWidth = it }
                }
            })

        //刷新界面实时更新标黑的选项
        LiveDataUtilsAppConfig.getInstance()
            .getLiveDataRefreshEditFragment().observe(viewLifecycleOwner,
                Observer {
                    // One shared LiveData serves all edit fragments, so only the Other type
                    // triggers a refresh here. It is observed with the view lifecycle as owner, so
                    // it is removed when this fragment's view is destroyed.
                    if (it == EnumEditFgType.Other) {
                        this.refreshUI()
                    }
                })

        // Initial fill from the config, done after the observer is registered.
        this.refreshUI()
        /**
         * 有线回报率
         */
        binding!!.rgWired.setOnCheckedChangeListener { group, checkedId ->
            if (group.findViewById<View>(checkedId).isPressed) {
                // Reached only when the user pressed the button. Each id writes its own rate into
                // the current config, and an id outside these four writes nothing.
                if (checkedId == R.id.rb1000Wired) {
                    DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate = 1000;
                } else if (checkedId == R.id.rb500Wired) {
                    DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate = 500;
                } else if (checkedId == R.id.rb250Wired) {
                    DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate = 250;
                } else if (checkedId == R.id.rb125Wired) {
                    DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate = 125;
                }
            } else {
                KLog2.i("程序设置选中项，忽略")
            }
        }
        // A fast double tap returns early so a second popup is not built on top of the first.
        binding!!.clShutdownChoose.setOnClickListener { view: View? ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            popTimeML35 = CustomPopTimeML35(requireActivity(),object : onChooseTimeCallBack {
                override fun callBackTime(time: Int) {
                    // The callback passes a list index, not the time itself, and the mapping is
                    // not ascending: index 1 stores 10 and index 2 stores 5. For example, index 3
                    // stores 15 and setShutdownTime(15) updates the label. An index outside 0 to 5
                    // changes nothing.
                    when (time) {
                        0 -> {
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 0
                            setShutdownTime(0)
                        }
                        1 -> {
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 10
                            setShutdownTime(10)
                        }
                        2 -> {
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 5
                            setShutdownTime(5)
                        }
                        3 -> {
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime =15
                            setShutdownTime(15)
                        }
                        4 -> {
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime =20
                            setShutdownTime(20)
                        }
                        5 -> {
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime =30
                            setShutdownTime(30)
                        }
                    }
                }
            })

            // Anchored under clShutdownChoose with a vertical offset of 10 and the row's width.
            // isDestroyOnDismiss drops the popup when it closes, so each click builds a fresh one.
            XPopup.Builder(activity)
                .atView(binding?.clShutdownChoose)
                .isLightNavigationBar(true)
                .isLightStatusBar(true)
                .hasNavigationBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .offsetY(10)
                .popupWidth(viewWidth)
                .isDestroyOnDismiss(true)
                .asCustom(popTimeML35)
                .show()

        }
    }

    /**
     * Closes any popup still open so it does not stay on screen once the fragment loses the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        popTimeML35?.dismiss()
    }

    /**
     * 根据入参，修改关机时间的显示
     */
    fun setShutdownTime(time: Int) {
        // 0 shows the "never" string. 10 uses its own default-unit string. Any other value,
        // including ones the popup never offers, is formatted with the general unit string.
        when (time) {
            0 -> {
                binding!!.tvShutdownTime.setText(R.string.str_shutdown_time_never)
            }
            10 -> {
                binding!!.tvShutdownTime.text=getString(R.string.str_shutdown_time_unit_default,10)
            }
            else -> {
                binding!!.tvShutdownTime.text = getString(R.string.str_shutdown_time_unit, time)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = javaClass.simpleName

        /**
         * Stores type in the arguments bundle under the key "type".
         */
        @JvmStatic
        fun newInstance(type: Int): FgOtherML35 {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgOtherML35()
            fragment.arguments = args
            return fragment
        }
    }
}
