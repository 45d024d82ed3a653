/*
 * Displays and edits the turbo (combo attack) settings of the current device config as a scrolling
 * list. initData makes sure the config has a turbo before initAdapter converts it into
 * beanComboAttackList. initData then reads the title width once and listens for refresh events,
 * which refill that list through refreshUI. Tapping search opens a popup over the same list, and
 * choosing an entry scrolls the recycler view so that row is at the top. Switch toggles in the
 * adapter write the whole list back into the turbo through convertTurbo.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.szx3hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgAttackSzx3hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.adapter.AdapterComboAttackListSZX3HD
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.OnCallBackOneBean
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.recyclerview.ItemDecorationVerticalNoTop
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.getDimensionExt
import com.fenrotia.mobapad.newPro.view.ComboAttackListAttachPopupSZX3HD
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * @constructor 连发设置界面(for SZX3HD)
 */
class FgComboAttackProSZX3HD: BaseFragment<FgAttackSzx3hdBinding, VmComboAttack>() {

    /**
     * Rows behind the recycler view. initAdapter assigns a new list here, while refreshUI clears
     * and refills the same object. The search popup is given whatever list this holds when it
     * opens.
     */
    var beanComboAttackList: MutableList<BeanComboAttack> = mutableListOf()
    var adpter: AdapterComboAttackListSZX3HD? = null
    var dialog: DialogBottomCommonTip? = null
    var popSearch: ComboAttackListAttachPopupSZX3HD? = null
    /**
     * Width of rlTitle, set once after its first layout. The default of 600 applies if search is
     * tapped before then. The popup is 100 narrower, so a 1080 px title gives a 980 px popup.
     */
    var viewWidth: Int = 600

    companion object {
        private const val TAG = "ComboAttackFragment"

        @JvmStatic
        fun newInstance(type: Int): FgComboAttackProSZX3HD {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FgComboAttackProSZX3HD()
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun refreshUI() {
        // Does nothing when there is no current config. A missing turbo is replaced by a default
        // for the current device type and saved into the config before conversion, so later
        // toggles have a turbo to write into.
        if (null != DevConfigUtils.INSTANCE.getCurConfig()) {
            var turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo
            if (null == turbo) {
                turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                DevConfigUtils.INSTANCE.getCurConfig().turbo = turbo
            }
            // Clearing and refilling keeps the same list instance, so the object given to the
            // adapter and popup now holds the new rows before notifyDataSetChanged.
            beanComboAttackList.clear()
            beanComboAttackList.addAll(UtilsConfig.getInstance().convertComboListPro2HD(turbo))
            adpter?.notifyDataSetChanged()
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_attack_szx3hd
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // Precondition: a current config must exist, because getCurConfig() is dereferenced here
        // without the null check used in refreshUI. The turbo must exist before initAdapter, which
        // only builds rows from a non-null turbo.
        if (null == DevConfigUtils.INSTANCE.getCurConfig().turbo) {
            DevConfigUtils.INSTANCE.getCurConfig().turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
        }
        initAdapter()

        //通过该方法更改搜索框的宽度
        binding?.rlTitle?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the width is captured once and
                // not on every later layout pass.
                binding?.rlTitle?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                binding?.rlTitle?.let { viewWidth = it.width }
            }
        })

        // ComboAttack and ButtonMapping events both rebuild the list. The observer is bound to the
        // view lifecycle, so it stops when the view is destroyed.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(viewLifecycleOwner) {
            if (it == EnumEditFgType.ComboAttack) {
                refreshUI()
            }
            if (it == EnumEditFgType.ButtonMapping) {
                refreshUI()
            }
        }

        binding!!.llTip2.setOnClickListener {
            // Taps that come too quickly after a previous one are ignored here, as in the search
            // handler below.
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list: MutableList<String> = ArrayList()
            list.add(getString(R.string.str_combo_attack_tip21))
            val title = getString(R.string.str_combo_attack_item21)
            showBottomDialog(title, list)
        }

        binding!!.llSearch.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener

            // A new popup is built on each tap. It is destroyed on dismiss, so the field only ever
            // points to the latest one.
            popSearch = ComboAttackListAttachPopupSZX3HD(
                requireActivity(),
                beanComboAttackList,
                object : OnCallBackOneBean<BeanComboAttack> {
                    override fun onCallBack(data: BeanComboAttack) {
                        // This is a linear search by keyCode, and the first match wins. For
                        // example, if five rows are shown and the third has the chosen keyCode, i
                        // ends at 2. If nothing matches, i reaches size, is set to -1 below, and
                        // no scroll happens.
                        var i = 0
                        while (i < beanComboAttackList.size) {
                            if (beanComboAttackList[i].keyCode == data.keyCode) {
                                break
                            }
                            i++
                        }
                        // 未找到对应按键
                        if (i == beanComboAttackList.size) {
                            i = -1
                        }

                        if (i >= 0) {
                            binding?.recyclerView?.let { view ->
                                view.post {
                                    binding?.recyclerView?.let { recyclerView ->
                                        val layoutManager =
                                            recyclerView.layoutManager as? LinearLayoutManager
                                        if (layoutManager != null) {
                                            val smoothScroller =
                                                object : LinearSmoothScroller(requireActivity()) {
                                                    override fun getVerticalSnapPreference(): Int {
                                                        // SNAP_TO_START places the target row at the top of
                                                        // the list instead of just scrolling until it is
                                                        // visible.
                                                        return SNAP_TO_START
                                                    }
                                                }
                                            smoothScroller.targetPosition = i
                                            layoutManager.startSmoothScroll(smoothScroller)
                                        } else {
                                            // 非LinearLayoutManager时使用默认滚动
                                            recyclerView.smoothScrollToPosition(i)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })

            // The popup is anchored at viewO1 and opens to its left. Its width comes from
            // viewWidth as measured above.
            XPopup.Builder(activity)
                .atView(binding?.viewO1)
                .isLightNavigationBar(true)
                .isLightStatusBar(true)
                .hasNavigationBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .popupPosition(PopupPosition.Left)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .hasShadowBg(false)
                .popupWidth((viewWidth - 100))
                .isDestroyOnDismiss(true)
                .asCustom(popSearch)
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any open search popup when the fragment pauses.
        popSearch?.dismiss()
    }

    /**
     * 初始化适配器
     */
    fun initAdapter() {
        // If the turbo is null, beanComboAttackList keeps its earlier contents, which is empty on
        // first use.
        var turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo
        KLog2.i("连发的数据初始为：" + MyGsonUtils.getInstance().toJson(turbo))

        if (null != turbo) {
            beanComboAttackList = UtilsConfig.getInstance().convertComboListPro2HD(turbo)
        }
        KLog2.i("连发的数据-触发方式-初始为：" + MyGsonUtils.getInstance().toJson(beanComboAttackList))

        // The adapter receives the fragment's lifecycleScope along with the row list.
        adpter = AdapterComboAttackListSZX3HD(beanComboAttackList, lifecycleScope)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        // Adds vertical spacing of dp_19 between items. The decoration's name indicates no space
        // above the first item.
        binding?.recyclerView?.addItemDecoration(
            ItemDecorationVerticalNoTop(getDimensionExt(R.dimen.dp_19).toInt())
        )
        binding?.recyclerView?.adapter = adpter
        adpter?.setListener(object : AdapterComboAttackListSZX3HD.Listener {
            override fun onItemSwitchOnOff(position: Int) {
                // Every toggle converts the whole list back into the turbo, not only the changed
                // row. The position is used only for logging.
                UtilsConfig.getInstance().convertTurbo(beanComboAttackList)
                KLog2.i("改变了第{$position}个的数据，按键为：" + beanComboAttackList[position].keyStr)
                KLog2.i("连发的数据-触发方式-修改：" + MyGsonUtils.getInstance().toJson(beanComboAttackList))
            }

            // A speed change is only logged here. Nothing in this fragment writes it to the
            // config.
            override fun onItemChangeSpeed(position: Int, keyCode: Int, value: Int) {
                KLog2.i("连发的数据-连发速率-修改：position:" + position + " + keyCode: " + keyCode + " + value:" + value)
            }
        })
    }

    private fun showBottomDialog(title: String, list: List<String>) {
        // Both callbacks are empty, so confirming or cancelling triggers no action in this
        // fragment.
        dialog = DialogBottomCommonTip.newInstance(true, title, list, object : OnCallBackListener<Boolean> {
            override fun onCallBack(isConfirm: Boolean) {
            }

            override fun onNo() {
            }
        })
        // Shown through the activity's fragment manager, tagged with TAG.
        dialog?.show(requireActivity().supportFragmentManager, TAG)
    }
}
