/*
 * Scales a pager tab title on both axes as the indicator reports selection and scroll progress.
 * Each callback runs the base title's handling first and then sets the scale.
 */
package com.fenrotia.mobapad.newPro.view.viewpager2

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Tab title shown at full size while its page is selected and at [MIN_SCALE] otherwise, growing
 * and shrinking with the pager's scroll in between.
 */
class ScaleTransitionPagerTitleView(context: Context) : SimplePagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setScale(1f)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setScale(MIN_SCALE)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Example: enterPercent 0.5 gives 0.75 + 0.25 × 0.5 = 0.875.
        setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Example: leavePercent 0.5 gives 1 − 0.25 × 0.5 = 0.875, the same size as the entering
        // tab at that moment.
        setScale(1f + (MIN_SCALE - 1f) * leavePercent)
    }

    private fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }

    companion object {
        private const val MIN_SCALE = 0.75f
    }
}
