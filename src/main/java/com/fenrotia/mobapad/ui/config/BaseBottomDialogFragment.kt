/*
 * Gives subclass dialogs a bottom-sheet window in onStart: transparent, aligned to the bottom,
 * full width with wrapped height. The navigation bar is styled through ImmersionBar in the colour
 * that getBottomNavigationBarColor returns, and subclasses may override either step and whether
 * ImmersionBar is released in onDestroy.
 */
package com.fenrotia.mobapad.ui.config

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import com.gyf.immersionbar.ImmersionBar

/**
 * Dialog docked to the bottom of the screen, full width, on a transparent window, with the
 * navigation bar in the colour each dialog names.
 */
abstract class BaseBottomDialogFragment : BaseDialogFragment() {

    /**
     * 底部导航栏颜色
     */
    @ColorRes
    abstract fun getBottomNavigationBarColor(): Int

    /**
     * True keeps the dialog's content above the navigation bar; false lets it draw behind it.
     */
    open fun shouldReserveBottomNavigationBarSpace(): Boolean = true

    /**
     * True when [configureBottomSystemBars] set the bars through ImmersionBar, which is then
     * released in onDestroy.
     */
    open fun shouldDestroyImmersionBarManually(): Boolean = true

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists only after the dialog is created; a
        // fragment without a dialog skips the styling.
        dialog?.window?.let { configureBottomWindow(it) }
    }

    open fun configureBottomWindow(window: Window) {
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        configureBottomSystemBars(window)
    }

    open fun configureBottomSystemBars(window: Window) {
        // fullScreen(true) lets content draw behind the navigation bar, so it takes the inverse of
        // shouldReserveBottomNavigationBarSpace.
        ImmersionBar.with(this)
            .navigationBarColor(getBottomNavigationBarColor())
            .navigationBarDarkIcon(true)
            .fullScreen(!shouldReserveBottomNavigationBarSpace())
            .init()
    }

    override fun onDestroy() {
        if (shouldDestroyImmersionBarManually()) {
            ImmersionBar.destroy(this)
        }
        super.onDestroy()
    }
}
