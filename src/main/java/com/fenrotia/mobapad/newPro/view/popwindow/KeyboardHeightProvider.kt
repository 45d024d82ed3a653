package com.fenrotia.mobapad.newPro.view.popwindow

import android.app.Activity
import android.graphics.Rect
import android.view.View

class KeyboardHeightProvider(private val activity: Activity, private val onKeyboardHeightChanged: (Int) -> Unit) {

    private val rootView: View = activity.window.decorView
    private var lastHeight = 0

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)

            // Height hidden below the visible frame; 0 when no keyboard covers the window. The
            // listener is never removed, so it lives as long as the decor view.
            val keyboardHeight = rootView.height - rect.bottom
            // Layout passes fire often; only a changed height reaches the callback.
            if (keyboardHeight != lastHeight) {
                lastHeight = keyboardHeight
                onKeyboardHeightChanged(keyboardHeight)
            }
        }
    }
}
