/*
 * Shows and edits two settings held in the shared current config: the auto-shutdown time and the
 * wired polling rate. refreshUI copies both values from DevConfigUtils.INSTANCE.getCurConfig()
 * into the views. It runs once in initData and again whenever the shared edit-refresh LiveData
 * emits EnumEditFgType.Other. A touch on a rate radio button writes the new rate straight into
 * that config. A tap on the shutdown row opens a CustomPopTimeML35 popup, whose
 * FgOtherML35TimeCallBack stores the chosen time and calls back into setShutdownTime to update the
 * label.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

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
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.view.CustomPopTimeML35
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * Settings page for the shutdown timer and the wired polling rate; every edit writes straight into
 * DevConfigUtils.INSTANCE.getCurConfig().
 */
class FgOtherML35 : BaseFragment<FgOtherMl35Binding, VmDemo?>() {
    /**
     * Kept so onPause can dismiss the popup; it is replaced by a new instance on every tap of the
     * shutdown row.
     */
    var popTimeML35: CustomPopTimeML35? = null
    /**
     * Popup width in pixels; 680 is used only until the first global layout reports the shutdown
     * row's real width.
     */
    var viewWidth = 680
    var selectBean: BeanBtnMapping = BeanBtnMapping()

    /**
     * Marks the bean selected and sets its label as soon as the fragment object is built, before
     * any view exists.
     */
    init {
        selectBean.isSelect = true
        selectBean.btnString = "无"
    }

    companion object {
        private val TAG = javaClass.simpleName

        @JvmStatic
        fun newInstance(type: Int): FgOtherML35 {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgOtherML35()
            fragment.arguments = args

            return fragment
        }
    }


    override fun initContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_other_ml35
    }

    override fun initVariableId(): Int {
        return 2
    }

    /**
     * Called at start-up and from the LiveData observer to re-sync the page with the config: first
     * the shutdown label, then the matching wired-rate button.
     */
    fun refreshUI() {
        setShutdownTime(DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime)

        // Only 125, 250, 500 and 1000 map to a button; any other stored rate leaves the group's
        // current check as it was.
        when (DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate) { //有线回报率
            125 -> binding.rgWired.check(R.id.rb125Wired)
            250 -> binding.rgWired.check(R.id.rb250Wired)
            500 -> binding.rgWired.check(R.id.rb500Wired)
            1000 -> binding.rgWired.check(R.id.rb1000Wired)
        }
    }

    /**
     * Order here: width listener, LiveData observer, initial refreshUI, then the radio and click
     * listeners.
     */
    override fun initData() {
        super.initData()
        //获取自动关机悬浮窗view的宽度
        binding?.clShutdownChoose?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs after a layout pass, when the row has its measured width.
            override fun onGlobalLayout() { //这里执行逻辑操作，获取view的宽高
                // Removed at once, so the width is read a single time rather than on every later
                // layout.
                binding?.clShutdownChoose?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // Example: a row laid out 720 px wide makes later popups 720 px wide instead of
                // the 680 default.
                binding?.clShutdownChoose?.width?.let { viewWidth = it }
            }
        })

        //更新页面数据
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner,
            object : Observer<EnumEditFgType> {
                override fun onChanged(enumEditFgType: EnumEditFgType) {
                    // The LiveData is shared with other edit pages, so only the Other value
                    // refreshes this one; viewLifecycleOwner removes the observer together with
                    // the view.
                    if (enumEditFgType == EnumEditFgType.Other) {
                        refreshUI()
                    }
                }
            })


        // Initial sync; it calls check() on the radio group before the change listener below is
        // attached.
        refreshUI()

        binding.rgWired.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<View>(checkedId)
            // check() from refreshUI does not put the button into the pressed state, so only a
            // real touch gets past here and writes to the config; without this, every refresh
            // would write back the rate it had just read.
            if (!rb.isPressed) {
                KLog2.i("程序设置选中项，忽略")
                return@setOnCheckedChangeListener
            }
            // Maps each button id back to its rate, the inverse of the mapping in refreshUI.
            when (checkedId) {
                R.id.rb125Wired -> DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate = 125
                R.id.rb250Wired -> DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate = 250
                R.id.rb500Wired -> DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate = 500
                R.id.rb1000Wired -> DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate = 1000
            }
        }

        //自动关机时间的点击事件
        binding.clShutdownChoose.setOnClickListener { v: View? ->
            if (DoubleUtils.isFastDoubleClick()) {
                // Drops a tap that DoubleUtils reports as a fast repeat, so two popups are not
                // opened for one gesture.
                return@setOnClickListener
            }
            // A new popup per click, holding a callback bound to this fragment so the chosen time
            // updates the label here.
            popTimeML35 = CustomPopTimeML35(
                requireActivity(),
                FgOtherML35TimeCallBack(this@FgOtherML35)
            )
            // Anchored at the shutdown row with no animation or shadow, offset by 10 and as wide
            // as viewWidth; isDestroyOnDismiss(true) discards each popup once it is dismissed,
            // which is why one is built per click.
            XPopup.Builder(activity)
                .atView(binding?.clShutdownChoose)
                .isLightNavigationBar(true)
                .isLightStatusBar(true)
                .hasNavigationBar(true)
                .navigationBarColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.root_bg
                    )
                )
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .offsetY(10)
                .popupWidth(viewWidth).isDestroyOnDismiss(true)
                .asCustom(popTimeML35)
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any open popup when the page leaves the foreground; it does nothing if no popup
        // was ever opened.
        popTimeML35?.dismiss()
    }


    /**
     * 根据自动关机的时间设置view上显示的文字
     * @param time 关机的时间
     */
    fun setShutdownTime(time: Int) {
        // Picks the label from the minutes value: 0 shows the never string, 10 uses the
        // default-unit format, and any other value uses the plain unit format, e.g. 15 formats
        // str_shutdown_time_unit with 15.
        when (time) {
            0 -> binding.tvShutdownTime.setText(R.string.str_shutdown_time_never)
            // 10 is the default choice in the popup, so it gets its own format string, with the
            // number passed in.
            10 -> binding.tvShutdownTime.setText(
                getString(
                    R.string.str_shutdown_time_unit_default,
                    10
                )
            )

            else -> {
                binding.tvShutdownTime.setText(
                    getString(
                        R.string.str_shutdown_time_unit,
                        time
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
