/*
 * Shows the policy consent prompt as a non-cancelable AlertDialog inside a DialogFragment. The
 * caller sets a listener that runs on agreement, while the exit button asks AppManager to finish
 * every activity.
 */
package com.fenrotia.mobapad.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenrotia.mobapad.R;

import me.goldze.mvvmhabit.base.AppManager;

/**
 * Consent to the user agreement and privacy policy on the splash screen. It closes only through
 * its buttons: agreeing reports to the listener, exiting closes every screen of the app.
 */
public class PolicyDialog extends DialogFragment {
    private PolicyAgreeListener mAgreeListener;

    public PolicyDialog() {
        // Set in the constructor so that back presses and outside taps cannot close the dialog,
        // leaving only its two buttons.
        setCancelable(false);
    }

    /**
     * Returns this so that the call can be chained before show.
     */
    public PolicyDialog setAgreeListener(PolicyAgreeListener listener) {
        mAgreeListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.str_policy_title)
                .setMessage(R.string.str_policy_content)
                .setPositiveButton(R.string.str_policy_agree, (dialog, which) -> {
                    // With no listener set, agreeing only closes the dialog.
                    if (mAgreeListener != null) {
                        mAgreeListener.onAgree();
                    }
                })
                .setNegativeButton(R.string.str_policy_exit_app, (dialog, which) ->
                        AppManager.getAppManager().finishAllActivity())
                .create();
    }

    public interface PolicyAgreeListener {
        void onAgree();
    }
}
