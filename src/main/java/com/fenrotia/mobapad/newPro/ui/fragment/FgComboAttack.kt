/*
 * Shows the turbo (combo attack) settings: a radio group picks one speed level stored in the
 * current device config's turbo.turboSpeed, and a list built from that turbo object lets each
 * key's mode be edited. initData makes sure a turbo object exists, checks the radio button
 * matching the stored speed, then builds the adapter. A LiveData signal later rebuilds the list in
 * place through refreshUI. Turning speed off and each list edit are saved through
 * UtilsConfig.convertTurbo, while Low, Mid and High only set turboSpeed, using 200/120/80 on
 * new-protocol devices and 5/8/14 on old ones, with 0 meaning off.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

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
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.recyclerview.ItemDecorationVerticalNoTop
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.getDimensionExt
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * 连点器
 * ***/
class FgComboAttack : BaseFragment<FragmentComboAttackMainBinding, VmComboAttack>() {

    companion object {
        private const val TAG = "ComboAttackFragment"

        /**
         * Stores the given type in the arguments under the key "type".
         */
        @JvmStatic
        fun newInstance(type: Int): FgComboAttack {
            val fragment = FgComboAttack()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    //adpter
    var adpter: AdapterComboAttackList? = null

    //单个连点器的数据
    var beanComboAttackList: MutableList<BeanComboAttack> = java.util.ArrayList()


    //点档位
    override fun initViewObservable() {
        super.initViewObservable()
        // Maps each speed button to a turboSpeed value that depends on the device protocol.
        binding?.rgSpeed?.setOnCheckedChangeListener { group, checkedId ->

            /**
             * 当使用 setChecked 程序设置选中状态时，不触发，当用户指触相应的radio button时触发，有且只有一有效的触摸.
             * 判断这个RadioButton 是不是用户点击了.
             */
            val btn = group!!.findViewById<View>(checkedId)
            // Only a real tap leaves the button pressed, so the calls to isChecked in setOnOffMode
            // and to check() in checkSpeed fall through here without changing turboSpeed or the
            // list.
            if (btn == null || btn.isPressed) {
                // Off resets every list item to type 0 as well, then saves and redraws, so no key
                // stays in a mode that needs a nonzero speed.
                if (checkedId == R.id.rbOff) {
                    //速度0 0档
                    // 默认0点速度
                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 0
                    //更新连点数据
                    beanComboAttackList.forEach {
                        it.type = 0
                    }
                    //小提示
                    Toaster.show(getString(R.string.str_tubro_speed_default_tip2))
                    //保存一次
                    UtilsConfig.getInstance().convertTurbo(beanComboAttackList)
                    //刷新adapter.
                    if (adpter != null) {
                        adpter!!.notifyDataSetChanged()
                    }

                } else if (checkedId == R.id.rbLow) {
                    //1
                    if (DeviceManagement.isNewProtocolDevices) {
                        // The two scales run in opposite directions: on new devices Low is 200 and
                        // High is 80, while old devices go from 5 up to 14. These values must
                        // match the table in setOnOffMode, or reopening the screen checks the
                        // wrong button.
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 200
                    } else {
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 5
                    }
                } else if (checkedId == R.id.rbMid) {
                    //2
                    if (DeviceManagement.isNewProtocolDevices) {
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 120
                    } else {
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 8
                    }
                } else if (checkedId == R.id.rbHigh) {
                    //3
                    if (DeviceManagement.isNewProtocolDevices) {
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 80
                    } else {
                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 14
                    }
                }
            }
        }
    }

    /**
     * Order matters: a turbo object is created before setOnOffMode and initAdapter, which both
     * read turbo.turboSpeed.
     */
    override fun initData() {

        super.initData()
        //刷新xml
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner
        ) { aBoolean: EnumEditFgType ->
            when (aBoolean) {
                // Only the ComboAttack value rebuilds this screen; other edit-fragment types are
                // ignored.
                EnumEditFgType.ComboAttack -> {
                    refreshUI()
                }
                else -> {}
            }
        }

        //自动配置下速度
        if (DevConfigUtils.INSTANCE.getCurConfig().turbo == null) {
            // A default turbo built from the device type keeps the later turbo.turboSpeed reads
            // from hitting null.
            DevConfigUtils.INSTANCE.getCurConfig().turbo =
                DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
        }

        // 关于新协议设备rgSpeed
        setOnOffMode(DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed)


        //初始化adpter
        initAdapter()

        //关于属性的tip
        binding.llTip1.setOnClickListener {

            // Skips rapid repeat taps so the same dialog is not opened twice.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // Both callbacks are empty, so the dialog only informs the user and changes no state.
            DialogUtilsJava.getInstance().showCommondLeftType(
                activity?.supportFragmentManager,
                getString(R.string.str_combo_attack_item4),
                getString(R.string.str_combo_attack_tip1),
                getString(R.string.str_combo_attack_tip2),
                null,
                object : DialogCommon.OnDialogClickListener {
                    override fun cancel() {}
                    override fun ok() {}
                })
        }

        // Same dialog with different title and body text; the button text resource is shared with
        // the first tip.
        binding.llTip2.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick())
                return@setOnClickListener

            DialogUtilsJava.getInstance().showCommondLeftType(
                activity?.supportFragmentManager,
                getString(R.string.str_combo_attack_tip11),
                getString(R.string.str_combo_attack_tip21),
                getString(R.string.str_combo_attack_tip2),
                null,
                object : DialogCommon.OnDialogClickListener {
                    override fun cancel() {}
                    override fun ok() {}
                })
        }
    }


    /**
     * 关于新旧协议设备rgSpeed的UI
     */
    private fun setOnOffMode(modeTubor: Int) {
        // 分两种情况：NewProtocolDevices和OldProtocolDevices
        // 每种情况分五种状态：Off, Low, Mid, High, error
        var rgState = 0
        // Unknown values fall back to state 1. For example, a stored 100 on a new device checks
        // rbLow while turboSpeed stays 100, because the listener ignores this programmatic check.
        if (DeviceManagement.isNewProtocolDevices) {
            rgState = when (modeTubor) {
                0 -> 0
                200 -> 1
                120 -> 2
                80 -> 3
                else -> 1
            }
        } else {
            rgState = when (modeTubor) {
                0 -> 0
                5 -> 1
                8 -> 2
                14 -> 3
                else -> 1
            }
        }
        // rgState is always 0 to 3, so exactly one button ends up checked.
        when (rgState) {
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
     * 加载界面
     */
    private fun refreshUI() {
        //部分机型数据为空
        if (DevConfigUtils.INSTANCE.getCurConfig() != null) {
            // 关于新协议设备rgSpeed
            var turbo = DevConfigUtils.INSTANCE.getCurConfig().turbo
            // refreshUI can run later from the LiveData signal, so it checks turbo itself before
            // reading the speed.
            if (turbo == null) {
                turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                DevConfigUtils.INSTANCE.getCurConfig().turbo = turbo
            }
            setOnOffMode(turbo.turboSpeed)

            //初始化listview
            beanComboAttackList.clear()
            // The list is cleared and refilled rather than reassigned, so the object handed to the
            // adapter in initAdapter is the one that changes.
            beanComboAttackList.addAll(
                UtilsConfig.getInstance().convertComboList(turbo)
            )
            if (adpter != null) {
                adpter!!.notifyDataSetChanged()
            }
        }
    }

    //初始化适配器
    fun initAdapter() {
        // This replaces the list object, so it has to happen before the adapter is created. Each
        // call also adds another item decoration, so it is meant to run once.
        if (DevConfigUtils.INSTANCE.getCurConfig().turbo != null) {
            beanComboAttackList = UtilsConfig.getInstance()
                .convertComboList(DevConfigUtils.INSTANCE.getCurConfig().turbo)
        }
        adpter = AdapterComboAttackList(beanComboAttackList)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        //多个是否有 item装饰 间隔
        binding?.recyclerView?.addItemDecoration(
            ItemDecorationVerticalNoTop(
                getDimensionExt(R.dimen.dp_19).toInt()
            )
        )
        binding?.recyclerView?.adapter = adpter
        adpter?.setListener(object : AdapterComboAttackList.Listener {
            override fun onChangeItem(position: Int) {
                // Types 1 and 2 need a nonzero speed, so a zero speed is raised before saving.
                if (beanComboAttackList[position].type == 1 || beanComboAttackList[position].type == 2) {
                    checkSpeed()
                }
                KLog2.i(
                    "改变了第{" + position + "}个的数据，按键为：" + beanComboAttackList[position].keyStr
                )

                //保存
                UtilsConfig.getInstance().convertTurbo(beanComboAttackList)
                // The whole list is redrawn after each edit, not just the changed position.
                if (adpter != null) {
                    adpter!!.notifyDataSetChanged()
                }
            }
        })
    }

    //选中类型1或2时，若档位为0则矫正档位
    private fun checkSpeed() {
        // A speed of 0 becomes the middle value (120 new, 8 old). The listener ignores
        // check(R.id.rbMid) because the button is not pressed, so the value set here is kept.
        if (DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed == 0) {
            if (DeviceManagement.isNewProtocolDevices) {
                DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 120
            } else {
                DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeed = 8
            }
            binding?.rgSpeed?.check(R.id.rbMid)
            Toaster.show(getString(R.string.str_tubro_speed_default_tip1))
        }
    }

    /**
     * Supplies the layout that the base fragment inflates into the binding.
     */
    override fun initContentView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): Int {
        return R.layout.fragment_combo_attack_main
    }

    /**
     * Returns the binding variable id used by the base fragment to bind the view model.
     */
    override fun initVariableId() = 1

}
