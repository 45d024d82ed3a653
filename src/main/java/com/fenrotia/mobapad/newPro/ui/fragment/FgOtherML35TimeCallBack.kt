/*
 * Turns the row index picked in the shutdown-time popup into minutes, stores them in the current
 * config and updates the owning fragment's label.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack

/**
 * Keeps a reference to the fragment so that each choice can refresh its shutdown label through
 * setShutdownTime.
 */
class FgOtherML35TimeCallBack(private var fragment: FgOtherML35) : onChooseTimeCallBack {
    /**
     * 关机时间的返回
     */
    override fun callBackTime(index: Int) {
        // Indices are not in ascending order of minutes: 0 is never (0), 1 is the default 10, and
        // 2 to 5 give 5, 15, 20 and 30. An index outside 0..5 changes neither the config nor the
        // label.
        when (index) {
            0 -> {
                //never
                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 0
                //设置关机时间，并设置view的文字
                fragment.setShutdownTime(0)
            }

            1 -> {
                //default 10minutes
                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 10
                fragment.setShutdownTime(10)
            }

            2 -> {
                //5minutes
                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 5
                fragment.setShutdownTime(5)
            }

            3 -> {
                //15minutes
                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 15
                fragment.setShutdownTime(15)
            }

            4 -> {
                //20minutes
                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 20
                fragment.setShutdownTime(20)
            }

            5 -> {
                //30minutes
                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 30
                fragment.setShutdownTime(30)
            }

            else -> {}
        }
    }
}
