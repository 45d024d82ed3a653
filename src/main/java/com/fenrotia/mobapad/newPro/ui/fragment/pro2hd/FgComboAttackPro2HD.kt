/*
 * Shows the current device config's turbo (combo attack) settings as a list of BeanComboAttack
 * rows and writes switch changes back through UtilsConfig.convertTurbo. initData measures the
 * title row, subscribes to an app-wide refresh LiveData, makes sure a Turbo object exists, builds
 * the adapter, and wires the tip and search buttons. The list object is handed to the adapter and
 * to each search popup. Picking an entry in the popup scrolls the list so that entry's row sits at
 * the top. refreshUI refills that same list object in place and then notifies the adapter.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.pro2hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgAttackPro2hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.adapter.AdapterComboAttackListPro2HD
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.OnCallBackOneBean
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.recyclerview.ItemDecorationVerticalNoTop
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack
import com.fenrotia.mobapad.newPro.utils.getDimensionExt
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.view.ComboAttackListAttachPopup
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import me.goldze.mvvmhabit.base.BaseFragment

class FgComboAttackPro2HD : BaseFragment<FgAttackPro2hdBinding, VmComboAttack>() {
    companion object {
        private const val TAG = "ComboAttackFragment"

        @JvmStatic
        fun newInstance(type: Int): FgComboAttackPro2HD {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgComboAttackPro2HD()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * initAdapter may replace this with a new list, while refreshUI only clears and refills it, so
     * both the adapter and the popup keep the object they were given.
     */
    var beanComboAttackList: MutableList<BeanComboAttack> = mutableListOf()
    var adpter: AdapterComboAttackListPro2HD? = null
    /**
     * Pixel width of the title row, defaulting to 600 until the first layout pass; the search
     * popup is 100 narrower, so 500 before measurement.
     */
    var viewWidth = 600
    /**
     * Kept so that onPause can dismiss an open popup.
     */
    var popSearch: ComboAttackListAttachPopup? = null
    var dialog: DialogBottomCommonTip? = null
    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_attack_pro2hd
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        //获得宽度
        binding?.rlTitle?.getViewTreeObserver()?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the width is read once and
                // later layout changes do not update viewWidth.
                binding?.rlTitle?.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)
                val width = binding?.rlTitle?.width
                // The width is null only when the binding or rlTitle is null; the default then
                // stays in place.
                if (width != null) {
                    viewWidth = width
                }
            }
        })

        // Observed with the view lifecycle as owner, so the observer is removed with this
        // fragment's view and added again each time initData runs.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner,
            Observer { enumEditFgType: EnumEditFgType? ->
                if (enumEditFgType == EnumEditFgType.ComboAttack) {
                    refreshUI()
                }
                // Both ComboAttack and ButtonMapping events rebuild the list; any other value, or
                // null, is ignored.
                if (enumEditFgType == EnumEditFgType.ButtonMapping) {
                    refreshUI()
                }
            })
        // A Turbo must exist before initAdapter, which builds rows only from a non-null turbo and
        // otherwise leaves the list empty.
        if (DevConfigUtils.INSTANCE.getCurConfig().turbo == null) {
            val turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
            DevConfigUtils.INSTANCE.getCurConfig().turbo = turbo
        }
        initAdapter()
        binding.llTip2.setOnClickListener { view ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The nullable element type matches showBottomDialog, which drops null entries.
            val tipList: MutableList<String?> = ArrayList()
            tipList.add(getString(R.string.str_combo_attack_tip21))
            showBottomDialog(getString(R.string.str_combo_attack_item21), tipList)
        }
        binding.llSearch.setOnClickListener { view ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The callback looks up the chosen bean by keyCode, not by identity; the first match
            // wins, and when nothing matches targetPosition stays -1 and no scroll happens.
            popSearch = ComboAttackListAttachPopup(requireActivity(),
                beanComboAttackList,
                object : OnCallBackOneBean<BeanComboAttack> {
                    override fun onCallBack(data: BeanComboAttack) {
                        var targetPosition: Int = -1
                        for (i in beanComboAttackList.indices) {
                            val beanComboAttack: BeanComboAttack = beanComboAttackList.get(i)
                            if (beanComboAttack.keyCode == data.keyCode) {
                                targetPosition = i
                                break
                            }
                        }
                        if (targetPosition >= 0) {
                            binding?.recyclerView?.let { recyclerView ->
                                recyclerView.post(Runnable {
                                    val layoutManager: RecyclerView.LayoutManager? =
                                        recyclerView.layoutManager
                                    if (layoutManager is LinearLayoutManager) {
                                        //顶部对齐
                                        val smoothScroller: LinearSmoothScroller? =
                                            object : LinearSmoothScroller(requireActivity()) {
                                                // SNAP_TO_START aligns the target's top with the
                                                // list's top. For example, picking the sixth row
                                                // (position 5) makes it the first visible row,
                                                // rather than just scrolling it into view at the
                                                // bottom.
                                                override fun getVerticalSnapPreference(): Int {
                                                    return LinearSmoothScroller.SNAP_TO_START
                                                }
                                            }
                                        smoothScroller?.targetPosition = targetPosition

                                        layoutManager.startSmoothScroll(smoothScroller)
                                    } else {
                                        // This fallback is only for layout managers that are not a
                                        // LinearLayoutManager; those scroll with their default
                                        // alignment.
                                        recyclerView.smoothScrollToPosition(targetPosition)
                                    }
                                })
                            }
                        }
                    }
                })

            // The popup is anchored to viewO1 and opens to its left. With a measured title width
            // of 1080, it is 980 wide.
            XPopup.Builder(getActivity())
                .atView(binding?.viewO1)
                .isLightNavigationBar(true)
                .isLightStatusBar(true)
                .hasNavigationBar(true)
                .navigationBarColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.root_bg
                    )
                )
                .popupPosition(PopupPosition.Left)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .hasShadowBg(false) //避免透明模式出现阴影
                .popupWidth(viewWidth - 100)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(popSearch)
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
        // The popup is built with isDestroyOnDismiss, so the next search click creates a fresh one
        // with the current list.
        popSearch?.dismiss()
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    private fun refreshUI() {
        // getCurConfig comes from Java and may return null, so it is checked before turbo is read
        // or created.
        if (DevConfigUtils.INSTANCE.getCurConfig() == null) return
        var turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo
        if (turbo == null) {
            turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
            DevConfigUtils.INSTANCE.getCurConfig().turbo = turbo
        }
        // Clearing and refilling the list keeps the same object that the adapter and popup were
        // given; assigning a new list here would leave them on stale data.
        beanComboAttackList.clear()
        beanComboAttackList.addAll(
            UtilsConfig.getInstance().convertComboListPro2HD(turbo)
        )
        adpter?.notifyDataSetChanged()
    }


    fun initAdapter() {
        val turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo

        KLog2.i("连发的数据初始为：" + MyGsonUtils.getInstance().toJson(turbo))

        // When turbo is null, beanComboAttackList keeps its previous contents, which is the empty
        // initial list on first use.
        if (turbo != null) {
            beanComboAttackList = UtilsConfig.getInstance().convertComboListPro2HD(turbo)
        }
        KLog2.i("连发的数据-触发方式-初始为："+MyGsonUtils.getInstance().toJson(beanComboAttackList))

        // The adapter is given lifecycleScope, which is tied to the fragment's lifecycle, not to
        // its view's.
        adpter = AdapterComboAttackListPro2HD(beanComboAttackList, lifecycleScope)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            getActivity(),
        )

        // Adds a vertical gap of dp_19, converted to whole pixels, using the NoTop decoration.
        binding?.recyclerView?.addItemDecoration(
            ItemDecorationVerticalNoTop(
                getDimensionExt(R.dimen.dp_19).toInt()
            )
        )
        binding?.recyclerView?.adapter = adpter

        adpter?.setListener(object : AdapterComboAttackListPro2HD.Listener {
            override fun onItemSwitchOnOff(position: Int) {
                // The whole list, not just the toggled position, is passed to convertTurbo; the
                // position is used only for logging.
                UtilsConfig.getInstance().convertTurbo(beanComboAttackList)
                KLog2.i("改变了第{" + position + "}个的数据，按键为：" + beanComboAttackList.get(position).keyStr)

                KLog2.i("连发的数据-触发方式-修改："+MyGsonUtils.getInstance().toJson(beanComboAttackList))
            }

            // A speed change is only logged here; this method makes no config call.
            override fun onItemChangeSpeed(position: Int, keyCode: Int, value: Int) {
                KLog2.i("连发的数据-连发速率-修改：position:" + position + " + keyCode: " + keyCode + " + value:" + value)

            }
        })
    }

    /**
     * Null entries are filtered out of the content. Both callback methods are empty, so nothing
     * extra runs when the dialog is confirmed or declined.
     */
    private fun showBottomDialog(title: String, contentList: MutableList<String?>) {
        dialog =
            DialogBottomCommonTip.newInstance(
                true,
                title,
                contentList.filterNotNull(),
                object : OnCallBackListener<Boolean> {
                    override fun onCallBack(data: Boolean) {
                    }

                    override fun onNo() {
                    }
                })
        // The dialog is shown through the activity's fragment manager under TAG, and the field
        // keeps only the latest instance.
        dialog?.show(requireActivity().getSupportFragmentManager(), TAG);
    }
}
