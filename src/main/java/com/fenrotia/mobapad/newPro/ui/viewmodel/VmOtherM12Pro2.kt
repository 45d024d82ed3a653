/*
 * Exposes the M12-Pro battery level as LiveData display state, gated by a test feature flag.
 * refreshBattery resets the state when the flag is off. Otherwise it marks the state visible and
 * starts at most one read coroutine at a time. A successful read yields a percentage in 0..100, or
 * null when the level is out of range; a failed read also yields null.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigApi
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProResult
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VmOtherM12Pro2(application: Application) : CommonViewModel(application) {
    private val _batteryState = MutableLiveData(M12ProBatteryDisplayState())
    val batteryState: LiveData<M12ProBatteryDisplayState> = _batteryState
    private var batteryReadJob: Job? = null

    fun refreshBattery() {
        if (!TestFeatureManager.shouldShowM12ProBattery()) {
            batteryReadJob?.cancel()
            batteryReadJob = null
            _batteryState.value = M12ProBatteryDisplayState()
            return
        }

        // The state becomes visible before the read finishes, keeping any earlier percentage until
        // the new result arrives.
        _batteryState.value = _batteryState.value.orEmpty().copy(isVisible = true)
        val currentJob = batteryReadJob
        // A read that is still running is reused, not restarted, so repeated calls do not stack
        // requests.
        if (currentJob != null && currentJob.isActive) {
            return
        }

        batteryReadJob = viewModelScope.launch {
            when (val result = M12ProConfigApi.getBatteryLevel()) {
                is M12ProResult.Success -> {
                    // A value outside 0..100, such as 120, becomes null and is logged. The state
                    // stays visible with no percentage.
                    val level = result.value.takeIf { it in 0..100 }
                    if (level == null) {
                        KLog2.w("VmOtherM12Pro2", "M12-Pro 电量超出百分比范围: ${result.value}")
                    }
                    // The flag is checked again after the suspending read, so a result that
                    // arrives after the feature was turned off is dropped.
                    if (TestFeatureManager.shouldShowM12ProBattery()) {
                        _batteryState.value = M12ProBatteryDisplayState(
                            isVisible = true,
                            percentage = level,
                        )
                    }
                }

                is M12ProResult.Failure -> {
                    KLog2.w("VmOtherM12Pro2", "M12-Pro 充电设置页电量读取失败: result=$result")
                    // A failed read keeps the current visibility and clears only the percentage.
                    _batteryState.value = _batteryState.value.orEmpty().copy(percentage = null)
                }
            }
        }
    }

    /**
     * Substitutes a default state for the nullable LiveData value.
     */
    fun M12ProBatteryDisplayState?.orEmpty(): M12ProBatteryDisplayState {
        return this ?: M12ProBatteryDisplayState()
    }

    companion object {
    }
}
