/*
 * Base DialogFragment that reports whether its dialog is showing and installs a key listener that
 * can swallow gamepad buttons.
 */
package com.fenrotia.mobapad.ui.config;

import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's centred and custom dialogs; each dialog sizes and styles its own window.
 */
public class BaseDialogFragment extends DialogFragment {

    private boolean hidKeyDisabled;

    public boolean isShowing() {
        // False before the dialog is created and after it is gone.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * With true the dialog swallows the gamepad's own key events (HID keys) while it shows, so a
     * press on the pad being configured does not act on the dialog.
     */
    public void disableHIDKey(boolean disable) {
        hidKeyDisabled = disable;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Returning true consumes the key. The flag is read on each key event, so
            // disableHIDKey also takes effect after onStart.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> hidKeyDisabled && KeyEvent.isGamepadButton(keyCode));
        }
    }
}
