/*
 * Fills in the C2lite test screen for GamePadTestKeyEventActivity. It supplies the layout, the
 * back button, the history list with its clear button and divider, the two stick views, and the
 * map from key code to the view that reacts to that code. History rows use the Pro2HD adapter.
 */
package com.fenrotia.mobapad.ui.test

import android.os.Bundle
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.ActivityGamepadTestC2liteBinding
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogTestUiPro2HD
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog

/**
 * 测试 C2lite 手柄按键
 */
class GamePadTestActivityC2lite : GamePadTestKeyEventActivity<ActivityGamepadTestC2liteBinding>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_gamepad_test_c2lite
    }

    override val backView: View get() = binding.includeTitleBar.llBack
    override val historyView get() = binding.recyclerView
    override val cleanView: View get() = binding.rlClean
    override val historyLine: View get() = binding.viewLine01
    /**
     * by lazy builds each Rocker once, on first access, after binding is set. The views above use
     * get() and re-read binding on every access.
     */
    override val leftRocker by lazy { Rocker(binding.rlLeftRocker, binding.ivLeftRocker) }
    override val rightRocker by lazy { Rocker(binding.rlRightRocker, binding.ivRightRocker) }

    /**
     * Every key, buttons included, is listed here, and selectedKeyViews is not overridden, unlike
     * on the ML35 page. Codes 174 and 175 both land on tvFire.
     */
    override fun shownKeyViews(): Map<Int, View> = mapOf(
        160 to binding.tvA,
        161 to binding.tvB,
        162 to binding.tvX,
        163 to binding.tvY,
        164 to binding.tvL1,
        165 to binding.tvL2,
        166 to binding.ivL3,
        167 to binding.tvR1,
        168 to binding.tvR2,
        169 to binding.ivR3,
        170 to binding.tvSelect,
        171 to binding.tvStart,
        172 to binding.tvMenu,
        173 to binding.tvHome,
        174 to binding.tvFire,
        175 to binding.tvFire,
        1 to binding.tvM1,
        2 to binding.tvM2,
        3 to binding.tvMacro,
        209 to binding.ivSteeringWheelLeft,
        210 to binding.ivSteeringWheelRight,
        211 to binding.ivSteeringWheelUp,
        212 to binding.ivSteeringWheelDown
    )

    override fun createHistoryAdapter(list: MutableList<BeanButtonMappingDialog>): BaseQuickAdapter<BeanButtonMappingDialog, *> {
        return AdapterButtonMappingDialogTestUiPro2HD(list)
    }
}
