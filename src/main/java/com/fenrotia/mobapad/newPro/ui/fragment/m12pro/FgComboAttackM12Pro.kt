/*
 * Turns the current device config's turbo section into one list row per key, shows the rows in a
 * RecyclerView, and writes row changes back into that config. initData makes sure a turbo object
 * exists before initAdapter converts it, so the list is always built from a non-null source. The
 * same beanComboAttackList object is handed to the adapter and to the search popup. refreshUI
 * clears and refills that list in place when a LiveData signal arrives for the ComboAttack or
 * ButtonMapping screen. Picking a key in the search popup smooth-scrolls the list so that key's
 * row sits at the top.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.m12pro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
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

class FgComboAttackM12Pro : BaseFragment<FgAttackSzx3hdBinding, VmComboAttack>() {


    /**
     * Rows follow the order of turbo.keyList, so a row's position is also its index into
     * turboSpeedList, turboStateList and autoStateList.
     */
    var beanComboAttackList: MutableList<BeanComboAttack> = ArrayList();
    var adpter: AdapterComboAttackListSZX3HD? = null;

    /**
     * Width in pixels of rlTitle. It stays 600 until the first layout pass replaces it, and the
     * search popup's width is derived from it.
     */
    var viewWidth = 600;

    var dialog: DialogBottomCommonTip? = null

    var popSearch: ComboAttackListAttachPopupSZX3HD? = null;


    /**
     * Builds one row per entry of keyList, and a null keyList gives an empty list. Each label is
     * KeyInfosM12Pro's display text, or its debug text when the key code is not found.
     */
    private fun convertComboListM12Pro(turbo: DevConfig.Turbo): MutableList<BeanComboAttack> {
        val list = mutableListOf<BeanComboAttack>()
        val keyList = turbo.keyList ?: return list

        for (i in keyList.indices) {
            val item = BeanComboAttack()

            val keyCode = keyList[i]
            item.keyCode = keyCode

            val keyName = KeyInfosM12Pro.findByKeyCode(keyCode)?.displayText
                ?: KeyInfosM12Pro.getDebugText(keyCode)
            item.keyStr = keyName

            // Every row takes its per-key speed, falling back to the shared turbo speed, and starts
            // with isShutOff false unless a state list below marks it.
            item.speed = turbo.turboSpeedList?.getOrNull(i) ?: turbo.turboSpeed
            item.shutOff = false

            // The auto check runs after the turbo check, so if both lists hold 1 at index i the
            // row ends with type 2. With turboStateList[i]=1 and autoStateList[i]=0 it gets type
            // 1. With neither set, shutOff stays false and type keeps its constructed value. A
            // state list shorter than keyList leaves the later rows unmarked.
            try {
                if (turbo.turboStateList != null && i < turbo.turboStateList!!.size) {
                    val state = turbo.turboStateList!![i]
                    if (state != null && state == 1) {
                        item.shutOff = true
                        item.type = 1
                    }
                }

                if (turbo.autoStateList != null && i < turbo.autoStateList!!.size) {
                    val state = turbo.autoStateList!![i]
                    if (state != null && state == 1) {
                        item.shutOff = true
                        item.type = 2
                    }
                }
            } catch (e: Exception) {
                // A row whose state lookup throws is skipped, so the returned list can be shorter
                // than keyList.
                continue
            }

            list.add(item)
        }

        return list
    }

    private fun refreshUI() {
        // Does nothing when there is no current config. Otherwise it creates and stores a turbo
        // for the current device type if one is missing, the same way initData does.
        if (DevConfigUtils.INSTANCE.getCurConfig() != null) {
            var turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo
            if (turbo == null) {
                turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                DevConfigUtils.INSTANCE.getCurConfig().turbo = turbo
            }

            // The list is refilled in place rather than reassigned, because the adapter and any
            // open search popup were given this list object.
            beanComboAttackList.clear()
            beanComboAttackList.addAll(convertComboListM12Pro(turbo))
            adpter?.notifyDataSetChanged()
        }
    }


    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_attack_szx3hd
    }

    override fun initData() {
        super.initData()


        // This must run before initAdapter, which only converts a non-null turbo.
        if (DevConfigUtils.INSTANCE.getCurConfig().turbo == null) {
            DevConfigUtils.INSTANCE.getCurConfig().turbo =
                DevConfig.Turbo(
                    DeviceManagement.reTurnDeviceTypeInt()
                )
        }

        initAdapter()

        // The title width is only known after layout. The listener removes itself, so the width is
        // read once.
        binding.rlTitle.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val obs = binding.rlTitle.viewTreeObserver
                    obs?.removeOnGlobalLayoutListener(this)
                    viewWidth = binding.rlTitle.getWidth()
                }
            })

        // 观察实体按键的刷新
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner
        ) { type: EnumEditFgType ->
            if (type == EnumEditFgType.ComboAttack) {
                // Both screen types trigger the same full rebuild from the current config.
                refreshUI()
            }
            if (type == EnumEditFgType.ButtonMapping) {
                refreshUI()
            }
        }

        // Each click shows one bottom dialog holding a single tip string, and fast repeat clicks
        // are ignored.
        binding.llTip2.setOnClickListener { view: View? ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val beanList: MutableList<String> = ArrayList()
            beanList.add(getString(R.string.str_combo_attack_tip21))

            showBottomDialog(getString(R.string.str_combo_attack_item21), beanList);
        }

        binding.llSearch.setOnClickListener { view: View? ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // A new popup is built on every click over the live row list. Its callback receives
            // the row the user chose.
            popSearch = ComboAttackListAttachPopupSZX3HD(
                requireActivity(),
                this.beanComboAttackList,
                object : OnCallBackOneBean<BeanComboAttack> {
                    override fun onCallBack(data: BeanComboAttack) {
                        // 查找对应的数据
                        var index = -1
                        // Rows are matched by key code and the first hit wins. With no match,
                        // index stays -1 and nothing scrolls.
                        for ((i, item) in beanComboAttackList.withIndex()) {
                            if (item.keyCode == data.keyCode) {
                                index = i
                                break
                            }
                        }
                        if (index >= 0) {
                            if (binding != null) {
                                val position = index
                                // The scroll is posted so it starts after the RecyclerView's
                                // pending layout work.
                                binding.recyclerView?.post(Runnable {
                                    val recyclerView = binding.recyclerView
                                    if (recyclerView != null) {
                                        val lm =
                                            recyclerView.layoutManager as? LinearLayoutManager
                                        if (lm != null) {
                                            // SNAP_TO_START aligns the target row with the list's
                                            // top edge, rather than only bringing it into view.
                                            class TopSmoothScroller(context: Context?) :
                                                LinearSmoothScroller(context) {
                                                override fun getVerticalSnapPreference(): Int {
                                                    // 数值含义：
                                                    //  -1 (SNAP_TO_START)：目标项会滚动到 RecyclerView 顶部
                                                    return SNAP_TO_START
                                                }
                                            }


                                            val scroller = TopSmoothScroller(requireActivity())
                                            scroller.setTargetPosition(position)
                                            lm.startSmoothScroll(scroller)
                                        } else {
                                            // 兜底：如果不是 LinearLayoutManager，则仅按默认规则平滑滚动到该位
                                            recyclerView.smoothScrollToPosition(position)
                                        }
                                    }
                                })
                            }
                        }
                    }
                })
            // The popup is anchored to the left of viewO1 with no dimmed background. Its width is
            // viewWidth minus 100, for example 500 before rlTitle's first layout. It is destroyed
            // when dismissed.
            popSearch?.let { pop ->
                XPopup.Builder(activity)
                    .atView(binding.viewO1)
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
                    .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop) //动画效果
                    .hasShadowBg(false) // 去掉半透明背景
                    .popupWidth(viewWidth - 100)
                    .isDestroyOnDismiss(true)
                    .asCustom(pop)
                    .show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the popup from the most recent search click when the fragment pauses.
        if (popSearch != null) {
            popSearch!!.dismiss()
        }
    }

    /**
     * Logs the raw turbo config, converts it into beanComboAttackList and logs the result. It then
     * binds a vertical LinearLayoutManager, a spacing decoration and the adapter built over that
     * list.
     */
    fun initAdapter() {
        val turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo
        KLog2.i("连发的数据初始为：" + MyGsonUtils.getInstance().toJson(turbo))
        if (turbo != null) {
            beanComboAttackList = convertComboListM12Pro(turbo)
        }
        KLog2.i("连发的数据-触发方式-初始为：" + MyGsonUtils.getInstance().toJson(beanComboAttackList))

        adpter = AdapterComboAttackListSZX3HD(beanComboAttackList, lifecycleScope)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        binding.recyclerView.addItemDecoration(
            ItemDecorationVerticalNoTop(getDimensionExt(R.dimen.dp_19).toInt())
        );


        binding.recyclerView.setAdapter(adpter)

        // Switch changes pass the whole row list to UtilsConfig.convertTurbo. Speed changes edit
        // the config's turbo directly.
        adpter?.setListener(object : AdapterComboAttackListSZX3HD.Listener {
            override fun onItemSwitchOnOff(position: Int) {
                UtilsConfig.getInstance().convertTurbo(beanComboAttackList)
                KLog2.i(
                    "改变了第{"
                            + position + "}个的数据，按键为："
                            + beanComboAttackList[position].keyStr
                )
                KLog2.i("连发的数据-触发方式-修改：" + MyGsonUtils.getInstance().toJson(beanComboAttackList))
            }

            override fun onItemChangeSpeed(position: Int, keyCode: Int, value: Int) {
                KLog2.i(
                    "连发的数据-连发速率-修改：" + "position:" + position + " + keyCode: " + keyCode + " + value:" + value
                )
                val dc = DevConfigUtils.INSTANCE.getCurConfig()
                val t = dc?.turbo ?: return
                // The new value becomes the shared turboSpeed and, when turboSpeedList is long
                // enough, the entry at that row's position. For example, position 2 with value 5
                // sets both turboSpeed and turboSpeedList[2] to 5. When turboSpeedList is null,
                // only turboSpeed changes.
                t.turboSpeed = value
                t.turboSpeedList?.let {
                    if (position < it.size) {
                        it[position] = value
                    }
                }
            }
        })
    }


    /**
     * Both callbacks are empty, so confirming or cancelling the dialog has no further effect here.
     * The dialog is shown under the tag "ComboAttackFragment".
     */
    private fun showBottomDialog(title: String, strList: List<String>) {
        dialog = DialogBottomCommonTip.newInstance(true, title, strList, object :
            OnCallBackListener<Boolean> {
            override fun onCallBack(data: Boolean) {
            }

            override fun onNo() {
            }
        })
        if (dialog != null) {
            dialog!!.show(requireActivity().supportFragmentManager, "ComboAttackFragment")
        }
    }

    override fun initVariableId(): Int {
        return 1
    }

    companion object {
        private const val TAG = "ComboAttackFragment"

        @JvmStatic
        fun newInstance(type: Int): FgComboAttackM12Pro {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgComboAttackM12Pro()
            fragment.setArguments(args)
            return fragment
        }
    }
}
