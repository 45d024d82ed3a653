/*
 * Shows the two-option choice as a centered, full-width dialog on a transparent background. The
 * caller attaches an OnSelectListener after construction, and show() first removes any fragment
 * under the same tag.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

/**
 * Dialog offering Pro-L and Pro-R choices plus a close button. A choice is reported to the
 * OnSelectListener and dismisses the dialog; close only dismisses it.
 */
public class M6ChooseDialog extends BaseDialogFragment {
    public final String TAG = getClass().getSimpleName();
    /**
     * Kept from the constructor; nothing shown here reads it.
     */
    public Context mContext;

    private OnSelectListener mOnSelectListener;

    /**
     * Takes no listener; without a call to setOnSelectListener, the choices only dismiss the
     * dialog.
     */
    public M6ChooseDialog(Context context) {
        this.mContext = context;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }


    /**
     * Removes an earlier fragment with the same tag, then shows; an IllegalStateException from
     * showing is printed rather than thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }

        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_m6_choose, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is called before dismiss, so it runs while the dialog is still attached.
        view.findViewById(R.id.ll_main_dev_list_m6_l).setOnClickListener(v ->{
            if (mOnSelectListener != null) mOnSelectListener.onLeftSelected();
            dismiss();//Pro-L 配置
        });
        view.findViewById(R.id.ll_main_dev_list_m6_r).setOnClickListener(v -> {
            if (mOnSelectListener != null) mOnSelectListener.onRightSelected();
            dismiss();//Pro-R 配置
        });
        view.findViewById(R.id.btn_dlg_close).setOnClickListener(v -> {
                    dismiss();
                }
        );

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Exactly one of these methods is called for each selection, and never when the dialog is
     * closed with the close button.
     */
    public interface OnSelectListener {
        void onRightSelected();

        void onLeftSelected();
    }
}
