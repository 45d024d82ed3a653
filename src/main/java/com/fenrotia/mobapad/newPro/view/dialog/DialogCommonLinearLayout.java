/*
 * A dialog fragment that shows one of four device connection states in a single layout: Bluetooth
 * off, scanning, connecting and connection failed. The state is held in mCurState. initData
 * rebuilds the icon, title, content, buttons and extra tip views from it, and setCancelDialog
 * decides whether an outside touch cancels the dialog and what a cancel reports. setChange lets a
 * caller switch state on a dialog that is already showing and reapplies both. openBlueTooth is
 * reached only from state 0, while a cancel in any other state and the close button report onNo
 * through DialogCallBack.
 */
package com.fenrotia.mobapad.newPro.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.inter.DialogCallBack;
import com.fenrotia.mobapad.newPro.utils.CommonExtKt;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DialogCommonLinearLayout extends BaseDialogFragment {
    final String TAG = getClass().getSimpleName();
    TextView mTitleTv, mContentTv;
    Button mNegativeBtn, mPositiveBtn;
    /**
     * Receives only openBlueTooth, and only from the positive button while the dialog is in the
     * Bluetooth-off state.
     */
    OnDialogClickListener mListener;
    LinearLayout llMainContent;
    ImageView mIconIv;
    ImageButton mCloseBtn;
    /**
     * 当前dialog 的状态
     */
    int mCurState;
    /**
     * 未打开蓝牙
     */
    public static final int CONNECT_STATE_BT_NOT_ENABLED = 0;
    /**
     * 扫描设备
     */
    public static final int CONNECT_STATE_SCANNING = 1;
    /**
     * 正在连接设备
     */
    public static final int CONNECT_STATE_CONNECTING = 2;
    /**
     * 连接设备失败
     */
    public static final int CONNECT_STATE_CONNECT_FAIL = 3;
    /**
     * initAnima creates it anew each time scanning or connecting is entered; stopAnimation reads
     * it to halt a running spin.
     */
    RotateAnimation rotateAnimation;
    /**
     * Notified with onNo when the dialog is cancelled outside the Bluetooth-off state, or when the
     * close button is pressed.
     */
    DialogCallBack dialogCallBack;
    /**
     * Keeps references to the views added at runtime, so they can later be removed from
     * llMainContent without touching the views inflated from the layout.
     */
    final List<View> mTipViews = new ArrayList<>();

    public DialogCommonLinearLayout setDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Takes one of the CONNECT_STATE_ constants. The no-argument constructor leaves mCurState at
     * 0, the Bluetooth-off state.
     */
    public DialogCommonLinearLayout(int curState) {
        mCurState = curState;
    }

    public DialogCommonLinearLayout() {

    }

    /**
     * Changes the state of a dialog that is already showing: setCancelDialog reapplies the
     * outside-touch and cancel rules, and initData redraws the views, which must already exist
     * because initData uses them directly. For example, going from CONNECT_STATE_SCANNING to
     * CONNECT_STATE_CONNECT_FAIL stops outside touches from cancelling and replaces the spinning
     * icon with the failure tips.
     */
    public void setChange(final int curState) {
        mCurState = curState;
        setCancelDialog();
        initData();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        return inflater.inflate(R.layout.dialog_common_linearlayout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart, so the cancel rules are applied here; any earlier call
        // would return at the null check.
        setCancelDialog();
    }

    private void setCancelDialog() {
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Only the scanning state can be closed by touching outside the dialog; in every other
        // state an outside touch leaves it open.
        if (mCurState == CONNECT_STATE_SCANNING) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // mCurState is read when the cancel happens, not when the listener is set, so in
                // the Bluetooth-off state a cancel only dismisses and reports nothing.
                dismiss();
                if (mCurState != CONNECT_STATE_BT_NOT_ENABLED) {
                    if (dialogCallBack != null) {
                        dialogCallBack.onNo();
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIconIv = view.findViewById(R.id.iv_dlg_icon);
        mTitleTv = view.findViewById(R.id.tv_dlg_title);
        mContentTv = view.findViewById(R.id.tv_dlg_content);
        llMainContent = view.findViewById(R.id.llMianContent);
        mNegativeBtn = view.findViewById(R.id.btn_dlg_negative);
        mPositiveBtn = view.findViewById(R.id.btn_dlg_positive);
        mCloseBtn = view.findViewById(R.id.btn_dlg_close);

        // setTextSize with a bare float uses scaled pixels, so these sizes follow the user's font
        // scale.
        mTitleTv.setTextSize(17);
        mContentTv.setTextSize(16);
        mNegativeBtn.setTextSize(15);
        mPositiveBtn.setTextSize(15);
        // initData runs only after every view has been found, because each of its branches writes
        // to them.
        initData();
        mNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button is visible only in the Bluetooth-off state, which is the
                // only state in which it calls the listener; it dismisses in every case.
                if (null != mListener) {
                    if (mCurState == CONNECT_STATE_BT_NOT_ENABLED) {
                        mListener.openBlueTooth();
                    }
                }
                dismiss();
            }
        });
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the negative button, the close button reports onNo to the callback after
                // dismissing.
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.onNo();
                }
            }
        });
    }

    private void initData() {
        // Without this removal, a second setChange into the failed state would stack a second set
        // of six tips under the first.
        for (View tip : mTipViews) {
            llMainContent.removeView(tip);
        }
        mTipViews.clear();
        switch (mCurState) {
            // Bluetooth off shows the icon, title, text and both buttons and hides the close
            // button; any spin left over from scanning or connecting is stopped first.
            case CONNECT_STATE_BT_NOT_ENABLED:
                stopAnimation();
                mIconIv.setVisibility(View.VISIBLE);
                mCloseBtn.setVisibility(View.GONE);
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleTv.setText(R.string.bluetooth_not_enabled);
                mContentTv.setText(R.string.after_open_to_click_again);
                mContentTv.setVisibility(View.VISIBLE);
                mNegativeBtn.setVisibility(View.VISIBLE);
                mNegativeBtn.setText(R.string.close);
                mPositiveBtn.setVisibility(View.VISIBLE);
                mPositiveBtn.setText(R.string.open_now);
                break;
            // Scanning and connecting differ only in their text and in the close button, which is
            // VISIBLE here and INVISIBLE when connecting.
            case CONNECT_STATE_SCANNING:
                mIconIv.setVisibility(View.VISIBLE);
                mCloseBtn.setVisibility(View.VISIBLE);
                mTitleTv.setVisibility(View.GONE);
                mNegativeBtn.setVisibility(View.GONE);
                mPositiveBtn.setVisibility(View.GONE);
                // A fresh rotation is built each time this state is entered and attached to the
                // icon.
                initAnima();
                mIconIv.setImageResource(R.mipmap.ic_dlg_ing);
                mIconIv.setAnimation(rotateAnimation);
                mContentTv.setText(R.string.scanning_the_device);
                mContentTv.setVisibility(View.VISIBLE);
                break;
            case CONNECT_STATE_CONNECTING:
                mIconIv.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the close button's space in the layout, so the
                // dialog keeps the same size as in scanning while the button cannot be seen or
                // tapped.
                mCloseBtn.setVisibility(View.INVISIBLE);
                mTitleTv.setVisibility(View.GONE);
                mNegativeBtn.setVisibility(View.GONE);
                mPositiveBtn.setVisibility(View.GONE);
                initAnima();
                mIconIv.setImageResource(R.mipmap.ic_dlg_ing);
                mIconIv.setAnimation(rotateAnimation);
                mContentTv.setText(R.string.connecting_the_device);
                mContentTv.setVisibility(View.VISIBLE);
                break;
            case CONNECT_STATE_CONNECT_FAIL:
                // Connection failed hides the icon, both buttons and the content text, keeps the
                // title and close button, and builds six tip views below them.
                stopAnimation();
                mCloseBtn.setVisibility(View.VISIBLE);
                mIconIv.setVisibility(View.GONE);
                mNegativeBtn.setVisibility(View.GONE);
                mPositiveBtn.setVisibility(View.GONE);
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleTv.setText(R.string.handle_connection_failure);
                mContentTv.setVisibility(View.GONE);

                // Tip views are appended to llMainContent each time this state is entered and are
                // removed at the start of the next initData call.
                TextView mTvTips = new TextView(getActivity());
                mTvTips.setText(R.string.handle_connection_failure_tips1);
                mTvTips.setTextSize(16);
                mTvTips.setTextColor(CommonExtKt.getColorExt(R.color.color_414459));
                mTvTips.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // getParams returns a new wrap-content params object on each call, so margins set
                // on one tip never carry over to another.
                mTvTips.setLayoutParams(getParams());
                addTip(mTvTips);

                TextView mTvTips2 = new TextView(getActivity());
                mTvTips2.setText(R.string.handle_connection_failure_tips2);
                mTvTips2.setTextSize(14);
                mTvTips2.setTextColor(CommonExtKt.getColorExt(R.color.color_414459));
                mTvTips2.setTypeface(Typeface.DEFAULT_BOLD);
                LinearLayout.LayoutParams params2 = getParams();
                // setMargins takes pixels, not dp, so this 30px top gap above the bold line looks
                // smaller on denser screens.
                params2.setMargins(0, 30, 0, 0);
                mTvTips2.setLayoutParams(params2);
                addTip(mTvTips2);

                TextView mTvTips3 = new TextView(getActivity());
                mTvTips3.setText(R.string.handle_connection_failure_tips3);
                mTvTips3.setTextSize(14);
                mTvTips3.setTextColor(CommonExtKt.getColorExt(R.color.color_6e707b));
                LinearLayout.LayoutParams params3 = getParams();
                // The 36px left margin indents these lines relative to the bold lines above them.
                params3.setMargins(36, 15, 0, 0);
                mTvTips3.setLayoutParams(params3);
                addTip(mTvTips3);

                TextView mTvTips4 = new TextView(getActivity());
                mTvTips4.setText(R.string.handle_connection_failure_tips4);
                mTvTips4.setTextSize(14);
                mTvTips4.setTextColor(CommonExtKt.getColorExt(R.color.color_6e707b));
                LinearLayout.LayoutParams params4 = getParams();
                params4.setMargins(36, 15, 0, 0);
                mTvTips4.setLayoutParams(params4);
                addTip(mTvTips4);

                TextView mTvTips6 = new TextView(getActivity());
                mTvTips6.setText(R.string.handle_connection_failure_tips5);
                mTvTips6.setTextSize(14);
                mTvTips6.setTextColor(CommonExtKt.getColorExt(R.color.color_414459));
                mTvTips6.setTypeface(Typeface.DEFAULT_BOLD);
                LinearLayout.LayoutParams params6 = getParams();
                // A larger 43px top gap separates this second bold line from the tips above it.
                params6.setMargins(0, 43, 0, 0);
                mTvTips6.setLayoutParams(params6);
                addTip(mTvTips6);

                TextView mTvTips7 = new TextView(getActivity());
                mTvTips7.setText(R.string.handle_connection_failure_tips6);
                mTvTips7.setTextSize(14);
                mTvTips7.setTextColor(CommonExtKt.getColorExt(R.color.color_6e707b));
                LinearLayout.LayoutParams params7 = getParams();
                params7.setMargins(36, 15, 0, 0);
                mTvTips7.setLayoutParams(params7);
                addTip(mTvTips7);

                break;
        }
    }

    private LinearLayout.LayoutParams getParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Every runtime view goes through here, so the next initData call can find and remove it.
     */
    private void addTip(View tip) {
        llMainContent.addView(tip);
        mTipViews.add(tip);
    }

    private TextView createTextView(Context context, String text, float textSize, String textColor) {

        // 创建一个TextView对象
        TextView textView = new TextView(context);

        // 设置TextView的文本内容
        textView.setText(text);

        // 设置文本大小
        textView.setTextSize(textSize);

        // 设置文本颜色
        textView.setTextColor(Color.parseColor(textColor));

        return textView;
    }

    private void initAnima() {
        // Rotates from 0 to 360 degrees about the icon's centre (0.5 of its own width and height),
        // one full turn every 1440 ms at constant speed, repeating until cancelled.
        rotateAnimation = new RotateAnimation(
                0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1440);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    private void stopAnimation() {
        // Acts only on an animation that has started and not ended, so calling it twice, or in a
        // state with no spin, does nothing.
        if (null != rotateAnimation && rotateAnimation.hasStarted() && !rotateAnimation.hasEnded()) {
            rotateAnimation.cancel();
            rotateAnimation.reset();
            if (null != mIconIv) {
                // Clearing the view's animation detaches it, so the icon is no longer drawn
                // rotated.
                mIconIv.clearAnimation();
            }
        }
    }

    /**
     * Callback for the positive button in the Bluetooth-off state.
     */
    public interface OnDialogClickListener {

        void openBlueTooth();
    }
}
