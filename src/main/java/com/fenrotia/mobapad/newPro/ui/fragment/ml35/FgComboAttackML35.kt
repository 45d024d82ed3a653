/*
 * Shows and edits the turbo settings held in the current device config. A radio group sets
 * `turboSpeed` to 0, 5, 8 or 14, and a RecyclerView lists combo items built from the same turbo
 * object. Item edits are written back through `UtilsConfig.convertTurbo`. A refresh event for the
 * combo page reloads both the list and the radio state. The turbo object must exist before
 * `setOnOffMode` or `initAdapter` read it, so `initData` and `refreshUI` create one when it is
 * null.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.ml35

import android.annotation.SuppressLint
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
import com.fenrotia.mobapad.newPro.adapter.AdapterComboAttackList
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
 * Description: 连招页
 */
class FgComboAttackML35 : BaseFragment<FragmentComboAttackMainBinding, VmComboAttack>() {
    /**
     * The adapter holds this exact list. `initAdapter` reassigns it before the adapter is built;
     * after that, `refreshUI` only clears and refills it in place so the adapter keeps seeing the
     * same instance.
     */
    var beanComboAttackList: MutableList<BeanComboAttack> = ArrayList()
    /**
     * This stays null until `initAdapter` runs, so every later use goes through a safe call.
     */
    var adpter: AdapterComboAttackList? = null
    var dialog: DialogBottomCommonTip? = null

    companion object {
        @JvmStatic
        fun newInstance(type: Int): FgComboAttackML35 {
            // The type is stored in the arguments under the key "type".
            val args = Bundle()
            val fragment = FgComboAttackML35()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

        /**
         * This tag is used when the tip dialog is added to the activity's fragment manager.
         */
        private const val TAG: String = "ComboAttackFragment"
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_combo_attack_main
    }

    override fun initData() {
        super.initData()
        // This is observed with the fragment's view as owner, and it only refreshes when the event
        // names the combo attack page.
        LiveDataUtilsAppConfig.instance.liveDataRefreshEditFragment.observe(viewLifecycleOwner) {
            // 刷新fg
            if (it == EnumEditFgType.ComboAttack) {
                refreshUI()
            }
        }
        // A missing turbo object is created for the current device type first, because the next
        // line reads `turboSpeed` from it directly.
        if (DevConfigUtils.INSTANCE.getCurConfig().turbo == null) {
            DevConfigUtils.INSTANCE.getCurConfig().turbo =
                DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
        }
        // A speed other than 0, 5, 8 or 14 leaves every radio button unchecked.
        setOnOffMode(DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed)
        initAdapter()
        binding.llTip1.setOnClickListener {
            // Rapid repeat taps are ignored, so the same tip dialog is not opened twice.
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list = ArrayList<String>()
            list.add(getString(R.string.str_combo_attack_tip1))
            showBottomDialog(
                getString(R.string.str_combo_attack_item4),
                list
            )
        }
        binding.llTip2.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            val list = ArrayList<String>()
            list.add(getString(R.string.str_combo_attack_tip21))
            showBottomDialog(
                getString(R.string.str_combo_attack_tip11),
                list
            )
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding?.rgSpeed?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // The listener acts only when the user pressed the button, or when no view matches
                // `checkedId`. Checks made in code by `setOnOffMode` or `checkSpeed` are not
                // pressed, so they do not write the config again.
                if (group.findViewById<View>(checkedId) == null || group.findViewById<View>(
                        checkedId
                    ).isPressed()
                ) {
                    // Choosing Off is the only case that touches the items. The speed becomes 0,
                    // every item's type is reset to 0, and the list is converted back into the
                    // config. The other buttons change only the speed.
                    if (checkedId == R.id.rbOff) {
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 0
                        // 关闭后，所有都去掉
                        for (i in beanComboAttackList) {
                            i.type = 0
                        }
                        Toaster.show(getString(R.string.str_tubro_speed_default_tip2))
                        UtilsConfig.instance.convertTurbo(beanComboAttackList)
                        adpter?.notifyDataSetChanged()
                    } else if (checkedId == R.id.rbLow) {
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 5
                    } else if (checkedId == R.id.rbMid) {
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 8
                    } else if (checkedId == R.id.rbHigh) {
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 14
                    }
                }
            }
        })
    }

    private fun refreshUI() {
        if (DevConfigUtils.INSTANCE.getCurConfig() == null) {
            return
        }
        // This uses the same fallback as `initData`: a new turbo object for the device type is
        // created and stored in the config.
        val turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo ?: run {
            DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt()).apply {
                DevConfigUtils.INSTANCE.getCurConfig().turbo = this
            }
        }
        setOnOffMode(turbo.turboSpeed)// 设置当前连发模式
        // The list is cleared and refilled instead of reassigned, so the adapter keeps the same
        // list reference.
        beanComboAttackList.clear()
        beanComboAttackList.addAll(UtilsConfig.instance.convertComboListML35(turbo))
        adpter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initAdapter() {
        // When turbo is null the list stays as the empty ArrayList, and the adapter starts with no
        // items.
        DevConfigUtils.INSTANCE.getCurConfig().turbo?.let { beanComboAttackList =
            UtilsConfig.instance.convertComboListML35(it)
        }
        adpter = AdapterComboAttackList(beanComboAttackList)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        // Each call adds another decoration, so this relies on `initAdapter` running once, from
        // `initData`.
        binding?.recyclerView?.addItemDecoration(ItemDecorationVerticalNoTop(getDimensionExt(R.dimen.dp_19).toInt()))
        binding?.recyclerView?.setAdapter(adpter)
        adpter?.setListener(object : AdapterComboAttackList.Listener {
            override fun onChangeItem(position: Int) {
                // A type of 1 or 2 means the item is now on. `checkSpeed` then turns the turbo on
                // if its speed is 0. For example, at speed 0, setting an item to type 1 makes the
                // speed 8, checks Mid and shows the tip.
                if (beanComboAttackList[position].type == 1 || beanComboAttackList[position].type == 2) {
                    // 选中后检查,是否改变Speed
                    checkSpeed()
                }
                KLog2.i("改变了第{" + position + "}个的数据，按键为：" + beanComboAttackList[position].keyStr)
                // The whole list is written back into the turbo config after every single item
                // change.
                UtilsConfig.instance.convertTurbo(beanComboAttackList)
                adpter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Buttons checked here are not pressed, so the group listener does not write `turboSpeed`
     * back.
     */
    private fun setOnOffMode(speed: Int) {
        when (speed) {
            0 -> {
                binding?.rbOff?.setChecked(true)
            }

            5 -> {
                binding?.rbLow?.setChecked(true)
            }

            8 -> {
                binding?.rbMid?.setChecked(true)
            }

            14 -> {
                binding?.rbHigh?.setChecked(true)
            }

        }
    }

    /**
     * 检查是否改变连发速度
     * 如果没有设置，出厂默认开启中速连发速度
     */
    private fun checkSpeed() {
        if (DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed == 0) {
            // Off is replaced by the medium speed, 8. It is set here directly because the `check`
            // call below is not a press, and the listener ignores it.
            DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 8
            binding?.rgSpeed?.check(R.id.rbMid)
            Toaster.show(getString(R.string.str_tubro_speed_default_tip1))
        }
    }

    private fun showBottomDialog(title: String, list: MutableList<String>) {
        // Both callbacks are empty, so the dialog only displays the title and text. The field is
        // replaced by each new dialog.
        dialog = DialogBottomCommonTip.newInstance(
            true,
            title,
            list,
            object : OnCallBackListener<Boolean> {
                override fun onCallBack(obj: Boolean) {
                }

                override fun onNo() {
                }
            })
        dialog?.show(requireActivity().supportFragmentManager, TAG)
    }
}
