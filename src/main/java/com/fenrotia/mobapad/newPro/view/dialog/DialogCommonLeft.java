/*
 * A dialog fragment that shows a title, scrollable content and up to two buttons, filled from
 * strings stored in fields before the view is built. onCreateView sizes the window and inflates
 * the layout, then onViewCreated turns each string into a visibility and a text. Both buttons
 * dismiss, but only the positive one reaches the listener.
 */
package com.fenrotia.mobapad.newPro.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.inter.OnDialogClickListener;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

public class DialogCommonLeft extends BaseDialogFragment {
    final String TAG = getClass().getSimpleName();
    TextView mTitleTv, mContentTv;
    Button mNegativeBtn, mPositiveBtn;
    /**
     * All four default to empty, so the no-argument constructor gives two buttons with the default
     * ok and cancel labels and hides both title and content.
     */
    String titleStr = "", contentStr = "", okStr = "", cancelStr = "";
    OnDialogClickListener mListener;

    public DialogCommonLeft setDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    public DialogCommonLeft() {

    }

    /**
     * Passing null for okStr or cancelStr hides that button, while an empty string keeps it with
     * the default label.
     */
    public DialogCommonLeft(String titleStr, String contentStr, String okStr, String cancelStr, OnDialogClickListener listener) {
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog already returns the dialog here because the framework creates it before the
        // view. The window is made full width, content height, centred and transparent.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_tips_common_left, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTv = view.findViewById(R.id.tv_dlg_title);
        mContentTv = view.findViewById(R.id.tv_dlg_content);
        mNegativeBtn = view.findViewById(R.id.btn_dlg_negative);
        mPositiveBtn = view.findViewById(R.id.btn_dlg_positive);

        // Each button has three cases: null hides it, empty uses the string resource, and anything
        // else is shown as given. For example, okStr "" shows R.string.ok.
        if (okStr != null) {
            if (okStr.isEmpty()) {
                mPositiveBtn.setText(R.string.ok);
            } else {
                mPositiveBtn.setText(okStr);
            }
        } else {
            mPositiveBtn.setVisibility(View.GONE);
        }
        if (cancelStr != null) {
            if (cancelStr.isEmpty()) {
                mNegativeBtn.setText(R.string.cancel);
            } else {
                mNegativeBtn.setText(cancelStr);
            }
        } else {
            mNegativeBtn.setVisibility(View.GONE);
        }

        // An empty title hides the view and also clears its text, so no earlier text stays
        // attached to the hidden view.
        if (!titleStr.isEmpty()) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(titleStr);
        } else {
            mTitleTv.setVisibility(View.GONE);
            mTitleTv.setText("");
        }

        // Lets the content text scroll when it is longer than the view's height allows.
        mContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!contentStr.isEmpty()) {
            mContentTv.setVisibility(View.VISIBLE);
            mContentTv.setText(contentStr);
        } else {
            mContentTv.setVisibility(View.GONE);
            mContentTv.setText("");
        }

        mNegativeBtn.setOnClickListener(v -> dismiss());
        // The listener, if set, is told before the dialog is dismissed; the negative button above
        // dismisses without calling it.
        mPositiveBtn.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.ok();
            }
            dismiss();
        });

    }

}
