/*
 * Shows a centered, full-width dialog with a transparent window background that offers two
 * labelled choices, a left and a right half of a controller, each with its own image, plus a close
 * button. Tapping either choice or the close button only dismisses the dialog; no choice is passed
 * back to a caller. show first removes any fragment already registered under the same tag. The
 * view fields are filled in onViewCreated, after onCreateView has inflated the layout.
 */
package com.fenrotia.mobapad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

public class M6SVS1ChooseDialog extends BaseDialogFragment {

    public final String TAG = getClass().getSimpleName();
    public Context mContext;

    public M6SVS1ChooseDialog(Context context) {
        mContext = context;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes a fragment already held under this tag so repeated calls don't stack two copies;
        // commitAllowingStateLoss lets the removal go through even after the host's state was
        // saved.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (null != fragment) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        // super.show throws IllegalStateException once the fragment manager's state is saved; the
        // exception is caught and printed, so the call then shows nothing instead of crashing.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public ImageView ivLeft;
    public ImageView ivRight;
    public TextView tvLeft;
    public TextView tvRight;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is styled before inflation: full width, content height, centered, and
        // transparent so only the layout's own background is drawn.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_m6ands1_choose, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivLeft = view.findViewById(R.id.ivLeft);
        ivRight = view.findViewById(R.id.ivRight);
        tvLeft = view.findViewById(R.id.tvLeft);
        tvRight = view.findViewById(R.id.tvRight);
        // Images and labels are set in code, replacing whatever the layout defines for these
        // views.
        ivLeft.setImageResource(R.drawable.ic_main_dev_list_s1_left);
        ivRight.setImageResource(R.drawable.ic_main_dev_list_s1_right);
        tvLeft.setText("MOBAPAD S1-Joy-L");
        tvRight.setText("MOBAPAD S1-Joy-R");
        // Both choice rows act like the close button: each one only dismisses.
        view.findViewById(R.id.ll_main_dev_list_m6_l).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.ll_main_dev_list_m6_r).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.btn_dlg_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
