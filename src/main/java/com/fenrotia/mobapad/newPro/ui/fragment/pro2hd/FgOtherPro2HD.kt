/*
 * Shows and edits the auto-shutdown time kept in the current device config. The value is read and
 * shown when the fragment starts, and again whenever the shared edit-refresh LiveData emits the
 * Other type. Tapping the chooser row opens a popup anchored to that row. The popup returns an
 * entry index, which is turned into minutes, written into the config and shown on screen. The
 * popup width is the row width, measured once after the first layout. The popup is dismissed when
 * the fragment pauses.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.pro2hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgOtherPro2hdBinding
import com.fenrotia.mobapad.newPro.bean.BeanBtnMapping
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.view.CustomPopTimeML35
import me.goldze.mvvmhabit.base.BaseFragment

class FgOtherPro2HD : BaseFragment<FgOtherPro2hdBinding, VmDemo>() {

    companion object {
        private val TAG: String = FgOtherPro2HD.Companion::class.java.simpleName

        @JvmStatic
        fun newInstance(type: Int): FgOtherPro2HD {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FgOtherPro2HD()
            fragment.arguments = bundle
            return fragment
        }
    }

    var selectBean = BeanBtnMapping().apply {
        this.isSelect = true
        this.btnString = "无"
    }
    /**
     * Fallback popup width, in the same units as View.width. It is used only until the first
     * global layout replaces it with the measured width of the chooser row.
     */
    var viewWidth = 680

    /**
     * Kept so onPause can dismiss an open popup. It is replaced by a new instance on each tap.
     */
    var popTimeML35: CustomPopTimeML35? = null

    /**
     * Reads the value from the config each time rather than from any cached state, so changes
     * written elsewhere appear on the next refresh.
     */
    fun refreshUI() {
        setShutdownTime(DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime)
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_other_pro2hd
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()

        binding?.clShutdownChoose?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the row width is captured only
                // once; later resizes of the row do not update viewWidth.
                binding?.clShutdownChoose?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                binding?.clShutdownChoose?.let { viewWidth = it.width }
            }
        })

        val liveDataUtilsAppConfig: LiveDataUtilsAppConfig = LiveDataUtilsAppConfig.getInstance()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Only the Other
        // type causes a refresh.
        liveDataUtilsAppConfig.getLiveDataRefreshEditFragment()
            .observe(viewLifecycleOwner, object : Observer<EnumEditFgType> {
                override fun onChanged(enumEditFgType: EnumEditFgType) {
                    if (enumEditFgType == EnumEditFgType.Other) {
                        refreshUI()
                    }
                }
            })


        // Initial render, so the label is filled before any refresh event arrives.
        refreshUI()


        binding.clShutdownChoose.setOnClickListener {
            // Ignores rapid repeat taps, so two popups are not stacked.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // The callback delivers the index of the chosen entry, mapped here to minutes
            popTimeML35 = CustomPopTimeML35(requireActivity(), object : onChooseTimeCallBack {
                override fun callBackTime(time: Int) {
                    // The indices are not in ascending order of minutes: index 1 gives 10, but
                    // index 2 gives 5. For example, choosing index 2 stores 5 and shows the label
                    // for 5. An index outside 0..5 changes nothing.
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
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 15
                            setShutdownTime(15)
                        }

                        4 -> {
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 20
                            setShutdownTime(20)
                        }

                        5 -> {
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 30
                            setShutdownTime(30)
                        }
                    }
                }
            })

            // The popup sits below the row, offset by 10, and matches the row's width. It is
            // destroyed on dismiss, which is why each tap builds a fresh popTimeML35.
            XPopup.Builder(activity).atView(binding?.clShutdownChoose)
                .isLightNavigationBar(true)
                .isLightStatusBar(true).hasNavigationBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .offsetY(10)
                .popupWidth(viewWidth)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗对象，推荐设置这个
                .asCustom(popTimeML35)
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes a popup left open when the fragment leaves the foreground.
        popTimeML35?.dismiss()
    }

    fun setShutdownTime(time: Int) {
        // 0 shows the "never" text. 10 uses its own default-unit format string. Every other value,
        // including values the popup never sends, uses the general unit format; for example, 15 is
        // formatted with 15.
        when (time) {
            0 -> {
                binding.tvShutdownTime.setText(R.string.str_shutdown_time_never)
            }

            10 -> {
                binding.tvShutdownTime.setText(getString(R.string.str_shutdown_time_unit_default, 10))
            }

            else -> {
                binding.tvShutdownTime.setText(getString(R.string.str_shutdown_time_unit, time))
            }
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
