/*
 * Shows and edits the M12 Pro screen-on charging threshold, and shows the current battery readout.
 * A button click maps to a voltage code, which is written into the current device config's
 * sixAxisAndVibration section; the selection and tip text are then redrawn from the button id.
 * refreshUi reads the code back from the config. It runs once at init and again whenever the
 * shared refresh LiveData emits Other. Battery state comes from the view model's LiveData,
 * observed in initViewObservable and re-requested on every onResume.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.m12pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.databinding.FgOtherM12pro2Binding
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProScreenOnChargingVoltage
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.M12ProBatteryDisplayState
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmOtherM12Pro2
import me.goldze.mvvmhabit.base.BaseFragment

class FgOtherM12Pro2 : BaseFragment<FgOtherM12pro2Binding, VmOtherM12Pro2>() {

    companion object {
        private const val BATTERY_5_PERCENT = 5
        private const val BATTERY_15_PERCENT = 45
        private const val BATTERY_75_PERCENT = 75

        @JvmStatic
        fun newInstance(type: Int): FgOtherM12Pro2 {
            val fragment = FgOtherM12Pro2()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_other_m12pro2;
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        binding.rbScreenOn5.setOnClickListener { updateScreenOnChargingThreshold(it.id) }
        binding.rbScreenOn15.setOnClickListener { updateScreenOnChargingThreshold(it.id) }
        binding.rbScreenOn75.setOnClickListener { updateScreenOnChargingThreshold(it.id) }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; emissions
        // for other edit types are ignored.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner) {
            if (it == EnumEditFgType.Other) {
                refreshUi()
            }
        }
        // Initial sync, so the buttons match the stored config before any refresh event arrives.
        refreshUi()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.batteryState.observe(viewLifecycleOwner, this::renderBattery)
    }

    override fun onResume() {
        super.onResume()
        // Re-requesting on each resume keeps the readout from going stale after the user returns
        // to this screen.
        viewModel.refreshBattery()
    }

    private fun renderBattery(state: M12ProBatteryDisplayState) {
        binding.tvCurrentBattery.visibility = if (state.isVisible) View.VISIBLE else View.GONE
        // Visibility and text are set separately, so a visible state with a null percentage shows
        // the unavailable string.
        binding.tvCurrentBattery.text = state.percentage?.let {
            getString(R.string.str_m12pro_battery_percentage, it)
        } ?: getString(R.string.str_m12pro_battery_unavailable)
    }

    private fun refreshUi() {
        // A missing config, a missing section, a missing value or a value rejected by isValid all
        // fall back to code 2, which selects rbScreenOn15.
        val voltage = DevConfigUtils.INSTANCE.getCurConfig()?.sixAxisAndVibration
            ?.screenOnChargingVoltage
            ?.takeIf { M12ProScreenOnChargingVoltage.isValid(it) }
            ?: 2
        val selectedButtonId = screenOnButtonId(voltage)
        selectScreenOnOption(selectedButtonId)
        updateScreenOnDescription(selectedButtonId)
    }

    // Voltage codes: 1 = rbScreenOn5, 2 = rbScreenOn15, 3 = rbScreenOn75
    private fun updateScreenOnChargingThreshold(buttonId: Int) {
        val voltage = when (buttonId) {
            R.id.rbScreenOn5 -> 1
            R.id.rbScreenOn15 -> 2
            R.id.rbScreenOn75 -> 3
            else -> return
        }
        // With no current config the write is skipped, but the buttons and tip below still change.
        DevConfigUtils.INSTANCE.getCurConfig()?.sixAxisAndVibration?.screenOnChargingVoltage = voltage
        selectScreenOnOption(buttonId)
        updateScreenOnDescription(buttonId)
    }

    // Code 0 means no charging controller, so no button is selected
    private fun screenOnButtonId(voltage: Int): Int {
        return when (voltage) {
            1 -> R.id.rbScreenOn5
            3 -> R.id.rbScreenOn75
            0 -> View.NO_ID
            else -> R.id.rbScreenOn15
        }
    }

    private fun selectScreenOnOption(buttonId: Int) {
        // At most one button ends up selected; View.NO_ID clears all three.
        binding.rbScreenOn5.isSelected = buttonId == R.id.rbScreenOn5
        binding.rbScreenOn15.isSelected = buttonId == R.id.rbScreenOn15
        binding.rbScreenOn75.isSelected = buttonId == R.id.rbScreenOn75
    }

    private fun updateScreenOnDescription(buttonId: Int) {
        binding.tvScreenOnChargingDescription.text = if (buttonId == View.NO_ID) {
            getString(R.string.str_m12pro_no_charging_controller)
        } else {
            // For example, rbScreenOn15 gives 45, which is formatted into the tip string.
            getString(R.string.str_m12pro_screen_on_battery_tip, screenOnBatteryPercent(buttonId))
        }
    }

    private fun screenOnBatteryPercent(buttonId: Int): Int {
        return when (buttonId) {
            R.id.rbScreenOn5 -> BATTERY_5_PERCENT
            R.id.rbScreenOn15 -> BATTERY_15_PERCENT
            else -> BATTERY_75_PERCENT
        }
    }

}
