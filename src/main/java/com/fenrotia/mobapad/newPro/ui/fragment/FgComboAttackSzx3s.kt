/*
 * Shows and edits the turbo settings of the current device config: a speed radio group and a list
 * of per-key combo items. Both views read the Turbo object held by DevConfigUtils, and a new Turbo
 * is built from the device type whenever it is missing. initData makes sure the Turbo exists,
 * selects the speed button and builds the adapter, while initViewObservable wires the speed group.
 * Item edits and the Off button pass the list to UtilsConfig.convertTurbo, and a refresh event of
 * type ComboAttack reloads both views from the config.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FragmentComboAttackMainBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.adapter.AdapterComboAttackList
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.recyclerview.ItemDecorationVerticalNoTop
import com.fenrotia.mobapad.newPro.utils.getDimensionExt
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import me.goldze.mvvmhabit.base.BaseFragment
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack

class FgComboAttackSzx3s: BaseFragment<FragmentComboAttackMainBinding, VmComboAttack>() {

    companion object {
        private const val TAG = "ComboAttackFragment"

        @JvmStatic
        fun newInstance(type: Int): FgComboAttackSzx3s {
            // Passes type to the fragment through its arguments Bundle under the key "type".
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgComboAttackSzx3s()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_combo_attack_main
    }

    override fun initVariableId(): Int {
        return 2
    }

    /**
     * Reloads both views from the current config and returns with no change when there is no
     * config. A missing Turbo is replaced by a new one built from the device type before it is
     * read.
     */
    private fun refreshUI() {
        if (DevConfigUtils.INSTANCE.getCurConfig() == null) {
            return
        }
        var turbo = DevConfigUtils.INSTANCE.getCurConfig()!!.turbo
        if (turbo == null) {
            DevConfigUtils.INSTANCE.getCurConfig().turbo = DevConfig.Turbo(
                DeviceManagement.reTurnDeviceTypeInt()
            )
            turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo
        }
        //刷新ui
        setOnOffMode(turbo.turboSpeed)

        // Refills the list in place, so the list object handed to the adapter in initAdapter keeps
        // its identity before notifyDataSetChanged.
        beanComboAttackList.clear()
        beanComboAttackList.addAll(UtilsConfig.getInstance().convertComboList(turbo))
        adpter?.notifyDataSetChanged()
    }

    /**
     * Registers the refresh observer on the view lifecycle first. Then it makes sure a Turbo
     * exists, because setOnOffMode and initAdapter below both read it.
     */
    override fun initData() {
        super.initData()
        //监听数据修改情况
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner
        ) { type ->
            if (type == EnumEditFgType.ComboAttack) {
                refreshUI()
            }
        }

        if (DevConfigUtils.INSTANCE.getCurConfig().turbo == null) {
            DevConfigUtils.INSTANCE.getCurConfig().turbo = DevConfig.Turbo(
                DeviceManagement.reTurnDeviceTypeInt()
            )
        }

        //设置模式
        setOnOffMode(DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed)

        //初始化adapter
        initAdapter()

        // Both tip rows open a dialog whose ok and cancel callbacks do nothing. The fast double
        // click guard drops repeated taps.
        binding.llTip1.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            DialogUtilsJava.getInstance().showCommondLeftType(
                activity?.supportFragmentManager,
                getString(R.string.str_combo_attack_item4),
                getString(R.string.str_combo_attack_tip1),
                getString(R.string.str_combo_attack_tip2),
                null,
                object : DialogCommon.OnDialogClickListener {
                    override fun ok() {
                    }

                    override fun cancel() {
                    }
                })

        }

        binding.llTip2.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            DialogUtilsJava.getInstance().showCommondLeftType(
                activity?.supportFragmentManager,
                getString(R.string.str_combo_attack_tip11),
                getString(R.string.str_combo_attack_tip21),
                getString(R.string.str_combo_attack_tip2),
                null,
                object : DialogCommon.OnDialogClickListener {
                    override fun ok() {

                    }

                    override fun cancel() {
                    }
                })
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        // Maps the checked button to a turboSpeed value that depends on the device protocol. Low,
        // Mid and High give 200, 120 and 80 on new protocol devices, and 5, 8 and 14 otherwise.
        // This is the inverse of setOnOffMode.
        binding?.rgSpeed?.setOnCheckedChangeListener { group, checkId ->
            //是否是手动选择
            val buttonView = group?.findViewById<View>(checkId)
            // Only a pressed button counts as a user choice. Checks made from code by setOnOffMode
            // or checkSpeed leave the button unpressed and return here, so they do not write the
            // config again. If the view cannot be found, the change is still applied.
            if (buttonView != null) {
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
            }
            // Off is the only choice that touches the item list: every item type is reset to 0 and
            // the list is passed to convertTurbo. The other choices change only turboSpeed.
            if (checkId == R.id.rbOff) {
                //关闭模式
                DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 0
                //遍历所有key取消模式
                for (i in beanComboAttackList.indices) {
                    beanComboAttackList[i].type = 0
                }
                Toaster.show(getString(R.string.str_tubro_speed_default_tip2))
                //保存数据
                UtilsConfig.getInstance().convertTurbo(beanComboAttackList)
                adpter?.notifyDataSetChanged()
            } else if (checkId == R.id.rbLow) {
                if (DeviceManagement.isNewProtocolDevices()) {
                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 200
                } else {
                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 5
                }
            } else if (checkId == R.id.rbMid) {
                if (DeviceManagement.isNewProtocolDevices()) {
                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 120
                } else {
                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 8
                }
            } else if (checkId == R.id.rbHigh) {
                if (DeviceManagement.isNewProtocolDevices()) {
                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 80
                } else {
                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 14
                }
            }
        }
    }


    /**
     * Item list shown by the adapter. initAdapter replaces it with a list converted from the
     * config, and after that refreshUI only mutates it.
     */
    var beanComboAttackList: MutableList<BeanComboAttack> = ArrayList()
    var adpter: AdapterComboAttackList? = null
    /**
     * Reads both the config's Turbo and binding, so it runs after the Turbo is ensured in
     * initData. When Turbo is null, the list stays the initial empty ArrayList.
     */
    fun initAdapter() {
        var turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo
        if (turbo != null) {
            beanComboAttackList = UtilsConfig.getInstance().convertComboList(turbo)
        }

        adpter = AdapterComboAttackList(beanComboAttackList)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.addItemDecoration(
            ItemDecorationVerticalNoTop(
                getDimensionExt(R.dimen.dp_19).toInt()
            )
        )
        binding?.recyclerView?.adapter = adpter
        adpter?.setListener(object : AdapterComboAttackList.Listener {
            override fun onChangeItem(position: Int) {
                //如果是原地自动原地手动，检查一下模式
                if (beanComboAttackList[position].type == 1 || beanComboAttackList[position].type == 2) {
                    checkSpeed()
                }
                KLog2.i("改变了第{$position}个的数据，按键为：" + beanComboAttackList[position].keyStr)
                // convertTurbo receives the whole list, not just the changed item.
                UtilsConfig.getInstance().convertTurbo(beanComboAttackList)
                adpter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Converts a stored turboSpeed into a button index from 0 to 3 and checks that button. For
     * example, 120 on a new protocol device gives index 2, rbMid, and 8 on another device also
     * gives rbMid.
     */
    private fun setOnOffMode(turbo: Int) {
        var pos = 0
        if (DeviceManagement.isNewProtocolDevices()) {
            when (turbo) {
                0 -> {
                    pos = 0
                }
                200 -> {
                    pos = 1
                }
                120 -> {
                    pos = 2
                }
                80 -> {
                    pos = 3
                }
                else -> {
                    pos = 1
                }
            }
        } else {
            when (turbo) {
                0 -> {
                    pos = 0
                }
                5 -> {
                    pos = 1
                }
                8 -> {
                    pos = 2
                }
                14 -> {
                    pos = 3
                }
                else -> {
                    pos = 1
                }
            }
        }
        when (pos) {
            0 -> binding?.rbOff?.isChecked = true
            1 -> binding?.rbLow?.isChecked = true
            2 -> binding?.rbMid?.isChecked = true
            3 -> binding?.rbHigh?.isChecked = true
        }
    }

    /**
     * Acts only when the speed is 0, the Off value. It writes the protocol's Mid value, checks
     * rbMid to match and shows a tip, and any non-zero speed is left unchanged.
     */
    private fun checkSpeed() {
        if (DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed == 0) {
            if (DeviceManagement.isNewProtocolDevices()) {
                DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 120
            } else {
                DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 8
            }
            // This check comes from code and is not pressed, so the group listener returns early
            // and does not overwrite the value just set.
            binding?.rgSpeed?.check(R.id.rbMid)
            Toaster.show(getString(R.string.str_tubro_speed_default_tip1))
        }
    }
}
