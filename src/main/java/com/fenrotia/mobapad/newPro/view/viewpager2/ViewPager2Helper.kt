/*
 * Registers a page-change callback on the ViewPager2 that passes each scroll offset, page
 * selection and scroll-state change unchanged to the MagicIndicator, so the indicator follows both
 * drags and programmatic page changes.
 */
package com.fenrotia.mobapad.newPro.view.viewpager2

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps a MagicIndicator in step with a ViewPager2: the pager's scroll, selection and scroll state
 * are handed on to the indicator.
 */
object ViewPager2Helper {
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // Each bind call adds another callback and none is removed here, so binding the same pair
        // twice delivers every event twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
