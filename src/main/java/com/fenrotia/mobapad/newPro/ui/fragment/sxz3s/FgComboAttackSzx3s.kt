/*
 * Shows and edits the turbo settings of the current device config through a speed radio group and
 * a list of per-key entries. Both views read and write the shared
 * `DevConfigUtils.INSTANCE.curConfig.turbo`, and a default `Turbo` built from the device type is
 * stored whenever it is null. Speeds depend on the protocol: new-protocol devices use 200/120/80
 * for low/mid/high, others use 5/8/14, and 0 means off. Edits to the list are written back into
 * the config through `convertTurbo`. A refresh event of type `ComboAttack` reloads both views via
 * `refreshUI`.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.sxz3s

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FragmentComboAttackMainBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.adapter.AdapterComboAttackListSzx3s
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.recyclerview.ItemDecorationVerticalNoTop
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.getDimensionExt
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * 涡轮模式
 */
class FgComboAttackSzx3s : BaseFragment<FragmentComboAttackMainBinding, VmComboAttack>() {

    /**
     * Null until `initAdapter` runs, so every use goes through a safe call.
     */
    var adpter: AdapterComboAttackListSzx3s? = null
    var dialog: DialogBottomCommonTip? = null
    /**
     * The adapter is built on this exact list instance. `initAdapter` reassigns it once, before
     * the adapter is created, and later reloads must change it in place or the adapter keeps
     * showing the old list.
     */
    var beanComboAttackList = mutableListOf<BeanComboAttack>()

    /**
     * Does nothing while `curConfig` is null. Otherwise it syncs the radio group and reloads the
     * list from the config.
     */
    private fun refreshUI() {
        if (DevConfigUtils.INSTANCE.curConfig != null) {
            var turbo = DevConfigUtils.INSTANCE.curConfig.turbo
            if (null == turbo) {
                turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                DevConfigUtils.INSTANCE.curConfig.turbo = turbo
            }
            // This checks a radio button from code, so the change listener returns early because
            // the button is not pressed, and `turboSpeed` is not rewritten.
            setOnOffMode(turbo.turboSpeed)
            // The list is cleared and refilled rather than reassigned, because the adapter still
            // holds this instance.
            beanComboAttackList.clear()
            beanComboAttackList.addAll(UtilsConfig.getInstance().convertComboList(turbo))

            adpter?.notifyDataSetChanged()
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_combo_attack_main
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // Observes with the view's lifecycle as owner, so updates arrive only while this
        // fragment's view exists.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner) {
            if (it == EnumEditFgType.ComboAttack) {
                refreshUI()
            }
        }
        // Uses the same default as `refreshUI`, so that `setOnOffMode` below always finds a
        // `turbo` to read.
        if (null == DevConfigUtils.INSTANCE.curConfig.turbo) {
            DevConfigUtils.INSTANCE.curConfig.turbo =
                DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
        }
        setOnOffMode(DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed)
        initAdapter()

        binding.llTip1.setOnClickListener {
            // Drops rapid repeat taps, so a burst of clicks opens one dialog.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val strings: MutableList<String> = ArrayList()
            strings.add(getString(R.string.str_combo_attack_tip1))
            showBottomDialog(getString(R.string.str_combo_attack_item4), strings)
        }
        binding.llTip2.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val strings: MutableList<String> = ArrayList()
            strings.add(getString(R.string.str_combo_attack_tip21))
            showBottomDialog(getString(R.string.str_combo_attack_item5), strings)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding?.rgSpeed?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(rg: RadioGroup, checkedId: Int) {
                //仅响应用户点击，忽略代码触发的选中
                val radioButton = rg.findViewById<View>(checkedId)
                // If no view matches `checkedId`, the change is handled as if the user made it.
                if (null != radioButton) {
                    if (!radioButton.isPressed) {
                        return
                    }
                }

                // Off sets the speed to 0, resets every entry's type to 0 and writes the list
                // back. The other three choices change only `turboSpeed` and leave the entries
                // untouched.
                if (checkedId == R.id.rbOff) {
                    DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = 0
                    for (b in beanComboAttackList) {
                        b.type = 0
                    }
                    Toaster.show(getString(R.string.str_tubro_speed_default_tip2))
                    UtilsConfig.getInstance().convertTurbo(beanComboAttackList)
                    adpter?.notifyDataSetChanged()
                } else if (checkedId == R.id.rbLow) {
                    // These values are the reverse of the table in `setOnOffMode`, so reloading
                    // the config selects the same button again.
                    if (DeviceManagement.isNewProtocolDevices()) {
                        DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = 200
                    } else {
                        DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = 5
                    }
                } else if (checkedId == R.id.rbMid) {
                    if (DeviceManagement.isNewProtocolDevices()) {
                        DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = 120
                    } else {
                        DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = 8
                    }
                } else if (checkedId == R.id.rbHigh) {
                    if (DeviceManagement.isNewProtocolDevices()) {
                        DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = 80
                    } else {
                        DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = 14
                    }
                }

            }
        })
    }

    fun initAdapter() {

        // When `turbo` is null, the current list is kept and the adapter is built on it.
        var turbo: DevConfig.Turbo? = DevConfigUtils.INSTANCE.curConfig.turbo
        if (turbo != null) {
            // Replacing the list is safe only here, before the adapter below captures it.
            beanComboAttackList = UtilsConfig.getInstance().convertComboList(turbo)
        }
        adpter = AdapterComboAttackListSzx3s(beanComboAttackList)
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(activity)
        }

        binding?.recyclerView?.let {
            it.addItemDecoration(ItemDecorationVerticalNoTop(getDimensionExt(R.dimen.dp_19).toInt()))
        }

        binding?.recyclerView?.let {
            it.adapter = adpter
        }

        adpter?.setListener(object : AdapterComboAttackListSzx3s.Listener {
            override fun onChangeItem(position: Int) {
                // When an entry is set to type 1 or 2 while the speed is 0, `checkSpeed` raises
                // the speed to the mid value. After that, `convertTurbo` copies the whole list
                // back into the config.
                if (beanComboAttackList[position].type == 1 || beanComboAttackList[position].type == 2) {
                    checkSpeed()
                }
                KLog2.i("改变了第{" + position + "}个的数据，按键为：" + beanComboAttackList[position].keyStr)
                UtilsConfig.getInstance().convertTurbo(beanComboAttackList)
                adpter?.notifyDataSetChanged()
            }
        })

    }

    /**
     * Maps the stored speed to a button index from 0 to 3. For example, 120 on a new-protocol
     * device gives 2 and selects `rbMid`, while 14 on an older device gives 3 and selects
     * `rbHigh`. Any other non-zero value, such as 100, falls to 1 and selects `rbLow`, but the
     * stored value is left unchanged.
     */
    private fun setOnOffMode(type: Int) {
        val t: Int
        if (DeviceManagement.isNewProtocolDevices()) {
            t = when (type) {
                0 -> 0
                80 -> 3
                120 -> 2
                200 -> 1
                else -> 1
            }
        } else {
            t = when (type) {
                0 -> 0
                5 -> 1
                8 -> 2
                14 -> 3
                else -> 1
            }
        }
        when (t) {
            0 -> {
                binding?.rbOff?.isChecked = true
            }

            1 -> {
                binding?.rbLow?.isChecked = true
            }

            2 -> {
                binding?.rbMid?.isChecked = true
            }

            3 -> {
                binding?.rbHigh?.isChecked = true
            }
        }
    }

    /**
     * Acts only when the speed is 0. It sets the protocol's mid value (120 or 8) and checks
     * `rbMid` from code. The radio listener ignores that unpressed check, so the value set here
     * stays.
     */
    private fun checkSpeed() {
        if (DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed == 0) {
            if (DeviceManagement.isNewProtocolDevices()) {
                DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = 120
            } else {
                DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = 8
            }
            binding?.rgSpeed?.check(R.id.rbMid)
            Toaster.show(getString(R.string.str_tubro_speed_default_tip1))
        }
    }

    /**
     * Both callbacks are empty, so the dialog only displays the title and tips. The `dialog` field
     * holds the most recent one.
     */
    private  fun showBottomDialog(title: String, tips: List<String>) {
        dialog = DialogBottomCommonTip.newInstance(true, title,
            tips, object : OnCallBackListener<Boolean> {
                override fun onNo() {

                }

                override fun onCallBack(result: Boolean) {

                }
            }
        )
        // Shown through the activity's fragment manager under `TAG`.
        dialog?.show(requireActivity().supportFragmentManager, TAG)
    }

    companion object {

        private const val TAG = "ComboAttackFragment"

        @JvmStatic
        fun newInstance(type: Int): FgComboAttackSzx3s {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FgComboAttackSzx3s()
            fragment.arguments = bundle
            return fragment
        }
    }
}
