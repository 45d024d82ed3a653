/*
 * Fills in the ML35 test screen for GamePadTestKeyEventActivity. It supplies the layout, back
 * button, history list, clear button, divider, stick views and two key maps. It also implements
 * onTriggers, which turns trigger values into fill levels for two arc gauges.
 */
package com.fenrotia.mobapad.ui.test

import android.os.Bundle
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.ActivityGamepadTestMl35hdBinding
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogTestUi
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog

/**
 * 测试 ML35 手柄按键
 */
class GamePadTestActivityML35 : GamePadTestKeyEventActivity<ActivityGamepadTestMl35hdBinding>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_gamepad_test_ml35hd
    }

    /**
     * The safe call lets backView be null when the binding's includeTitleBar is null, which is why
     * its type is View? here.
     */
    override val backView: View? get() = binding.includeTitleBar?.llBack
    override val historyView get() = binding.recyclerView
    override val cleanView: View get() = binding.rlClean
    override val historyLine: View get() = binding.viewLine01
    override val leftRocker by lazy { Rocker(binding.rlLeftRocker, binding.ivLeftRocker) }
    override val rightRocker by lazy { Rocker(binding.rlRightRocker, binding.ivRightRocker) }

    /**
     * Only the four steering-wheel arrows go in shownKeyViews; the buttons are listed in
     * selectedKeyViews below.
     */
    override fun shownKeyViews(): Map<Int, View> = mapOf(
        209 to binding.ivSteeringWheelLeft,
        210 to binding.ivSteeringWheelRight,
        211 to binding.ivSteeringWheelUp,
        212 to binding.ivSteeringWheelDown
    )

    /**
     * Several codes share one view: 174 and 175 both map to tvFire, and 0x21 and 0x22 both map to
     * tvMacro.
     */
    override fun selectedKeyViews(): Map<Int, View> = mapOf(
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
        0x21 to binding.tvMacro,
        0x22 to binding.tvMacro,
        1 to binding.tvM1,
        2 to binding.tvM2,
        3 to binding.tvM3,
        4 to binding.tvM4
    )

    override fun createHistoryAdapter(list: MutableList<BeanButtonMappingDialog>): BaseQuickAdapter<BeanButtonMappingDialog, *> {
        return AdapterButtonMappingDialogTestUi(list)
    }

    override fun onTriggers(l2: Int, r2: Int) {
        // As on the other pads' test pages, L2 fills the gauge named right and R2 the one named
        // left.
        binding.arcScaleBarRight.setChoose(0f, l2 / 255f * 100)
        // Dividing by 255f keeps the maths in floating point. A value of 128 gives about 50.2
        // rather than the 0 that integer division would give; 255 gives 100 and 0 gives 0.
        binding.arcScaleBarLeft.setChoose(0f, r2 / 255f * 100)
    }
}
