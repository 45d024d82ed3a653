/*
 * Tells the user that an update could not be checked or installed, reusing the generic tips layout
 * with Close and Try again buttons. The failure code chosen at construction picks the message. A
 * listener set with setDialogClickListener gets tryAgain before the dialog closes.
 */
package com.fenrotia.mobapad.utils.AppUpdate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

public class AppUpdateFailDialog extends BaseDialogFragment {
    final String TAG = getClass().getSimpleName();
    ImageView mIconIv;
    TextView mTitleTv;
    TextView mContentTv;
    Button mNegativeBtn;
    Button mPositiveBtn;
    ImageButton mCloseBtn;
    OnDialogClickListener mListener;
    /**
     * The failure code from the update library. It is read only in onViewCreated, to choose the
     * content text.
     */
    int mCurState;
    public AppUpdateFailDialog() {
    }

    public AppUpdateFailDialog( int curState){
        this.mCurState = curState;
    }

    /**
     * Returns this so the call can be chained onto the constructor, as AppUpdateUtils does.
     */
    public AppUpdateFailDialog setDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made anew by the system (a turn, a process restore), it has lost its try-again listener: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度充满全屏
        window.setGravity(Gravity.CENTER); // 重力
        window.setBackgroundDrawableResource(android.R.color.transparent); // 背景透明
        return inflater.inflate(R.layout.dialog_tips_config, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIconIv = view.findViewById(R.id.iv_dlg_icon);
        mTitleTv = view.findViewById(R.id.tv_dlg_title);
        mContentTv = view.findViewById(R.id.tv_dlg_content);
        mNegativeBtn = view.findViewById(R.id.btn_dlg_negative);
        mPositiveBtn = view.findViewById(R.id.btn_dlg_positive);
        mCloseBtn = view.findViewById(R.id.btn_dlg_close);
        mNegativeBtn.setText(R.string.close);
        mPositiveBtn.setText(R.string.try_again);
        mTitleTv.setText(R.string.unable_to_update_installation);
        // The layout's icon and top close button are hidden, so only the two bottom buttons
        // remain.
        mIconIv.setVisibility(View.GONE);
        mCloseBtn.setVisibility(View.GONE);
        // Codes 2001 and 2002 get the network-needed message, and any other code gets the generic
        // check-error text.
        if(mCurState == 2001 || mCurState == 2002){
            mContentTv.setText(R.string.app_update_need_network);
        }else{
            mContentTv.setText(R.string.check_app_update_error);
        }

        mNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, Try again only closes the dialog.
                if (mListener != null) {
                    mListener.tryAgain();
                }
                dismiss();
            }
        });

        // This handler is set although the button was hidden above, so it runs only if that button
        // is shown again.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Callback for the Try again button. AppUpdateUtils uses it to run a new check.
     */
    public interface OnDialogClickListener {
        void tryAgain();
    }
}
