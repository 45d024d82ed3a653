/*
 * Shows an offered update in a fragment dialog and turns into a download-progress view once the
 * download starts. The prompter passes in the context, the parsed update entry and a flag, then
 * sets a click listener before showing the dialog. onViewCreated fills the texts and decides which
 * rows show from the forced and ignorable flags. The update button and, through the cancel button,
 * a ticked ignore box both go to that one listener, which tells them apart by view id. The
 * listener's download callbacks then call setProgress.
 */
package com.fenrotia.mobapad.utils.AppUpdate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;
import com.xuexiang.xupdate.entity.UpdateEntity;

public class AppUpdateDialog extends BaseDialogFragment {
    Context mContext;
    /**
     * Set per instance from the simple class name, so a subclass would log under its own name.
     */
    String TAG = getClass().getSimpleName();
    TextView mTitleTv;
    TextView mContentTv;
    TextView mProgressTv;
    CheckBox mIgnoreCb;
    Button mCancelBtn;
    Button mUpdateNowBtn;
    LinearLayout mBtnLly;
    LinearLayout mProgressLLy;
    ProgressBar mProgressBar;
    LinearLayout mIgnoreLly;
    UpdateEntity mNewApkInfo;
    View.OnClickListener mListener;
    /**
     * When true, the ignore row stays hidden (INVISIBLE, so its space is kept) whatever the update
     * entry says.
     */
    boolean isShowDialgo = true;

    /**
     * Used when the system re-creates the fragment; every field stays null, and onCreate closes
     * such a dialog.
     */
    public AppUpdateDialog() {
    }

    /**
     * apkInfo must not be null: it is logged here and read again in onViewCreated.
     */
    public AppUpdateDialog(Context context, UpdateEntity apkInfo, boolean isShowDialgo) {
        mContext = context;
        mNewApkInfo = apkInfo;
        this.isShowDialgo = isShowDialgo;
        Log.i(TAG, "AppUpdateDialog: " + mNewApkInfo.toString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made anew by the system (a turn, a process restore), it has lost the update it offers and its listener: it closes.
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
        Log.i(TAG, "onCreateView: ");
        // The dialog exists by now, because DialogFragment builds it before it asks for the
        // content view.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度充满全屏
        window.setGravity(Gravity.CENTER); // 重力
        window.setBackgroundDrawableResource(android.R.color.transparent); // 背景透明
        return inflater.inflate(R.layout.dialog_app_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated: "+mNewApkInfo.toString());
        mTitleTv = view.findViewById(R.id.tv_dlg_title);
        mContentTv = view.findViewById(R.id.tv_dlg_content);
        mProgressTv = view.findViewById(R.id.tv_dlg_app_upgrade_progress);
        mIgnoreCb = view.findViewById(R.id.cbIgnoreThisVersion);
        mCancelBtn = view.findViewById(R.id.btn_dlg_negative);
        mUpdateNowBtn = view.findViewById(R.id.btn_dlg_positive);
        mBtnLly = view.findViewById(R.id.ll_dlg_btn);
        mProgressLLy = view.findViewById(R.id.ll_dlg_progress);
        mIgnoreLly = view.findViewById(R.id.ll_ignore_this_version);
        mProgressBar = view.findViewById(R.id.progress_bar_dlg_app_upgrade);
        // The version name is formatted into the title string resource.
        mTitleTv.setText(mContext.getString(R.string.upgrade_info_title,  mNewApkInfo.getVersionName()));
        mContentTv.setText(mNewApkInfo.getUpdateContent());
        mIgnoreLly.setVisibility(mNewApkInfo.isIgnorable() ? View.VISIBLE : View.GONE);
        mCancelBtn.setVisibility(mNewApkInfo.isForce() ? View.GONE : View.VISIBLE);
        // This setting replaces the one just above, so a forced update hides the ignore row and
        // any other update shows it, unless the isShowDialgo check below hides it again.
        mIgnoreLly.setVisibility(mNewApkInfo.isForce() ? View.GONE : View.VISIBLE);
        // A forced update cannot be closed by back or by touching outside, and its cancel button
        // is gone, so only the update button is left.
        setCancelable(!mNewApkInfo.isForce());
        if (!mNewApkInfo.isForce()) {
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();;
                }
            });
        }
        if(isShowDialgo){
            mIgnoreLly.setVisibility(View.INVISIBLE);
        }
        // mListener is read here, once, so setOnClickListener must be called before the view is
        // created or the update button gets no listener.
        mUpdateNowBtn.setOnClickListener(mListener);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ticked ignore box is passed on with the checkbox itself as the view, so the
                // listener sees its id and can save the ignored version. Without a tick, or
                // without a listener, the button only closes the dialog.
                if (mListener != null&&mIgnoreCb.isChecked()) {
                    mListener.onClick(mIgnoreCb);
                }else{
                    dismiss();
                }
            }
        });

        // The dismiss listener set here does nothing when the dialog is dismissed.
        getDialog().setOnDismissListener(onDismissListener);
    }


    DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * The first call swaps the buttons and ignore row for the progress row and changes the title
     * and text. Later calls only update the figures: 42 shows "42" in the text and moves the bar
     * to 42. Call it only after the view exists and on the main thread.
     */
    public void setProgress(int progress) {
        if(mProgressLLy.getVisibility() != View.VISIBLE){
            mTitleTv.setText(mContext.getString(R.string.app_updating,mNewApkInfo.getVersionName()));
            mContentTv.setText(R.string.updating_please_wait);
            mBtnLly.setVisibility(View.GONE);
            mIgnoreLly.setVisibility(View.GONE);
            mProgressLLy.setVisibility(View.VISIBLE);
        }
        mProgressTv.setText(mContext.getString(R.string.downloaded_progress,progress));
        mProgressBar.setProgress(progress);
    }
}
