/*
 * Reports an activity's on-screen keyboard height by checking its window's decor view on every
 * global layout pass. The callback fires only when the height differs from the last one reported.
 */
package com.fenrotia.mobapad.newPro.view.popwindow

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View

class KeyboardHeightProvider(private val activity: Activity, private val onKeyboardHeightChanged: (Int) -> Unit) {

    private val rootView: View = activity.window.decorView
    private var lastHeight = 0

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)

            val navBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.rootWindowInsets?.stableInsetBottom ?: 0
            } else {
                0
            }
            // Example: root height 2400, visible bottom 1500 and nav bar 120 give 780. Negative
            // results are clamped to 0.
            val keyboardHeight = (rootView.height - rect.bottom - navBarHeight).coerceAtLeast(0)
            if (keyboardHeight != lastHeight) {
                lastHeight = keyboardHeight
                onKeyboardHeightChanged(keyboardHeight)
            }
        }
    }
}
