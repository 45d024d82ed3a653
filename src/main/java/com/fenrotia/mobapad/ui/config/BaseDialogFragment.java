package com.fenrotia.mobapad.ui.config;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's centred and custom dialogs; each dialog sizes and styles its own window.
 */
public class BaseDialogFragment extends DialogFragment {

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
